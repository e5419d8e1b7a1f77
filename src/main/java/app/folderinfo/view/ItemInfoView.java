/*
 * Screen operations an item info presenter can call: switching between loading, content, empty and
 * error states, showing the item's metadata, opening items or folders, and driving dialogs, menus
 * and sharing. Each method is a command with no return value, so the view keeps its own display
 * state.
 */
package app.folderinfo.view;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface ItemInfoView extends MvpView {
    void setTitle(String title);

    void dismiss();

    void showEmptyState();

    void showNoConnection();

    void showContent();

    void showMessage(String message);

    void showLoading10();

    void showProgress(double progress);

    void hideProgress();

    void showRetry();

    void hideRefresh();

    void showNotFound();

    void showUnauthorized();

    void hideLoading8();

    void clearSelection();

    void showThumbnail(String thumbnailUrl);

    void showDate(String date);

    void showSize(String size);

    void showFolderName(String folderName);

    void finishView();

    void showItemCount(int itemCount);

    void openItem(@NonNull MyStuffItem item);

    void openFolder(@NonNull Wrap folder);

    void showToast(@NonNull String message);

    void refreshList();

    void showOffline();

    void navigateBack();

    void showWarning(String warning);

    void showError(String error);

    void showDescription(@NonNull String description);

    void showDetails();

    void showSharing();

    void showTag(String tag);

    void showCreator(String creator);

    void showOwner(String owner);

    void showLink(String url);

    void showPermissionDenied();

    void showDeleteDialog();

    void closeDialog();

    void showEditor();

    void showItemInfo(MyStuffItem item, @NonNull  String folderToken);

    void showCoverImage(String coverImagePath);

    void hideMenu();

    void hideDetails();

    void showShareSheet();

    void hideKeyboard();
}
