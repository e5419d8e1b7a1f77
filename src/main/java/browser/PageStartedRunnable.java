/*
 * Queues page scripts after a delay, then puts the toolbar into its not-loading state and syncs
 * the back and forward buttons with the web view's history. The page-data script is always queued;
 * mobile video pages and search pages get extra scripts.
 */
package browser;

import android.os.Looper;
import android.view.View;

import app.browser.js.JsScriptKey;
import app.util.handler.HandlerQueue;

public final class PageStartedRunnable implements Runnable {
    public final WebBrowserFragment web;
    public final String url;

    public PageStartedRunnable(WebBrowserFragment web, String url) {
        this.web = web;
        this.url = url;
    }

    @Override
    public final void run() {
        // Does nothing once the fragment has no context, so no views are touched.
        if (web.getContext() == null)
            return;

        // Each run builds a fresh queue on the main looper, which replaces any earlier
        // titleHandler.
        web.titleHandler = new HandlerQueue(Looper.getMainLooper());

        // injects the page scripts once the page has had time to settle
        Runnable dataRunnable = new Runnable() {
            @Override
            public void run() {
                WebBrowserFragment.runJs(web, JsScriptKey.JS_PREFIX_KEY.getTag() + JsScriptKey.JS_PAGE_DATA_FETCH.getTag());

                // The match is by substring anywhere in the URL, so a query string containing
                // m.youtube also triggers the extra script.
                if (url.contains("m.youtube")) {
                    WebBrowserFragment.runJs(web, web.jsFilePlayVideo);
                }

                // Search pages get the search-text script, the stylesheet, the shading script, and
                // then its setup and URL-collecting calls, in that order.
                if (url.contains("www.google")) {
                    WebBrowserFragment.runJs(web, web.jsFileGoogleSearchText);
                    WebBrowserFragment.runJs(web, web.jsFileCss);
                    WebBrowserFragment.runJs(web, JsScriptKey.JS_PREFIX_KEY.getTag() + web.jsFileShading);
                    WebBrowserFragment.runJs(web, JsScriptKey.JS_PREFIX_KEY.getTag() + JsScriptKey.JS_SHADING_SETUP_KEY.getTag());
                    WebBrowserFragment.runJs(web, JsScriptKey.JS_PREFIX_KEY.getTag() + JsScriptKey.JS_SHADING_GET_URLS_KEY.getTag());
                }
            }
        };

        // dataRunnable goes through titleHandler.post, and whatever that returns is posted on the
        // same handler 1500 ms later.
        web.titleHandler.handler.postDelayed(web.titleHandler.post(dataRunnable), 1500L);
        // Hiding and zeroing the bar and swapping the stop button for refresh marks loading as
        // finished.
        web.loadingProgressBar.setVisibility(View.GONE);
        web.loadingProgressBar.setProgress(0);
        web.refreshButton.setVisibility(View.VISIBLE);
        web.stopLoadingButton.setVisibility(View.GONE);
        web.updateToolbarMenu();
        if (web.webView.canGoBack())
            web.webBackButton.setEnabled(true);
        else web.webBackButton.setEnabled(false);
        if (web.webView.canGoForward())
            web.webForwardButton.setEnabled(true);
        else web.webForwardButton.setEnabled(false);
    }
}
