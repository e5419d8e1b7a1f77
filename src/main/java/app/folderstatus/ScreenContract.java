/*
 * View side of the folder screen's MVP pair, extending MvpView. A presenter calls these methods to
 * render a folder's title, owner, timestamps, description, cover image, item count and
 * contributors. It also toggles loading, empty, editing, member, leave and delete states through
 * matching show/hide or enable/disable pairs. Other calls open rename, copy and move dialogs or
 * share options, and navigate to folders, items, websites or away from the screen.
 */
package app.folderstatus;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

public interface ScreenContract extends MvpView {
    void showLoading();
    void showCreatedTime(long timestamp);
    void hideKeyboard();
    void openFolder(@NonNull String id);
    void showTitle(@NonNull String title);
    void hideLoading();
    void applyStyle(@NonNull String style);
    void showOwnerName(@NonNull String name);

    void showShareOptions();
    void showMessage(@NonNull String message);
    void showUpdatedTime(long timestamp);
    void showCopyDialog();
    void removeItem(@NonNull String id);
    void hideDeleteButton();
    void showSaveSuccess();
    void showRenameDialog();
    void enableEditing();
    void showEmptyState();
    void showNoConnection();
    void showLeaveButton();
    void showMembers();
    void refresh();
    void showDescription(@NonNull String description);
    void openItem(@NonNull String id);
    void disableEditing();
    void closeScreen();
    void showCoverImage(@NonNull ImageInfo image);
    void hideLeaveButton();
    void showErrorStatus(FolderErrorStatus status);
    void showPermissionDenied();
    void hideMembers();
    void hideEmptyState();

    void showItemCount(int count);
    void showFolder(@NonNull Folder2 folder);
    void showContributor(@NonNull Contributor contributor);
    void searchInFolder(@NonNull Folder2 folder, @NonNull String query);
    void openWebsite(@NonNull String websiteUrl);

    void showDeleteButton();
    void showMoveDialog();

    /**
     * Lets the presenter ask the view which folder it displays; it must not return null.
     */
    @NonNull
    String getFolderId();
}
