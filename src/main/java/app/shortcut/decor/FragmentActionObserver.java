/*
 * Turns LiveData updates into UI actions on many different screens, with one class instead of one
 * observer per screen. The constructor fixes an integer kind and the fragment to act on, and
 * onChanged switches on that kind to pick a branch. Each branch casts the fragment to the screen
 * type it expects and the argument to the value type it expects. A kind paired with the wrong
 * fragment or value fails with ClassCastException when the first update arrives. The two final
 * fields are the only state, so one instance always performs the same action on the same screen.
 */
package app.shortcut.decor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import advancedsearch.AdvancedSearchFragment;
import app.alerts2.GenericAlertDialogFragment;
import app.authentication.AuthenticationFragment;
import app.welvovan.ui.WelvoVanFragment;
import app.welvovan.ui.BrandFragment;
import app.welvovan.ui.ChangeBrandFragment;
import browser.WebBrowserFragment;
import browser.WebLoadRunnable;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.folder.dialog.CreateFolderDialog;
import app.solvedor.RollCreateSuccessDialog;
import app.links.LinksHandlerConfirmationDialog;
import mystuff.observers.MyStuffFragment;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import app.alerts.ui.NotificationSettingsDialogFragment;
import app.parcel.ActionRequest;
import app.shortcuts.ShortcutType;
import app.calbenia.SyncToRollFragment;
import app.models.User;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.DriveFileInfo;
import com.tallatia.tallatia.app.presentation.features.branding.viewmodels.MyBrandsViewModel;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.theweb.fragments.TallatiaWebViewModel;

import java.util.List;

/**
 * Observer whose reaction is chosen by {@code kind}; {@code fragment} is the screen it acts on.
 */
