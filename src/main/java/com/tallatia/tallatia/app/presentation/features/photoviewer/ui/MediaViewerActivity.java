/*
 * Builds a MediaViewerPresenter from the app's component, makes the presenter's items list the
 * adapter's list, fills that list from the intent, and shows it in a horizontal RecyclerView that
 * a PagerSnapHelper snaps to one page at a time. The presenter's visiblePosition is the current
 * page for every action. A settled scroll, a slideshow step, a removed page or a loaded session
 * sets it, and showPosition then redraws the counter, comment count and reactions. Share, delete,
 * reaction and upload actions go to the presenter, which answers through the MediaScreen methods
 * here. At most one ExoPlayer exists at a time: playVideo releases the previous one before
 * building a new one.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpActivity;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.app.presentation.features.mystuff.iteminfo.ui.ItemInfoActivity;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionImageView;
import com.tallatia.tallatia.app.presentation.features.reactions.ui.ReactionsLayout;
import com.tallatia.tallatia.common.customviews.CommentViewGroup;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.common.customviews.imageview.zoomable.ZoomableDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.databinding.ActivityMediaViewerBinding;
import butterknife.ButterKnife;
import app.di.AppComponent;
import app.photoviewer.holders.MediaViewerCloseListener;
import app.photoviewer.holders.MediaViewerDismissListener;
import app.photoviewer.holders.MediaViewerMenuListener;
import app.photoviewer.holders.MediaViewerShareListener;
import app.photoviewer.holders.MediaViewerTapListener;
import app.reactions.ReactionsPopup;
import app.ui.listeners.CommentsFragment;
import ui.contracts.MyStuffListener;
import logging.Logger2;
import util.AppUtils;

/**
 * Full-screen viewer that pages through the images and videos it is handed: one item, the media
 * of a folder starting at an item, or a list of uploads. Images load in a zoomable view, videos
 * play on tap.
 */
