/*
 * Binds RollCreateSuccessViewModel to a dialog layout and reacts to the view model's events: it
 * animates the thumbnail, shows messages as toasts, toggles cancelability, forwards a roll id to
 * the parent and shows a guided callout. onCreate builds the fragment-scoped view model and gives
 * it the profile service and item list from the screen component. onCreateView requires a parent
 * fragment that implements ParentCallback, and onViewCreated registers every observer against the
 * view lifecycle. The callout is held in dismissHandler, cleared by DismissCallback and dismissed
 * with the view.
 */
package app.solvedor;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.features.rolls.RollCreateSuccessViewModel;

import app.callout.SolveDor;
import app.databinding.RollCreateSuccessBinding;
import util.AppDataStore;
import app.di.AppComponent;
import app.profile.ProfileService;
import app.util.DialogWindowUtils;

public class RollCreateSuccessDialog extends BaseDialogFragment {

    public static final int
            FIRST_OPTION = 0;

    public ProfileService
            dialogHelper;

    public ItemList
            userSession;

    public RollCreateSuccessViewModel
            viewModel;

    public RollCreateSuccessBinding
            binding;

    public ParentCallback
            parentCallback;

    /**
     * The callout shown on websiteDoneEvent. It is null until one is shown, and DismissCallback
     * sets it back to null when the callout closes.
     */
    public SolveDor
            dismissHandler;

    @Override
    public int getTheme() {

        return R.style.Theme_App_Dialog_Alert;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Tallatia tallatia = ((Tallatia) requireActivity().getApplication());

        AppComponent.ScreenComponent
                component = (AppComponent.ScreenComponent) tallatia.getComponent();

        AppComponent appComponent = component.appComponent;
        AppDataStore dataStore = appComponent.dataStoreProvider.get();

        dialogHelper = component.profileServiceProvider.get();
        userSession = component.itemListProvider.get();

        // ViewModelProvider(this) scopes the view model to this fragment, so a recreated fragment
        // gets the same instance. Its userApi and preferenceStore are reassigned on each onCreate.
        viewModel = new ViewModelProvider(this).get(RollCreateSuccessViewModel.class);

        setSchedulers(viewModel);
        registerViewModel(viewModel);
        viewModel.userApi = dialogHelper;
        viewModel.preferenceStore = userSession;
        getLifecycle().addObserver(viewModel);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The parent is checked in onCreateView, so a wrong host fails as soon as the view is
        // built; an activity host is not accepted.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ParentCallback) {
            parentCallback = (ParentCallback) parentFragment;
        } else {
            throw new IllegalArgumentException("parent fragment must implement " + ParentCallback.class.getName());
        }

        binding = (RollCreateSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_roll_create_success,
                container, false, null);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dismissing the callout with the view keeps a callout anchored to dismissButton from
        // outliving that button.
        SolveDor callOut = dismissHandler;
        if (callOut != null) {
            callOut.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        TypedValue outValue = new TypedValue();
        // With resolveRefs set to true, the dimension resource is read as a raw float and passed
        // as the dialog's width ratio. This is done in onStart, where requireDialog() already has
        // a window.
        getResources().getValue(R.dimen.dialog_sort_by_width, outValue, true);

        WindowManager wm = requireActivity().getWindowManager();
        Window window = requireDialog().getWindow();

        DialogWindowUtils.setDialogWidthRatio(wm, window, outValue.getFloat());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // The dialog starts non-cancelable; flagEvent later sets cancelability from the view
        // model's value.
        setCancelable(false);

        // This observer calls dismissHandler directly, so it expects a callout to be showing when
        // dismissEvent fires.
        viewModel.dismissEvent
                .observe(getViewLifecycleOwner(), object -> dismissHandler.dismiss());

        viewModel.messageEvent
                .observe(getViewLifecycleOwner(), this::showMessageDialog);

        viewModel.flagEvent
                .observe(getViewLifecycleOwner(), aBoolean -> setCancelable(aBoolean));

        viewModel.rollEvent
                .observe(getViewLifecycleOwner(), imageInfo -> {

                    // flips the thumbnail, then swaps in the new image and fades in the footer
                    ObjectAnimator flipper = ObjectAnimator.ofFloat(binding.thumbnailView, View.ROTATION_Y, 0, 90);
                    // The flip turns from 0 to 90 degrees in 250 ms, and the single reversed
                    // repeat turns it back to 0 in another 250 ms. The listener's end callback,
                    // which swaps the image, therefore runs only after the full 500 ms.
                    flipper.setDuration(250L);
                    flipper.setRepeatCount(1);
                    flipper.setRepeatMode(ObjectAnimator.REVERSE);
                    flipper.addListener(new SuccessAnimationListener(this, imageInfo));
                    flipper.start();
                });

        // The event value is passed to the parent as the onRollOpened argument.
        viewModel.shareUrlEvent
                .observe(getViewLifecycleOwner(), rollId -> parentCallback.onRollOpened(rollId));

        // After the first flip the updated image is shown as it is, without animation.
        viewModel.updatedRollEvent
                .observe(getViewLifecycleOwner(), imageInfo -> binding.thumbnailView.setImageInfo(imageInfo));

        // Any error from the view model closes the dialog.
        viewModel.errors
                .observe(getViewLifecycleOwner(), error -> dismiss());

        viewModel.profileCheckEvent
                .observe(getViewLifecycleOwner(), message -> showMessageDialog(message));

        viewModel.closeEvent
                .observe(getViewLifecycleOwner(), object -> {
                    // Hides both buttons, including dismissButton, which the callout uses as its
                    // anchor.
                    binding.primaryButton.setVisibility(View.GONE);
                    binding.dismissButton.setVisibility(View.GONE);
                });

        viewModel.websiteDoneEvent
                .observe(getViewLifecycleOwner(), object -> {

                    // The callout appears only while guidedSequence is true. DismissCallback
                    // clears the flag when the callout closes, so later emissions show no callout
                    // unless the flag is set again.
                    if (viewModel.guidedSequence) {

                        SolveDor.Builder builder = new SolveDor.Builder(requireContext());
                        builder.setCallOut(object);
                        builder.setOnDismissListener(new DismissCallback(RollCreateSuccessDialog.this));
                        builder.setOnPopUpWindowViewsClickListeners(new CalloutCloseListener(RollCreateSuccessDialog.this));
                        builder.setAnchorView(binding.dismissButton);
                        dismissHandler = builder.build();
                        dismissHandler.show();
                    }
                });
    }

    /**
     * Shows the view model's message: a text as it is, and for the profile check (no text) the
     * prompt to complete the profile.
     */
    public void showMessageDialog(Object message) {
        // Any non-String value, null included, falls back to the profile prompt string.
        String text = message instanceof String ? (String) message : getString(R.string.label_complete_profile_prompt);
        android.widget.Toast.makeText(requireContext(), text, android.widget.Toast.LENGTH_LONG).show();
    }

    /**
     * The parent fragment must implement this interface. onRollOpened receives the values from
     * shareUrlEvent.
     */
    public interface ParentCallback {
        void onSuccessConfirmed();
        void onRollOpened(@NonNull String inviteCode);
    }
}
