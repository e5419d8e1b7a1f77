/*
 * View contract for a folder-browsing screen in an MVP setup. FolderView is a presenter typed on
 * this interface, and its binding methods take the nested types declared here as holders.
 * ActionCallbacks and GestureCallbacks are sets of callbacks. SelectionMarker and SortMarker have
 * no methods and serve only as types. Methods annotated @NonNull promise non-null arguments or
 * results; the others make no such promise.
 */
package folderview2;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.SuggestionSaveMetaData;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import attachment.Attachment;
import api.errors.ErrorItem;
import media.picker.MediaPickerOptions;
import app.parcel.ActionRequest;
import app.parcel.MediaDraft;
import app.models.User;
import util.ItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public interface FolderBrowserView extends MvpView {

    /**
     * Passed as the holder to FolderView.bindHeader and FolderView.updateHeaderPadding.
     */
    interface ActionCallbacks {
        void onMove();

        void onRename(String newName);

        void onDelete();

        void onOpen();

        void onData(Object title);

        void onExpand();

        void onShare();

        void onReload();

        void onStart();

        void onStop();

        void onCollapse();

        void onResume();

        void onPause();

        void onSearch(String updatedSections);

        void onSelectAll();

        void onUnselectAll();

        void onPageChanged(int position);
    }

    /**
     * Passed as the holder to FolderView.setupRow.
     */
    interface GestureCallbacks {
        void onLoadStart();

        void onNameChanged(String folderEntity);

        void onDescriptionMaxLines();

        void onData(Object folderNode);

        void onDetach();

        void onFilter(String orgId);

        void onTitleChanged(String title);

        void onDrag();

        void onSelectionChanged();

        void onDrop();

        void onSelect();

        void onSort();

        void onHide();

        void onShow();

        void onOpenMenu();

        void onCloseMenu();

        void onSubmit();

        void onReset();

        void onTap();

        void onAttach(ItemType orgItem);

        void onClear();

        void onRetryClick();

        void onFinish();

        void onDismiss();
    }

    /**
     * Has no methods; used only as the holder type in FolderView.bindItem.
     */
    interface SelectionMarker {
    }

    /**
     * Has no methods; used only as the holder type in FolderView.showSortOptions.
     */
    interface SortMarker {
    }


    boolean isLoading();

    void setSubtitle(@NonNull String s);

    ErrorItem getSortOrder();

    boolean isValidName(String folderName);

    String trimText(@NonNull String oldName);

    long parseSize(@NonNull String lastEntry);

    int getColumnCount();

    @NonNull
    String getLabelFor(int index);

    int getSpanCount();

    String getDefaultName();

    void setItem(UploadRequest currentItem, boolean setDefaultSearchAlias);

    void onCreateMenu();

    void refreshLayout();

    String resolveUri(@NonNull Uri uri, @NonNull String fallbackText);

    /**
     * Only accountSettings is declared non-null; the other five arguments carry no null
     * annotation.
     */
    void openShareDialog(ActionRequest shareTest, @NonNull MediaDraft accountSettings,
                         SuggestionSaveMetaData suggestionFolder, Folder2 folderId,
                         Attachment attachment, List<String> uploadFileEntities);


    void showBottomSheet();

    /** Closes the screen over its host, which gets its window state back. */
    void closeScreen();

    void showCellularWarning();

    /** Hides the soft keyboard, if it is shown. */
    void dismissKeyboard();

    int getFolderTileHeight();

    void restoreState();

    void onRefresh();

    void onCancel();

    boolean canEdit();

    @NonNull
    String getHeaderText();

    void setViewMode(int mode);

    void setItems(int selectedPage, ArrayList<ErrorItem> archiveGroups);

    void onFolderMoved(@NonNull Folder2 folderEntity, @NonNull MyStuffItem newParentFolder);

    void notifyFolderChanged();

    void showDetails(@NonNull MediaPickerOptions options);

    @NonNull
    Matcher matchPattern(@NonNull String bannerSettings);

    String getFormattedName(@NonNull User organization);

    String normalizeName(String createPlistContainerResponse);

    @NonNull
    String formatRange(int k, int i);

    @NonNull
    String buildLabel(@NonNull String oldName);

    @NonNull
    String escapeText(@NonNull String oldName);
}
