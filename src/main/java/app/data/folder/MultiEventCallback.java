package app.data.folder;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import android.view.View;
import android.view.ViewGroup;

import app.notice.NoticeType;
import folderview.FolderInfoHolder;
import app.signup.ChangePasswordCallback;
import app.signup.ResetPasswordCallback;
import app.signup.ResetPasswordFragment;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;
import util.AppUtils;

/**
 * A merged handler with the cases the built code constructs; kind picks the case:
 * 0, EditItemFunction's error step (target the uploaded ImageInfo);
 * 9, NotificationsScreenFragment's pull to refresh;
 * 12, the folder header's branding logo, sized once its image size is known (LayoutAdapter);
 * 14, ResetPasswordFragment's save action.
 */
public final class MultiEventCallback implements SwipeRefreshLayout.OnRefreshListener,
        Toolbar.OnMenuItemClickListener, Function<Throwable, ObservableSource<MyStuffItem>>,
        ImageDraweeView.ImageSizeListener {

    public final int kind;
    public final Object target;

    public MultiEventCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 9:
                // The notifications list pulled down to refresh loads the list again.
                ((NotificationsScreenFragment) target).presenter.dismissDialog();
                return;
            default:
        }
    }

    @Override
    public void onImageSize(int[] dimensions) {
        switch (kind) {
            case 12: {
                // The logo keeps its aspect ratio at the view's current height.
                View logo = ((FolderInfoHolder) target).binding.folderCustomBrandsContainerLayout;
                int width = dimensions[0];
                int height = dimensions[1];
                ViewGroup.LayoutParams params = logo == null ? null : logo.getLayoutParams();
                if (width <= 0 || height <= 0 || params == null) {
                    return;
                }
                int viewHeight = logo.getHeight() > 0 ? logo.getHeight() : height;
                params.width = viewHeight * width / height;
                logo.setLayoutParams(params);
                return;
            }
            default:
        }
    }

    @Override
    public ObservableSource<MyStuffItem> apply(Throwable throwable) {
        switch (kind) {
            case 0: {
                // The image was uploaded before the item update failed, so the uploaded image is
                // left unattached. Its token is logged and the error is passed on to the caller.
                ImageInfo uploadedImage = (ImageInfo) target;
                Logger2.logInfo("Item update failed after its image was uploaded", uploadedImage.getToken());
                return Observable.error(throwable);
            }
            default:
                return Observable.error(throwable);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 14:
                return onResetPasswordSave((ResetPasswordFragment) target, item);
            default:
                return false;
        }
    }

    /**
     * Save action of the reset/change-password screen: checks the fields, then resets the password
     * with the e-mailed token, or changes it with the current password while signed in.
     */
    private static boolean onResetPasswordSave(ResetPasswordFragment fragment, MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return false;
        }
        // emailInput holds the current password, phoneInput the new one and nameInput its
        // confirmation (see ResetPasswordFragment.onCreateView).
        String currentPassword = String.valueOf(fragment.binding.emailInput.getText());
        String password = String.valueOf(fragment.binding.phoneInput.getText());
        String confirmedPassword = String.valueOf(fragment.binding.nameInput.getText());

        if (password.isEmpty() || confirmedPassword.isEmpty()) {
            showError(fragment, R.string.error_fragment_reset_password_enter_valid_password);
            return true;
        }
        if (!password.equals(confirmedPassword)) {
            showError(fragment, R.string.error_fragment_reset_password_passwords_do_not_match);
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
            showError(fragment, R.string.error_fragment_reset_password_enter_current_password);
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

    private static void showError(ResetPasswordFragment fragment, int messageRes) {
        AppUtils.showErrorDialog(fragment.getChildFragmentManager(),
                AppUtils.createLinkItem(fragment.getString(messageRes)), NoticeType.ERROR, 0);
    }
}
