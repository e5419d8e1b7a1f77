/*
 * Handles one event for many screens: the constant kind picks which fragment target is and how the
 * emitted value changes it. The cases cover removing a shortcut row, showing error and web
 * dialogs, moving a pager, dismissing dialogs, enabling a button, filling a location label,
 * loading a folder from a link, and finishing a web load. Kinds 0 to 11 each have a case, and any
 * other kind runs the web browser branch.
 */
package app.shortcut.decor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.rolls.RollCreateSuccessViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.theweb.fragments.TallatiaWebViewModel;

import api.errors.ErrorResponse;
import app.account.AccountSelection;
import app.models.User;
import app.alerts.ui.NotificationSettingsDialogFragment;
import app.authentication.AuthenticationFragment;
import app.welvovan.ui.WelvoVanFragment;
import app.welvovan.ui.BrandFragment;
import app.welvovan.ui.ChangeBrandFragment;
import app.callout.SolveDor;
import app.carddetails.observers.DetailsFragment;
import app.detailview.RefreshListener;
import app.dialogs2.GoogleDocCreationListener;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.folder.dialog.CreateFolderDialog;
import app.foldersettings.FolderSettingsFragment;
import app.solvedor.RollCreateSuccessDialog;
import app.links.LinksHandlerConfirmationDialog;
import app.notice.NoticeType;
import browser.WebBrowserFragment;
import browser.WebLoadRunnable;
import mystuff.observers.MyStuffFragment;
import util.AppUtils;

public final class ResultObserver implements Observer {
   public final int kind;
   /**
    * Always a Fragment; each case casts it down to the screen type that case expects.
    */
   public final Fragment target;

   public ResultObserver(int kind, Fragment target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      Fragment target = this.target;
      switch(this.kind) {
      case 0: {
         // The shortcut selector registers kind 0 on positionEvent; the value is the adapter
         // position of the row that was removed from the list.
         AppShortcutSelectorFragment fragment = (AppShortcutSelectorFragment)target;
         Integer position = (Integer)value;
         // No adapter means no view to update, so the event is ignored.
         if(fragment.binding.recyclerView.getAdapter() != null) {
            fragment.binding.recyclerView.getAdapter().notifyItemRemoved(position);
         }
         break;
      }
      case 1: {
         Fragment fragment = (AuthenticationFragment)target;
         ErrorResponse error = (ErrorResponse)value;
         // The error is flagged to show the generic dialog before it is passed to showErrorDialog.
         error.setShowGenericDialog(true);
         AppUtils.showErrorDialog(fragment.getChildFragmentManager(), error, NoticeType.ERROR, 0);
         break;
      }
      case 2: {
         BrandFragment fragment = (BrandFragment)target;
         AccountSelection selection = (AccountSelection)value;
         // The toolbar title is set before the image layout is updated for the emitted selection
         // and the view model is bound.
         fragment.binding.toolbar.setTitle(fragment.getResources().getString(R.string.label_my_info_create_custom_brand));
         fragment.updateImageLayout(selection);
         fragment.bindViewModel();
         break;
      }
      case 3: {
         Fragment fragment = (ChangeBrandFragment)target;
         String url = (String)value;
         AppUtils.showWebDialog(fragment.getChildFragmentManager(), url);
         break;
      }
      case 4: {
         DetailsFragment fragment = (DetailsFragment)target;
         Integer page = (Integer)value;
         // After the pager moves to the emitted page, the page now current is refreshed only if it
         // implements RefreshListener.
         fragment.binding.viewPager.setCurrentItem(page);
         Fragment current = fragment.pagerAdapter.currentFragment;
         if(current instanceof RefreshListener) {
            ((RefreshListener)current).onRefresh();
         }
         break;
      }
      case 5: {
         DialogFragment dialog = (LinksHandlerConfirmationDialog)target;
         dialog.dismiss();
         break;
      }
      case 6: {
         CreateFolderDialog dialog = (CreateFolderDialog)target;
         SolveDor callOut = dialog.pendingDialog;
         if(callOut != null) {
            // The call-out is marked "dismissed" only if the dialog still has one pending.
            callOut.markCallOut("dismissed");
         }
         break;
      }
      case 7: {
         NotificationSettingsDialogFragment dialog = (NotificationSettingsDialogFragment)target;
         Boolean enabled = (Boolean)value;
         // The emitted Boolean sets whether the action button is enabled.
         dialog.binding.actionButton.setEnabled(enabled);
         break;
      }
      case 8: {
         RefreshGoogleDocDialogFragment dialog = (RefreshGoogleDocDialogFragment)target;
         String url = (String)value;
         GoogleDocCreationListener host = dialog.host;
         // The URL is forwarded only when a host listener is attached; otherwise it is dropped.
         if(host != null) {
            host.onDocUrl(url);
         }
         break;
      }
      case 9: {
         FolderSettingsFragment fragment = (FolderSettingsFragment)target;
         Folder2 folder = fragment.viewModel.folder;
         Bundle bundle = new Bundle();
         // The settings screen's current folder is passed to the new dialog under
         // "key_parcel_folder".
         bundle.putParcelable("key_parcel_folder", folder);
         WelvoVanFragment welvoVanFragment = new WelvoVanFragment();
         welvoVanFragment.setArguments(bundle);
         welvoVanFragment.show(fragment.getChildFragmentManager(), WelvoVanFragment.class.getName());
         break;
      }
      case 10: {
         RollCreateSuccessDialog dialog = (RollCreateSuccessDialog)target;
         // The label is shown before its text is filled.
         dialog.binding.labelText.setVisibility(View.VISIBLE);
         TextView label = dialog.binding.labelText;
         Object[] args = new Object[2];
         RollCreateSuccessViewModel model = dialog.viewModel;
         User profile = model.currentUser;
         // Both format arguments fall back to -1 when there is no current user or that part of the
         // location is null; for example, a user with a location and no sub-location gives the
         // location and -1.
         args[0] = profile != null && profile.getLocation() != null ? model.currentUser.getLocation() : -1;
         RollCreateSuccessViewModel model1 = dialog.viewModel;
         User profile1 = model1.currentUser;
         args[1] = profile1 != null && profile1.getSubLocation() != null ? model1.currentUser.getSubLocation() : -1;
         label.setText(dialog.getString(R.string.fragment_roll_location_label, args));
         break;
      }
      case 11: {
         MyStuffFragment fragment = (MyStuffFragment)target;
         String folderToken = (String)value;
         Bundle bundle = new Bundle();
         // The folder is rebuilt from the emitted token alone, with an empty name, and flagged as
         // coming from a deep link.
         bundle.putParcelable("key_parcel_folder", Folder2.create("", folderToken));
         bundle.putBoolean("key_show_already_owner_notice_dialog", true);
         bundle.putBoolean("key_loading_folder_from_deep_link", true);
         fragment.loadFolder2(bundle);
         // The link is cleared after the load starts so it is not handled twice.
         fragment.viewModel.deepLink = null;
         break;
      }
      default: {
         WebBrowserFragment fragment = (WebBrowserFragment)target;
         Integer result = (Integer)value;
         TallatiaWebViewModel model = fragment.webViewModel;
         // The loading flag and result are stored on the view model before the runnable is posted
         // to the UI thread to act on them.
         model.loading = false;
         model.loadResult = result;
         fragment.hostActivity.runOnUiThread(new WebLoadRunnable(fragment));
      }
      }

   }
}