public final class FragmentActionObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0 to 11 each have their own case, and any other value, such
     * as 12 or -1, falls to the default branch, which treats the fragment as a WebBrowserFragment.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the branch for kind casts to; the check happens only
     * inside onChanged, not in the constructor.
     */
    public final Fragment fragment;

    public FragmentActionObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The argument is the value the LiveData emitted, and its type depends on kind; kinds 1 and 3
     * and the default branch ignore it entirely.
     */
    @Override
    public final void onChanged(Object argument) {
        switch (kind) {
            case 0:
                // Builds an ActionRequest that asks SelectFolderActivity to pick a folder in
                // "select" action, mode 1, for the emitted shortcut type, and starts it for a
                // result with request code 1, so the fragment's onActivityResult must match on 1
                // (FragmentObserver kind 0 uses 0).
                Fragment selectorFragment = (AppShortcutSelectorFragment) fragment;
                ShortcutType shortcutType = (ShortcutType) argument;
                // getClass() throws NullPointerException when the cast fragment is null, so a
                // missing target fails here before any intent is built; the same call recurs in
                // later branches for the same reason.
                selectorFragment.getClass();
                ActionRequest selectorConfig = new ActionRequest();
                selectorConfig.viewMode = shortcutType;
                selectorConfig.action = "select";
                selectorConfig.mode = 1;
                Intent intent = new Intent(selectorFragment.getContext(), SelectFolderActivity.class);
                // The request travels as a parcelable extra under "move_config", the same key the
                // other branches that launch SelectFolderActivity use.
                intent.putExtra("move_config", selectorConfig);
                selectorFragment.startActivityForResult(intent, 1);
                return;
            case 1:
                ((AuthenticationFragment) fragment).showSignInFragment();
                return;
            case 2:
                WelvoVanFragment welvoVanFragment = (WelvoVanFragment) fragment;
                Boolean isVisible = (Boolean) argument;
                welvoVanFragment.getClass();
                // Unboxing the Boolean throws NullPointerException if the LiveData emits null;
                // true shows the progress indicator and false hides it.
                if (isVisible) {
                    welvoVanFragment.setProgressVisible(true);
                    return;
                } else {
                    welvoVanFragment.setProgressVisible(false);
                    return;
                }
            case 3:
                ChangeBrandFragment changeBrandFragment = (ChangeBrandFragment) fragment;
                // The user and organisation info are read from the fragment's view model at the
                // moment of the update and packed into the new BrandFragment's arguments; no
                // "Parcel_Branding" entry is added here, unlike ViewActionObserver kind 3.
                MyBrandsViewModel myBrandsViewModel = changeBrandFragment.viewModel;
                User user = myBrandsViewModel.parcelUser;
                BrandFragment brandFragment = new BrandFragment();
                Bundle args = new Bundle();
                args.putParcelable("Parcel_User", user);
                args.putParcelable("parcel_org_info", myBrandsViewModel.orgInfo);
                brandFragment.setArguments(args);
                changeBrandFragment.showBrandFragment(brandFragment);
                return;
            case 4:
                LinksHandlerConfirmationDialog linksHandlerConfirmationDialog = (LinksHandlerConfirmationDialog) fragment;
                ErrorResponse errorResponse = (ErrorResponse) argument;
                linksHandlerConfirmationDialog.showError(errorResponse);
                return;
            case 5:
                CreateFolderDialog createFolderDialog = (CreateFolderDialog) fragment;
                Boolean shouldShow = (Boolean) argument;
                createFolderDialog.getClass();
                // True posts a ShortTaskRunnable on the name input's message queue to run after
                // 150 ms rather than at once; false hides the keyboard immediately.
                if (shouldShow) {
                    createFolderDialog.getBinding().nameInput.postDelayed(new app.invalidation.ipc.ShortTaskRunnable(3, createFolderDialog), 150L);
                    return;
                } else {
                    createFolderDialog.hideKeyboard();
                    return;
                }
            case 6:
                NotificationSettingsDialogFragment settingsDialogFragment = (NotificationSettingsDialogFragment) fragment;
                ErrorResponse settingsError = (ErrorResponse) argument;
                settingsDialogFragment.showError(settingsError);
                return;
            case 7:
                RefreshGoogleDocDialogFragment refreshDialog = (RefreshGoogleDocDialogFragment) fragment;
                DriveFileInfo driveFileInfo = (DriveFileInfo) argument;
                // Nothing happens when the dialog has no host; otherwise a missing arguments
                // bundle gives a null item and a null file name is passed as an empty string, so
                // the host always gets a non-null name.
                if (refreshDialog.host != null) {
                    Bundle args2 = refreshDialog.getArguments();
                    MyStuffItem myStuffItem = args2 != null ? (MyStuffItem) args2.getParcelable("key_parcel_item") : null;
                    refreshDialog.host.onDocReady(myStuffItem, driveFileInfo.fileName != null ? driveFileInfo.fileName : "", driveFileInfo.getFileId());
                    return;
                }
                return;
            case 8:
                RollCreateSuccessDialog rollCreateSuccessDialog = (RollCreateSuccessDialog) fragment;
                // The primitive cast unboxes, so a null value throws NullPointerException.
                boolean expanded = (boolean) argument;
                rollCreateSuccessDialog.getClass();
                // Expanded shows the content and puts an up chevron at the left of the "more
                // errors" text; collapsed uses GONE so the content takes no space, and swaps in
                // the down chevron.
                if (expanded) {
                    rollCreateSuccessDialog.binding.contentLayout.setVisibility(View.VISIBLE);
                    TextView textView = rollCreateSuccessDialog.binding.moreErrorsText;
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chevron_up_small, 0, 0, 0);
                    return;
                }
                rollCreateSuccessDialog.binding.contentLayout.setVisibility(View.GONE);
                rollCreateSuccessDialog.binding.moreErrorsText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chevron_down_small, 0, 0, 0);
                return;
            case 9:
                SyncToRollFragment syncToRollFragment = (SyncToRollFragment) fragment;
                String rollName = (String) argument;
                syncToRollFragment.getClass();
                // The success alert's message is label_successful_sync_to_roll formatted with the
                // emitted roll name, with "close" as the negative and "view roll" as the positive
                // button.
                GenericAlertDialogFragment.GenericAlertDialogBuilder builder = new GenericAlertDialogFragment.GenericAlertDialogBuilder();
                builder.type = NoticeType.SUCCESS.ordinal();
                builder.message = syncToRollFragment.getString(R.string.label_successful_sync_to_roll, new Object[]{rollName});
                builder.negativeText = syncToRollFragment.getString(R.string.label_close);
                builder.positiveText = syncToRollFragment.getString(R.string.label_view_roll);
                // -1 leaves the positive button's colour unset, as the builder's default does.
                builder.positiveButtonColor = -1;
                GenericAlertDialogFragment dialog = builder.build();
                // The dialog can be dismissed by back or outside taps, and is added to the
                // fragment's child manager tagged with the dialog's class name.
                dialog.setCancelable(true);
                dialog.show(syncToRollFragment.getChildFragmentManager(), GenericAlertDialogFragment.class.getName());
                return;
            case 10:
                AdvancedSearchFragment advancedSearchFragment = (AdvancedSearchFragment) fragment;
                Boolean shouldShow2 = (Boolean) argument;
                advancedSearchFragment.binding.userSearchView.showLoading(shouldShow2);
                return;
            case 11:
                MyStuffFragment myStuffFragment = (MyStuffFragment) fragment;
                List missingBuckets = (List) argument;
                // The emitted list is handed as is to the storage helper's removeShortcuts; an
                // empty list is passed through too.
                myStuffFragment.storageHelper.removeShortcuts(missingBuckets);
                return;
            default:
                // Sets reloadRequested to true on the view model before the WebLoadRunnable is
                // queued on the host activity's UI thread, so the flag is already set when the
                // runnable runs; ViewActionObserver's default branch sets it to false instead.
                WebBrowserFragment webBrowserFragment = (WebBrowserFragment) fragment;
                TallatiaWebViewModel browserViewModel = webBrowserFragment.webViewModel;
                browserViewModel.reloadRequested = true;
                webBrowserFragment.hostActivity.runOnUiThread(new WebLoadRunnable(webBrowserFragment));
                return;
        }
    }
}
