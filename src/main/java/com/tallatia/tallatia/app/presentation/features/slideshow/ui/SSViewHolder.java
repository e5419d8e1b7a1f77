/*
 * Drives one slideshow row that shows an item as a still image, a Ken Burns panning image or a
 * video, and animates the change from a helper image to whichever of those is shown. The presenter
 * calls in through the SlideshowContract.SlideshowListener methods to load, show, transition,
 * play, pause and release. The holder reports back through onSlideStarted, onCrossfadeStarted,
 * onSequentialFadeStarted, onPlaybackEnded and onPlayerTapped. Two pieces of state are shared. The
 * bound MyStuffItem lives in itemView's tag, so bindItem must run before any error path reads it,
 * and the player field is fetched lazily from the MediaView. Player and image-load failures first
 * try fallback sources and only then show error text.
 */
package com.tallatia.tallatia.app.presentation.features.slideshow.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.MediaLoadStatus;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.GalveDexImage;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import trackselection.TrackSelectionArray;

import datasource.DataSourceFactory;

import metadata.Metadata;

import text.Cues;

import java.util.List;

import imageloading.HelperImageFailureListener;
import imageloading.MainImageFailureListener;

import fallback.FallbackInfo;

import playback.DeviceInfo;
import playback.MediaItem;
import playback.MediaMetadata;
import playback.Player;
import playback.PlaybackException;
import playback.PlaybackParameters;
import playback.VideoPlayer;
import playback.VideoSize;

import mediasource.MediaSource;
import mediasource.Tracks;

import slideshow.SlideshowContract;
import slideshow.SlideshowPresenter;

import utils.AppUtils;

import logging.Logger;

import transitions.DurationTransitionGenerator;

/**
 * The holder is its own player listener, touch listener and presenter listener, so every callback
 * below acts on the same row's views.
 */
