/*
 * Dispatches LiveData values to screen actions, with one class shared by many screens. The kind
 * given to the constructor picks a branch in onChanged, and the fragment is cast to the screen
 * type that branch works on. The emitted argument is cast to whatever that branch needs or
 * ignored, so kind, fragment and value type must match or a ClassCastException occurs at the first
 * update. Beyond the two final fields there is no state.
 */
package app.shortcut.decor;

import com.tallatia.tallatia.app.presentation.base.BaseFragment;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.authentication.AuthenticationFragment;
import app.welvovan.ui.WelvoVanFragment;
import app.welvovan.ui.BrandFragment;
import app.welvovan.ui.ChangeBrandFragment;
import app.welvovan.ui.CountTextStyler;
import app.dialogs2.RefreshGoogleDocDialogFragment;
import app.folder.dialog.CreateFolderDialog;
import app.solvedor.RollCreateSuccessDialog;
import api.errors.ErrorResponse;
import app.alerts.ui.NotificationSettingsDialogFragment;
import app.parcel.ActionRequest;
import app.shortcuts.ShortcutType;
import app.calbenia.SyncToRollFragment;
import app.invitation.ui.SuccessToast;
import app.dialogs3.SortDialog;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.BrandingObject;
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment;
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity;

/**
 * Observer whose reaction is chosen by {@code kind}; {@code fragment} is the screen it acts on.
 */
public final class FragmentObserver implements Observer {

    /**
     * Kinds 0 to 9 have their own cases; any other value runs the default branch, which expects a
     * SortDialog and an Integer.
     */
    public final int kind;
    /**
     * Cast per kind inside onChanged; the constructor accepts any Fragment without checking.
     */
    public final Fragment fragment;

    public FragmentObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        switch (kind) {
            case 0:
                // Same folder-selection launch as FragmentActionObserver kind 0, but with request
                // code 0, so the result reaches onActivityResult with code 0.
                Fragment selectorFragment = (AppShortcutSelectorFragment) fragment;
                ShortcutType shortcutType = (ShortcutType) argument;
                selectorFragment.getClass();
                ActionRequest selectorConfig = new ActionRequest();
                selectorConfig.viewMode = shortcutType;
                selectorConfig.action = "select";
                selectorConfig.mode = 1;

                Intent intent = new Intent(selectorFragment.getContext(), SelectFolderActivity.class);
                intent.putExtra("move_config", selectorConfig);
                selectorFragment.startActivityForResult(intent, 0);
                return;
            case 1:
                // The emitted ErrorResponse is shown through the showError method that
                // AuthenticationFragment has as a BaseFragment.
                BaseFragment errorHandler = (AuthenticationFragment) fragment;
                ErrorResponse errorResponse = (ErrorResponse) argument;
                errorHandler.showError(errorResponse);
                return;
            case 2:
                WelvoVanFragment folderFragment = (WelvoVanFragment) fragment;
                String brandId = (String) argument;
                // Checks the radio button whose tagged BrandingObject id equals the emitted id
                // ignoring case, and unchecks all others; an id matching no button leaves every
                // button unchecked. Each child of the group must be a RadioButton carrying a
                // BrandingObject tag under brand_folder_radio_button_id.
                for (int i = 0; i < folderFragment.binding.layoutRadioGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) folderFragment.binding.layoutRadioGroup.getChildAt(i);
                    if (((BrandingObject) radioButton.getTag(R.id.brand_folder_radio_button_id)).getId().equalsIgnoreCase(brandId)) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                }
                return;
            case 3:
                BrandFragment brandFragment = (BrandFragment) fragment;
                boolean orgNameFormEdited = (Boolean) argument;
                // The save action is enabled only while the emitted flag is true; if the toolbar
                // menu has no action_save item, the update is skipped.
                MenuItem saveMenuItem = brandFragment.binding.toolbar.getMenu().findItem(R.id.action_save);
                if (saveMenuItem != null) {
                    saveMenuItem.setEnabled(orgNameFormEdited);
                }
                return;
            case 4:
                ChangeBrandFragment changeBrandFragment = (ChangeBrandFragment) fragment;
                // Rebinds the view model and a fresh CountTextStyler built from the current org
                // info, then executePendingBindings applies the bindings now rather than on the
                // next frame; the argument is ignored.
                changeBrandFragment.binding.setViewModel(changeBrandFragment.viewModel);
                changeBrandFragment.binding.setBrand(new CountTextStyler(changeBrandFragment.requireContext(), changeBrandFragment.viewModel.orgInfo));
                changeBrandFragment.binding.executePendingBindings();
                return;
            case 5:
                BaseDialogFragment createDialogFragment = (CreateFolderDialog) fragment;
                boolean loading = (Boolean) argument;
                // Unboxing throws NullPointerException on a null value; otherwise the progress
                // indicator follows the flag.
                createDialogFragment.setProgressVisible(loading);
                return;
            case 6:
                DialogFragment dialogFragment = (NotificationSettingsDialogFragment) fragment;
                // Any emitted value closes the dialog; the argument is not read.
                dialogFragment.dismiss();
                return;
            case 7:
                Fragment refreshFragment = (RefreshGoogleDocDialogFragment) fragment;
                // Shows a centred success toast with the synced label; the argument is ignored.
                Toast toast = SuccessToast.makeWithText(refreshFragment.requireContext(), refreshFragment.getString(R.string.label_synced_success));
                // Centred, with no offset.
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            case 8:
                RollCreateSuccessDialog rollSuccessDialog = (RollCreateSuccessDialog) fragment;
                String rollName = (String) argument;
                // The parent is told the roll name before the dialog closes, and
                // dismissAllowingStateLoss lets the dismissal go ahead even after the fragment's
                // state has been saved.
                rollSuccessDialog.parentCallback.onRollOpened(rollName);
                rollSuccessDialog.dismissAllowingStateLoss();
                return;
            case 9:
                SyncToRollFragment syncToRollFragment = (SyncToRollFragment) fragment;
                Boolean isEnable = (Boolean) argument;
                // The menu item is looked up and enabled or disabled from the emitted flag without
                // a null check on the item.
                syncToRollFragment.getBinding().toolbar.getMenu().findItem(R.id.sync_to_roll).setEnabled(isEnable.booleanValue());
                return;
            default:
                SortDialog dialog = (SortDialog) fragment;
                Integer selectedSortTypeId = (Integer) argument;
                // The emitted sort type id is used directly as a tab index, so an id of 2 selects
                // the third tab.
                dialog.binding.tabs.getTabAt(selectedSortTypeId).select();
                return;
        }
    }
}
