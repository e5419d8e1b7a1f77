// Stand-in for the YouTube Android Player API (not served by the registry here): only the members the app calls, doing the work.
// The real view plays through the YouTube app's service; this one plays the video's embed page in a WebView.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A view that shows a YouTube player. It must sit in a {@link YouTubeBaseActivity}; call
 * {@link #initialize} to get its {@link YouTubePlayer}.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    static final String EMBED_URL = "https://www.youtube.com/embed/";

    WebView webView;
    YouTubePlayer.PlaybackEventListener playbackEventListener;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!(context instanceof YouTubeBaseActivity)) {
            throw new IllegalStateException("A YouTubePlayerView can only be created with an Activity  which extends YouTubeBaseActivity as its context.");
        }
        ((YouTubeBaseActivity) context).playerViews.add(this);
    }

    /**
     * Sets up the player and hands it to the listener on the main thread; without a developer key
     * the listener is told of the failure instead.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            post(() -> listener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID));
            return;
        }
        if (webView == null) {
            webView = new WebView(getContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (playbackEventListener != null && url.startsWith(EMBED_URL)) playbackEventListener.onBuffering(true);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (playbackEventListener != null && url.startsWith(EMBED_URL)) {
                        playbackEventListener.onBuffering(false);
                        playbackEventListener.onPlaying();
                    }
                }
            });
            addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        final YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                if (webView == null) throw new IllegalStateException("This YouTubePlayer has been released");
                webView.loadUrl(EMBED_URL + videoId + "?autoplay=1");
            }

            @Override
            public void setPlaybackEventListener(YouTubePlayer.PlaybackEventListener listener) {
                playbackEventListener = listener;
            }
        };
        post(() -> listener.onInitializationSuccess(this, player, false));
    }

    /** Frees the player; it can't load videos any more. */
    void release() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
        playbackEventListener = null;
    }
}
