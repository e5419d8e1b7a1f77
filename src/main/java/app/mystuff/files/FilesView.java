/*
 * Declares the presenter half of the files screen, typed to FilesActions through MvpPresenter. It
 * covers selection and edit modes, refresh and loading flags, empty, error and progress states,
 * dialogs, scrolling, and the Folder2 being shown.
 */
package app.mystuff.files;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ItemList;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;

import java.util.ArrayList;

import app.callouts.CallOutListProvider;

import media.picker.MediaPickerOptions;

import callout.CallOutRepository;

public interface FilesView extends MvpPresenter<FilesActions> {
    void showSortMenu(CallOutListProvider provider);

    void showMessage(String message);

    void setRefreshing(boolean isRefreshing);

    void showEmptyState();

    void setEditEnabled(boolean isEditEnabled);

    void selectItems();

    void finishPicker();

    void onVolumeDownPressed();

    void hideEmptyState();

    void confirmSelection();

    void showFileDetails(MediaPickerOptions options);

    boolean isSelectionMode();

    void setSelectionMode(boolean isSelectionMode);

    void dismissDialog();

    void showPermissionRationale();

    void showShareDialog(OrganizationAccessChecker organizationAccessChecker);

    void setLoadingMore(boolean isLoadingMore);

    void showNetworkError();

    /**
     * Neither the getter nor setFolder is annotated, so by these signatures a null Folder2 is not
     * ruled out and callers of getFolder should allow for it.
     */
    Folder2 getFolder();

    void setFolder(Folder2 folder);

    void showTitle(@NonNull String folderName);

    void showCreateFolder();

    void showPreview(CallOutRepository callOutRepository);

    void hideProgress();

    void showItem(ItemGroup itemGroup);

    /**
     * The list itself must not be null, but an empty list still satisfies this signature.
     */
    void showItemInfo(@NonNull ArrayList<String> items);

    void setDragEnabled(boolean isUploading);

    void setVisible(boolean visible);


    boolean hasItems();

    void setHighlighted(boolean isCreateFileFolder);

    /**
     * Takes a whole ItemList, whereas showItem takes a single ItemGroup.
     */
    void showUploadStatus(ItemList itemList);

    void refreshList();

    void showItemCount(int count);

    void scrollToTop();

    void scrollToBottom();

    void showError(String errorMessage);

    void showRenameDialog();
}
