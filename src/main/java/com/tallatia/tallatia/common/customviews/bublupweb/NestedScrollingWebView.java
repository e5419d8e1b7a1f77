/*
 * A WebView that acts as a nested scrolling child. onTouchEvent turns vertical drags into
 * pre-scroll and scroll dispatches through a NestedScrollingChildHelper and shifts each event by
 * nestedOffsetY, so the page sees touch positions corrected for how far a parent has moved the
 * view. Both constructors end in configureWebView, which applies the settings and dark mode,
 * registers the JavaScript bridges and installs the BrowserWebViewClient. A BrowserChromeClient
 * passed to setWebChromeClient is kept so the video bridge can close its custom view.
 */
package com.tallatia.tallatia.common.customviews.bublupweb;

import app.dialogs.StyleAttrs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.UiStyle;
import com.tallatia.tallatia.app.presentation.features.web.ui.UIConfigModeWebView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.models.User;

import app.browser.js.BrowserChromeClient;
import app.browser.js.JsScriptKey;
import app.di.AppComponent;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;



import util.AppUtils;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * A WebView that takes part in nested scrolling, so that it scrolls properly inside a scrolling
 * parent, and that sets up its settings and JavaScript interfaces.
 */
public class NestedScrollingWebView
    extends UIConfigModeWebView
    implements NestedScrollingChild {

    public static final int NO_FLAGS = 0x0;
    /**
     * Last touch Y in view coordinates, corrected for parent movement so that the next delta
     * counts only finger travel.
     */
    public int lastMotionY;
    /**
     * Output arrays reused across move events; index 1 holds the vertical values, with
     * scrollOffset holding the view's shift in its window and scrollConsumed the distance the
     * parent took.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    /**
     * Window shift accumulated during the current gesture; it is reset on ACTION_DOWN and added to
     * every event.
     */
    public int nestedOffsetY;
    public NestedScrollingChildHelper scrollingChildHelper;
    @Nullable
    public WebViewCallbacks callbacks;
    @Nullable
    public BrowserChromeClient customChromeClient;
    public boolean interceptJsCalls = false;
    /**
     * Flag to determine if JavaScript interface is enabled
     */
    public boolean jsInterfaceEnabled = true;
    /**
     * Text of the DOM load listener script asset, read in configureWebView; it stays empty in edit
     * mode.
     */
    public String fileDomLoadScript = "";

    public UiStyle darkModeChecker;

    /**
     * Flag to avoid adding JavaScript interface to the same Video {@link WebView} multiple times
     */
    public boolean videoInterfaceAdded = false;

    public NestedScrollingWebView(Context context, AttributeSet aSet) {
        super(context, aSet, 0);

        // Index 0 is the styleable's first attribute. It must be read before configureWebView
        // runs, because that call decides whether the main bridge is added; the default is true.
        TypedArray attrs = context.obtainStyledAttributes(aSet, com.tallatia.tallatia.R.styleable.NestedScrollingWebView, 0, 0);
        if (attrs != null) {
            try {
                jsInterfaceEnabled = attrs
                        .getBoolean(0, true);
            } finally {
                // release the TypedArray so that it can be reused.
                attrs.recycle();
            }
        }
        configureWebView();
    }

    public NestedScrollingWebView(Context context) {
        super(context, null);
        configureWebView();
    }

    public final void configureWebView() {
        darkModeChecker =
            ((AppComponent.ScreenComponent)
                ((Tallatia) getContext().getApplicationContext())
                    .getComponent())
                .appComponent
                    .uiStyleProvider
                    .get();

        // In layout preview only the UI style is fetched; the helper, settings, bridges and client
        // stay unset.
        if (isInEditMode())
            return;
        scrollingChildHelper = new NestedScrollingChildHelper(this);
        // Must come after the helper is created, since the override delegates to it.
        setNestedScrollingEnabled(true);
        videoInterfaceAdded = false;
        fileDomLoadScript = AppUtils.readAssetText(getContext(), JsScriptKey.JS_FILE_DOM_LOAD_LISTENER.getTag());
        // Pages run JavaScript, load zoomed out to fit their wide viewport, pinch-zoom without
        // on-screen buttons, keep DOM storage and file access, use the default cache, load mixed
        // content in compatibility mode and may set third-party cookies in this view.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

        // On API 29 and up, force dark follows the app's own dark theme setting from the UI style.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            boolean isForceDarkEnabled = darkModeChecker.isDarkThemeEnabled(getContext());
            if (isForceDarkEnabled) {
                getSettings().setForceDark(
                    android.webkit.WebSettings.FORCE_DARK_ON);
            } else {
                getSettings().setForceDark(
                    android.webkit.WebSettings.FORCE_DARK_OFF);
            }
        }

        // Pages are darkened only through their own dark theme (the web-theme-only dark
        // strategy): no algorithmic darkening.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            getSettings().setAlgorithmicDarkeningAllowed(false);
        }

        // The main bridge is registered only when the layout attribute allows it.
        if (jsInterfaceEnabled) {
            this.addJavascriptInterface(
                new WebViewJsBridge(this, getContext()), JsScriptKey.JS_INTERFACE_KEY.getTag());
        }

        // Registered under the video key so page scripts can report when a video ends.
        if (!videoInterfaceAdded) {
            this.addJavascriptInterface(
                new JsVideoBridge(), JsScriptKey.JS_INTERFACE_KEY_FOR_VIDEO.getTag());

            videoInterfaceAdded = true;
        }

        requestFocusFromTouch();

        // The client receives this view and is installed after the settings and bridges.
        setWebViewClient(new BrowserWebViewClient(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Only a BrowserChromeClient is remembered; setting any other kind of client leaves the
        // earlier reference in customChromeClient.
        if (client instanceof BrowserChromeClient) {
            customChromeClient = (BrowserChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void setNestedScrollingEnabled(boolean pEnabled) {
        scrollingChildHelper.setNestedScrollingEnabled(pEnabled);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return scrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Works on a copy so that shifting its location does not alter the caller's event; the
        // copy is recycled before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        boolean handled = false;

        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // The raw Y, taken before the offset is applied, drives the delta arithmetic.
        final int eventY = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_MOVE:

                // Positive when the finger moves up: lastMotionY 500 and eventY 480 give a deltaY
                // of 20.
                int deltaY = lastMotionY - eventY;

                // The parent may consume part of the delta first: if it takes 15 of 20, the
                // WebView is left with 5. The view's window shift is then folded into lastMotionY,
                // the event and nestedOffsetY, so parent movement is not read as finger travel.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastMotionY = eventY - scrollOffset[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                handled = super.onTouchEvent(event);

                // After the page has handled the event, the leftover deltaY is offered to the
                // parent as unconsumed distance, and any resulting window shift is tracked the
                // same way.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                handled = super.onTouchEvent(event);
                // Records where the gesture starts and opens a vertical nested scroll, so later
                // move dispatches find a parent.
                lastMotionY = eventY;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handled = super.onTouchEvent(event);
                stopNestedScroll();
                break;

            default:
                handled = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return handled;
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        // Type 0 is the touch type (ViewCompat.TYPE_TOUCH), which every typed helper call here
        // uses.
        return scrollingChildHelper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        scrollingChildHelper.stopNestedScroll(0);
    }

    @Override
    public final boolean dispatchNestedPreScroll(
        int dx,
        int dy,
        @Nullable int[] consumed,
        @Nullable int[] offsetInWindow) {

        return scrollingChildHelper
            .dispatchNestedPreScroll(
                dx,
                dy,
                consumed,
                offsetInWindow,
                0);
    }

    @Override
    public final boolean dispatchNestedScroll(
        int dxConsumed,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        @Nullable int[] offsetInWindow) {

        return scrollingChildHelper
            .dispatchNestedScroll(
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                offsetInWindow,
                0);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return scrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return scrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        return scrollingChildHelper.hasNestedScrollingParent(0);
    }

    /**
     * JavaScript interface methods are called on a WebView background thread rather than the main
     * thread, so the work is posted to the main looper.
     */
    public final class JsVideoBridge {
        @JavascriptInterface
        public void notifyVideoEnd() {
            // Hides the custom video view, on the main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                // Read once into a local so that the null check and the call see the same client.
                BrowserChromeClient chromeClient = customChromeClient;
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
            });
        }
    }

    @Override
    public String getUrl() {
        // Returns an empty string in place of null or an empty URL, so callers can use the result
        // without a null check.
        String url = super.getUrl();
        if (AppUtils.isNullOrEmpty(url)) {
            return "";
        }
        return url;
    }

    public void setOnScrollListener(@Nullable OnScrollListener onScrollChangeListener) {

    }

    public void setWebViewCallbacksListener(WebViewCallbacks webViewCallbacksListener) {
        this.callbacks = webViewCallbacksListener;
    }

    /**
     * Page events reported to the hosting screen; the implementation is held in callbacks, which
     * stays null until setWebViewCallbacksListener is called.
     */
    public interface WebViewCallbacks {
        void onUrlChanged(String url);

        void onPageLoaded(String url, String title);

        void onResourceEvent(String methodName, String params);

        void onPageFinished(String url);

        void onLoadError();

        void onAddressChanged(String url);

        void onPageStarted(String url);

        void onPageReset();

        void onItemLoaded(MyStuffItem myStuffItem);

        void onHttpAuthRequest(WebView view, HttpAuthHandler handler);

        boolean shouldOverrideUrl(String action);

        User getPageState();

        void onFullScreenToggle(boolean isFullscreen);
    }

    public interface OnScrollListener {

    }
}
