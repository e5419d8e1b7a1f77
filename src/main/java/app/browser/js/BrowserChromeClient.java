package app.browser.js;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import com.tallatia.tallatia.common.customviews.bublupweb.NestedScrollingWebView;

/**
 * Chrome client of the in-app browser that plays HTML5 video full screen: the page's custom view
 * is shown in videoContainer over the web view, and the fullscreen listener is told when it shows
 * and hides.
 */
public class BrowserChromeClient extends WebChromeClient {

    /** Told when the video enters or leaves full screen. */
    public interface FullscreenCallback {
        void setFullscreen(boolean enabled);
    }

    public NestedScrollingWebView webView;
    public RelativeLayout videoContainer;
    /** Shown while a video loads. */
    public View videoView;
    public NestedScrollingWebView fullscreenWebView;
    public boolean fullscreen;
    public boolean customViewShown;
    public FullscreenCallback fullscreenListener;

    private View customView;
    private CustomViewCallback customViewCallback;

    /** The argument is not used. */
    public BrowserChromeClient(int unused) {
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customViewShown) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        customViewShown = true;
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
        if (videoContainer != null) {
            videoContainer.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoContainer.setVisibility(View.VISIBLE);
        }
        fullscreen = true;
        if (fullscreenListener != null) {
            fullscreenListener.setFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        if (!customViewShown) {
            return;
        }
        if (videoContainer != null) {
            videoContainer.setVisibility(View.INVISIBLE);
            videoContainer.removeView(customView);
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        customView = null;
        customViewCallback = null;
        customViewShown = false;
        fullscreen = false;
        if (fullscreenListener != null) {
            fullscreenListener.setFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return videoView != null ? videoView : super.getVideoLoadingProgressView();
    }
}
