/*
 * Declares the view half of the media viewer, the MvpView a MediaPagesPresenter drives; it also
 * receives that presenter through attachView, so each side holds the other's type. Most members
 * are handlers for taps, gestures, playback, comments, folders, sharing and reporting; a few are
 * getters for caption, label, placeholder, file size and favourite state. The four nested callback
 * interfaces are the handler types taken by the presenter's showSharePanel, showActions,
 * showDetails and showRemove, each together with a page position.
 */
package mediaviewer;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import api.errors.ErrorResponse;

import app.folder.model.MediaSize;
import app.folder.model.ViewSettings;

import app.parcel.ActionRequest;

import deeplink.DeepLink;

import java.io.File;
import java.util.ArrayList;

public interface MediaViewerActions extends MvpView {

    void scrollToTop();

    void onMenuDismiss();

    void onDownloadClick();

    /**
     * The list is a raw ArrayList, so the compiler does not check its element type;
     * onSelectionChanged takes one as well.
     */
    void onItemsLoaded(@NonNull ArrayList mediaData);

    void onTextChanged(@NonNull String text);

    void onMediaDropped(@NonNull Folder2 targetFolder, @NonNull MyStuffItem item);

    void onMediaDeleted(@NonNull MyStuffItem item);

    void onDataChanged(@NonNull Object o);

    void onUserPicked(@NonNull SuggestedLink suggestions);

    void onFolderToggle(@NonNull Folder2 folder, boolean visible);

    void onShowControls();

    void onHideControls();

    void onSwipeUp();

    void onTouchStart();

    void onTouchEnd();

    void onTapZone();

    void setControlsEnabled(boolean enabled);

    void onDoubleTap();

    void onMediaAdded(@NonNull Folder2 folder, @NonNull MyStuffItem mediaItem);

    void onCommentPosted(@NonNull EmailPreview mediaData, @NonNull String text, boolean isPrivate);

    void onLongPress();

    void onAlbumAdded(@NonNull ReactionSummary folder);

    void onZoomChanged(int level);

    void onRotate();

    void onUserSelected(DeepLink deepLink);

    void openProfile(@NonNull ItemGroup user);

    void onFolderSelected(@NonNull Folder2 folder);

    void onMediaSelected(@NonNull MyStuffItem item);

    void onVolumeChanged(int level);

    void onMuteClick();

    void onLoadError();

    void onSpeedClick();

    void onFullscreenClick();

    void onDurationChanged(int seconds);

    void onRepeatClick();

    void onCopyText(@NonNull String text);

    void onShuffleClick();

    void onCommentToggle(Comment comment, boolean notify);

    void onTagClick(String tag);

    /**
     * A long can hold sizes past the int limit of about 2.1 billion.
     */
    long getFileSize();

    void onCancelUpload();

    void onFinish();

    void onExpand();

    void onCollapse();

    void onMediaMoved(@NonNull MediaSize mediaToMove, @NonNull MyStuffItem thumbnail, long timestamp);

    void onEmailClick(@NonNull String email);

    void onLockClick();

    void onRecoverClick();

    void onFlipClick();

    void onNameChanged(@NonNull String name);

    void onPageRequested(int pageIndex);

    void onPageChanged(int position);

    void onCommentAdded(Comment comment);

    void onScrollEnd();

    void onShareDone();

    void onCaptionSaved(@NonNull String text);

    void onFavoriteClick();

    void onUserBlocked(@NonNull SuggestedLink user);

    void onReloadClick();

    void onAlbumClick(@NonNull ReactionSummary mediaSummary);

    void onEditClick();

    void onLikeClick();

    /**
     * Takes only a Wrap as the drop target, whereas moveToFolder pairs a Wrap with a Folder2
     * destination.
     */
    void onFolderDrop(@NonNull Wrap targetFolder);

    void onItemTapped(@NonNull Object id);

    void onSwipeDown();

    void onReportClick(@NonNull EmailPreview item);

    void onNextClick();

    void sendLink(@NonNull ViewSettings viewSettings);

    void onCommentsLoaded();

    void onUnlockClick();

    void onTitleChanged(@NonNull String title);

    void onFolderPicked(@NonNull Folder2 folder);

    void onPlayClick();

    void onPauseClick();

    void onMoreClick();

    void onCloseClick();

    void onSaveClick();

    void onDownloadDone();

    void onScrollTop();

    void onPrevClick();

    boolean isReady();

    @NonNull
    String getFileLabel();

    void onProgress(int position, int duration, @NonNull String label, boolean permissionsGranted);

    void onSelectionChanged(@NonNull ArrayList selectedMediaIds);

    void openMedia(@NonNull MyStuffItem item);

    @NonNull
    String getCaption();

    void onBackClick();

    void onRetry();

    void onTimeChanged(int time);

    @NonNull
    String getPlaceholder();

    void onInfoClick(@NonNull Wrap item);

    boolean isFavorite();

    @NonNull
    String getCaptionText();

    void onSearchResult(@NonNull FeedItem result);

    void onSearch(@NonNull String query);

    void onEmptyQuery();

    void setFavorite(boolean favorite);

    void onReportDone();

    void openComments(@NonNull EmailPreview comments);

    void reportItem(int type, @NonNull ActionRequest request);

    void copyLink(@NonNull String url);

    void moveToFolder(@NonNull Wrap item, @NonNull Folder2 folder);

    void onUrlOpen(@NonNull String url);

    void onReplyClick(Comment comment);

    /**
     * Hands the view a presenter whose own type parameter is this interface, completing the
     * two-way link.
     */
    void attachView(MediaPagesPresenter presenter);

    void openFolder();

    void openUpload();

    void openSearch();


    /**
     * Handler set taken by MediaPagesPresenter.showSharePanel with a position; onMediaShared
     * receives the MediaSize concerned.
     */
    interface ShareCallbacks {
        void onOpen();

        void onFileOpened(@NonNull ImageInfo imageInfo);

        void onFileSaved(@NonNull File imageFile);

        /**
         * All four callback interfaces declare onValueChanged with one Object parameter, so one
         * class implementing several of them satisfies all four with a single method.
         */
        void onValueChanged(@NonNull Object value);

        void onClose();

        void onShown();

        void onMediaShared(@NonNull MediaSize mediaSource);
    }

    /**
     * Handler set taken by MediaPagesPresenter.showActions with a position; onNameSet gets a
     * non-null name.
     */
    interface PhotoViewCallbacks {
        void onOpened();

        void onClosed();

        void onEmpty();

        void onFull();

        void onValueChanged(@NonNull Object o);

        void onCancelled();

        void onNameSet(@NonNull String name);
    }

    /**
     * Handler set taken by MediaPagesPresenter.showDetails with a position; it receives load,
     * refresh, show and hide events, an ErrorResponse through onInfoLoaded and a MediaSize through
     * onMediaLoaded.
     */
    interface DetailCallbacks {
        void onLoadFailed();

        void onLoaded();

        void onRefreshed();

        void onValueChanged(@NonNull Object o);

        void onSelect();

        void onShow();

        void onHide();

        void onInfoLoaded(ErrorResponse errorResponse);

        void onUpdate();

        void onDismissed();

        void onMediaLoaded(@NonNull MediaSize mediaSource);
    }

    /**
     * Handler set taken by MediaPagesPresenter.showRemove with a position; it has only two
     * methods, a text submission and a value change.
     */
    interface ItemDeleteCallbacks {
        void onTextSubmitted(@NonNull String text);


        void onValueChanged(@NonNull Object value);
    }
}
