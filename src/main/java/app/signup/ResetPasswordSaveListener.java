package app.signup;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.tallatia.tallatia.R;

import app.notice.NoticeType;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import util.AppUtils;

/**
 * Save action of the reset/change-password screen: checks the fields, then resets the password
 * with the e-mailed token, or changes it with the current password while signed in.
 */
public final class ResetPasswordSaveListener implements Toolbar.OnMenuItemClickListener {

    public final ResetPasswordFragment fragment;

    public ResetPasswordSaveListener(ResetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return false;
        }
        // emailInput holds the current password, phoneInput the new one and nameInput its
        // confirmation (see ResetPasswordFragment.onCreateView).
        String currentPassword = String.valueOf(fragment.binding.emailInput.getText());
        String password = String.valueOf(fragment.binding.phoneInput.getText());
        String confirmedPassword = String.valueOf(fragment.binding.nameInput.getText());

        if (password.isEmpty() || confirmedPassword.isEmpty()) {
            showError(R.string.error_fragment_reset_password_enter_valid_password);
            return true;
        }
        if (!password.equals(confirmedPassword)) {
            showError(R.string.error_fragment_reset_password_passwords_do_not_match);
            return true;
        }

        if (fragment.loadingDialog != null && !fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.show();
        }

        if (!fragment.isChangingPassword) {
            ResetPasswordCallback callback = new ResetPasswordCallback(fragment);
            fragment.accountRepository
                    .resetPassword(fragment.token, password, confirmedPassword, AppUtils.generateRandomOpId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
            fragment.disposables.add(callback);
            return true;
        }

        if (currentPassword.isEmpty()) {
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.dismiss();
            }
            showError(R.string.error_fragment_reset_password_enter_current_password);
            return true;
        }

        ChangePasswordCallback callback = new ChangePasswordCallback(fragment);
        fragment.settingsStore
                .updatePassword(fragment.token, currentPassword, password, confirmedPassword, AppUtils.generateRandomOpId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        fragment.disposables.add(callback);
        return true;
    }

    private void showError(int messageRes) {
        AppUtils.showErrorDialog(fragment.getChildFragmentManager(),
                AppUtils.createLinkItem(fragment.getString(messageRes)), NoticeType.ERROR, 0);
    }
}
