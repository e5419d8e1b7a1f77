package ql;

import videoplayer.PlayerEventListener;

/*
 * This is the listener registered for the events of the video player.
 */
public final class WebVideoEventListener implements PlayerEventListener {
    /**
     * Keeps the viewer activity so player events can be handled against it.
     */
    public final WebVideoViewerActivity activity;

    public WebVideoEventListener(final WebVideoViewerActivity activity) {
        this.activity = activity;
    }
}
