// Stand-in for the YouTube Android Player API (not served by the registry here): only the members the app calls, doing the work.
package com.google.android.youtube.player;

/**
 * The outcome of {@link YouTubePlayer.Provider#initialize}.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    /** No developer key was given. */
    DEVELOPER_KEY_INVALID
}
