/*
 * Lets the user choose a new handle on a sub-screen nested inside another fragment. onCreate
 * builds the presenter with the profile service and a progress dialog, onCreateView binds the
 * views and attaches the presenter, and onViewCreated wires the toolbar and a debounced watcher on
 * the text field. Typed text reaches the presenter trimmed through showTitle after a pause, and a
 * save tap sends it through showMessage. The presenter answers through the RollSyncView methods,
 * which fill the field, write the line below it, enable save, show progress, or close the screen
 * through onCancel5 and closeScreen.
 */
package app.changeusername;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleRegistry;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.about.ClickRouter;
import app.callbacks6.ActionCallback;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpFragment;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.myprofile.username.presenters.ChangeUserNamePresenter;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import app.contract.RollSelectionView;
import app.contract.RollSyncView;
import app.databinding.ToolbarEditBinding;
import app.di.AppComponent;
import app.profile.ProfileService;
import util.AppUtils;

import java.util.concurrent.TimeUnit;
import androidx.core.view.MenuItemCompat;
import com.jakewharton.rxbinding3.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import androidx.viewbinding.ViewBindings;

public class ChangeUserNameFragment extends MvpFragment implements RollSyncView {

    public static final int INITIAL_STATE = 0;
    /**
     * Assigned in onCreate and again by setPresenter, which casts any MvpPresenter to
     * RollSelectionView, so any other presenter type throws ClassCastException there.
     */
    public RollSelectionView presenter;
    /**
     * Null until onCreateView finds every required view; isViewAlive reads it to tell whether the
     * presenter's callbacks may touch the views.
     */
    public ToolbarEditBinding binding;

