package com.tallatia.tallatia.app.presentation.features.webvideo.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayerView;
import com.tallatia.tallatia.R;

import app.dialogs3.DelayedProgressDialog;
import ql.YouTubeInitListener;

/**
 * Plays a YouTube video full screen. The video id comes in the launching intent (extra
 * "Parcel_Video_Id", read by {@link YouTubeInitListener}); a progress dialog shows until the
 * player starts playing it.
 */
public class WebVideoViewerActivity extends YouTubeBaseActivity {

    public YouTubePlayerView youTubePlayerView;

    /** Shown while the video loads; the player's events dismiss it (WebVideoEventListener). */
    public DelayedProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_video_viewer);
        ButterKnife.bind(this);
        dialog = new DelayedProgressDialog(this);
        dialog.showDelayed();
        youTubePlayerView.initialize(getString(R.string.google_api_key), new YouTubeInitListener(this));
    }

    /** The close button: leaves the viewer. */
    public void onClose() {
        dialog.dismiss();
        finish();
    }

    @Override
    protected void onDestroy() {
        dialog.cancelDelayedShow();
        super.onDestroy();
    }
}