public class SSViewHolder extends RecyclerView.ViewHolder
        implements Player.EventListener, View.OnTouchListener, SlideshowContract.SlideshowListener {

    public static final int UNSET_VALUE = 0;

    @BindView(R.id.list_item_ss_image_view)
    ImageDraweeView imageView;

    @BindView(R.id.list_item_ss_ken_burns_image_view)
    KenBurnsView kenBurnsImageView;

    @BindView(R.id.list_item_player_view)
    MediaView playerView;

    @BindView(R.id.exo_buffering)
    ProgressBar progressBar;
    @BindView(R.id.exo_player_control_view)
    ViewGroup controlsView;


    /**
     * Outgoing view for every transition below; it always animates away while the image or player
     * view animates in.
     */
    @BindView(R.id.list_item_ss_temporary_image_view)
    ImageDraweeView helperImageView;

    @BindView(R.id.list_item_ss_error_text_view)
    AppCompatTextView errorTextView;

    /**
     * Fetched lazily from playerView by each player method when null; releasePlayer resets it to
     * null so the next call fetches again.
     */
    public VideoPlayer player;


    public final SlideshowPresenter presenter;

    /**
     * Views are bound first because every later line touches them. The Ken Burns duration is in
     * milliseconds, e.g. a 5 second slide gives 5 * 1000 = 5000 ms per pan.
     */
    public SSViewHolder(View itemView, SlideshowPresenter presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;

        controlsView.setVisibility(View.GONE);
        kenBurnsImageView.setTransitionGenerator( new DurationTransitionGenerator(presenter.getSlideDurationSeconds() * 1000, new AccelerateDecelerateInterpolator()));
        playerView.setOnTouchListener(this);
    }

    /**
     * Ended hands control back to the presenter; buffering and ready only toggle the spinner and
     * keep the screen on. Any other state changes nothing here.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {

        // 4: ended, 2: buffering, 3: ready
        if (playbackState == 4) {
            presenter.onPlaybackEnded();
        } else if (playbackState == 2) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            playerView.setKeepScreenOn(true);
        } else if (playbackState == 3) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            playerView.setKeepScreenOn(true);
        }

    }

    /**
     * Fallback order is: the preferred local file if it exists and is valid, then the secondary
     * URL, and only then an error message chosen from the item's load status. Any exception while
     * resolving is logged and swallowed, so the player callback itself never throws.
     */
    @Override
    public void onPlayerError(PlaybackException error) {

        Logger.logException(error);

        MyStuffItem stuffItem = (MyStuffItem) itemView.getTag();

        final SlideshowPresenter presenter = this.presenter;

        FallbackInfo fallbackInfo = presenter.getPreferredFallback(stuffItem);
        try {
            // Example: a preferred fallback whose localPath fails isFileValid is dropped here, and
            // if the secondary fallback has a non-empty url that url is streamed instead.
            if (fallbackInfo == null || !AppUtils.isFileValid(fallbackInfo.localPath)) {
                fallbackInfo = presenter.getSecondaryFallback(stuffItem);
                if (fallbackInfo != null && !AppUtils.isEmptyPath(fallbackInfo.url)) {
                    playVideo(fallbackInfo.url);
                } else {
                    // With a null load status no text is set, and the error view is shown with
                    // whatever text it already holds.
                    MediaLoadStatus loadStatus = stuffItem.getLoadStatus();
                    if (loadStatus != null) {
                        if (loadStatus.isVideoProcessing()) {
                            errorTextView.setText(R.string.error_video_processing_cannot_load_media);
                            showErrorState();
                        } else if (loadStatus.isUnsupportedVideo()) {
                            errorTextView.setText(R.string.error_unsupported_video_format);
                            showErrorState();
                        } else {
                            errorTextView.setText(R.string.error_cannot_load_video_generic);
                            showErrorState();
                        }
                    }
                    showErrorState();
                    // Releasing detaches the player and removes this listener, so the failed
                    // source produces no further callbacks.
                    releasePlayer();
                }
            } else {
                playVideo(fallbackInfo.localPath);
            }
        } catch (Exception e) {
            Logger.logMessage("error while finding a fallback when playing a video " + e);
        }
    }

    /**
     * Hides the spinner and all three media views. The helper image and the controls keep their
     * visibility.
     */
    public void showErrorState() {

        progressBar.setVisibility(View.GONE);
        kenBurnsImageView.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        errorTextView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onFirstFrameRendered() { }

    /**
     * Each transition pairs the helper view with the player view or the image view; the presenter
     * picks the pair.
     */
    @Override
    public void slideForwardToPlayer() {
        slideForward(helperImageView, playerView);
    }

    @Override
    public void slideForwardToImage() {
        slideForward(helperImageView, imageView);
    }

    @Override
    public void slideBackwardToPlayer() {
        slideBackward(helperImageView, playerView);
    }

    @Override
    public void slideBackwardToImage() {
        slideBackward(helperImageView, imageView);
    }

    @Override
    public void crossfadeHelperToPlayer() {
        crossfade(helperImageView, playerView);
    }

    @Override
    public void crossfadeHelperToImage() {
        crossfade(helperImageView, imageView);
    }

    @Override
    public void fadeSequentiallyHelperToPlayer() {
        fadeSequentially(helperImageView, playerView);
    }

    @Override
    public void fadeSequentiallyHelperToImage() {
        fadeSequentially(helperImageView, imageView);
    }

    /**
     * These three switch only the main media views; the helper view and the error text are left as
     * they are.
     */
    @Override
    public void showImageOnly() {
        imageView.setVisibility(View.VISIBLE);
        kenBurnsImageView.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
    }

    @Override
    public void showVideoOnly() {
        imageView.setVisibility(View.GONE);
        kenBurnsImageView.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showKenBurnsOnly() {
        kenBurnsImageView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
    }

    /**
     * The URL is kept in the view's tag, and the failure listener receives this holder so it can
     * report back to the row.
     */
    @Override
    public void loadMainImage(String url) {
        imageView.setTag(url);
        imageView.setImageUrl(url);
        errorTextView.setVisibility(View.GONE);
        imageView.setFailureListener(new MainImageFailureListener(this));
    }

    @Override
    public void loadHelperImage(String url) {
        helperImageView.setTag(url);
        helperImageView.setImageUrl(url);
        helperImageView.setFailureListener(new HelperImageFailureListener(this));
    }

    @Override
    public void loadKenBurnsImage(String url) {
        errorTextView.setVisibility(View.GONE);
        // On error the pan image is swapped for the fallback URL when one exists, which calls
        // this method again. When no other fallback URL exists, an error is shown from the cover
        // image state. On success only the spinner is hidden.
        Picasso.with(itemView.getContext()).load(url).into(kenBurnsImageView, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                final SlideshowPresenter presenter = SSViewHolder.this.presenter;
                FallbackInfo fallbackInfo = presenter.getFallbackInfo(((MyStuffItem) itemView.getTag()));
                // The equality check ends the retry chain. If the fallback URL is the one that
                // just failed, the error branch runs instead of reloading it endlessly.
                if (fallbackInfo != null && !AppUtils.isEmptyPath(fallbackInfo.url) && !fallbackInfo.url.equals(url)) {
                    loadKenBurnsImage(fallbackInfo.url);
                } else {
                    progressBar.setVisibility(View.GONE);
                    MyStuffItem item = (MyStuffItem) itemView.getTag();
                    GalveDexImage coverImage = item.getCoverImage();

                    if (coverImage.isProcessingFailed()) {
                        showImageProcessingError();
                    } else if (coverImage.isUnsupportedFormat()) {
                        showUnsupportedImageFormat();
                    } else {
                        showImageLoadError();
                    }
                }
            }
        });
    }

    @Override
    public void showImageProcessingError() {
        errorTextView.setText(R.string.error_image_processing_cannot_load_media);
        showErrorState();
    }

    @Override
    public void showUnsupportedImageFormat() {
        errorTextView.setText(R.string.error_unsupported_image_format);
        showErrorState();
    }

    @Override
    public void showImageLoadError() {
        errorTextView.setText(R.string.error_cannot_load_image_generic);
        showErrorState();
    }


    /**
     * Pauses the pan by writing the view's flag directly; the current frame stays on screen.
     */
    @Override
    public void stopKenBurns() {
        kenBurnsImageView.mPaused = true;
    }

    @Override
    public void restartKenBurns() {
        kenBurnsImageView.mPaused = false;
        // Resetting the last frame time to now keeps the paused interval out of the next frame's
        // elapsed time, so the pan continues from where it stopped instead of jumping. invalidate
        // starts the next draw.
        kenBurnsImageView.mLastFrameTime = System.currentTimeMillis();
        kenBurnsImageView.invalidate();
    }

    /**
     * The tag is the single place the item is kept; onPlayerError and the Ken Burns error path
     * cast it back to MyStuffItem.
     */
    @Override
    public void bindItem(MyStuffItem item) {
        itemView.setTag(item);
    }

    /**
     * The helper moves right by its own width (0 to width) while the target enters from the left
     * (-width to 0), both over 200 ms. Widths are read when the call is made, so a view not yet
     * laid out has width 0 and does not move. The presenter is told before the animation starts.
     */
    public void slideForward(final ImageDraweeView fromView, final View toView) {
        fromView.setAlpha(1f);
        toView.setAlpha(1f);
        final ObjectAnimator imageViewAnimation = ObjectAnimator.ofFloat(fromView, "translationX", 0f, fromView.getWidth());
        final ObjectAnimator playerViewAnimation = ObjectAnimator.ofFloat(toView, "translationX", -toView.getWidth(), 0f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(imageViewAnimation, playerViewAnimation);
        presenter.onSlideStarted();
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimationEndListener(this));
        animatorSet.start();
    }

    /**
     * Mirror of slideForward: the helper leaves to the left (0 to -width) while the target enters
     * from the right (width to 0), over 200 ms.
     */
    public void slideBackward(final ImageDraweeView fromView, final View toView) {

        fromView.setAlpha(1f);
        toView.setAlpha(1f);

        final ObjectAnimator imageViewAnimation = ObjectAnimator.ofFloat(fromView, "translationX", 0f, -fromView.getWidth());
        final ObjectAnimator playerViewAnimation = ObjectAnimator.ofFloat(toView, "translationX", toView.getWidth(), 0f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(imageViewAnimation, playerViewAnimation);
        presenter.onSlideStarted();
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimationEndListener(this));
        animatorSet.start();

    }

    /**
     * Setting the start alphas first keeps the target from appearing at full opacity before the
     * animation runs. Both fades run together for 500 ms.
     */
    public void crossfade(final ImageDraweeView fromView, final View toView) {

        fromView.setAlpha(1f);
        toView.setAlpha(0f);

        final ObjectAnimator imageViewAnimation = ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f);
        final ObjectAnimator playerViewAnimation = ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(imageViewAnimation, playerViewAnimation);
        presenter.onCrossfadeStarted();
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimationEndListener(this));
        animatorSet.start();
    }

    /**
     * AnimatorSet.setDuration applies to each child animation, so the fade-out takes 250 ms and
     * the fade-in then takes another 250 ms, 500 ms in all. The target stays invisible until the
     * helper is gone.
     */
    public void fadeSequentially(final ImageDraweeView fromView, final View toView) {
        fromView.setAlpha(1f);
        toView.setAlpha(0f);

        final ObjectAnimator imageViewAnimation = ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f);
        final ObjectAnimator playerViewAnimation = ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(imageViewAnimation, playerViewAnimation);
        presenter.onSequentialFadeStarted();
        animatorSet.setDuration(250);
        animatorSet.addListener(new AnimationEndListener(this));
        animatorSet.start();
    }

    /**
     * Each call replaces the player's media source with one built from the given path or URL, then
     * prepares it and starts playback as soon as it is ready. Nothing happens if no player can be
     * obtained.
     */
    @Override
    public void playVideo(String videoPath) {

        if (player == null) {
            // Retrieve player from MediaView
            player = playerView.getExoPlayer();
        }

        if (player != null) {
            // Removing before adding keeps this holder registered only once, however many times
            // playVideo runs, e.g. on each fallback attempt from onPlayerError.
            player.removeListener(this);
            player.addListener(this);
            // attach the player to the view
            playerView.setPlayer(player);

            DataSourceFactory.Builder remoteDataSourceFactory = new DataSourceFactory.Builder(itemView.getContext());

            MediaSource.Factory sourceFactory = new MediaSource.Factory(remoteDataSourceFactory);

            Uri uri = Uri.parse(videoPath);
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
            mediaItemBuilder.uri = uri;
            player.setMediaSource(sourceFactory.createMediaSource(mediaItemBuilder.build()));
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Besides pausing, this makes the video view the only visible media view and reattaches the
     * player to it.
     */
    @Override
    public void pausePlayer() {
        if (player == null) {
            // Retrieve player from MediaView
            player = playerView.getExoPlayer();
        }
        if (player != null) {
            showVideoOnly();
            playerView.setPlayer(player);
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void resumePlayer() {
        if (player == null) {
            // Retrieve player from MediaView
            player = playerView.getExoPlayer();
        }

        if (player != null) {
            playerView.setPlayer(player);
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Only connects the player and this listener to the view and hides any error text; no media is
     * loaded until playVideo.
     */
    @Override
    public void attachPlayer() {
        errorTextView.setVisibility(View.GONE);

        if (player == null) {
            // Retrieve player from MediaView
            player = playerView.getExoPlayer();
        }

        if (player != null) {
            player.addListener(this);
            playerView.setPlayer(player);
        }
    }

    /**
     * The player is fetched even when the field is null, so the MediaView's own player is still
     * stopped and detached. The field ends up null whatever happens, and autoplay is turned off so
     * the player does not resume by itself.
     */
    @Override
    public void releasePlayer() {
        if (player == null) {
            // Retrieve player from MediaView
            player = playerView.getExoPlayer();
        }
        playerView.setPlayer(null);
        if (player != null) {
            player.stop();
            player.setAutoPlay(false);
            player.removeListener(this);
        }
        player = null;
    }

    /**
     * Runs for every touch event, including down, move and up, so the presenter may be notified
     * several times per gesture. Returning false lets the view handle the event as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        presenter.onPlayerTapped();
        v.performClick();
        return false;
    }

    /**
     * The screen stays on only while playback is wanted. Pausing lets it sleep, although buffering
     * or ready states set it back on.
     */
    @Override
    public void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        playerView.setKeepScreenOn(playWhenReady);
    }

    /**
     * The remaining player callbacks are not needed by this row and do nothing.
     */
    @Override
    public void onSlotChanged(int from, int to) { }

    @Override
    public void onEvents(Player.Events events) { }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) { }

    @Override
    public void onTracksChanged(Tracks tracks, TrackSelectionArray trackSelections) { }

    @Override
    public void onIsLoadingChanged(boolean isLoading) { }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { }

    @Override
    public void onPlayWhenReadyChangedAt(int playbackOrderNumber, boolean playWhenReady) { }

    @Override
    public void onPlaybackRateChanged(int slotIndex) { }

    @Override
    public void onPlaybackExceptionChanged(PlaybackException exception) { }

    @Override
    public void onPositionDiscontinuity(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) { }

    @Override
    public void onRepeatModeChanged(int repeatMode) { }

    @Override
    public void onSkipSilenceChanged(boolean skipSilenceEnabled) { }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) { }

    @Override
    public void onCues(Cues cue) { }

    @Override
    public void onPlaybackReady() { }

    @Override
    public void onLoadCompleted() { }

    @Override
    public void onSeekProcessed() { }

    @Override
    public void onMetadata(Metadata metadata) { }

    @Override
    public void onCuesChanged(List cues) { }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) { }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) { }

    @Override
    public void onLoadingUpdate(boolean shouldShowProgressInfo) { }

    @Override
    public void onSuppressionChanged(int reason, boolean err) { }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) { }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) { }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) { }

}
