package ql;

import android.os.RemoteException;

import logging.Logger2;

import videoplayer.InitResult;
import videoplayer.PlayerInitListener;

import videoplayerimpl.EmbeddedPlayer;
import videoplayerimpl.PlayerEventListenerProxy;
import videoplayerimpl.PlayerServiceException;

/*
 * This is the Youtube initialization listener.
 */
public final class YouTubeInitListener implements PlayerInitListener {
    public final WebVideoViewerActivity activity;

    public YouTubeInitListener(final WebVideoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitSuccess(final EmbeddedPlayer youTubePlayer) {
        // The id is read from the launching intent; without one the player starts but loads no
        // video, and the event listener is still set.
        final String videoId = activity.getIntent().getStringExtra("Parcel_Video_Id");

        // check if the id is not null before playing
        if (videoId != null) {
            try {
                // Calls on the player service cross a process boundary. A RemoteException is
                // rethrown as an unchecked PlayerServiceException, so it is not caught here.
                youTubePlayer.service.loadVideo(videoId);
            } catch (RemoteException e) {
                throw new PlayerServiceException(e);
            }
        }

        // assign the event listener
        final WebVideoEventListener listener = new WebVideoEventListener(activity);
        try {
            youTubePlayer.service.setEventListener(new PlayerEventListenerProxy(listener));
        } catch (RemoteException e) {
            throw new PlayerServiceException(e);
        }
    }

    @Override
    public void onInitFailure(final InitResult result) {
        // Init failure is only logged; no video loads and no listener is attached.
        Logger2.error("failed to initialize youtube player" + result.toString());
    }
}
