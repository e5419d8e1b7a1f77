/*
 * On success requests a folder reload, stores folderName as the current folder's sort-by value and
 * folderSortKey as its sort direction, then redraws; cancellation and errors do nothing.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;
import com.tallatia.tallatia.mystuff.data.Result;

public final class RenameFolderCallback extends ErrorCallback<Result> {
    public final FolderViewFragment fragment;
    public final String folderName;
    public final String folderSortKey;

    public RenameFolderCallback(FolderViewFragment fragment, String folderName, String folderSortKey) {
        this.fragment = fragment;
        this.folderName = folderName;
        this.folderSortKey = folderSortKey;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onSuccess(Result result) {
        fragment.viewModel.reloadFolder();
        // These writes follow the reload request directly and apply to whatever folder
        // currentFolder holds at that moment.
        fragment.viewModel.currentFolder.setSortByValue(folderName);
        fragment.viewModel.currentFolder.setSortDirection(folderSortKey);
        fragment.refreshViews();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {

    }
}
