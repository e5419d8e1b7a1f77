/*
 * Handles the outcome of a copy request for sourceFolder. On success it reports any server
 * warnings, clears the selection, closes the progress dialog and notifies the completion listener
 * when one is wanted. If the user is still on the source folder, it also refreshes that folder's
 * contents, and it always ends with a "copied" toast. On failure it closes the dialog and shows an
 * error, replacing the server's errors with a generic copy-failure message when they offer nothing
 * better.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.errors.ErrorCallback;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.ActionResponse;
import com.tallatia.tallatia.mystuff.data.Folder2;
import api.errors.ErrorResponse;
import app.notice.NoticeType;
import util.AppUtils;

public final class FolderCopyCallback extends ErrorCallback<ActionResponse> {
    public final FolderViewFragment fragment;
    public final ProgressDialog progressDialog;
    public final Folder2 sourceFolder;

    public FolderCopyCallback(FolderViewFragment fragment,
                              ProgressDialog progressDialog, Folder2 sourceFolder) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.sourceFolder = sourceFolder;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onSuccess(ActionResponse response) {
        // Warnings are shown only when the response carries a non-null, non-empty error list.
        if ((response.getWarningInfo() != null) && (response.getWarningInfo().getErrorList() != null) &&
                (response.getWarningInfo().getErrorList().size() > 0)) {
            fragment.showMessage(response.getWarningInfo(), NoticeType.NOTICE, 0);
        }

        if (fragment.viewModel.selectedItems != null) {
            fragment.viewModel.selectedItems.clear();
        }
        if (fragment.viewModel.selectedTokens != null) {
            fragment.viewModel.selectedTokens.clear();
        }
        progressDialog.dismiss();

        if (fragment.viewModel.notifyOnCompletion && (fragment.viewModel.completionListener != null)) {
            fragment.viewModel.completionListener.onComplete();
        }

        Folder2 activeFolder = fragment.viewModel.currentFolder;
        // Tokens are compared ignoring case. With no current folder, or a different one, the
        // contents are not refreshed, but the selection has already been cleared and the toast
        // still shows.
        if ((activeFolder != null) && activeFolder.getToken().equalsIgnoreCase(sourceFolder.getToken())) {
            fragment.viewModel.showContent = true;
            fragment.refreshFolderContents();
        }

        Toast.makeText(fragment.homeActivity, Tallatia.instance.getApplicationContext()
                .getResources().getText(R.string.label_fragment_folder_view_copied), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        progressDialog.dismiss();
        // If an entry matches the generic HTTP fallback text, or no entry is enabled, the response
        // is rebuilt with a copy-failure title and a try-again resolution.
        if (AppUtils.hasMatchingEntry(errorResponse, fragment.getString(R.string.label_http_error_fallback_message)) ||
                !AppUtils.hasEnabledEntry(errorResponse)) {
            errorResponse = AppUtils.createLinkItemWithTitle(fragment.getString(R.string.label_copy_collection_failure_reason),
                    fragment.getString(R.string.resolution_please_try_again_in_few_moments));
        }
        fragment.showError2(errorResponse);
    }
}
