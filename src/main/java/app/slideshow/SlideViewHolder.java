/*
 * Drives one slideshow slide made of a plain image, a Ken Burns image, a temporary image, a video
 * player and an error text; the presenter calls these methods to pick which one shows. Transitions
 * move the temporary view out and a target view in by sliding or fading, each telling the
 * presenter first and finishing through VisibilityAnimatorListener. The player is taken from the
 * player view on demand, cached in the player field and cleared by releasePlayer. The bound item
 * lives in the item view's tag, which the image and video failure paths read to ask the presenter
 * for a fallback.
 */
package app.slideshow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.VideoInfo;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.invitation.ui.MultiActionHandler;

import logging.Logger2;

import app.folder.model.MediaSize;

import app.ui.rolls.RollSyncSettingsView;
import app.ui.rolls.RollSyncView;

import util.AppUtils;

public final class SlideViewHolder extends RecyclerView.ViewHolder implements RollSyncSettingsView.ItemView, Player.Listener, View.OnTouchListener {

    public static final int DEFAULT_POSITION = 0;
    public final KenBurnsView kenBurnsView;
    public final ImageDraweeView imageView;
    public final ImageDraweeView temporaryImageView;
    public final ProgressBar progressBar;
    public final AppCompatTextView errorTextView;
    /**
     * Shared with the fragment and the adapter; every transition, touch and failure path reports
     * back to it.
     */
    public final RollSyncView presenter;
    public final MediaView playerView;
    /**
     * Null until a method needs it; then filled from the player view, and reset to null by
     * releasePlayer.
     */
    public ExoPlayer player;

    /**
     * Expects the slide layout to contain every view looked up here; a missing control view makes
     * the setVisibility call below throw.
     */
    public SlideViewHolder(final View view, final RollSyncView presenter) {
        super(view);
        this.imageView = (ImageDraweeView) view.findViewById(R.id.list_item_ss_image_view);
        this.kenBurnsView = (KenBurnsView) view.findViewById(R.id.list_item_ss_ken_burns_image_view);
        this.playerView = (MediaView) view.findViewById(R.id.list_item_player_view);
        this.progressBar = (ProgressBar) view.findViewById(R.id.exo_buffering);
        ViewGroup controlView = (ViewGroup) view.findViewById(R.id.exo_player_control_view);
        this.temporaryImageView = (ImageDraweeView) view.findViewById(R.id.list_item_ss_temporary_image_view);
        this.errorTextView = (AppCompatTextView) view.findViewById(R.id.list_item_ss_error_text_view);

        this.presenter = presenter;
        // The player's built-in control bar is kept hidden.
        controlView.setVisibility(View.GONE);
        // The slide duration is multiplied by 1000 because the generator takes milliseconds: a
        // duration of 5 gives Ken Burns pans of 5000 ms that ease in and out.
        final RandomTransitionGenerator transitionGenerator = new RandomTransitionGenerator(this.presenter.getSlideDuration() * 1000, new AccelerateDecelerateInterpolator());
        this.kenBurnsView.setTransitionGenerator(transitionGenerator);
        // Touches on the player view go to onTouch.
        this.playerView.setOnTouchListener(this);
    }

    /**
     * Loads a path into the temporary view, which the transitions later move out. On failure
     * ImageFailureListener asks the presenter for a refreshed size and calls this method again
     * with its path, installing a new listener each time.
     */
    @Override
    public final void loadTemporaryImage(@NonNull String path) {
        temporaryImageView.setTag(path);
        temporaryImageView.loadUrl(path);
        temporaryImageView.setFailureListener(new ImageFailureListener(this));
    }

    @Override
    public final void showUnsupportedFormatError() {
        this.errorTextView.setText(R.string.error_unsupported_image_format);
        this.showErrorOnly();
    }

    /**
     * Hides the error text, attaches the player to the view and registers this holder for state
     * and error callbacks; when the view has no player, nothing is attached.
     */
    @Override
    public final void showVideoPlayer() {
        this.errorTextView.setVisibility(View.GONE);

        if (this.player == null) {
            this.player = this.playerView.getExoPlayer();
        }

        if (this.player != null) {
            this.player.addListener(this);
            playerView.setPlayer(this.player);
        }
    }

