// Stand-in for the YouTube Android Player API (not served by the registry here): only the members the app calls, doing the work.
package com.google.android.youtube.player;

/**
 * A player of YouTube videos, handed to an {@link OnInitializedListener} once a {@link Provider}
 * (a {@link YouTubePlayerView}) has set it up.
 */
public interface YouTubePlayer {

    /** Loads the video with the given id and starts playing it. */
    void loadVideo(String videoId);

    /** Sets the listener told of playback events (playing, buffering...); null removes it. */
    void setPlaybackEventListener(PlaybackEventListener listener);

    /** What sets up players: {@link YouTubePlayerView}. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether a {@link Provider} could set up its player. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /** Told of changes in the playback of the loaded video. */
    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }
}
