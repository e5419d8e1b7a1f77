/*
 * Handles one event for many screens: the constant kind picks which screen target holds and what
 * to do with the value. Each case casts target, and sometimes value, to the type its screen needs,
 * then shows a dialog, toast or fragment, dismisses a dialog, or updates a view. Kinds 0 to 14
 * each have a case, and any other kind falls to the default branch, which applies a sort dialog. A
 * wrong pairing of kind and target fails at the cast.
 */
package app.shortcut.decor;

import android.content.ActivityNotFoundException;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.AppLifecycleTracker;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import com.tallatia.tallatia.app.presentation.features.authentication.ui.AddAccountActivity;
import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.FolderSettingsViewModel;

import api.errors.ErrorResponse;
import user.MessageData;
import app.alerts2.GenericAlertDialogFragment;
import app.authentication.AuthenticationFragment;
import app.welvovan.ui.WelvoVanFragment;
import app.welvovan.ui.BrandFragment;
import app.welvovan.ui.ChangeBrandFragment;
import app.callbacks2.GoogleAuthDialogFragment;
import app.carddetails.observers.DetailsFragment;
import app.contracts.MediaPickerBottomSheet;
import app.dialogs2.FilePickerDialogFragment;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.dialogs3.ChangeLayoutDialog;
import app.dialogs3.SortDialog;
import app.folder.dialog.CreateFolderDialog;
import app.foldersettings.FolderSettingsDependencies;
import app.foldersettings.FolderSettingsFragment;
import app.solvedor.RollCreateSuccessDialog;
import app.invitation.ui.SuccessToast;
import app.nestedfolder.NestedGroupFolderConfirmationDialog;
import app.notice.NoticeType;
import app.calbenia.SyncToRollFragment;
import deeplink.InvitationDeepLink;
import deeplink.DeepLink;
import deeplink.EmailVerifyAction;
import deeplink.GroupFolderLink;
import deeplink.ReferralDeepLink;
import deeplink.VerifyEmailDeepLink;
import media.picker.MediaPickerOptions;
import util.AppUtils;

public final class DialogObserver implements Observer {
   /**
    * Chooses the switch case; it is fixed when the observer is built, so one instance always
    * handles one screen.
    */
   public final int kind;
   /**
    * The screen this observer acts on; each case casts it to the one type that case expects.
    */
   public final Object target;

