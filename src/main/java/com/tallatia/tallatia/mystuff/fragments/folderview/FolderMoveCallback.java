/*
 * Applies a layout change once the server confirms it. It closes the loading dialog and writes the
 * new layout mode into the current folder, and into the root folder for roll folders. It then
 * redraws, hands the suggestions view model a copy with ancestors and reloads the contents. Errors
 * show a message and still reload the contents.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.view.View;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import com.tallatia.tallatia.mystuff.data.Result;
import api.errors.ErrorResponse;
import app.notice.NoticeType;

public final class FolderMoveCallback extends ErrorCallback<Result> {
    public final FolderViewFragment fragment;
    public final String targetFolderName;
    public final String targetSortKey;

    public FolderMoveCallback(FolderViewFragment fragment, String targetFolderName, String targetSortKey) {
        this.fragment = fragment;
        this.targetFolderName = targetFolderName;
        this.targetSortKey = targetSortKey;
    }

    @Override
    public final void onCancel() {
        fragment.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(@NonNull Result result) {
        fragment.loadingDialog.dismiss();

        fragment.viewModel.currentFolder.getLayout().setMode(targetFolderName);
        fragment.viewModel.currentFolder.setLayoutMode(targetSortKey);
        // For roll folders, the root folder also takes the new layout mode and the folder list is
        // refreshed, keeping both in step.
        if (fragment.viewModel.currentFolder.isRollFolder()) {
            fragment.viewModel.rootFolder.setLayoutMode(targetSortKey);
            fragment.refreshFolderList();
        }
        fragment.refreshAdapter();
        fragment.refreshViews();

        if (fragment.viewModel.currentFolder.isGalleryView()) {
            fragment.binding2.emptyContainer.setVisibility(View.GONE);
        }

        fragment.suggestionsViewModel.currentFolder = fragment.viewModel.currentFolder.copyWithAncestors();
        fragment.suggestionsViewModel.resumeEvent.setValue(null);

        fragment.viewModel.needsSuggestionsRefresh = false;

        fragment.refreshFolderContents();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        fragment.loadingDialog.dismiss();
        fragment.showMessage(errorResponse, NoticeType.ERROR, 140);

        fragment.refreshFolderContents();
    }
}
