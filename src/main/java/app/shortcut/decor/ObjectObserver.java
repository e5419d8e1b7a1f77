/*
 * Maps LiveData emissions onto actions for a mix of fragments, dialogs and an activity, using one
 * observer class. The constructor stores a kind and a target object, and onChanged switches on
 * kind, casts the target to that branch's screen type and the argument to its value type. A
 * mismatched kind, target or value fails with ClassCastException when the update arrives. The
 * branches share no state beyond the two final fields.
 */
package app.shortcut.decor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.alerts2.GenericAlertDialogFragment;
import app.authentication.AuthenticationFragment;
import deeplink.AppShortcut;
import app.dialogs2.FilePickerDialogFragment;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.foldersettings.FolderSettingsFragment;
import app.solvedor.RollCreateSuccessDialog;
import app.solvedor.SuccessAnimationListener;
import gallenex.IncludeFoldersFragment;
import logging.Logger2;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import app.parcel.ActionRequest;
import app.preferences.PreferenceTextEditFragment;
import app.purchase.ui.PurchaseFragment;
import app.shortcuts.AppShortcutManager;
import app.models.User;
import util.AppUtils;
import app.dialogs3.ChangeLayoutDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.authentication.ui.AddAccountActivity;
import com.tallatia.tallatia.app.presentation.features.mystuff.docs.FilePickerViewModel;
import com.tallatia.tallatia.common.accountmanager.TallatiaAccountAuthenticatorActivity;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import java.util.Collections;
import java.util.List;

/**
 * Observer whose reaction is chosen by {@code kind}; {@code target} is the screen it acts on.
 */
public final class ObjectObserver implements Observer {

    /**
     * Kinds 0 to 8 have their own cases; every other value reaches the default branch, which
     * dismisses a ChangeLayoutDialog.
     */
    public final int kind;
    /**
     * Typed as Object because kind 1 acts on an activity rather than a fragment; the cast happens
     * only in onChanged.
     */
    public final Object target;

