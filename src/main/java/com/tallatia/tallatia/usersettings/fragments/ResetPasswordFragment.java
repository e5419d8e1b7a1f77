/*
 * Fragment that lets the user either change a password, supplying the current one, or reset it
 * with a token, chosen by the "IsChangingPassword" argument. The toolbar's Save item runs
 * handleSaveMenuItem, which checks the fields, shows a loading dialog and subscribes a
 * ResetPasswordObserver or ChangePasswordObserver to the matching repository call. Each such
 * subscription is added to disposables, which An() disposes. In change mode a forgot-password link
 * opens a SetPasswordFragment in the fragment's frame layout, and backPressedCallback, registered
 * in Hn() and removed in En(), takes back presses only while cn().A() is positive. Repositories
 * come from vn() and views and activity from onCreateView, so the static handler and hideKeyboard
 * rely on both having run.
 */
package com.tallatia.tallatia.usersettings.fragments;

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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;

import alert.AlertType;

import base.SettingsBaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.ValidatingEditText;

import dialogs.LoadingDialog;

import host.PasswordScreenHost;

import injection.AppComponent;

import listeners.IndexedClickListener;

import observers.ChangePasswordObserver;
import observers.ResetPasswordObserver;

import password.PasswordRepository;

import repository.UserRepository;

import utils.AppUtils;

/**
 * This fragment can be used to reset or change the password.
 */
public class ResetPasswordFragment extends SettingsBaseFragment {
    public static final int REQUEST_NONE = 0;

    @BindView(R.id.my_info_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.current_password_edit_text)
    ValidatingEditText mCurrentPasswordEditText;
    @BindView(R.id.password_edit_text)
    ValidatingEditText mNewPasswordEditText;
    @BindView(R.id.confirm_password_edit_text)
    ValidatingEditText mConfirmNewPasswordEditText;
    @BindView(R.id.fragment_reset_password_frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.fragment_reset_password_forgot_password)
    View forgotPassword;

    /**
     * Set from bn() in onCreateView, and the cast fails if the host is not an AppCompatActivity;
     * hideKeyboard reads this field.
     */
    public AppCompatActivity activity;
    public UserRepository passwordService;
    public PasswordRepository passwordRepository;
    public LoadingDialog loadingDialog;
    /**
     * Sent with both the reset and the change request; null when the arguments lack "Token".
     */
    public String token;
    /**
     * Picks the title, which fields are visible, which repository Save calls and whether the host
     * is notified.
     */
    public boolean isChangingPassword; // is Change password or Reset password
    /**
     * Collects the request observers so An() can dispose them all together.
     */
    public final jy.a_2 disposables = new jy.a_2();

