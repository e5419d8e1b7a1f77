package ql;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.tallatia.tallatia.app.presentation.features.webvideo.ui.WebVideoViewerActivity;

import logging.Logger2;

/*
 * This is the Youtube initialization listener.
 */
public final class YouTubeInitListener implements YouTubePlayer.OnInitializedListener {
    public final WebVideoViewerActivity activity;

    public YouTubeInitListener(final WebVideoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationSuccess(final YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, final boolean wasRestored) {
        // The id is read from the launching intent; without one the player starts but loads no
        // video, and the event listener is still set.
        final String videoId = activity.getIntent().getStringExtra("Parcel_Video_Id");

        // check if the id is not null before playing
        if (videoId != null) {
            // A failure of the player is thrown unchecked, so it is not caught here.
            youTubePlayer.loadVideo(videoId);
        }

        // assign the event listener
        final WebVideoEventListener listener = new WebVideoEventListener(activity);
        youTubePlayer.setPlaybackEventListener(listener);
    }

    @Override
    public void onInitializationFailure(final YouTubePlayer.Provider provider, final YouTubeInitializationResult result) {
        // Init failure is only logged; no video loads and no listener is attached.
        Logger2.error("failed to initialize youtube player" + result.toString());
    }
}
