/*
 * Applies a loaded folder to the folder screen and decides how its items are fetched next.
 * onSuccess stores the folder in the view model and the call-out provider. For a non-cached
 * response with a current folder, it also resets load state and copies the current folder's
 * layout, plus its ancestors when the user can access it. It then redraws and either reloads items
 * or shows a placeholder. onError sends authorization failures to the activity as a toggle-off and
 * shows an error screen for a few specific codes.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.view.View;

import androidx.annotation.NonNull;

import app.errors.ErrorCallback;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfoUtils;
import com.tallatia.tallatia.mystuff.data.Folder2;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.ui.common.ResourceUtils;
import app.toggle.ToggleListener;
import util.AppUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FolderLoadCallback extends ErrorCallback<Folder2> {
    public final FolderViewFragment fragment;

    public FolderLoadCallback(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onSuccess(@NonNull Folder2 folder) {
        fragment.viewModel.setFolder(folder);
        fragment.callOutListProvider.setCurrentFolder(folder);
        if (fragment.viewModel.needsSpecialFolders(fragment.viewModel.currentFolder)) {
            SpecialFoldersInfoUtils.fillFromFolder(fragment.specialFoldersInfo, folder);
        }
        // Cached responses skip this whole block. Menu invalidation, the needsRefresh reload,
        // empty-state and layout setup below still run for them.
        if ((fragment.viewModel.currentFolder != null) && !folder.cachedResponse) {
            fragment.viewModel.resetLoadState();

            fragment.binding2.emptyContainer.setVisibility(View.GONE);

            fragment.refreshLoadingState();
            // showContent is the inverse of isRefreshing at this point.
            fragment.viewModel.showContent = !fragment.viewModel.isRefreshing;

            fragment.updateSuggestionsTab();

            // pendingRefresh is cleared when it was set or when the folder uses gallery view;
            // otherwise it keeps its value.
            if (fragment.viewModel.pendingRefresh || folder.isGalleryView()) {
                fragment.viewModel.pendingRefresh = false;
            }

            folder.setLayout(fragment.viewModel.currentFolder.getLayout());
            if (fragment.getCurrentUser().canAccess(fragment.viewModel.currentFolder)) {
                folder.setAncestors(fragment.viewModel.currentFolder.getAncestors());
            }
            // When the root should be shown and the ancestor list is empty, the view model's
            // rootFolder is inserted at index 0 so the path starts from it.
            if (fragment.viewModel.shouldShowRoot(folder) && AppUtils.isEmptyList(folder.getAncestors())) {
                folder.getAncestors().add(0, fragment.viewModel.rootFolder);
            }

            fragment.updateRefreshRate();

            fragment.refreshViews();
            fragment.viewModel.currentFolder.scrollPosition = -1;
            fragment.refreshAdapter();

            // Items reload only if no load-more, filter, pending action, restore or move is
            // active; otherwise only a placeholder is shown.
            if (!fragment.viewModel.isLoadingMore && !fragment.viewModel.isFiltering && !fragment.viewModel.hasPendingAction &&
                    !fragment.viewModel.isRestoring && !fragment.viewModel.isMoving) {
                if (fragment.viewModel.shouldDelayLoad) {
                    // With shouldDelayLoad set, reloadItems runs 500 ms later on the main thread,
                    // and the timer is kept in fragment.disposables.
                    fragment.disposables.add(Completable.timer(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> fragment.reloadItems()));
                } else {
                    fragment.reloadItems();
                }
            } else {
                fragment.showPlaceholder();
            }

            // The token for this load is pushed onto backStack and then emptied, so the next load
            // starts without one.
            fragment.viewModel.backStack.add(fragment.viewModel.currentToken);
            fragment.viewModel.currentToken = "";

            fragment.handlePendingActions();

            fragment.updateActivatedState();
        }

        if (fragment.getActivity() != null) {
            fragment.getActivity().invalidateOptionsMenu();
        }
        // Both branches reload items whenever needsRefresh is set. The flag is cleared at the end
        // of this method, so each request is served once.
        if (fragment.viewModel.needsRefresh && fragment.viewModel.isLoading && (fragment.pendingAction == null)) {
            fragment.reloadItems();
        } else if (fragment.viewModel.needsRefresh) {
            fragment.reloadItems();
        }

        fragment.updateEmptyState();

        fragment.setupFolderLayout();

        fragment.viewModel.lastQuery = "";
        fragment.viewModel.needsRefresh = false;
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // An unauthorized response only calls onToggled(false) on the activity, and only if it is
        // a ToggleListener; no error is shown.
        if (!errorResponse.isAuthorized()) {
            if (fragment.getActivity() instanceof  ToggleListener) {
                ((ToggleListener) fragment.getActivity()).onToggled(false);
            }
        }
        else if ((errorResponse.getAndroidErrorCode() == 404) || (errorResponse.getAndroidErrorCode() == 488) || (errorResponse.getAndroidErrorCode() == 503)) {
            // For codes 404, 488 and 503 the refresh spinner stops and the empty view hides before
            // the error is shown. Other authorized errors show nothing here.
            fragment.binding2.swipeRefresh.setRefreshing(false);
            fragment.binding2.emptyContainer.setVisibility(View.GONE);
            if (errorResponse.getAndroidErrorCode() == 404) {
                // A 404 marks the folder as not found and tells the host, which must implement
                // FolderViewCallbacks or this cast throws.
                fragment.viewModel.notFound = true;
                ((FolderViewCallbacks) fragment.callbacks).showFolderNotFound();
                // A foreign folder's error becomes a single "not your content" link item. Enabled
                // server entries are kept as sent.
                if (fragment.viewModel.isForeignFolder) {
                    errorResponse = AppUtils.createLinkItem(
                            ResourceUtils.getResources2().getString(R.string.label_fragment_folder_not_your_content));
                } else if (!AppUtils.hasEnabledEntry(errorResponse)) {
                    // Replace the errors with a single "not found" entry
                    errorResponse.getErrorList().clear();
                    List<ErrorItem> errorList = errorResponse.getErrorList();
                    Folder2 currentFolder = fragment.viewModel.currentFolder;
                    ErrorItem notFoundItem = new ErrorItem();
                    notFoundItem.showItem();
                    // The problem text names a group folder only when the current folder is one;
                    // with no current folder, the plain-folder text is used.
                    if ((currentFolder != null) && currentFolder.isGroupFolder()) {
                        notFoundItem.setProblem(Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.label_fragment_folder_view_group_folder_not_found_problem));
                    } else {
                        notFoundItem.setProblem(Tallatia.instance.getApplicationContext().getResources()
                                .getString(R.string.label_fragment_folder_view_folder_not_found_problem));
                    }
                    errorList.add(notFoundItem);
                }
            }
            fragment.showError2(errorResponse);
            fragment.viewModel.lastQuery = "";
        }

        fragment.viewModel.lastQuery = "";
    }
}
