/*
 * Applies a sort change once the server accepts it. With a current folder, it stores the new mode,
 * sort key and order. When the view model calls for a resort, it also re-sorts the items in memory
 * and copies the setting to the root folder and any parent group folder. It then refreshes the
 * view and may show a one-time explanation on switching into a date-based sort. Errors close the
 * dialog and show the error; cancellation does nothing.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import app.alerts2.DsmaDialogFragment;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SortPreferences;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Result;
import api.errors.ErrorResponse;

import java.util.Collections;

public final class SortFolderCallback extends ErrorCallback<Result> {
    public final FolderViewFragment fragment;
    public final String folderName;
    public final String sortKey;
    public final String sortOrder;

    public SortFolderCallback(FolderViewFragment fragment, String folderName, String sortKey, String sortOrder) {
        this.fragment = fragment;
        this.folderName = folderName;
        this.sortKey = sortKey;
        this.sortOrder = sortOrder;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onSuccess(Result result) {
        fragment.loadingDialog.dismiss();

        // With no current folder, nothing changes beyond closing the dialog.
        Folder2 currentFolder = fragment.viewModel.currentFolder;
        if (currentFolder != null) {
            // The old sort key is read before the update so the intro dialogs below can tell a
            // switch into a new key; for example, going from updated_at to date_picture_taken
            // qualifies, but staying on date_picture_taken does not.
            String previousSortBy = fragment.viewModel.currentFolder.getSortBy();
            fragment.viewModel.currentFolder.getSortOptions().setMode(folderName);
            fragment.viewModel.currentFolder.setSortByValue(sortKey);
            fragment.viewModel.currentFolder.setSortDirection(sortOrder);
            if (BaseFolderViewModel.shouldResort(fragment.viewModel.currentFolder)) {
                // The list is sorted in place with the comparator for the new key and direction.
                Collections.sort(
                        fragment.viewModel.getFolderItems(),
                        Wrap.getComparator(fragment.viewModel.currentFolder.getSortBy(), fragment.viewModel.currentFolder.getSortDirection()));
                fragment.viewModel.rootFolder.getSortOptions().setMode(folderName);
                fragment.viewModel.rootFolder.setSortByValue(sortKey);
                fragment.viewModel.rootFolder.setSortDirection(sortOrder);
                if (fragment.viewModel.currentFolder.getParentGroupFolder() != null) {
                    // The parent group folder gets fresh SortPreferences before the mode, key and
                    // order are written into it.
                    fragment.viewModel.currentFolder.getParentGroupFolder().setSort(new SortPreferences());
                    fragment.viewModel.currentFolder.getParentGroupFolder().getSortOptions().setMode(folderName);
                    fragment.viewModel.currentFolder.getParentGroupFolder().setSortByValue(sortKey);
                    fragment.viewModel.currentFolder.getParentGroupFolder().setSortDirection(sortOrder);
                }
            }
            // Manual order only refreshes the contents; any other key first cancels a pending load
            // and redraws the views.
            if ("manual".equals(fragment.viewModel.currentFolder.getSortBy())) {
                fragment.refreshFolderContents();
            }
            else {
                fragment.cancelPendingLoad();
                fragment.refreshViews();
                fragment.refreshFolderContents();
            }

            fragment.loadingDialog.dismiss();

            // Show one time intro messaging
            if (!previousSortBy.equals("date_picture_taken") && sortKey.equals("date_picture_taken") &&
                    fragment.featureFlags.isEnabled("dsma_folder_sort_picture_taken_explain_item_date")) {
                // Only a switch into date_picture_taken or updated_at, with that key's feature
                // flag on, shows a dialog. Since sortKey holds one value, at most one dialog
                // appears, and the flag name doubles as its preference key.
                new DsmaDialogFragment.DsmaDialogBuilder()
                        .withTitle(fragment.getString(R.string.label_activity_item_info_picture_taken))
                        .withMessage(fragment.getString(R.string.label_dsma_sort_by_date_picture_taken))
                        .withPreferenceKey("dsma_folder_sort_picture_taken_explain_item_date")
                        .build()
                        .show(fragment.getFragmentManager(), DsmaDialogFragment.class.getName());
            } else if (!previousSortBy.equals("updated_at") && sortKey.equals("updated_at") &&
                    fragment.featureFlags.isEnabled("dsma_folder_sort_date_modified_explain_item_date")) {
                // Mirrors the dialog above, with the date-modified title, message and flag name.
                new DsmaDialogFragment.DsmaDialogBuilder()
                        .withTitle(fragment.getString(R.string.label_date_modified))
                        .withMessage(fragment.getString(R.string.label_dsma_sort_by_date_updated))
                        .withPreferenceKey("dsma_folder_sort_date_modified_explain_item_date")
                        .build()
                        .show(fragment.getFragmentManager(), DsmaDialogFragment.class.getName());
            }
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        fragment.loadingDialog.dismiss();
        // Errors close the loading dialog and show the error without touching the folder.
        fragment.showError(errorResponse);
    }
}
