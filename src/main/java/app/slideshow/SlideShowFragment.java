/*
 * Full-screen slideshow dialog: it builds its presenter from injected dependencies, binds the
 * layout's buttons and a vertical recycler of slides, and turns presenter callbacks into button
 * states, toasts, animator changes or slide updates. Each method that reaches the current slide
 * takes it as the first attached child of the recycler. Settings are edited in a separate activity
 * launched with request code 157 and read back in onActivityResult. onCreateView must run before
 * any other method touches the binding, and leaving the screen outside a configuration change
 * stops the slide's player and frees the shared player.
 */
package app.slideshow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.alerts2.ActionClickListener;
import app.alerts2.ClickActionListener;
import app.alerts2.SecondaryActionClickListener;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpDialogFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.SlideShowSettingsActivity;
import com.tallatia.tallatia.app.presentation.features.slideshow.presenters.SSPresenter;
import com.tallatia.tallatia.app.presentation.features.slideshow.ui.SSRecyclerView;
import com.tallatia.tallatia.common.TimerToggleViewFlipper;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import androidx.viewbinding.ViewBindings;

import app.databinding.SlideshowBinding;

import app.di.AppComponent;

import app.ui.listeners.SwitchClickListener;

import app.folder.model.ViewSettings;

import app.ui.rolls.RollRenameView;
import app.ui.rolls.RollSyncSettingsView;
import app.ui.rolls.RollSyncView;

import app.ui.ssitems.SsItemAdapter;

import util.AppServiceHolder;

public class SlideShowFragment extends MvpDialogFragment implements RollSyncSettingsView, TimerToggleViewFlipper.Listener {

    /**
     * Start index used when the arguments carry no key_start_ss_from value, so the show begins at
     * the first slide.
     */
    public static final int START_INDEX = 0;
    /**
     * Set in onCreateView and replaceable through setPresenter; onViewCreated also hands it to the
     * adapter and the recycler view, and they keep that instance even if setPresenter runs later.
     */
    public RollSyncView presenter;
    /**
     * Activity or parent fragment that is told the roll name on every resume; null when neither
     * implements RollRenameView, and then onResume skips it.
     */
    public RollRenameView host;
    /**
     * Null until onCreateView succeeds, so every method that reads it needs the view to exist.
     */
    public SlideshowBinding binding;

    /**
     * Only the first attached child is checked and treated as the current slide; with no attached
     * child, a holder of another type or no adapter, nothing happens.
     */
    @Override
    public final void showOptions() {
        View view = binding.fragmentSsRecyclerView.getChildAt(0);
        if (view != null) {
            RecyclerView.ViewHolder viewHolder = binding.fragmentSsRecyclerView.findContainingViewHolder(view);
            if (viewHolder instanceof SlideViewHolder) {
                if (binding.fragmentSsRecyclerView.getAdapter() != null) {
                    // With the HandleNext payload RecyclerView rebinds this position through the
                    // payload form of onBindViewHolder, so the adapter can tell this partial
                    // update apart from the full rebind in saveState.
                    binding.fragmentSsRecyclerView.getAdapter().notifyItemChanged(viewHolder.getAdapterPosition(), "HandleNext");
                }
            }
        }
    }

    /**
     * Treats the string as a URI and prefetches it into the image pipeline's disk cache at medium
     * priority, so a later load of the same URI can be served from disk.
     */
    @Override
    public final void preloadImage(@NonNull String title) {
        final ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();

        ImageRequest request = null;
        Uri uri = Uri.parse(title);
        if (uri != null) {
            request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .build();
        }
        // prefetches the image into the disk cache
        imagePipeline.prefetchToDiskCache(request, Boolean.FALSE, Priority.MEDIUM);
    }

