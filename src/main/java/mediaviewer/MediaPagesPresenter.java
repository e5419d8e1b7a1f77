/*
 * Declares the presenter of a paged media viewer, bound to MediaViewerActions through
 * MvpPresenter; most methods address one page by its int position. showDetails, showSharePanel,
 * showRemove and showActions each take a callbacks object from MediaViewerActions along with that
 * position, so the view side supplies the handlers. The three default methods add no logic: each
 * forwards to an abstract method, so an implementation supplies getMediaSource, getImageInfoFor
 * and hideControls and gets mergeMedia, getMediaInfoFor and hideMenu from them.
 */
package mediaviewer;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.folder.model.MediaSize;
import app.folder.model.ViewSettings;

import java.util.ArrayList;

/**
 * MediaViewerActions.attachView takes this type in turn, so presenter and view reference each
 * other in both directions.
 */
public interface MediaPagesPresenter extends MvpPresenter<MediaViewerActions> {
    boolean isSwipeEnabled();

    void showTimestamp(int position);

    void setLabel(int position, @NonNull String label);

    void showSpinner(int position);

    void setVisiblePosition(int position);

    void hideLoadingIndicator(int position);

    void setCurrent(int position);

    void onShareClick();

    void showUser(SuggestedLink suggestedLink);

    void showProgress(int position);

    void showComment(Comment comment, int position);

    String getUrl();

    void showShare();

    void removeItem(int position);

    void onPageSelected(int pagePosition);

    void showDetails(@NonNull MediaViewerActions.DetailCallbacks detailCallbacks, int position);

    void showSubtitle(@NonNull String title);

    void onPageChanged(int position);

    void showCaption(String caption);

    void showMediaInfo(Wrap wrap);

    int getCurrentIndex();

    boolean isLoading();

    void showControls();

    void showLoadingMore();

    void showLoadingIndicator(int position);

    /**
     * getImageSource, getImageInfoFor and getMediaSource all yield a MediaSize for a MyStuffItem;
     * only getMediaSource also takes an existing MediaSize to work from.
     */
    MediaSize getImageSource(@NonNull MyStuffItem item);

    void showEmptyMessage();

    void showItemsLoadError();

    void hideEmptyMessage();

    /**
     * setTag and getTag key an Object by page position; the tag passed to setTag must not be null.
     */
    void setTag(int position, @NonNull Object tag);

    void showSharePanel(@NonNull MediaViewerActions.ShareCallbacks shareCallbacks, int position);

    void showFolder(Folder2 folder);

    void showPage(int page);

    void showFavoriteIcon();

    void setChecked(boolean select);

    /**
     * The count arrives separately from the list, so the signature does not tie it to
     * items.size().
     */
    void showItems(ArrayList<Comment> items, boolean shouldAnimateScroll, int count);

    void showError();

    void setState(int position);

    void showBadge(int position);

    void seekToIndex(int index);

    boolean isUploading();

    boolean hasItems();

    void showFolderPreview(@NonNull Folder2 folder, int position);

    void showPosition(int position);

    void showTooltip(boolean visible);

    void hidePageNumber(int position);

    void setImageSource(int position);

    Object getTag(int position);

    void showPageNumber(int position);

    void showFullControls();

    void showToast(int position);

    void showRating(int rating);

    @NonNull
    String getLabel(int position);

    void showRemove(@NonNull MediaViewerActions.ItemDeleteCallbacks itemDeleteCallbacks, int position);

    int mapPosition(int position);

    void showDownloadAction(boolean visible);

    void hideControls();

    MediaSize getMediaSource(@NonNull MediaSize mediaSize, @NonNull MyStuffItem item);

    boolean hasPreviousPage();

    void updateCount(int count);

    void setOffset(int offset);

    void showFavoriteIndicator(int position);

    void moveTo(@NonNull Folder2 folder, int position);

    void setProgress(int position);

    void showZoomLevel(int level);

    void setBrightness(int position);

    void showDownloadStarted();

    void copyItem(Folder2 folder, int position);

    void showInfo(@NonNull MyStuffItem item);

    void showLink(@NonNull ViewSettings data);

    void showActions(@NonNull MediaViewerActions.PhotoViewCallbacks photoViewCallbacks, int position);

    MediaSize getImageInfoFor(MyStuffItem myStuffItem);

    void showRetryButton();

    void setImageInfo(@NonNull MyStuffItem item);

    void dismiss();

    void tagItem(@NonNull Folder2 folder, int position);

    boolean isAutoPlay();

    boolean canDownload(@NonNull MyStuffItem item);

    void showEdit(MyStuffItem item);

    /** A page whose image failed to load asks for another source of the item (getMediaSource). */
    default MediaSize mergeMedia(@NonNull MediaSize mediaSize, @NonNull MyStuffItem item) {
        // Overriding getMediaSource changes mergeMedia too, since this passes both arguments
        // straight through.
        return getMediaSource(mediaSize, item);
    }

    /** The media sizes known for the item (getImageInfoFor). */
    default MediaSize getMediaInfoFor(MyStuffItem item) {
        // Returns exactly what getImageInfoFor returns, null included.
        return getImageInfoFor(item);
    }

    /** A page that can't play takes the viewer's controls away (hideControls). */
    default void hideMenu() {
        // Calling hideMenu is therefore identical to calling hideControls.
        hideControls();
    }
}