    /**
     * Starts disabled, so back presses pass to other handlers until onForgotPassword or Hn()
     * enables it.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(false) {
        @Override
        public void a() {
            // While cn().A() is positive, each press calls Q(), and the callback switches itself
            // off once A() reads zero. Example: at 1, a press calls Q(); if A() then returns 0,
            // the callback disables itself, so the next press is not taken here.
            if (cn().A() > 0) {
                cn().Q();
                if (cn().A() == 0) {
                    setEnabled(false);
                }
            } else {
                setEnabled(false);
            }
        }
    };

    public ResetPasswordFragment() {
       // intentionally empty.
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Rn().getTheme().applyStyle(R.style.Theme_App_MyInfo_DualPane_SubScreen, true);
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        ButterKnife.bind(this, view);
        activity = (AppCompatActivity) bn();
        Wn();
        // Without arguments token stays null and isChangingPassword stays false, so the screen
        // opens in reset mode.
        Bundle extras = F;
        if (extras != null) {
            token = extras.getString("Token");
            isChangingPassword = extras.getBoolean("IsChangingPassword");
        }

        // Only change mode shows the forgot-password link; reset mode hides the current-password
        // field, which the reset request never sends.
        if (isChangingPassword) {
            forgotPassword.setVisibility(View.VISIBLE);
        } else {
            // Reset Password
            mCurrentPasswordEditText.setVisibility(View.GONE);
        }

        // Not cancelable by the user; An() dismisses it if it is still showing.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);

        // set actionbar title based on type.
        String title = isChangingPassword ? jn(R.string.title_activity_change_password)
                : jn(R.string.label_reset_password_button);
        // set actionbar title
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setTitle(title);
        setSaveMenuEnabled(false);
        mToolbar.setOnMenuItemClickListener(item -> handleSaveMenuItem(this, item));

        // Add text change listeners to be notified when user enters text
        mNewPasswordEditText.addTextChangedListener(new NewPasswordTextWatcher(this));
        mConfirmNewPasswordEditText.addTextChangedListener(new ConfirmPasswordTextWatcher(this));

        // notify the host activity when resetting the password
        if (!isChangingPassword && this.bn() instanceof PasswordScreenHost) {
            ((PasswordScreenHost) bn()).onResetPasswordShown();
        }

        return view;
    }

    // Enables or disables the Save menu item.
    public void setSaveMenuEnabled(boolean enabled) {
        // The item is looked up in the toolbar menu on every call; if the menu has no action_save
        // item, the call does nothing.
        MenuItem item = mToolbar.getMenu().findItem(R.id.action_save);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    // handle click events from the custom menu item.
    public static boolean handleSaveMenuItem(ResetPasswordFragment passwordFragment, MenuItem item) {
        // Returns true only for action_save. The checks run in order, and the first one that fails
        // shows an error alert and stops without sending anything.
        boolean isHandled = false;
        switch (item.getItemId()) {
            case R.id.action_save:
                isHandled = true;
                String currentPassword = passwordFragment.mCurrentPasswordEditText.getText().toString();
                String password = passwordFragment.mNewPasswordEditText.getText().toString();
                String confirmedPassword = passwordFragment.mConfirmNewPasswordEditText.getText().toString();

                // Example: new "abc" with confirm "" fails here; "abc" with "abd" passes this
                // check and fails the next one.
                if (password.isEmpty() || confirmedPassword.isEmpty()) {
                    AppUtils.showAlert(passwordFragment.cn(), AppUtils.toAlertMessage(passwordFragment.jn(R.string.error_fragment_reset_password_enter_valid_password)), AlertType.ERROR, 0);
                    break;
                }

                if (!password.equals(confirmedPassword)) {
                    AppUtils.showAlert(passwordFragment.cn(), AppUtils.toAlertMessage(passwordFragment.jn(R.string.error_fragment_reset_password_passwords_do_not_match)), AlertType.ERROR, 0);
                    break;
                }

                // The dialog is shown before the mode is checked, so the change-mode branch below
                // must dismiss it when the current password is missing.
                if (passwordFragment.loadingDialog != null && !passwordFragment.loadingDialog.isShowing()) {
                    passwordFragment.loadingDialog.show();
                }

                // Reset mode sends the token with the new password and its confirmation and never
                // reads the current-password field.
                if (!passwordFragment.isChangingPassword) {
                    gy.g_2 observable =
                            passwordFragment.passwordRepository.resetPassword(passwordFragment.token, password, confirmedPassword, AppUtils.getClientInfo())
                                    .n(az.a_2.b)
                                    .j(iy.a_2.a());
                    ResetPasswordObserver observer = new ResetPasswordObserver(passwordFragment);
                    // Adding the observer to disposables right after subscribing ties the request
                    // to An(), which disposes it with any other pending one.
                    observable.a(observer);
                    passwordFragment.disposables.a(observer);
                    break;
                }

                // Change mode needs the current password; if it is empty, the dialog shown above
                // is dismissed before the alert, so no dialog is left up with no request behind
                // it.
                if (currentPassword == null || (currentPassword != null && currentPassword.isEmpty())) {
                    if (passwordFragment.loadingDialog != null && passwordFragment.loadingDialog.isShowing()) {
                        passwordFragment.loadingDialog.dismiss();
                    }
                    AppUtils.showAlert(passwordFragment.cn(), AppUtils.toAlertMessage(passwordFragment.jn(R.string.error_fragment_reset_password_enter_current_password)), AlertType.ERROR, 0);
                    break;
                }

                // The change request goes through passwordService, the UserRepository, not
                // passwordRepository, and carries the token plus all three passwords.
                gy.g_2 observable =
                        passwordFragment.passwordService.changePassword(passwordFragment.token, currentPassword, password, confirmedPassword, AppUtils.getClientInfo())
                                .n(az.a_2.b)
                                .j(iy.a_2.a());
                ChangePasswordObserver observer = new ChangePasswordObserver(passwordFragment);
                observable.a(observer);
                passwordFragment.disposables.a(observer);
                break;
        }
        return isHandled;
    }

    @Override
    public void En() {
        e0 = true;
        // Removing the callback here and adding it back in Hn() means it receives back presses
        // only between those two calls.
        backPressedCallback.remove();
        hideKeyboard();
    }

    @Override
    public void Hn() {
        e0 = true;
        // Registered again on every Hn() and enabled only if cn().A() is positive at that moment,
        // the same test the callback itself applies.
        Pn().G.b(backPressedCallback);
        backPressedCallback.setEnabled(cn().A() > 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setNavigationOnClickListener(new IndexedClickListener(18, this));
    }

    @Override
    public void vn(@Nullable Bundle savedInstanceState) {
        super.vn(savedInstanceState);
        // The cast requires the application context to be a Tallatia; the repositories fetched
        // here are what handleSaveMenuItem later calls.
        AppComponent appComponent = ((Tallatia) Rn().getApplicationContext()).appComponent;
        folderViewSettings = appComponent.folderViewSettingsProvider.get();
        passwordRepository = appComponent.passwordRepositoryProvider.get();
        passwordService = appComponent.userRepository();
        // keep the soft keyboard hidden when the screen opens
        Pn().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void An() {
        // Dismisses a still-showing dialog, then disposes every observer added in
        // handleSaveMenuItem, before handing on to super.An().
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        disposables.dispose();
        super.An();
    }

    /**
     * Hide the Soft Keyboard
     */
    public void hideKeyboard() {
        // Needs activity from onCreateView; with no focused view there is no window token to pass,
        // so nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shows the set password screen in forgot password mode.
     */
    @OnClick(R.id.fragment_reset_password_forgot_password)
    public void onForgotPassword() {
        // Hide the soft keyboard.
        hideKeyboard();
        // The class name is the tag used for this lookup and for the transaction below, so a
        // repeat tap reuses the fragment already in the manager instead of building a new one.
        Fragment setPasswordFragment = (SetPasswordFragment) cn().y(SetPasswordFragment.class.getName());
        if (setPasswordFragment == null) {
            // A new instance gets "parcelForgotPassword" set to true, which SetPasswordFragment
            // reads to choose its reset-password texts.
            Bundle bundle = new Bundle();
            bundle.putBoolean("parcelForgotPassword", true);
            setPasswordFragment = new SetPasswordFragment();
            setPasswordFragment.Vn(bundle);
        }
        FragmentManager fragmentManager = cn();
        androidx.fragment.app.a_2 transaction = n_2.d(fragmentManager, fragmentManager);

        transaction.f(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
        // Passes the frame layout id, the fragment and the class-name tag, the same tag looked up
        // above.
        transaction.e(R.id.fragment_reset_password_frame_layout, setPasswordFragment, SetPasswordFragment.class.getName());
        transaction.c(null);
        transaction.h();
        // Enabled after the transaction so the next back press is taken by backPressedCallback.
        backPressedCallback.setEnabled(true);
    }
}