   public DialogObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      Object target = this.target;
      switch(this.kind) {
      // The shortcut selector registers kind 0 on itemChangedEvent; the value is ignored and a
      // success toast is shown.
      case 0: {
         Fragment fragment = (AppShortcutSelectorFragment)target;
         SuccessToast.makeFromResId(fragment.getContext(), R.string.dialog_tallatia_error_title_success).show();
         break;
      }
      case 1: {
         AddAccountActivity activity = (AddAccountActivity)target;
         DeepLink deepLink = activity.viewModel.deepLink;
         Fragment fragment;
         // Any deep link of the five listed types is handed to the authentication screen and then
         // cleared from the view model; anything else, including null, passes only the
         // first-launch flag.
         if(!(deepLink instanceof InvitationDeepLink) && !(deepLink instanceof GroupFolderLink) && !(deepLink instanceof ReferralDeepLink) && !(deepLink instanceof EmailVerifyAction) && !(deepLink instanceof VerifyEmailDeepLink)) {
            // A missing "DidLaunchFirstTime" entry counts as a first launch, because the default
            // is true.
            boolean freshLaunch = activity.appNavigator.getBoolean("DidLaunchFirstTime", true);
            fragment = new AuthenticationFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("FreshLaunch", freshLaunch);
            fragment.setArguments(bundle);
         } else {
            fragment = new AuthenticationFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("DeepLink", deepLink);
            fragment.setArguments(bundle);
            // Clearing the link after it is packed into the arguments keeps it from being passed
            // to a second authentication screen.
            activity.viewModel.deepLink = null;
         }
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         // The fragment replaces the frame's content under its class name as tag, and the back
         // stack entry lets back return to the previous screen.
         transaction.replace(R.id.add_account_activity_frame_layout, fragment, AuthenticationFragment.class.getName());
         transaction.addToBackStack(null);
         transaction.commit();
         break;
      }
      case 2: {
         Fragment fragment = (AuthenticationFragment)target;
         MessageData result = (MessageData)value;
         // The success text and the server message are joined with a blank line between them.
         ErrorResponse message = AppUtils.createLinkItem(fragment.getString(R.string.fragment_sign_up_account_successfully_created) + " \n\n" + result.getMessage());
         AppUtils.showErrorDialog(fragment.getChildFragmentManager(), message, NoticeType.SUCCESS, 117);
         break;
      }
      case 3: {
         Fragment fragment = (WelvoVanFragment)target;
         String message = (String)value;
         GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
         // The dialog type is stored as the WARNING constant's ordinal.
         builder.type = NoticeType.WARNING.ordinal();
         builder.title = fragment.getString(R.string.label_change_brand);
         builder.message = message;
         builder.positiveText = fragment.getString(R.string.label_continue);
         builder.positiveButtonColor = R.color.error_red;
         // The builder is given request code 1, with a red positive button labelled continue.
         builder.requestCode = 1;
         builder.build().showDialogFragment(fragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
         break;
      }
      case 4: {
         Fragment fragment = (BrandFragment)target;
         // Every picker option is set explicitly: a single image, no folder, no upload, no video,
         // rear camera, and a workflow of -1.
         MediaPickerOptions options = new MediaPickerOptions();
         Bundle bundle = new Bundle();
         bundle.putParcelable("key_image_options", options);
         bundle.putString("key_title", null);
         bundle.putParcelable("key_parcel_folder", null);
         bundle.putBoolean("key_is_upload", false);
         bundle.putBoolean("key_can_select_videos", false);
         bundle.putBoolean("key_can_select_multiple_items", false);
         bundle.putBoolean("key_open_front_camera", false);
         bundle.putBoolean("key_change_folder_bg", false);
         bundle.putBoolean("key_bypass_ui", false);
         bundle.putInt("key_workflow", -1);
         MediaPickerBottomSheet bottomSheet = new MediaPickerBottomSheet();
         bottomSheet.setArguments(bundle);
         bottomSheet.show(fragment.getChildFragmentManager(), MediaPickerBottomSheet.class.getName());
         break;
      }
      case 5: {
         BaseFragment fragment = (ChangeBrandFragment)target;
         ErrorResponse error = (ErrorResponse)value;
         fragment.showError(error);
         break;
      }
      case 6: {
         DetailsFragment fragment = (DetailsFragment)target;
         // The emitted ItemGroup is passed with the fragment's own pager adapter.
         fragment.handleCheckOutItem((ItemGroup)value, fragment.pagerAdapter);
         break;
      }
      case 7: {
         CreateFolderDialog dialog = (CreateFolderDialog)target;
         dialog.dismiss();
         break;
      }
      case 8: {
         FilePickerDialogFragment dialog = (FilePickerDialogFragment)target;
         // The flag is set only after launch returns without throwing; if no activity can handle
         // the request, it is reset and the user is asked to install a file manager.
         try {
            dialog.permissionLauncher.launch(dialog.getString(R.string.dialog_browse_image_select_from_library_title));
            AppLifecycleTracker.lifecycleSuspended = true;
         } catch (ActivityNotFoundException e) {
            AppLifecycleTracker.lifecycleSuspended = false;
            dialog.showError(AppUtils.createLinkItem(dialog.getString(R.string.error_fragment_folder_view_install_file_manager)));
         }
         break;
      }
      case 9: {
         Fragment fragment = (RefreshGoogleDocDialogFragment)target;
         Bundle bundle = new Bundle();
         // The auth dialog is told that it authenticates for document creation.
         bundle.putBoolean("key_authenticate_for_doc_creation", true);
         GoogleAuthDialogFragment authDialog = new GoogleAuthDialogFragment();
         authDialog.setArguments(bundle);
         authDialog.show(fragment.getChildFragmentManager(), GoogleAuthDialogFragment.class.getName());
         break;
      }
      case 10: {
         FolderSettingsFragment fragment = (FolderSettingsFragment)target;
         FolderSettingsViewModel model;
         // Settings are rebuilt from the view model's current folder and owner folder each time
         // the event fires, then bound at once.
         FolderSettingsDependencies dependencies = new FolderSettingsDependencies(fragment.requireContext(), (model = fragment.viewModel).folder, model.ownerFolder);
         fragment.binding.setSettings(dependencies);
         fragment.binding.executePendingBindings();
         break;
      }
      case 11: {
         DialogFragment dialog = (NestedGroupFolderConfirmationDialog)target;
         dialog.dismiss();
         break;
      }
      case 12: {
         BaseDialogFragment dialog = (RollCreateSuccessDialog)target;
         ErrorResponse error = (ErrorResponse)value;
         dialog.showError(error);
         break;
      }
      case 13: {
         Fragment fragment = (SyncToRollFragment)target;
         String url = (String)value;
         AppUtils.openUrlInBrowser(url, fragment.requireActivity());
         break;
      }
      case 14: {
         ChangeLayoutDialog dialog = (ChangeLayoutDialog)target;
         Integer position = (Integer)value;
         // The emitted position selects the matching tab in the layout dialog.
         dialog.binding.tabLayout.getTabAt(position).select();
         break;
      }
      default: {
         SortDialog dialog = (SortDialog)target;
         dialog.applySort();
      }
      }

   }
}