public class MediaViewerActivity extends MvpActivity<MediaViewerPresenter.MediaScreen, MediaViewerPresenter>
        implements MediaViewerPresenter.MediaScreen, ReactionsPopup.ReactionListener, MyStuffListener {

    /**
     * Intent extras read by onCreate and loadMedia. KEY_UPLOADS is checked first, so an upload
     * list wins over any folder or item in the same intent.
     */
    public static final String KEY_FOLDER = "key_parcel_folder";
    /**
     * When true, loadMedia takes the folder's media even without an item, and starts on page 0.
     */
    public static final String KEY_IS_FOLDER_INFO = "key_is_folder_info";
    public static final String KEY_ITEM = "key_parcel_item";
    public static final String KEY_UPLOADS = "key_upload_requests";
    public static final String KEY_POSITION = "key_position";
    /** Only the given item is shown, not the other media of its folder. */
    public static final String KEY_SINGLE_ITEM = "key_single_item";
    /** Share, copy and quality are hidden (read-only or trashed media). */
    public static final String KEY_HIDE_ACTIONS = "key_hide_actions";
    /** Offline: downloaded files are shown and nothing is shared. */
    public static final String KEY_OFFLINE = "key_offline";

    /** Seconds each page stays on screen during a slideshow. */
    public static final long SLIDESHOW_PAGE_MILLIS = 4000L;

    /**
     * Read again after initPresenter, because setPresenter may replace it; every page action goes
     * through it.
     */
    public MediaViewerPresenter presenter;
    /** The popup open over the viewer: the quality choice or the page options. */
    public PopupWindow qualityPopup;
    /** The reactions popup, while it is open. */
    public ReactionsPopup optionsPopup;
    /** Result 196 (the new comment count) once a comment was posted over the viewer; else null. */
    public Intent commentsResult;

    /** The pages; the same list as the presenter's items. */
    public List<Object> media = new ArrayList<>();
    /**
     * Inflated in onCreate before ButterKnife.bind, which needs the content view in place.
     */
    public ActivityMediaViewerBinding binding;
    public RecyclerView pager;
    public MediaViewerLayoutManager layoutManager;
    /**
     * Makes each fling settle on exactly one page; the scroll listener asks it which view settled.
     */
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public TextView positionText;
    public MediaPagerAdapter adapter;
    /**
     * Non-null only while a video page is playing; stopVideo releases it and sets it back to null.
     */
    public ExoPlayer player;
    /**
     * Set from KEY_OFFLINE. It makes the viewer read-only, and sourceOf uses it to prefer an
     * item's local file.
     */
    public boolean offline;
    /**
     * Bound to the main looper, so nextSlide runs on the UI thread; stopSlideshow removes
     * everything posted to it.
     */
    public final Handler slideshowHandler = new Handler(Looper.getMainLooper());
    /**
     * Checked by nextSlide, so a step already posted before a stop does nothing.
     */
    public boolean slideshowRunning;

    // The views bound by MediaViewerActivity_ViewBinding (ButterKnife).
    public RecyclerView recyclerView;
    public TextView titleTextView;
    public ImageButton threeDotImageButton;
    public AppCompatImageView resolutionSelectIcon;
    public AppCompatTextView resolutionText;
    public ProgressBar progressBar;
    public ImageButton share;
    public FrameLayout photoViewerFrameLayout;
    public View mediaViewerFooter;
    public View closeButton;
    public ImageButton trash;
    public AppCompatTextView paginationTextView;
    /**
     * May be null when the layout does not bind it, so showPosition and onAlbumClick check it
     * before use.
     */
    public ReactionsLayout reactionsLayout;
    public ImageDraweeView avatarDraweeView;
    /**
     * Null-checked in showOwnReaction; the binding's reactions bar holds the other reaction
     * button, which is always updated.
     */
    public ReactionImageView myReactionImageView;
    public TextView creatorNameTextView;
    public View headerLayout;
    public CommentViewGroup commentViewGroup;
    public View approveButtonLayout;
    public TallatiaFontTextView inProgressTextView;
    public TallatiaFontTextView failedTextView;
    public View retryButton;
    public TallatiaFontTextView deleteButton;
    public ConstraintLayout pendingFooterLayout;
    public View noMoreUploadsToReview;
    public View approveButton;
    public MediaViewerHeaderConstraintLayout networkMessageLayout;
    public AppCompatTextView uplodaNowButton;
    public boolean isTabletDevice;

    /**
     * Puts no KEY_UPLOADS, so loadMedia builds the pages from the folder and item.
     */
    public static Intent createIntent(Context context, Folder2 folder, MyStuffItem item, boolean singleItem, boolean hideActions) {
        Intent intent = new Intent(context, MediaViewerActivity.class);
        intent.putExtra(KEY_FOLDER, folder);
        intent.putExtra(KEY_ITEM, item);
        intent.putExtra(KEY_SINGLE_ITEM, singleItem);
        intent.putExtra(KEY_HIDE_ACTIONS, hideActions);
        return intent;
    }

    public static Intent newIntent(Context context, Folder2 folder, MyStuffItem item, boolean singleItem, boolean hideActions) {
        return createIntent(context, folder, item, singleItem, hideActions);
    }

    /**
     * hideActions is false here, yet onCreate still treats the viewer as read-only because
     * KEY_OFFLINE is set.
     */
    public static Intent createOfflineIntent(Context context, Folder2 folder, MyStuffItem item, boolean singleItem) {
        return createIntent(context, folder, item, singleItem, false).putExtra(KEY_OFFLINE, true);
    }

    public static Intent createFolderItemIntent(Context context, Folder2 folder, MyStuffItem item, boolean singleItem) {
        return createIntent(context, folder, item, singleItem, false);
    }

    /**
     * The suggested link goes in as the item, with no folder and single-item on, so it becomes the
     * only page.
     */
    public static Intent createSuggestedItemIntent(Context context, SuggestedLink suggestedLink) {
        return createIntent(context, null, suggestedLink, true, false);
    }

    /**
     * A null list becomes an empty one, so KEY_UPLOADS is still present and presenter.fromStart is
     * set. inTrash folds into the hide-actions flag.
     */
    public static Intent createItemListIntent(Context context, List<UploadRequest> uploads, int position, boolean hideActions, boolean inTrash) {
        Intent intent = new Intent(context, MediaViewerActivity.class);
        intent.putParcelableArrayListExtra(KEY_UPLOADS, uploads == null ? new ArrayList<UploadRequest>() : new ArrayList<>(uploads));
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_HIDE_ACTIONS, hideActions || inTrash);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding's root must be the content view before ButterKnife.bind and findViewById
        // below can find the views.
        super.onCreate(savedInstanceState);
        binding = ActivityMediaViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // MediaViewerActivity_ViewBinding binds the comments button, reactions summary and upload views.
        ButterKnife.bind(this);
        // The app theme set by BaseActivity may bring an action bar; the viewer draws its own controls.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The app's component is cast to ScreenComponent to reach the providers for the upload
        // DAO, item repository and trash service.
        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) getApplication()).getComponent();
        presenter = new MediaViewerPresenter(component.uploadRequestDaoProvider.get(),
                component.itemRepositoryProvider.get(), component.trashServiceProvider());
        initPresenter(this, presenter);
        // Aliases the presenter's list. loadMedia's additions and the presenter's removals change
        // the same list the adapter counts.
        media = presenter.items;

        Intent intent = getIntent();
        offline = intent.getBooleanExtra(KEY_OFFLINE, false);
        // Offline or hidden actions both mute the presenter, which then refuses reactions and
        // server deletes; the same flag hides the buttons below.
        boolean readOnly = offline || intent.getBooleanExtra(KEY_HIDE_ACTIONS, false);
        presenter.muted = readOnly;
        // hasExtra, not the list's size, decides this, so an empty upload list still counts.
        presenter.fromStart = intent.hasExtra(KEY_UPLOADS);
        // A presenter kept across a recreation keeps its pages and the page the user was on.
        int start = media.isEmpty() ? loadMedia(intent) : presenter.visiblePosition;
        // Set before the pager exists, so showPosition and getCurrentMedia already read the right
        // page.
        presenter.setVisiblePosition(start);

        pager = binding.recyclerView;
        positionText = findViewById(R.id.activity_photo_viewer_image_pagination);
        adapter = new MediaPagerAdapter();
        layoutManager = new MediaViewerLayoutManager(LinearLayoutManager.HORIZONTAL);
        pager.setLayoutManager(layoutManager);
        pager.setAdapter(adapter);
        snapHelper.attachToRecyclerView(pager);
        // Jumps without animation, so the scroll listener sees no settled scroll for the first
        // page; showPosition below covers it.
        pager.scrollToPosition(start);
        // Acts only when a scroll comes to rest, and only on a page other than the current one, so
        // partial drags and re-snaps to the same page change nothing.
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snapped = snapHelper.findSnapView(layoutManager);
                // findSnapView returns null when the pager has no children, for example with an
                // empty list.
                int position = snapped == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapped);
                if (position != RecyclerView.NO_POSITION && position != presenter.visiblePosition) {
                    // The video is released before the switch; otherwise it would keep playing on
                    // a page that is off screen.
                    stopVideo();
                    presenter.setVisiblePosition(position);
                    showPosition(position);
                }
            }
        });
        // Taps show or hide the bars, a hard vertical fling closes the viewer.
        final GestureDetector gestures = new GestureDetector(this, new MediaViewerTapListener(this));
        // Returns false so the detector only watches the touches and the RecyclerView still
        // handles them and scrolls.
        pager.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
                gestures.onTouchEvent(event);
                return false;
            }
        });
        // Fills the counter, comment count and reactions for the first page.
        showPosition(start);

        // Closing hands the opener the page the user was on, unless a reaction changed or a comment
        // was posted: then the opener already has the new reactions (195) or comment count (196).
        final MediaViewerCloseListener closeListener = new MediaViewerCloseListener(this, 0);
        findViewById(R.id.activity_photo_viewer_close_button).setOnClickListener(v -> {
            // After a 195 or 196 result, presenter.dismiss only finishes the activity, so that
            // result stays in place for the opener.
            if (presenter.lastReactions != null || commentsResult != null) {
                presenter.dismiss();
            } else {
                closeListener.onClick(v);
            }
        });
        View share = findViewById(R.id.activity_photo_viewer_share);
        View copy = findViewById(R.id.media_viewer_copy);
        View quality = findViewById(R.id.media_viewer_quality);
        findViewById(R.id.media_viewer_slideshow).setOnClickListener(v -> onSlideshow());
        findViewById(R.id.activity_photo_viewer_three_dot_image_button).setOnClickListener(this::showOptionsPopup);
        ReactionImageView myReaction = binding.reactionsBar.reactionImage;
        // In read-only mode these buttons are hidden and never get listeners.
        if (readOnly) {
            share.setVisibility(View.GONE);
            copy.setVisibility(View.GONE);
            quality.setVisibility(View.GONE);
            myReaction.setVisibility(View.GONE);
        } else {
            share.setOnClickListener(new MediaViewerCloseListener(this, 1));
            copy.setOnClickListener(v -> presenter.onCopyTextMenuClick());
            quality.setOnClickListener(this::showQualityPopup);
            myReaction.setOnClickListener(v -> showReactionsPopup(myReaction));
            // Returning true consumes the long press, so the click listener does not also open the
            // popup.
            myReaction.setOnLongClickListener(v -> {
                onLongPressMyReaction();
                return true;
            });
        }
        // Runs even when the reaction button is hidden, so its emoji still matches the first page.
        showOwnReaction();
    }

    /**
     * Fills the pages from the intent and returns the page to start on.
     */
    public final int loadMedia(Intent intent) {
        // An absent extra gives null, which is how the folder path below is chosen.
        ArrayList<UploadRequest> uploads = intent.getParcelableArrayListExtra(KEY_UPLOADS);
        Folder2 folder = intent.getParcelableExtra(KEY_FOLDER);
        MyStuffItem item = intent.getParcelableExtra(KEY_ITEM);
        if (uploads != null) {
            media.addAll(uploads);
            // Clamps the requested position into the list. For example, position 7 with 3 uploads
            // gives min(7, 2) = 2, and an empty list gives max(0, -1) = 0.
            return Math.max(0, Math.min(intent.getIntExtra(KEY_POSITION, 0), media.size() - 1));
        }
        // The folder's media is taken only if the folder has items and either the folder-info flag
        // is set or an item was given without single-item mode.
        if (folder != null && folder.getItems() != null
                && (intent.getBooleanExtra(KEY_IS_FOLDER_INFO, false) || (item != null && !intent.getBooleanExtra(KEY_SINGLE_ITEM, false)))) {
            media.addAll(folder.getItemsWithImages());
        }
        // The folder-info case with no item starts on the first page.
        if (item == null) {
            return 0;
        }
        // If the item is not among the folder pages, or none were added, the viewer falls back to
        // showing that item alone.
        int start = media.indexOf(item);
        if (start < 0) {
            media.clear();
            media.add(item);
            start = 0;
            // A folder handed on without its items (card details' copy): the pages are the photos and videos of
            // the detail-view session the folder view stored the item's folder under (ViewModelTask 0).
            if (folder != null && !intent.getBooleanExtra(KEY_SINGLE_ITEM, false)
                    && !item.names.isEmpty() && presenter.itemRepository != null) {
                // The first entry of item.names is the session key passed to loadDetailItems.
                String session = item.names.get(0);
                // Loads on the io scheduler and delivers on the main thread; errors are only
                // logged. The disposable is held by the presenter.
                presenter.addDisposable(Observable.fromCallable(() -> presenter.itemRepository.loadDetailItems(session))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> showSessionMedia(items, item), Logger2::d));
            }
        }
        return start;
    }

    /** The session's photos and videos become the pages, on the opened item's page. */
    public final void showSessionMedia(List<MyStuffItem> items, MyStuffItem item) {
        // Only image and video items become pages; other session entries are dropped.
        List<MyStuffItem> pages = new ArrayList<>();
        for (MyStuffItem each : items) {
            if (each.isImage() || each.isVideo()) pages.add(each);
        }
        int start = pages.indexOf(item);
        // If the opened item is not in the session's media, the single page from loadMedia stays
        // as it is.
        if (start < 0) return;
        media.clear();
        media.addAll(pages);
        // The whole list was replaced, so every page is bound again.
        adapter.notifyDataSetChanged();
        pager.scrollToPosition(start);
        presenter.setVisiblePosition(start);
        showPosition(start);
    }

    public final void showPosition(int position) {
        // The label is one-based. For example, position 2 of 5 pages passes 3 and 5 to the format
        // string; a single page shows no counter.
        if (media.size() > 1) {
            positionText.setText(getString(R.string.label_media_viewer_position, position + 1, media.size()));
        } else {
            positionText.setText("");
        }
        // The comments button shows the page's comment count, as the item cards and card details show theirs.
        Object page = position >= 0 && position < media.size() ? media.get(position) : null;
        commentViewGroup.setCommentCount(page instanceof MyStuffItem ? ((MyStuffItem) page).getRecursiveCommentCount() : 0);
        // Its reactions and the user's own too.
        ReactionSummary reactions = page instanceof MyStuffItem ? ((MyStuffItem) page).getReactions() : null;
        if (reactionsLayout != null) {
            // The previous page's reaction views are cleared first, because the next call may add
            // nothing when this page has no reactions.
            reactionsLayout.removeAllViews();
            ReactionsLayout.setReactionsIfPresent(reactionsLayout, reactions);
        }
        showOwnReaction();
    }

    public final void showQualityPopup(View anchor) {
        // Inflated with no parent; it is the popup's whole content.
        TextView option = (TextView) LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_1, null, false);
        option.setText(R.string.label_original_quality);
        option.setBackgroundColor(getResources().getColor(android.R.color.white));
        option.setOnClickListener(v -> onOriginalQualityClick());
        // Stored in qualityPopup, the field the options popup also uses, so onOriginalQualityClick
        // dismisses whichever popup is held there.
        qualityPopup = new PopupWindow(option, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        qualityPopup.showAsDropDown(anchor);
    }

    /**
     * The original image is free for media already on the device and for premium accounts;
     * anyone else is told it needs a premium account.
     */
    public final void onOriginalQualityClick() {
        // Either a paid subscription or media already on the device, checked through
        // getCurrentMedia, unlocks the original.
        if (presenter.hasPremiumAccess() || presenter.isQualityUnlocked()) {
            presenter.selectQuality(getCurrentPosition());
        } else {
            Toast.makeText(this, R.string.label_requires_premium_account, Toast.LENGTH_LONG).show();
        }
        qualityPopup.dismiss();
    }

    /**
     * The presenter's visiblePosition is the one current page; the pager's own scroll state is not
     * read.
     */
    public final int getCurrentPosition() {
        return presenter.visiblePosition;
    }

    @Override
    public Object getCurrentMedia() {
        int position = getCurrentPosition();
        // Null when the list is empty or the position is out of range.
        return position >= 0 && position < media.size() ? media.get(position) : null;
    }

    @Override
    public void showOriginalQuality(int position) {
        // Keyed by adapter position. Rebinding the page makes sourceOf return the full image
        // instead of the medium one.
        adapter.originalQuality.add(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void shareLink(@NonNull String title, @NonNull String link) {
        // A plain-text share with the title as subject and the link as body, offered through the
        // system chooser.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(send, getString(R.string.label_share)));
    }

    @Override
    public void copyToClipboard(@NonNull String text) {
        // The clip label comes from a string resource; the toast confirms the copy.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.label_copy_link), text));
        Toast.makeText(this, R.string.label_copied_url, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeViewer() {
        finish();
    }

    @Override
    public void onPageRemoved(int position) {
        // Called after the presenter has already taken the page out of the shared list.
        stopVideo();
        // Removing a page shifts the positions after it, so the originalQuality keys would point
        // at the wrong pages; they are dropped.
        adapter.originalQuality.clear();
        adapter.notifyItemRemoved(position);
        if (!media.isEmpty()) {
            // Stays on the same index, or moves back one when the last page went. For example,
            // removing page 4 of 5 leaves 4 pages and min(4, 3) = 3.
            int current = Math.min(position, media.size() - 1);
            presenter.setVisiblePosition(current);
            showPosition(current);
        }
        // A 195 or 196 result already set is kept; otherwise the opener gets the count of removed
        // pages.
        if (presenter.lastReactions == null && commentsResult == null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("key_removed_count", presenter.removedItems.size()));
        }
    }

    @Override
    public void openItemInfo(@NonNull MyStuffItem item) {
        // The item is passed as a parcelable under the key the info screen reads.
        startActivity(new Intent(this, ItemInfoActivity.class).putExtra("KeyItemParcelable", item));
    }

    @Override
    public void showZoomLevel(int position) {
        // Null when the page is not laid out; then nothing is shown.
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
        if (holder instanceof PageHolder) {
            // The zoom scale becomes a whole percent; for example, a scale of 1.5 shows 150.
            int percent = Math.round(((PageHolder) holder).image.scale * 100f);
            Toast.makeText(this, getString(R.string.label_media_viewer_zoom_level, percent), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showPageProgress(int position) {
        // Only a page that is currently laid out can show its spinner.
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
        if (holder instanceof PageHolder) {
            ((PageHolder) holder).progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bars take no space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        binding.titleBar.container.setVisibility(visibility);
        binding.bottomBar.container.setVisibility(visibility);
    }

    @Override
    public void downloadMedia(@NonNull String url, @NonNull String title) {
        // A blank title falls back to the URL's last path segment, and a null name falls back to
        // "download" for the file name.
        String name = AppUtils.isBlank(title) ? Uri.parse(url).getLastPathSegment() : title;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name == null ? "download" : name);
        DownloadManager downloads = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // getSystemService may return null; then nothing is queued and no toast is shown.
        if (downloads != null) {
            downloads.enqueue(request);
            Toast.makeText(this, R.string.label_media_viewer_download_started, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshPages() {
        // Posted to the pager's queue, so the rebind runs after the current layout or scroll pass
        // rather than inside it.
        pager.post(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void onAlbumClick(@NonNull ReactionSummary reactions) {
        // Card details reads result 195 to show the item's new reactions.
        setResult(195, new Intent().putExtra("parcelReactions", reactions));
        // Redraws the own reaction from the page's item, not from the summary argument.
        showOwnReaction();
        if (reactionsLayout != null) {
            // Unlike showPosition, the layout is not cleared first here.
            ReactionsLayout.setReactionsIfPresent(reactionsLayout, reactions);
        }
    }

    /** The user's own reaction to the page on screen, on the reaction buttons. */
    public final void showOwnReaction() {
        // The reaction is read from the current page's item; pages that are uploads, or items
        // without reactions, give null, which clears the emoji.
        Object page = presenter.getTag(getCurrentPosition());
        ReactionSummary reactions = page instanceof MyStuffItem ? ((MyStuffItem) page).getReactions() : null;
        String own = reactions == null ? null : reactions.getOwnReaction();
        binding.reactionsBar.reactionImage.setEmoji(own);
        if (myReactionImageView != null) myReactionImageView.setEmoji(own);
    }

    @Override
    public void onReactionSelected(Object item, @NonNull String reaction) {
        // Looked up by equality in the list, so a reaction picked for an item that has since left
        // the viewer is ignored.
        int position = media.indexOf(item);
        if (position >= 0) {
            presenter.addReaction(position, reaction);
        }
    }

    /** The reactions popup over the given reaction button, for the page on screen. */
    public final void showReactionsPopup(View anchor) {
        // Muted viewers and upload pages get no reactions popup.
        if (presenter.isMuted() || !(presenter.getTag(getCurrentPosition()) instanceof MyStuffItem)) return;
        // A negative y offset of one touch target plus the popup's height puts the popup above the
        // anchor instead of below it.
        int height = getResources().getDimensionPixelOffset(R.dimen.min_touch_target_size)
                + getResources().getDimensionPixelOffset(R.dimen.reactions_popup_window_height);
        optionsPopup = ReactionsPopup.show(presenter.getTag(getCurrentPosition()), anchor, this, 0, -height, true);
    }

    /** The page options: info, share, download, hide from the viewer, delete. */
    public final void showOptionsPopup(View anchor) {
        LinearLayout options = new LinearLayout(this);
        options.setOrientation(LinearLayout.VERTICAL);
        options.setBackgroundColor(getResources().getColor(android.R.color.white));
        // Info appears only for server items; share, download and delete are left out in read-only
        // mode; zoom and hide are always offered.
        Object page = presenter.getTag(getCurrentPosition());
        if (page instanceof MyStuffItem) {
            addOption(options, R.string.label_media_viewer_info, new MediaViewerDismissListener(this, 0));
        }
        if (!presenter.isMuted()) {
            addOption(options, R.string.label_share, new MediaViewerCloseListener(this, 1));
            if (presenter.canDownload()) {
                addOption(options, R.string.label_media_viewer_download, new MediaViewerShareListener(this, 1));
            }
        }
        addOption(options, R.string.label_media_viewer_zoom, new MediaViewerMenuListener(this, 0));
        addOption(options, R.string.label_media_viewer_hide, new MediaViewerShareListener(this, 0));
        if (!presenter.isMuted()) {
            addOption(options, R.string.label_delete, new MediaViewerMenuListener(this, 1));
        }
        // Shares the qualityPopup field, so the option clicks in addOption dismiss this popup.
        qualityPopup = new PopupWindow(options, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        qualityPopup.showAsDropDown(anchor);
    }

    public final void addOption(LinearLayout options, int label, final View.OnClickListener action) {
        // Inflated against the list so it gets the LinearLayout's layout params, but not attached
        // until addView.
        TextView option = (TextView) LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_1, options, false);
        option.setText(label);
        option.setOnClickListener(v -> {
            // The action runs first, and then the popup held in qualityPopup is dismissed.
            action.onClick(v);
            if (qualityPopup != null) qualityPopup.dismiss();
        });
        options.addView(option);
    }

    /** Starts or stops paging through the pages on a timer. */
    public final void onSlideshow() {
        // A second press stops the slideshow; a single page never starts one.
        if (slideshowRunning) {
            stopSlideshow();
        } else if (media.size() > 1) {
            slideshowRunning = true;
            slideshowHandler.postDelayed(this::nextSlide, SLIDESHOW_PAGE_MILLIS);
        }
    }

    public final void nextSlide() {
        if (!slideshowRunning || media.isEmpty()) return;
        // Wraps to the first page after the last. For example, with 5 pages, position 4 gives (4 +
        // 1) % 5 = 0.
        int next = (getCurrentPosition() + 1) % media.size();
        stopVideo();
        // The jump is not animated, so the scroll listener is bypassed and the position, video and
        // labels are updated by hand.
        pager.scrollToPosition(next);
        presenter.setVisiblePosition(next);
        showPosition(next);
        // Re-posts itself, so the chain runs until stopSlideshow clears the handler or
        // slideshowRunning turns false.
        slideshowHandler.postDelayed(this::nextSlide, SLIDESHOW_PAGE_MILLIS);
    }

    public final void stopSlideshow() {
        slideshowRunning = false;
        // A null token removes every callback and message posted to this handler.
        slideshowHandler.removeCallbacksAndMessages(null);
    }

    public final void onThreeDotClick() {
        showOptionsPopup(threeDotImageButton);
    }

    public final void onResolutionIconClick() {
        showQualityPopup(resolutionSelectIcon);
    }

    /**
     * Unlike the close button wired in onCreate, this does not check for a pending 195 or 196
     * result first.
     */
    public final void onCloseClick() {
        new MediaViewerCloseListener(this, 0).onClick(closeButton);
    }

    public final void onTrash() {
        // The presenter ignores server items when muted or without a trash service, and position
        // checks are done there.
        presenter.deleteItemAt(getCurrentPosition());
    }

    /** The reactions of the page on screen, with who reacted. */
    public final void onShowReactions() {
        Object page = presenter.getTag(getCurrentPosition());
        if (page instanceof MyStuffItem) {
            openItemInfo((MyStuffItem) page);
        }
    }

    public final void onMyReactionClick() {
        showReactionsPopup(myReactionImageView);
    }

    /** A long press on the own reaction takes it off. */
    public final void onLongPressMyReaction() {
        // The presenter does nothing when the page has no own reaction.
        presenter.removeReaction(getCurrentPosition());
    }

    public final void onCommentClick() {
        Object page = presenter.getTag(getCurrentPosition());
        if (!(page instanceof MyStuffItem)) return;
        Bundle arguments = new Bundle();
        // The folder extra is null for uploads and suggested links; the fragment then gets no
        // folder.
        arguments.putParcelable(CommentsFragment.KEY_FOLDER, getIntent().getParcelableExtra(KEY_FOLDER));
        arguments.putParcelable(CommentsFragment.KEY_ITEM, (MyStuffItem) page);
        CommentsFragment comments = new CommentsFragment();
        comments.setArguments(arguments);
        // Shown as a dialog tagged with the fragment's class name.
        comments.show(getSupportFragmentManager(), CommentsFragment.class.getName());
    }

    /** A comment posted over the viewer (CommentsPresenter's count listeners): the item's page shows its new count. */
    @Override
    public void onItemCommentsChanged(int commentCount, @NonNull MyStuffItem item) {
        // Card details reads result 196 to show the item's new comment count.
        commentsResult = new Intent().putExtra("parcelCommentCount", commentCount);
        // Keeping the intent also stops onPageRemoved and the close button from replacing this
        // result later.
        setResult(196, commentsResult);
        for (Object page : media) {
            // Every page with the same token gets the new count.
            if (page instanceof MyStuffItem && item.getToken().equals(((MyStuffItem) page).getToken())) {
                ((MyStuffItem) page).setCommentCount(commentCount);
            }
        }
        // Redraws the comment count of the page on screen.
        showPosition(getCurrentPosition());
    }

    // MyStuffListener's clicks come from My Stuff's lists; the viewer has none.
    @Override
    public void onRollClicked(@NonNull Wrap roll, int position) {
    }

    @Override
    public void onEntryClicked(int position, @NonNull MyStuffItem entry) {
    }

    @Override
    public void onFolderClicked(@NonNull Folder2 folder, int position) {
    }

    @Override
    public void onEmptyClick() {
    }

    /** An upload waiting for approval is sent now. */
    public final void onApproveClick() {
        // The flag is cleared on the object before uploadNow saves it, so the stored row loses it
        // in the same update.
        Object page = presenter.getTag(getCurrentPosition());
        if (page instanceof UploadRequest) {
            ((UploadRequest) page).requireApproval = false;
            presenter.uploadNow((UploadRequest) page);
        }
    }

    public final void onRetryUpload() {
        Object page = presenter.getTag(getCurrentPosition());
        if (page instanceof UploadRequest) {
            // Retry goes back to pending through the presenter, which then shows the page's
            // spinner and rereads the row.
            presenter.retryUpload((UploadRequest) page);
        }
    }

    public final void onDeleteUploadItem() {
        // Only upload pages are deleted here; server items go through onTrash.
        if (presenter.getTag(getCurrentPosition()) instanceof UploadRequest) {
            presenter.deleteItemAt(getCurrentPosition());
        }
    }

    /** Uploads over the cellular network this once, and takes the network warning away. */
    public final void onUploadNowClick() {
        Object page = presenter.getTag(getCurrentPosition());
        // uploadNow forces cellular on the row before scheduling it.
        if (page instanceof UploadRequest) {
            presenter.uploadNow((UploadRequest) page);
        }
        if (networkMessageLayout != null) {
            networkMessageLayout.setShouldForceUploadsOverCellular(true);
        }
    }

    public final void playVideo(PlayerView playerView, String url) {
        // Releases any earlier player first, so only one exists at a time.
        stopVideo();
        presenter.setAutoPlay(true);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        // prepare loads the stream, and playWhenReady starts playback once it is buffered.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void stopVideo() {
        // Clears autoPlay even when nothing is playing.
        presenter.setAutoPlay(false);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses; the player and its position are kept.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the slideshow first so no posted nextSlide runs after destruction, then frees the
        // player before the base teardown.
        stopSlideshow();
        stopVideo();
        super.onDestroy();
    }

    @Override
    public void releasePresenter() {
        // getLifecycle is cast to LifecycleRegistry, as detachFromLifecycle expects.
        presenter.detachFromLifecycle((androidx.lifecycle.LifecycleRegistry) getLifecycle());
        presenter.onViewDestroyed();
    }

    @Override
    public void setPresenter(MediaViewerPresenter presenter) {
        this.presenter = presenter;
    }

    /** Whether a page shows a video rather than an image. */
    public static boolean isVideo(Object page) {
        // For uploads, anything that is not a picture is treated as video.
        if (page instanceof UploadRequest) {
            return !((UploadRequest) page).isPicture();
        }
        return page instanceof MyStuffItem && ((MyStuffItem) page).isVideo();
    }

    /**
     * The address to load for a page: a downloaded file when there is one, else the original or
     * medium image, or the video's stream; "" when the page has none.
     */
    public final String sourceOf(Object page, boolean original) {
        // Order: local file when offline or downloaded and a local path exists, then the video
        // stream, then the image. For example, with medium "m" and full "f", original false gives
        // m, true gives f, and a blank medium gives f.
        String url = null;
        if (page instanceof UploadRequest) {
            url = ((UploadRequest) page).uploadUrl;
        } else if (page instanceof MyStuffItem) {
            MyStuffItem item = (MyStuffItem) page;
            ImageInfo info = item.getImageInfo();
            if ((offline || item.isDownloaded()) && AppUtils.isNotBlank(item.getLocalLinkUrl())) {
                url = item.getLocalLinkUrl();
            } else if (item.isVideo()) {
                url = item.getPreviewUrl();
            } else if (info != null) {
                url = original || AppUtils.isBlank(info.getMediumUrl()) ? info.getFullUrl() : info.getMediumUrl();
            }
        }
        return url == null ? "" : url;
    }

    /** Poster image of a video page, "" when there is none. */
    public static String posterOf(Object page) {
        // Uploads use their thumbnail; server items use the medium image.
        if (page instanceof UploadRequest) {
            String thumb = ((UploadRequest) page).thumbnailImageUrl;
            return thumb == null ? "" : thumb;
        }
        ImageInfo info = page instanceof MyStuffItem ? ((MyStuffItem) page).getImageInfo() : null;
        return info != null && info.getMediumUrl() != null ? info.getMediumUrl() : "";
    }

    /** One page of the viewer. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public final ZoomableDraweeView image;
        public final PlayerView video;
        public final ProgressBar progress;
        public final TextView error;

        public PageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.media_page_image);
            video = itemView.findViewById(R.id.media_page_video);
            progress = itemView.findViewById(R.id.media_page_progress);
            error = itemView.findViewById(R.id.media_page_error);
        }

        /**
         * Leaves only the error text visible.
         */
        public void showError() {
            progress.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            video.setVisibility(View.GONE);
            error.setVisibility(View.VISIBLE);
        }
    }

    public final class MediaPagerAdapter extends RecyclerView.Adapter<PageHolder> {
        /** Pages switched to the original image through the quality popup. */
        public final Set<Integer> originalQuality = new HashSet<>();

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching; the RecyclerView adds the view itself.
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_viewer_page, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final PageHolder holder, int position) {
            // A recycled holder keeps the last page's state, so the lines below reset error,
            // player, visibility and click listener on each bind.
            Object page = media.get(position);
            final String source = sourceOf(page, originalQuality.contains(position));
            holder.error.setVisibility(View.GONE);
            holder.video.setPlayer(null);
            // A page with no source shows the error instead of an empty view.
            if (AppUtils.isBlank(source)) {
                holder.showError();
                return;
            }
            // For a video, this view shows the poster until it is tapped.
            holder.image.setVisibility(View.VISIBLE);
            // The tap plays the source captured when the page was bound; no progress spinner is
            // shown for videos.
            if (isVideo(page)) {
                holder.progress.setVisibility(View.GONE);
                holder.video.setVisibility(View.VISIBLE);
                holder.image.loadImage(posterOf(page));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        holder.image.setVisibility(View.GONE);
                        playVideo(holder.video, source);
                    }
                });
                return;
            }
            // Removes a video tap listener left over from an earlier bind.
            holder.itemView.setOnClickListener(null);
            holder.video.setVisibility(View.GONE);
            // The spinner stays until the image listener reports success or failure.
            holder.progress.setVisibility(View.VISIBLE);
            // Replaced on every bind, so results from a previous load update this holder's current
            // views.
            holder.image.setImageStateListener(new ZoomableDraweeView.ImageStateListener() {
                @Override
                public void onSuccess() {
                    holder.progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure() {
                    holder.showError();
                }
            });
            holder.image.loadImage(source);
        }

        @Override
        public void onViewRecycled(@NonNull PageHolder holder) {
            // Detaches the player so a recycled page does not keep rendering it; releasing the
            // player is left to stopVideo.
            holder.video.setPlayer(null);
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it follows the presenter's removals once they are
            // notified.
            return media.size();
        }
    }
}
