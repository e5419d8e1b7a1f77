/*
 * Shows an edit screen with a toolbar and two name fields, driven by a presenter. onCreate builds
 * a ChangeNamePresenter from the application's dependency component and gives it a profile service
 * and a repository. onCreateView inflates the layout, checks each required view, builds the
 * binding, picks up an ActionCallback parent and hands the presenter to initPresenter. The
 * overridden view methods then read and write the two fields, toggle the save item and attach text
 * watchers that forward edits to the presenter. dismiss notifies the listener and leaves the
 * screen.
 */
package app.myprofile.changename;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.changename.presenters.ChangeNamePresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;

import app.about.DispatchClickListener;
import app.callbacks6.ActionCallback;
import app.databinding.NoteEditBinding;
import app.di.AppComponent;
import app.search.filter.SearchFilterPresenter;
import app.search.filter.SearchFilterView;
import androidx.core.view.MenuItemCompat;
import app.profile.ProfileService;
import app.invitation.ui.MultiActionHandler;

public class ChangeNameFragment extends MvpFragment implements SearchFilterPresenter {

    public NoteEditBinding binding;
    /**
     * Assigned in onCreate and replaceable through setPresenter, whose cast throws
     * ClassCastException for a presenter that is not a SearchFilterView.
     */
    public SearchFilterView presenter;

    public static final int DEFAULT_FLAGS = 0;

    public ActionCallback listener;

    @Override
    public final void setPresenter(MvpPresenter presenter) {
        this.presenter = (SearchFilterView) presenter;
    }

    @Override
    public final void onViewHidden() {
        // The lifecycle of an androidx Fragment is a LifecycleRegistry, so this cast holds.
        presenter.detachFromLifecycle((androidx.lifecycle.LifecycleRegistry) getLifecycle());
        presenter.onViewDestroyed();
    }

    @Override
    public final void onPageChanged(int position) {

    }

    @Override
    public final void setTitle(@NonNull String title) {
        binding.titleEdit.setText(title);
    }

    @Override
    public final void setSubtitle(@NonNull String subtitle) {
        binding.bodyEdit.setText(subtitle);
    }

    @NonNull
    @Override
    public final String getTitle() {
        return binding.titleEdit.getText().toString();
    }

    @NonNull
    @Override
    public final String getSubtitle() {
        return binding.bodyEdit.getText().toString();
    }

    @Override
    public final void dismiss() {
        // The listener is told first, so the parent can react before the back press pops this
        // screen. After detach getActivity returns null, and the back press is skipped.
        if(listener != null) {
            listener.onAction();
        }

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets its service and repository here, before any view exists, so it is
        // ready when onCreateView passes it to initPresenter.
        final AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication())
                .getComponent();

        final ProfileService profileService = component.profileServiceProvider.get();
        final ChangeNamePresenter presenter = new ChangeNamePresenter();

        presenter.profileRepository2 = profileService;
        presenter.setDataSource(component.getRepository());
        this.presenter = presenter;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The style is applied to the theme before inflation, so the inflated views pick it up;
        // true forces it over the theme's existing values.
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        final View rootView = inflater.inflate(R.layout.fragment_change_name, container, false);

        // id of the required view that is checked next, reported if it is missing
        int missingId = R.id.activity_change_name_toolbar;
        final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.activity_change_name_toolbar);
        if (toolbar != null) {
            missingId = R.id.fragment_change_first_name_edit_text;
            final TallatiaFontEditText firstNameText = (TallatiaFontEditText) ViewBindings.findChildViewById(rootView,
                    R.id.fragment_change_first_name_edit_text);
            if (firstNameText != null) {
                missingId = R.id.fragment_change_first_name_edit_text_name_til;
                // The text input layouts are only checked for presence and are not kept in the
                // binding.
                if (ViewBindings.findChildViewById(rootView, R.id.fragment_change_first_name_edit_text_name_til) != null) {
                    missingId = R.id.fragment_change_last_name_edit_text;
                    final TallatiaFontEditText lastNameText = (TallatiaFontEditText) ViewBindings.findChildViewById(rootView,
                            R.id.fragment_change_last_name_edit_text);
                    if (lastNameText != null) {
                        missingId = R.id.fragment_change_last_name_edit_text_til;
                        if (ViewBindings.findChildViewById(rootView, R.id.fragment_change_last_name_edit_text_til) != null) {
                            // The layout's root must be a RelativeLayout for this cast to succeed.
                            binding = new NoteEditBinding((RelativeLayout) rootView, toolbar, firstNameText, lastNameText);

                            // requireParentFragment throws IllegalStateException when there is no
                            // parent fragment. The listener is set only when the parent implements
                            // ActionCallback, so dismiss may run with none.
                            if(requireParentFragment() instanceof ActionCallback) {
                                listener = (ActionCallback)requireParentFragment();
                            }

                            // binding is already assigned at this point, so presenter calls into
                            // setTitle or setSubtitle find the fields.
                            initPresenter(this, this.presenter);

                            return binding.getRoot();
                        }
                    }
                }
            }
        }

        final String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has set binding, so the toolbar is available here.
        binding.toolbar.setNavigationOnClickListener(new DispatchClickListener(7, this));

        final MenuItem saveMenuItem = binding.toolbar.getMenu().findItem(com.tallatia.tallatia.R.id.action_save);
        // The content description is set only when the toolbar's menu contains action_save.
        if (saveMenuItem != null) {
            MenuItemCompat.setContentDescription(saveMenuItem, getString(R.string.content_description_save));
        }

        binding.toolbar.setOnMenuItemClickListener(new MultiActionHandler(7, this));
    }

    @Override
    public final void goBack() {
        // The save item is enabled exactly when the presenter's isExpanded is true, and disabled
        // otherwise.
        final boolean expanded = presenter.isExpanded();
        final MenuItem closeMenuItem = binding.toolbar.getMenu().findItem(R.id.action_save);

        if (closeMenuItem != null) {
            closeMenuItem.setEnabled(expanded);
        }
    }

    @Override
    public final void refresh() {
        // Each call adds another pair of watchers, so the presenter hears each edit once per
        // refresh call made so far.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the title field calls hideFilters once the edit has been
                // applied.
                presenter.hideFilters();
            }
        };

        binding.titleEdit.addTextChangedListener(textWatcher);

        final TextWatcher lastWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the body field calls resetSearch.
                presenter.resetSearch();
            }
        };

        binding.bodyEdit.addTextChangedListener(lastWatcher);
    }
}
