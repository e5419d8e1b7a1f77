/*
 * Shows the screen for resetting or changing a password. onCreateView checks every required view,
 * builds the binding and reads the token, mode flag and email from the arguments. It then attaches
 * NewPasswordWatcher and ConfirmPasswordWatcher, which enable the save item only while the
 * passwords are valid and match. The callbacks in this package read loadingDialog, binding and
 * activity, and call hideKeyboard, setSaveEnabled and showError. backPressCallback is registered
 * in each onResume and removed in onPause, so back presses pop this fragment's child back stack
 * first.
 */
package app.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import app.about.ClickRouter;
import app.about.ViewActionClickListener;
import app.data.folder.MultiEventCallback;
import app.databinding.EditFieldsBinding;
import app.di.AppComponent;
import app.dialogs3.DelayedProgressDialog;
import androidx.fragment.app.FragmentActivity;
import app.invitations.AccountRepository;
import app.resetflow.ResetPasswordHost;
import forgotpassword.ForgotPasswordRepository;
import io.reactivex.disposables.CompositeDisposable;

public class ResetPasswordFragment extends BaseFragment {

    /**
     * Disposed in onDestroy, which ends any subscriptions added to it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public AccountRepository settingsStore;
    public EditFieldsBinding binding;
    /**
     * Cached from getActivity in onCreateView. hideKeyboard and ChangePasswordCallback use it, so
     * both depend on the view having been created.
     */
    public FragmentActivity activity;
    /**
     * Read from the "IsChangingPassword" argument; it stays false when there are no arguments.
     */
    public boolean isChangingPassword;
    public String token, email;
    public ForgotPasswordRepository accountRepository;
    /**
     * Created non-cancelable in onCreateView, so back presses and outside taps don't close it; the
     * callbacks and onDestroy dismiss it.
     */
    public DelayedProgressDialog loadingDialog;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public boolean isNestedFlow() {
        return true;
    }