    /**
     * Tells the user the show has ended with a short toast.
     */
    @Override
    public final void showAdvanced() {
        Toast.makeText(requireContext(), R.string.activity_slide_show_show_ended, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the slideshow toggle button's activated state; showPicker sets it again.
     */
    @Override
    public final void hideAdvanced() {
        binding.activitySlideShowToggleSlideShow.setActivated(false);
    }

    /**
     * Sizing runs after super.onStart(), which shows the dialog, so the layout is applied to a
     * window that is already up.
     */
    @Override
    public final void onStart() {
        super.onStart();
        startSlideShow();
    }

    /**
     * The slideshow plays full screen: the dialog's window is stretched over the whole screen. The
     * slides themselves start when the presenter sees the view resume.
     */
    private void startSlideShow() {
        // A fragment without a dialog or without a window, as when it is embedded instead of shown
        // as a dialog, skips the resize.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Handles only the result of the settings screen launched by setSyncEnabled with request code
     * 157. Result code 432 carries new ViewSettings under key_slide_show_settings for the
     * presenter; any other result, a cancel included, still ends in showEmptyState.
     */
    @Override
    public final void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 157) {
            if (resultCode == 432) {
                ViewSettings viewSettings = data.getParcelableExtra("key_slide_show_settings");
                presenter.updateViewSettings(viewSettings);
            }
            presenter.showEmptyState();
        }
    }

    /**
     * Clears the shuffle button's activated state; hideKeyboard7 sets it again.
     */
    @Override
    public final void showKeyboard() {
        binding.activitySlideShowShuffle.setActivated(false);
    }

    /**
     * The style must be in place before the dialog is created, so it is set ahead of
     * super.onCreate; it gives a title-less dialog in the slideshow theme.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, R.style.Theme_App_SlideShow);
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the shuffle button activated; showKeyboard clears it.
     */
    @Override
    public final void hideKeyboard7() {
        binding.activitySlideShowShuffle.setActivated(true);
    }

    /**
     * Builds the presenter, finds the host to notify on resume, inflates the layout and checks
     * each required child in a fixed order before creating the binding.
     */
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup group, final Bundle bundle) {
        // Needs the application's component to be a ScreenComponent; any other type makes this
        // cast throw.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
        AppComponent appComponent = screenComponent.appComponent;
        viewModelFactory = appComponent.userProvider.get();
        appComponent.updateRepositoryProvider.get();
        analyticsTracker = appComponent.accountRepositoryProvider.get();
        // A new presenter for each created view, built from repositories of both components.
        this.presenter = new SSPresenter(
                screenComponent.itemApiProvider.get(),
                screenComponent.folderItemsRepositoryProvider.get(),
                appComponent.updateRepositoryProvider.get(),
                screenComponent.folderExporter(),
                screenComponent.specialFoldersInfoProvider.get());

        // The activity wins; the parent fragment is only checked when the activity does not
        // implement RollRenameView.
        if (getActivity() instanceof RollRenameView) {
            host = (RollRenameView) getActivity();
        } else {
            if (getParentFragment() instanceof RollRenameView) {
                host = (RollRenameView) getParentFragment();
            }
        }
        final View view = inflater.inflate(R.layout.fragment_ss, group, false);
        // id always holds the view being looked up at that moment, so when a lookup returns null
        // the exception below names exactly that view; a layout lacking the restart button, for
        // example, fails naming the restart ID although the close, continuous and controls views
        // were found.
        int id = R.id.activity_slide_show_close_button;
        final FrameLayout slideShowCloseButton = (FrameLayout) ViewBindings.findChildViewById(view, R.id.activity_slide_show_close_button);
        if (slideShowCloseButton != null) {
            id = R.id.activity_slide_show_continuous;
            final AppCompatImageView slideShowContinuous = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.activity_slide_show_continuous);
            if (slideShowContinuous != null) {
                id = R.id.activity_slide_show_controls_layout;
                // The controls layout and, further down, the title are only checked for presence;
                // neither is kept in the binding.
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.activity_slide_show_controls_layout)) != null) {
                    id = R.id.activity_slide_show_restart;
                    final AppCompatImageButton slideShowRestart = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.activity_slide_show_restart);
                    if (slideShowRestart != null) {
                        id = R.id.activity_slide_show_settings;
                        final AppCompatImageView slideShowSettings = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.activity_slide_show_settings);
                        if (slideShowSettings != null) {
                            id = R.id.activity_slide_show_shuffle;
                            final AppCompatImageView slideShowShuffle = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.activity_slide_show_shuffle);
                            if (slideShowShuffle != null) {
                                id = R.id.activity_slide_show_title;
                                if (((TallatiaFontTextView) ViewBindings.findChildViewById(view, R.id.activity_slide_show_title)) != null) {
                                    id = R.id.activity_slide_show_toggle_slide_show;
                                    final AppCompatImageButton slideShowToggleSlideShow = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.activity_slide_show_toggle_slide_show);
                                    if (slideShowToggleSlideShow != null) {
                                        id = R.id.fragment_ss_recycler_view;
                                        final SSRecyclerView itemsSsRecyclerView = (SSRecyclerView) ViewBindings.findChildViewById(view, R.id.fragment_ss_recycler_view);
                                        if (itemsSsRecyclerView != null) {
                                            id = R.id.fragment_ss_view_animator;
                                            final TimerToggleViewFlipper slideshowSsViewAnimator = (TimerToggleViewFlipper) ViewBindings.findChildViewById(view, R.id.fragment_ss_view_animator);
                                            if (slideshowSsViewAnimator != null) {
                                                // The layout's root must be a ConstraintLayout for
                                                // this cast to succeed.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new SlideshowBinding(root, slideShowCloseButton, slideShowContinuous,
                                                        slideShowRestart, slideShowSettings, slideShowShuffle,
                                                        slideShowToggleSlideShow, itemsSsRecyclerView, slideshowSsViewAnimator);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing; id names the first one not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Sends the presenter's current roll name to the host on every resume, the first one included.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (host != null) {
            host.onRollRenamed(presenter.getRollName());
        }
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            // keeps a retained dialog from being dismissed together with its view
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
        // During a configuration change the view is rebuilt, so the players are kept for the new
        // view; a detached fragment also leaves here.
        if (getActivity() == null || getActivity().isChangingConfigurations()) {
            return;
        }

        // Only the first attached slide's player is stopped, and the shared player is handled
        // inside the same check, so with no attached child neither is touched.
        View view = binding.fragmentSsRecyclerView.getChildAt(0);
        if (view != null) {
            RecyclerView.ViewHolder viewHolder = binding.fragmentSsRecyclerView.findContainingViewHolder(view);
            if (viewHolder instanceof SlideViewHolder) {
                ((SlideViewHolder) viewHolder).releasePlayer();
            }

            AppServiceHolder appServiceHolder = AppServiceHolder.getInstance();
            // The shared player is stopped and released, then cleared so a later session
            // builds a fresh one.
            if (appServiceHolder.exoPlayer != null) {
                appServiceHolder.exoPlayer.stop();
                appServiceHolder.exoPlayer.release();
                appServiceHolder.exoPlayer = null;
            }
        }
    }

    /**
     * Sets the slideshow toggle button activated; hideAdvanced clears it.
     */
    @Override
    public final void showPicker() {
        binding.activitySlideShowToggleSlideShow.setActivated(true);
    }

    /**
     * Opens SlideShowSettingsActivity with the presenter's current ViewSettings and the boolean
     * under key_show_save_as_menu; the result comes back to onActivityResult with request code
     * 157.
     */
    @Override
    public final void setSyncEnabled(boolean showSaveAsFolderMenuItem) {
        Context context = requireContext();
        ViewSettings viewSettings = presenter.getViewSettings();
        Intent intent = new Intent(context, SlideShowSettingsActivity.class);
        intent.putExtra("key_slide_show_settings", viewSettings);
        intent.putExtra("key_show_save_as_menu", showSaveAsFolderMenuItem);
        startActivityForResult(intent, 157);
    }

    /**
     * Short toast for a show that has no images to display.
     */
    @Override
    public final void showWarning() {
        Toast.makeText(requireContext(), R.string.activity_slide_show_no_images_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the continuous button's activated state; resetOptions sets it.
     */
    @Override
    public final void dismissWarning() {
        binding.activitySlideShowContinuous.setActivated(false);
    }

    /**
     * Replaces the fragment's presenter; anything that is not a RollSyncView makes the cast throw.
     */
    @Override
    public final void setPresenter(MvpPresenter presenter) {
        this.presenter = (RollSyncView) presenter;
    }

    /**
     * Runs after onCreateView, so the binding and presenter exist here.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The presenter is initialised with this view and the screen component's repository before
        // the arguments are pushed to it.
        initPresenter(this, presenter,
                ((AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent()).getRepository());

        Bundle bundle = getArguments();
        if (bundle != null) {
            ViewSettings extraViewSettings = bundle.getParcelable("key_slide_show_settings");
            // A missing start index falls back to START_INDEX, 0; missing settings reach the
            // presenter as null.
            final int extraStartSsFrom = bundle.getInt("key_start_ss_from", START_INDEX);
            presenter.setViewSettings(extraViewSettings, extraStartSsFrom);
        }

        // The view animator reports its timer toggle events to this fragment.
        binding.fragmentSsViewAnimator.setListener(this);
        // The adapter gets the presenter before it is attached, so slides bound in the first
        // layout pass can already use it.
        final SsItemAdapter adapter = new SsItemAdapter();
        adapter.presenter = presenter;
        binding.fragmentSsRecyclerView.setAdapter(adapter);
        // Slides are laid out top to bottom, not reversed.
        binding.fragmentSsRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.fragmentSsRecyclerView.setPresenter(presenter);

        // Most buttons get listener objects built from a numeric code and this fragment; the
        // settings button instead calls presenter.showProgress directly.
        binding.activitySlideShowCloseButton.setOnClickListener(new SwitchClickListener(14, this));
        binding.activitySlideShowContinuous.setOnClickListener(new ActionClickListener(13, this));
        binding.activitySlideShowToggleSlideShow.setOnClickListener(new SecondaryActionClickListener(21, this));
        binding.activitySlideShowShuffle.setOnClickListener(new ClickActionListener(13, this));
        binding.activitySlideShowSettings.setOnClickListener(v -> presenter.showProgress());
        binding.activitySlideShowRestart.setOnClickListener(new app.about.ActionClickListener(13, this));
    }

    /**
     * False when the fragment has no activity; true only while the host activity is being
     * recreated.
     */
    @Override
    public final boolean isChangingConfigurations() {
        return getActivity() != null && getActivity().isChangingConfigurations();
    }

    /**
     * Acts on the same first attached slide as showOptions, but notifies without a payload, so
     * RecyclerView rebinds the whole position.
     */
    @Override
    public final void saveState() {
        View view = binding.fragmentSsRecyclerView.getChildAt(0);
        if (view != null) {
            RecyclerView.ViewHolder viewHolder = binding.fragmentSsRecyclerView.findContainingViewHolder(view);
            if (viewHolder instanceof SlideViewHolder) {
                if (binding.fragmentSsRecyclerView.getAdapter() != null) {
                    binding.fragmentSsRecyclerView.getAdapter().notifyItemChanged(viewHolder.getAdapterPosition());
                }
            }
        }
    }

    /**
     * Shows the animator's first child and turns its controls on; refreshState only switches to
     * the first child.
     */
    @Override
    public final void restoreState() {
        binding.fragmentSsViewAnimator.setShowControls(true);
        binding.fragmentSsViewAnimator.setDisplayedChild(0);
    }

    @Override
    public final void refreshState() {
        binding.fragmentSsViewAnimator.setDisplayedChild(0);
    }

    /**
     * Sets the continuous button activated; dismissWarning clears it.
     */
    @Override
    public final void resetOptions() {
        binding.activitySlideShowContinuous.setActivated(true);
    }
}
