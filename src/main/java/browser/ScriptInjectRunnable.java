package browser;

import app.browser.js.JsScriptKey;

/**
 * Injects the page scripts (Q, event queue, page data and URL fetcher) and the
 * initial page data calls into the web view.
 */
public final class ScriptInjectRunnable implements Runnable {

    public final PageLoadRunnable pageLoad;

    public ScriptInjectRunnable(PageLoadRunnable pageLoad) {
        this.pageLoad = pageLoad;
    }

    @Override
    public final void run() {
        PageLoadRunnable pageLoad = this.pageLoad;
        WebBrowserFragment browser = pageLoad.browser;
        // The prefix is put before each script file and before each page-data call.
        JsScriptKey prefix = JsScriptKey.JS_PREFIX_KEY;
        WebBrowserFragment.evaluateOnUiThread(browser, prefix.getTag() + pageLoad.browser.jsFileQ);
        WebBrowserFragment.evaluateOnUiThread(pageLoad.browser, prefix.getTag() + pageLoad.browser.jsFileEventQueue);
        WebBrowserFragment.evaluateOnUiThread(pageLoad.browser, prefix.getTag() + pageLoad.browser.jsFilePageData);
        WebBrowserFragment fragment = pageLoad.browser;
        // The URL fetcher script is injected without the prefix
        WebBrowserFragment.evaluateOnUiThread(fragment, fragment.jsFileUrlFetcher);
        WebBrowserFragment.evaluateOnUiThread(pageLoad.browser,
                prefix.getTag() + JsScriptKey.JS_PAGE_DATA_SET_CLIENT.getTag());
        // The final call runs directly on the web view, so it must itself run on the UI thread.
        pageLoad.browser.webView.evaluateJavascript(prefix.getTag() + JsScriptKey.JS_BASIC_PAGE_DATA.getTag(), null);
    }
}