    /**
     * Starts disabled. While enabled, it pops one child entry per back press and turns itself off
     * once the child stack is empty, so the next press reaches the activity.
     */
    public final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStack();
                if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                    setEnabled(false);
                }
            } else {
                // With an empty child stack it only disables itself, and this press is consumed
                // without popping anything.
                setEnabled(false);
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dependencies come from the application's AppComponent, so the application context must
        // be the Tallatia class or the cast fails.
        AppComponent appComponent = ((Tallatia) requireContext().getApplicationContext()).appComponent;
        appSettings = appComponent.userProvider.get();
        accountRepository = appComponent.syncProvider.get();
        settingsStore = appComponent.workerFactoryProvider.get();
        // Keeps the soft keyboard hidden when the window opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The theme is applied to the context before inflation, so the inflated views pick up its
        // attributes.
        requireContext().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        View root = inflater.inflate(R.layout.fragment_reset_password, container, false);
        // Look up every required view; the id of the first missing one is reported below
        int id = R.id.confirm_password_edit_text;
        ValidatingEditText confirmPasswordInput = (ValidatingEditText) ViewBindings.findChildViewById(root, R.id.confirm_password_edit_text);
        if (confirmPasswordInput != null) {
            id = R.id.current_password_edit_text;
            ValidatingEditText currentPasswordInput = (ValidatingEditText) ViewBindings.findChildViewById(root, R.id.current_password_edit_text);
            if (currentPasswordInput != null) {
                id = R.id.fragment_change_name_edit_text_name_til;
                // This lookup and some later ones only check that the view exists; those views are
                // not kept.
                if ((TextInputLayout) ViewBindings.findChildViewById(root, R.id.fragment_change_name_edit_text_name_til) != null) {
                    id = R.id.fragment_reset_password_confirm_new_password_text_view;
                    if ((TextInputLayout) ViewBindings.findChildViewById(root, R.id.fragment_reset_password_confirm_new_password_text_view) != null) {
                        id = R.id.fragment_reset_password_forgot_password;
                        AppCompatTextView forgotPasswordText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.fragment_reset_password_forgot_password);
                        if (forgotPasswordText != null) {
                            id = R.id.fragment_reset_password_frame_layout;
                            if ((FrameLayout) ViewBindings.findChildViewById(root, R.id.fragment_reset_password_frame_layout) != null) {
                                id = R.id.fragment_reset_password_new_password_text_view;
                                if ((TextInputLayout) ViewBindings.findChildViewById(root, R.id.fragment_reset_password_new_password_text_view) != null) {
                                    id = R.id.fragment_sign_up_password_strength_indicator;
                                    if ((TallatiaFontTextView) ViewBindings.findChildViewById(root, R.id.fragment_sign_up_password_strength_indicator) != null) {
                                        id = R.id.my_info_toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.my_info_toolbar);
                                        if (toolbar != null) {
                                            id = R.id.password_edit_text;
                                            ValidatingEditText newPasswordInput = (ValidatingEditText) ViewBindings.findChildViewById(root, R.id.password_edit_text);
                                            if (newPasswordInput != null) {
                                                // The binding keeps the root and the five views
                                                // captured above; the other checked views are not
                                                // stored.
                                                binding = new EditFieldsBinding((ConstraintLayout) root, confirmPasswordInput,
                                                        currentPasswordInput, forgotPasswordText, toolbar, newPasswordInput);
                                                activity = getActivity();
                                                setHasOptionsMenu(true);

                                                Bundle bundle = getArguments();
                                                // Without arguments, token and email stay null and
                                                // isChangingPassword stays false, which gives the
                                                // reset mode.
                                                if (bundle != null) {
                                                    token = bundle.getString("Token");
                                                    isChangingPassword = bundle.getBoolean("IsChangingPassword");
                                                    (email) = bundle.getString("Email");
                                                }

                                                if (isChangingPassword) {
                                                    binding.errorText.setVisibility(View.VISIBLE);
                                                } else {
                                                    binding.emailInput.setVisibility(View.GONE);
                                                }

                                                loadingDialog = new DelayedProgressDialog(activity);
                                                loadingDialog.setCancelable(false);

                                                // The title follows the mode: the change-password
                                                // title when isChangingPassword is true, otherwise
                                                // the reset label.
                                                String title = isChangingPassword ? getString(R.string.title_activity_change_password) : getString((R.string.label_reset_password_button));
                                                binding.toolbar.setVisibility(View.VISIBLE);
                                                binding.toolbar.setTitle(title);
                                                // Save starts disabled; the watchers attached below
                                                // enable it once the input qualifies.
                                                setSaveEnabled(false);
                                                binding.toolbar.setOnMenuItemClickListener(new MultiEventCallback(14, this));

                                                // phoneInput gets the new-password checks and
                                                // nameInput the confirmation checks; each watcher
                                                // reads both fields.
                                                binding.phoneInput.addTextChangedListener(new NewPasswordWatcher(this));
                                                binding.nameInput.addTextChangedListener(new ConfirmPasswordWatcher(this));


                                                // In reset mode, a host activity that implements
                                                // ResetPasswordHost gets onCancel when the view is
                                                // created.
                                                if (!isChangingPassword && getActivity() instanceof ResetPasswordHost) {
                                                    ((ResetPasswordHost) getActivity()).onCancel();
                                                }

                                                return binding.getRoot();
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
        // Reached only when a lookup failed; id still holds the first missing view, whose resource
        // name goes into the exception.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // A dialog left showing when its activity is destroyed leaks its window, so it is
        // dismissed before teardown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        disposables.dispose();
        super.onDestroy();
    }

    public void hideKeyboard() {
        // Uses the focused view's window token; with nothing focused, the keyboard is left alone.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused stops back presses from reaching this fragment when it is not
        // in front.
        backPressCallback.remove();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps a single registration. The callback is enabled only while
        // the child stack has entries, so otherwise back goes straight to the activity.
        backPressCallback.remove();
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressCallback);
        backPressCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > 0);
    }

    public void setSaveEnabled(boolean enabled) {
        // Does nothing when the toolbar menu has no action_save item.
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.action_save);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is assigned in onCreateView, which runs before this method, so the toolbar and
        // errorText are non-null here.
        binding.toolbar.setNavigationOnClickListener(new ViewActionClickListener(23, this));
        binding.errorText.setOnClickListener(new ClickRouter(26, this));
    }
}
