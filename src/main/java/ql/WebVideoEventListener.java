package ql;

import com.google.android.youtube.player.YouTubePlayer;
import com.tallatia.tallatia.app.presentation.features.webvideo.ui.WebVideoViewerActivity;

/*
 * This is the listener registered for the events of the video player.
 */
public final class WebVideoEventListener implements YouTubePlayer.PlaybackEventListener {
    /**
     * Keeps the viewer activity so player events can be handled against it.
     */
    public final WebVideoViewerActivity activity;

    public WebVideoEventListener(final WebVideoViewerActivity activity) {
        this.activity = activity;
    }

    /** The video plays: the loading dialog goes away. */
    @Override
    public void onPlaying() {
        activity.dialog.cancelDelayedShow();
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onStopped() {
    }

    /** The loading dialog shows while the player buffers. */
    @Override
    public void onBuffering(final boolean isBuffering) {
        if (isBuffering) {
            activity.dialog.showDelayed();
        } else {
            activity.dialog.cancelDelayedShow();
        }
    }

    @Override
    public void onSeekTo(final int newPositionMillis) {
    }
}
