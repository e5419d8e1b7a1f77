// Stand-in for the YouTube Android Player API (not served by the registry here): only the members the app calls, doing the work.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * The activity that hosts {@link YouTubePlayerView}s: their players are released when it is
 * destroyed.
 */
public class YouTubeBaseActivity extends Activity {

    final java.util.List<YouTubePlayerView> playerViews = new java.util.ArrayList<>();

    @Override
    protected void onDestroy() {
        for (YouTubePlayerView view : playerViews) {
            view.release();
        }
        playerViews.clear();
        super.onDestroy();
    }
}