    /**
     * Fades the temporary view out and only then the player in.
     */
    @Override
    public final void fadeToVideo() {
        crossFadeSequential(temporaryImageView, playerView);
    }

    @Override
    public final void setKeepScreenOn(final int screenSaverTimeout, final boolean keepScreenOn) {
        this.playerView.setKeepScreenOn(keepScreenOn);
    }

    /**
     * Loads into the Ken Burns view, not the plain image view; success changes nothing, while
     * failure hides all three media views and shows the generic image error, leaving the progress
     * bar as it was.
     */
    @Override
    public final void loadImageWithPicasso(@NonNull String path) {
        this.errorTextView.setVisibility(View.GONE);
        RequestCreator requestCreator = Picasso.get().load(path);
        Callback onImageReady = new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                imageView.setVisibility(View.GONE);
                kenBurnsView.setVisibility(View.GONE);
                playerView.setVisibility(View.GONE);
                errorTextView.setText(R.string.error_cannot_load_image_generic);
                errorTextView.setVisibility(View.VISIBLE);
            }
        };
        requestCreator.into(this.kenBurnsView, onImageReady);
    }

    /**
     * Temporary view slides out to the left while the image view enters from the right.
     */
    @Override
    public final void showImageSlide() {
        this.slideLeft(temporaryImageView, imageView);
    }

    /**
     * Player view alone visible among the image, Ken Burns and player views.
     */
    @Override
    public final void showVideo() {
        this.imageView.setVisibility(View.GONE);
        this.kenBurnsView.setVisibility(View.GONE);
        this.playerView.setVisibility(View.VISIBLE);
    }

    /**
     * Buffering shows the spinner and ready hides it, both keeping the screen on; reaching the end
     * hands over to presenter.showRetry, and idle changes nothing.
     */
    @Override
    public final void onPlaybackStateChanged(final int playbackState) {
        View view = this.playerView;
        View progressBar = this.progressBar;
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                view.setKeepScreenOn(true);
                break;
            case Player.STATE_READY:
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                view.setKeepScreenOn(true);
                break;
            case Player.STATE_ENDED:
                this.presenter.showRetry();
            default:
                break;
        }
    }

    /**
     * Temporary view slides out to the right while the image view enters from the left.
     */
    @Override
    public final void slideImageIn() {
        this.slideRight(temporaryImageView, imageView);
    }

    /**
     * The tag is where the item is kept; onPlayerError and ImageFailureListener cast it back to
     * MyStuffItem.
     */
    @Override
    public final void setItem(@NonNull final MyStuffItem item) {
        View view = this.itemView;
        view.setTag(item);
    }

    @Override
    public final void pauseKenBurns() {
        this.kenBurnsView.pause();
    }

    /**
     * Reads the player from the view first, so a player this holder never cached is still stopped.
     * The player is detached, stopped and this listener removed, but it is not released; the
     * fragment's onDestroyView releases the shared player.
     */
    @Override
    public final void releasePlayer() {
        if (this.player == null) {
            this.player = this.playerView.getExoPlayer();
        }

        this.playerView.setPlayer(null);

        if (this.player != null) {
            this.player.stop();
            this.player.removeListener(this);
        }
        this.player = null;
    }

    @Override
    public final void fadeToImage() {
        crossFadeSequential(temporaryImageView, imageView);
    }

    /**
     * Stores the path as the image view's tag, starts the load and hides any earlier error text
     * before installing the failure listener.
     */
    @Override
    public final void loadImage(@NonNull String path) {
        this.imageView.setTag(path);
        this.imageView.loadUrl(path);
        this.errorTextView.setVisibility(View.GONE);
        this.imageView.setFailureListener(new MultiActionHandler(1, this));
    }

    @Override
    public final void restartKenBurns() {
        this.kenBurnsView.resume();
    }

    @Override
    public final void showProcessingError() {
        this.errorTextView.setText(R.string.error_image_processing_cannot_load_media);
        this.showErrorOnly();
    }

    @Override
    public final void showImage() {
        this.imageView.setVisibility(View.VISIBLE);
        this.kenBurnsView.setVisibility(View.GONE);
        this.playerView.setVisibility(View.GONE);
    }

    /**
     * Tries fallbacks in order: a cached size with a non-blank label ends here without changing
     * the view; otherwise a refreshed rendition with a non-blank path is loaded in place of the
     * failed video; otherwise an error chosen from the item's VideoInfo is shown and the player
     * released.
     */
    @Override
    public final void onPlayerError(@NonNull PlaybackException error) {
        Logger2.logException(error);
        final MyStuffItem item = (MyStuffItem) itemView.getTag();

        MediaSize video = presenter.getCachedSize(item);

        try {
            if (video != null) {
                if (AppUtils.isNotBlank(video.label)) {
                    return;
                }
            }

            MediaSize smallestVideo = this.presenter.refreshRendition(item);
            if (smallestVideo != null) {
                if (!AppUtils.isBlank(smallestVideo.path)) {
                    this.loadVideo(smallestVideo.path);
                    return;
                }
            }

            VideoInfo videoInfo = item.getVideoInfo();
            if (videoInfo != null) {
                // Pending processing, failed processing and any other state each get their own
                // message.
                if (videoInfo.isPending()) {
                    this.errorTextView.setText(R.string.error_video_processing_cannot_load_media);
                    showErrorOnly();
                } else if (videoInfo.isFailed()) {
                    this.errorTextView.setText(R.string.error_unsupported_video_format);
                    showErrorOnly();
                } else {
                    this.errorTextView.setText(R.string.error_cannot_load_video_generic);
                    showErrorOnly();
                }
            } else {
                this.errorTextView.setText(R.string.error_cannot_load_video_generic);
            }
            // Runs after any message chosen above. With no video info, the error view shows
            // the generic video error.
            this.showErrorOnly();
            this.releasePlayer();
        } catch (Exception e) {
            Logger2.logError("error while finding a fallback when playing a video " + e);
        }
    }

    /**
     * Temporary view slides out to the left while the player enters from the right.
     */
    @Override
    public final void slideToVideo() {
        this.slideLeft(temporaryImageView, playerView);
    }

    /**
     * Temporary view slides out to the right while the player enters from the left.
     */
    @Override
    public final void slideVideoIn() {
        this.slideRight(temporaryImageView, playerView);
    }

    /**
     * Runs fade-out and fade-in at the same time over 500 ms, calling presenter.hideSyncing first.
     * Alphas are set before starting so the incoming view begins fully transparent even if it was
     * visible before.
     */
    public final void crossFadeTogether(ImageDraweeView outView, View inView) {
        outView.setAlpha(1f);
        inView.setAlpha(0f);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(outView, "alpha", 1f, 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(inView, "alpha", 0f, 1f);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fadeOut, fadeIn);
        presenter.hideSyncing();
        animatorSet.setDuration(500L);
        animatorSet.addListener(new VisibilityAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * AnimatorSet.setDuration gives each child 250 ms and playSequentially chains them, so the out
     * view fades over 250 ms and only then the in view, 500 ms in all; presenter.dismissDialog is
     * called before starting.
     */
    public final void crossFadeSequential(ImageDraweeView outView, View inView) {
        outView.setAlpha(1f);
        inView.setAlpha(0f);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(outView, "alpha", 1f, 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(inView, "alpha", 0f, 1f);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeOut, fadeIn);
        presenter.dismissDialog();
        animatorSet.setDuration(250L);
        animatorSet.addListener(new VisibilityAnimatorListener(this));
        animatorSet.start();
    }


    /**
     * Tells the presenter about the touch, calls performClick for accessibility, and returns false
     * so the player view still handles the touch itself.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        presenter.showSyncing();
        v.performClick();
        return false;
    }

    /**
     * Both views stay opaque and move together for 200 ms: with a width of 1080 px the out view
     * goes from 0 to -1080 and the in view from 1080 to 0. Widths are read now, so a view not yet
     * laid out has width 0 and does not move.
     */
    public final void slideLeft(ImageDraweeView outView, View inView) {
        outView.setAlpha(1f);
        inView.setAlpha(1f);

        ObjectAnimator slideOut = ObjectAnimator.ofFloat(outView, "translationX", 0, -outView.getWidth());
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(inView, "translationX", inView.getWidth(), 0);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOut, slideIn);
        presenter.progressDone();
        animatorSet.setDuration(200L);
        animatorSet.addListener(new VisibilityAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * Builds a progressive source from the URI and plays as soon as it is prepared. Removing this
     * listener before adding it keeps the holder registered once however many videos are loaded.
     */
    @Override
    public final void loadVideo(@NonNull String assetUrl) {
        if (this.player == null) {
            this.player = this.playerView.getExoPlayer();
        }

        if (this.player != null) {
            this.player.removeListener(this);
            this.player.addListener(this);
            playerView.setPlayer(player);
            // DefaultDataSource reads local file, content and network URIs alike.
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this.itemView.getContext());
            ProgressiveMediaSource.Factory mediaSourceFactory =
                    new ProgressiveMediaSource.Factory(dataSourceFactory);
            final MediaItem videoSource = MediaItem.fromUri(Uri.parse(assetUrl));
            this.player.setMediaSource(mediaSourceFactory.createMediaSource(videoSource));
            this.player.prepare();
            this.player.setPlayWhenReady(true);
        }
    }

    /**
     * Temporary view fades out while the image view fades in at the same time.
     */
    @Override
    public final void crossFadeToImage() {
        crossFadeTogether(this.temporaryImageView, this.imageView);
    }

    /**
     * Mirror of slideLeft: the out view moves to plus its width and the in view enters from minus
     * its width, over 200 ms after presenter.progressDone.
     */
    public final void slideRight(ImageDraweeView outView, View inView) {
        outView.setAlpha(1f);
        inView.setAlpha(1f);

        ObjectAnimator slideOut = ObjectAnimator.ofFloat(outView, "translationX", 0, outView.getWidth());
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(inView, "translationX", -inView.getWidth(), 0);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOut, slideIn);
        presenter.progressDone();
        animatorSet.setDuration(200L);
        animatorSet.addListener(new VisibilityAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * Callers set the error text first; the temporary image view is left as it is.
     */
    public final void showErrorOnly() {
        this.progressBar.setVisibility(View.GONE);
        this.kenBurnsView.setVisibility(View.GONE);
        this.playerView.setVisibility(View.GONE);
        this.imageView.setVisibility(View.GONE);
        this.errorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showImageError() {
        this.errorTextView.setText(R.string.error_cannot_load_image_generic);
        this.showErrorOnly();
    }

    /**
     * Ken Burns view alone visible among the image, Ken Burns and player views.
     */
    @Override
    public final void showKenBurns() {
        this.kenBurnsView.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.GONE);
        this.playerView.setVisibility(View.GONE);
    }

    /**
     * Resumes whatever source is already prepared; no media is set here.
     */
    @Override
    public final void playVideo() {
        if (this.player == null) {
            this.player = this.playerView.getExoPlayer();
        }

        if (this.player != null) {
            this.playerView.setPlayer(this.player);
            this.player.setPlayWhenReady(true);
        }
    }

    /**
     * Makes the player view visible before pausing, so the paused frame stays on screen.
     */
    @Override
    public final void pauseVideo() {
        if (this.player == null) {
            this.player = this.playerView.getExoPlayer();
        }

        if (this.player != null) {
            this.showVideo();
            this.playerView.setPlayer(this.player);
            this.player.setPlayWhenReady(false);
        }
    }

    /**
     * Temporary view fades out while the player fades in at the same time.
     */
    @Override
    public final void crossFadeToVideo() {
        crossFadeTogether(this.temporaryImageView, this.playerView);
    }
}