    public ObjectObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        switch (kind) {
            case 0:
                // Removes the dynamic launcher shortcut whose id AppShortcutManager derives from
                // the emitted shortcut; when the repository holds no ShortcutManager nothing is
                // removed.
                AppShortcutSelectorFragment shortcutFragment = (AppShortcutSelectorFragment) target;
                AppShortcut shortcut = (AppShortcut) argument;
                ShortcutManager shortcutManager = shortcutFragment.repository.shortcutManager;
                if (shortcutManager != null) {
                    shortcutManager.removeDynamicShortcuts(Collections.singletonList(AppShortcutManager.getShortcutId(shortcut)));
                }
                return;
            case 1:
                // Any emission closes the account activity; the argument is ignored.
                TallatiaAccountAuthenticatorActivity accountActivity = (AddAccountActivity) target;
                accountActivity.finish();
                return;
            case 2:
                Fragment authenticationFragment = (AuthenticationFragment) target;
                ErrorResponse errorResponse = (ErrorResponse) argument;
                // The error is flagged to show the generic dialog before it is handed to
                // AppUtils.showErrorDialog on the fragment's child manager.
                errorResponse.setShowGenericDialog(true);
                AppUtils.showErrorDialog(authenticationFragment.getChildFragmentManager(), errorResponse, NoticeType.ERROR, 194);
                return;
            case 3:
                FilePickerDialogFragment dayOneDialog = (FilePickerDialogFragment) target;
                String imageUrl = (String) argument;
                FilePickerViewModel viewModel = dayOneDialog.viewModel;
                // The MIME type is derived from the URL and matched by substring: "image/jpeg"
                // goes to imageSignal, "video/mp4" to videoSignal, and any other non-blank type to
                // fileSignal. A blank type sets no signal, and the image test runs first, so it
                // wins if both words appear.
                String mimeType = AppUtils.getMimeType(Uri.parse(imageUrl));
                viewModel.getClass();
                if (AppUtils.isNotBlank(mimeType)) {
                    if (mimeType.contains("image")) {
                        viewModel.imageSignal.setValue(imageUrl);
                    } else if (mimeType.contains("video")) {
                        viewModel.videoSignal.setValue(imageUrl);
                    } else {
                        viewModel.fileSignal.setValue(imageUrl);
                    }
                }
                return;
            case 4:
                // Any emission closes the refresh dialog.
                DialogFragment refreshDialog = (RefreshGoogleDocDialogFragment) target;
                refreshDialog.dismiss();
                return;
            case 5:
                FolderSettingsFragment settingsFragment = (FolderSettingsFragment) target;
                User user = settingsFragment.viewModel.user;
                // Without a user or subscription only an error is logged; an Apple or Stripe
                // subscription gets an upgrade alert with just an OK button, and any other
                // subscription opens PurchaseFragment. Both are shown on the child manager tagged
                // with their class names.
                if (user != null && user.getSubscription() != null) {
                    // The subscription is read again through the view model here, after the local
                    // user was checked.
                    if (settingsFragment.viewModel.user.getSubscription().isAppleOrStripe()) {
                        GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
                        builder.type = NoticeType.UPGRADE.ordinal();
                        builder.title = settingsFragment.getString(R.string.label_premium_feature);
                        builder.message = settingsFragment.getString(R.string.label_manage_purchase_on_other_platform);
                        builder.hideNegativeButton = true;
                        builder.positiveText = settingsFragment.getString(R.string.label_ok);
                        builder.build().showDialogFragment(settingsFragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
                    } else {
                        new PurchaseFragment().show(settingsFragment.getChildFragmentManager(), PurchaseFragment.class.getName());
                    }
                } else {
                    Logger2.logError("Error launching Explore Plans screen");
                }
                return;
            case 6:
                BaseFragment preferenceFragment = (PreferenceTextEditFragment) target;
                boolean inProgress = (Boolean) argument;
                // Unboxing throws NullPointerException on null; the fragment's loading state
                // follows the flag.
                preferenceFragment.setLoading(inProgress);
                return;
            case 7:
                RollCreateSuccessDialog rollSuccessDialog = (RollCreateSuccessDialog) target;
                ImageInfo imageInfo = (ImageInfo) argument;
                // The animation asset is set and the listener attached before play is scheduled
                // 500 ms later, so the listener, which holds the emitted image info, is in place
                // when playback starts.
                rollSuccessDialog.binding.animationView.setAnimation("animations/roll_created_animation.json");
                LottieAnimationView lottieAnimationView = rollSuccessDialog.binding.animationView;
                SuccessAnimationListener successAnimationListener = new SuccessAnimationListener(rollSuccessDialog, imageInfo);
                lottieAnimationView.addAnimatorListener(successAnimationListener);
                rollSuccessDialog.binding.animationView.postDelayed(() -> rollSuccessDialog.binding.animationView.playAnimation(), 500);
                return;
            case 8:
                Fragment includeFoldersFragment = (IncludeFoldersFragment) target;
                List<Folder2> selectedFolders = (List<Folder2>) argument;
                Context context = includeFoldersFragment.requireContext();
                // Collects each selected folder's token into the request's extraIds under the
                // "include_folders" action; an empty list launches the selector with no ids.
                ActionRequest config = new ActionRequest();
                config.action = "include_folders";
                for (Folder2 folder : selectedFolders) {
                    config.extraIds.add(folder.getToken());
                }
                Intent intent = new Intent(context, SelectFolderActivity.class);
                intent.putExtra("move_config", config);
                // Request code 0; overridePendingTransition is called right after the launch so
                // the slide-from-right animation applies to this activity start.
                includeFoldersFragment.startActivityForResult(intent, 0);
                includeFoldersFragment.requireActivity().overridePendingTransition(R.anim.select_folder_fragment_animate_from_right, R.anim.stay);
                return;
            default:
                // Dismisses the layout dialog on any emission; the argument is ignored.
                DialogFragment layoutDialog = (ChangeLayoutDialog) target;
                layoutDialog.dismiss();
        }
    }
}