    /**
     * Built in onCreate so that it can be dismissed neither by an outside touch nor by back; once
     * shown, only hideProgress closes it.
     */
    public ProgressDialog progressDialog;
    /**
     * Stays null when the parent fragment does not implement ActionCallback, and closeScreen then
     * skips the notification.
     */
    public ActionCallback hostListener;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);

        final View view = inflater.inflate(R.layout.fragment_change_user_name, container, false);

        // Look up the required views; the id of the first missing one is reported
        int missingId = R.id.activity_change_user_name_toolbar;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.activity_change_user_name_toolbar);
        if (toolbar != null) {
            missingId = R.id.fragment_change_handle__edit_text;
            TallatiaFontEditText editText = (TallatiaFontEditText) ViewBindings.findChildViewById(view, R.id.fragment_change_handle__edit_text);
            if (editText != null) {
                missingId = R.id.fragment_change_handle_edit_text_til;
                if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.fragment_change_handle_edit_text_til) != null) {
                    missingId = R.id.fragment_change_handle_warning_text;
                    TallatiaFontTextView warningText = (TallatiaFontTextView) ViewBindings.findChildViewById(view,
                            R.id.fragment_change_handle_warning_text);
                    if (warningText != null) {
                        binding = new ToolbarEditBinding((ConstraintLayout) view, toolbar, editText, warningText);

                        // requireParentFragment throws IllegalStateException when this fragment is
                        // not hosted inside another fragment, so the screen has to be added as a
                        // child fragment.
                        if (requireParentFragment() instanceof ActionCallback) {
                            this.hostListener = (ActionCallback) requireParentFragment();
                        }

                        initPresenter(this, presenter);

                        return binding.rootLayout;
                    }
                }
            }
        }
        // Reached only when a lookup failed. For example, if the warning text is absent, missingId
        // still holds that view's id and the message names its resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setPresenter(MvpPresenter presenter) {
        this.presenter = (RollSelectionView) presenter;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(new ClickRouter(6, this));

        MenuItem save = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (save != null) {
            MenuItemCompat.setContentDescription(save, getString(R.string.content_description_save));
        }

        // Save sends the trimmed field text, so "  anna " arrives as "anna". Returning true marks
        // the menu click as handled.
        binding.toolbar.setOnMenuItemClickListener(item -> { presenter.showMessage(binding.inputEditText.getText().toString().trim()); return true; });

        final DisposableObserver searchObserver = new DisposableObserver() {
            @Override
            public final void onNext(Object o) {
                CharSequence charSequence = (CharSequence) o;
                presenter.showTitle(charSequence.toString().trim());
            }

            @Override
            public final void onError(Throwable e) {

            }

            @Override
            public final void onComplete() {

            }
        };


        // RxBinding also emits the current text when the subscription starts. debounce passes a
        // value on only after 250 ms without a newer change, so typing "an" and then "ann" within
        // that time delivers just "ann". The debounce timer runs on RxJava's computation
        // scheduler, so observeOn brings the value back to the main thread before it reaches the
        // presenter.
        RxTextView.textChanges(binding.inputEditText)
                .debounce(250L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);

        // subscribe(Observer) returns nothing; the DisposableObserver is itself the handle that
        // ends this subscription, which is why it is the object passed here.
        addDisposable(searchObserver);

    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.label_fragment_change_username_choose_another);
    }

    @Override
    public final String getSubtitle() {
        return getResources().getString(R.string.label_fragment_change_username_invalid_toast);
    }

    /**
     * Only syncs the save item's enabled state with the presenter's hasPendingChanges and closes
     * nothing; a menu without action_save is ignored.
     */
    @Override
    public final void dismiss() {
        final boolean enabled = presenter.hasPendingChanges();
        final MenuItem save = binding.toolbar.getMenu().findItem(R.id.action_save);

        if (save != null) {
            save.setEnabled(enabled);
        }
    }

    @Override
    public final boolean isViewAlive() {
        // Both a bound view and attachment to a host are required before the views can be used.
        return binding != null && isAdded();
    }

    /** The presenter's "handle saved" signal: close the screen. */
    @Override
    public final void onCancel5() {
        closeScreen();
    }

    private void hideKeyboard() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null && binding != null) imm.hideSoftInputFromWindow(binding.inputEditText.getWindowToken(), 0);
    }

    /**
     * The keyboard is hidden first, while the field still has a window token, then the host is
     * told, then the screen is popped through the activity's back handling; without an activity
     * that last step is skipped.
     */
    public final void closeScreen() {

        hideKeyboard();

        if (hostListener != null)
            hostListener.onAction();

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Shows the message below the user name field.
     *
     * @param errorMessage The message to show.
     */
    public final void showErrorMessage(String errorMessage) {
        // The line under the field is shared by showErrorMessage, setTitle, showUnavailableError
        // and onSyncComplete; each one overwrites the previous text and makes it visible, and none
        // of them hides it again.
        binding.counterText.setText(errorMessage);
        binding.counterText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showProgress() {
        progressDialog.show();
    }

    @Override
    public final void hideProgress() {
        progressDialog.dismiss();
    }


    @Override
    public final void showToast(@NonNull String text) {
        // Replaces the field's text and, when the text is not blank, puts the cursor after its
        // last character, so "anna" leaves the cursor at index 4. The change also feeds the
        // debounced watcher, so the presenter later receives the same text through showTitle.
        binding.inputEditText.setText(text);
        if (AppUtils.isNotBlank(text)) {
            binding.inputEditText.setSelection(text.length());
        }
    }

    /**
     * Shows the text below the user name field.
     *
     * @param title The text.
     */
    @Override
    public final void setTitle(String title) {
        binding.counterText.setText(title);
        binding.counterText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showUnavailableError(String message) {
        binding.counterText.setText(message);
        binding.counterText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSyncComplete() {

        binding.counterText.setText(R.string.label_fragment_change_username_available);
        binding.counterText.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application's component is cast to ScreenComponent; a component of any other type
        // throws ClassCastException here.
        final AppComponent.ScreenComponent component =
                (AppComponent.ScreenComponent) ((Tallatia) requireActivity().getApplication()).getComponent();
        final ProfileService profileService = component.profileServiceProvider.get();
        final ChangeUserNamePresenter changeUserNamePresenter = new ChangeUserNamePresenter();
        changeUserNamePresenter.repository = profileService;
        this.presenter = changeUserNamePresenter;

        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.label_please_wait));
    }

    @Override
    public final void onPageChanged(int position) {

    }

    @Override
    public final void onViewHidden() {
        // The presenter stops observing the lifecycle before it is told the view is gone.
        this.presenter.detachFromLifecycle((LifecycleRegistry) getLifecycle());
        this.presenter.onViewDestroyed();
    }

}
