package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpActivity;
import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.common.customviews.imageview.zoomable.ZoomableDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.di.AppComponent;
import util.AppUtils;

/**
 * Full-screen viewer that pages through the images and videos it is handed: one item, the media
 * of a folder starting at an item, or a list of uploads. Images load in a zoomable view, videos
 * play on tap.
 */
public class MediaViewerActivity extends MvpActivity<MediaViewerPresenter.MediaScreen, MediaViewerPresenter>
        implements MediaViewerPresenter.MediaScreen {

    public static final int ZERO_INDEX = 0;

    public static final String KEY_FOLDER = "key_parcel_folder";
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

    public MediaViewerPresenter presenter;
    public PopupWindow qualityPopup;

    public final List<Object> media = new ArrayList<>();
    public ViewPager2 pager;
    public TextView positionText;
    public MediaPagerAdapter adapter;
    public ExoPlayer player;
    public boolean offline;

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

    public static Intent createOfflineIntent(Context context, Folder2 folder, MyStuffItem item, boolean singleItem) {
        return createIntent(context, folder, item, singleItem, false).putExtra(KEY_OFFLINE, true);
    }

    public static Intent createFolderItemIntent(Context context, Folder2 folder, MyStuffItem item, boolean singleItem) {
        return createIntent(context, folder, item, singleItem, false);
    }

    public static Intent createSuggestedItemIntent(Context context, SuggestedLink suggestedLink) {
        return createIntent(context, null, suggestedLink, true, false);
    }

    public static Intent createItemListIntent(Context context, List<UploadRequest> uploads, int position, boolean hideActions, boolean inTrash) {
        Intent intent = new Intent(context, MediaViewerActivity.class);
        intent.putParcelableArrayListExtra(KEY_UPLOADS, uploads == null ? new ArrayList<UploadRequest>() : new ArrayList<>(uploads));
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_HIDE_ACTIONS, hideActions || inTrash);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_viewer);
        // The app theme set by BaseActivity may bring an action bar; the viewer draws its own controls.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        AppComponent.ScreenComponent component = (AppComponent.ScreenComponent) ((Tallatia) getApplication()).getComponent();
        presenter = new MediaViewerPresenter(component.uploadRequestDaoProvider.get());
        initPresenter(this, presenter);

        Intent intent = getIntent();
        offline = intent.getBooleanExtra(KEY_OFFLINE, false);
        int start = loadMedia(intent);

        pager = findViewById(R.id.media_viewer_pager);
        positionText = findViewById(R.id.media_viewer_position);
        adapter = new MediaPagerAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(start, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                stopVideo();
                showPosition(position);
            }
        });
        showPosition(start);

        findViewById(R.id.media_viewer_close).setOnClickListener(v -> presenter.onActionClicked());
        View share = findViewById(R.id.media_viewer_share);
        View copy = findViewById(R.id.media_viewer_copy);
        View quality = findViewById(R.id.media_viewer_quality);
        if (offline || intent.getBooleanExtra(KEY_HIDE_ACTIONS, false)) {
            share.setVisibility(View.GONE);
            copy.setVisibility(View.GONE);
            quality.setVisibility(View.GONE);
        } else {
            share.setOnClickListener(v -> presenter.onShareClicked(getCurrentMedia()));
            copy.setOnClickListener(v -> presenter.onCopyTextMenuClick());
            quality.setOnClickListener(this::showQualityPopup);
        }
    }

    /**
     * Fills the pages from the intent and returns the page to start on.
     */
    public final int loadMedia(Intent intent) {
        ArrayList<UploadRequest> uploads = intent.getParcelableArrayListExtra(KEY_UPLOADS);
        Folder2 folder = intent.getParcelableExtra(KEY_FOLDER);
        MyStuffItem item = intent.getParcelableExtra(KEY_ITEM);
        if (uploads != null) {
            media.addAll(uploads);
            return Math.max(0, Math.min(intent.getIntExtra(KEY_POSITION, 0), media.size() - 1));
        }
        if (folder != null && folder.getItems() != null
                && (intent.getBooleanExtra(KEY_IS_FOLDER_INFO, false) || (item != null && !intent.getBooleanExtra(KEY_SINGLE_ITEM, false)))) {
            media.addAll(folder.getItemsWithImages());
        }
        if (item == null) {
            return 0;
        }
        int start = media.indexOf(item);
        if (start < 0) {
            media.clear();
            media.add(item);
            start = 0;
        }
        return start;
    }

    public final void showPosition(int position) {
        if (media.size() > 1) {
            positionText.setText(getString(R.string.label_media_viewer_position, position + 1, media.size()));
        } else {
            positionText.setText("");
        }
    }

    public final void showQualityPopup(View anchor) {
        TextView option = (TextView) LayoutInflater.from(this).inflate(android.R.layout.simple_list_item_1, null, false);
        option.setText(R.string.label_original_quality);
        option.setBackgroundColor(getResources().getColor(android.R.color.white));
        option.setOnClickListener(v -> onOriginalQualityClick());
        qualityPopup = new PopupWindow(option, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        qualityPopup.showAsDropDown(anchor);
    }

    /**
     * The original image is free for media already on the device and for premium accounts;
     * anyone else is told it needs a premium account.
     */
    public final void onOriginalQualityClick() {
        if (presenter.hasPremiumAccess() || presenter.isQualityUnlocked()) {
            presenter.selectQuality(getCurrentPosition());
        } else {
            Toast.makeText(this, R.string.label_requires_premium_account, Toast.LENGTH_LONG).show();
        }
        qualityPopup.dismiss();
    }

    public final int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    @Override
    public Object getCurrentMedia() {
        int position = getCurrentPosition();
        return position >= 0 && position < media.size() ? media.get(position) : null;
    }

    @Override
    public void showOriginalQuality(int position) {
        adapter.originalQuality.add(position);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void shareLink(@NonNull String title, @NonNull String link) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, link);
        startActivity(Intent.createChooser(send, getString(R.string.label_share)));
    }

    @Override
    public void copyToClipboard(@NonNull String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.label_copy_link), text));
        Toast.makeText(this, R.string.label_copied_url, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeViewer() {
        finish();
    }

    public final void playVideo(PlayerView playerView, String url) {
        stopVideo();
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public final void stopVideo() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        stopVideo();
        super.onDestroy();
    }

    @Override
    public void releasePresenter() {
        presenter.setLifecycle((androidx.lifecycle.LifecycleRegistry) getLifecycle());
        presenter.onViewDestroyed();
    }

    @Override
    public void setPresenter(MediaViewerPresenter presenter) {
        this.presenter = presenter;
    }

    /** Whether a page shows a video rather than an image. */
    public static boolean isVideo(Object page) {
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
        if (page instanceof UploadRequest) {
            String thumb = ((UploadRequest) page).thumbnailImageUrl;
            return thumb == null ? "" : thumb;
        }
        ImageInfo info = page instanceof MyStuffItem ? ((MyStuffItem) page).getImageInfo() : null;
        return info != null && info.getMediumUrl() != null ? info.getMediumUrl() : "";
    }

    /** One page of the viewer. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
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
            return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_viewer_page, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final PageHolder holder, int position) {
            Object page = media.get(position);
            final String source = sourceOf(page, originalQuality.contains(position));
            holder.error.setVisibility(View.GONE);
            holder.video.setPlayer(null);
            if (AppUtils.isBlank(source)) {
                holder.showError();
                return;
            }
            holder.image.setVisibility(View.VISIBLE);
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
            holder.itemView.setOnClickListener(null);
            holder.video.setVisibility(View.GONE);
            holder.progress.setVisibility(View.VISIBLE);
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
            holder.video.setPlayer(null);
        }

        @Override
        public int getItemCount() {
            return media.size();
        }
    }
}
