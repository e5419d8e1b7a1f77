/*
 * Presenter contract paired with FolderBrowserView, which it is typed on through MvpPresenter. Its
 * binding methods take FolderBrowserView's nested callback and marker types as holders. It also
 * gives access to items by position, the target and root folders, selection and loading state, and
 * upload steps.
 */
package folderview2;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.browser.js.PageData;
import app.content.EditPermission;
import app.parcel.ShareTarget;

import java.util.ArrayList;

public interface FolderView extends MvpPresenter<FolderBrowserView> {
    void showItems(ArrayList<String> items);

    /**
     * The item is typed Object, so an implementation has to cast it to whatever it binds.
     */
    void bindItem(FolderBrowserView.SelectionMarker holder, Object item);

    void showFolderDetails(FeedItem item);

    void showFolderContent(SuggestedLink folderItem);

    void hideProgress();

    void showPath(@NonNull String path);

    void setNamingPrefix(String prefix);

    void clearSelection();

    /**
     * Declared non-null, unlike getRootFolder and getRootFolderList, which carry no annotation.
     */
    @NonNull
    Folder2 getTargetFolder();

    boolean isSelectionMode();

    int getSelectedCount();

    void setRootFolder(Folder2 currentFolder);

    void showTitleError(String msg);

    void refreshList();

    void dismissDialog();

    /**
     * Takes the GestureCallbacks holder, as bindHeader takes ActionCallbacks.
     */
    void setupRow(FolderBrowserView.GestureCallbacks holder, Object currentItem);

    void onPreDraw();

    void setLoading(boolean loading);

    void setProgress(int progress);

    /**
     * getItemAt and getItemViewType take the same position index, and getItemCount gives the
     * number of positions.
     */
    Object getItemAt(int position);

    void finishUploadsStart(@NonNull Folder2 folder);

    void setSourceUrl(@NonNull String message);

    int getItemViewType(int position);

    @NonNull
    String getBrowsingUrl();

    void setFilterMode(int hintForFilterOpen);

    void setFilterModeValue(int value);

    void onFolderSelected(@NonNull Folder2 folder, @NonNull MyStuffItem destinationFolder);

    Folder2 getRootFolder();

    void setEmptyState(boolean b);

    void notifyDataChanged();

    void updateToolbar();

    void completeUploads();

    @NonNull
    ShareTarget getFileSource();

    void setExtraTitle(@NonNull String noticeMessage);

    void showImage(@NonNull String tipMessage);

    void showActionSheet(PageData holder);

    OrganizationAccessChecker getAccessChecker();

    void resetState();

    void finishLoading();

    void showSortOptions(FolderBrowserView.SortMarker holder);

    Folder2 getRootFolderList();

    void showLabel(@NonNull String s);

    int getItemCount();

    void onUploadConfirmed();

    void showHint(String s);

    void showPicker(@NonNull PageData dateHeaderHolder);

    void showConfirmation(@NonNull String title, String body, boolean includeAccountSettings);

    void showChooser(EditPermission editPermission);

    void showMessage(String s);

    void showFolderName(String name);

    void showSubtitle(@NonNull String s);

    void showWarning(@NonNull String hint);

    /**
     * bindHeader and updateHeaderPadding both take an ActionCallbacks holder.
     */
    void bindHeader(FolderBrowserView.ActionCallbacks holder, Object currentItem);

    void updateHeaderPadding(FolderBrowserView.ActionCallbacks callbacks);

    /**
     * The signed-in user, for the upload size limits.
     */
    app.models.User getUser();

}
