/*
 * Finishes a page load on the UI thread. When the loaded URL and the web view's URL are both set
 * and not both about:blank, it restores the scroll position (unless skipNextUrlLoad asks to skip
 * once, which it clears), then schedules script injection after one second and the save-button
 * check after five.
 */
package browser;

import android.os.Handler;

import util.AppUtils;

/**
 * Runs once a page has loaded: restores the scroll position and schedules the
 * script injection and the save button update.
 */
public final class PageLoadRunnable implements Runnable {

    public final WebBrowserFragment browser;
    public final String url;
    public final String title;

    public PageLoadRunnable(WebBrowserFragment browser, String url, String title) {
        this.browser = browser;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        String pageUrl = url;
        if (!AppUtils.isBlank(pageUrl)) {
            WebBrowserFragment browser = this.browser;
            if (!AppUtils.isBlank(browser.webView.getUrl())
                    && (!pageUrl.equalsIgnoreCase("about:blank")
                    || !browser.webView.getUrl().equalsIgnoreCase("about:blank"))) {
                if (browser.skipNextUrlLoad) {
                    browser.skipNextUrlLoad = false;
                } else {
                    browser.hostActivity.runOnUiThread(new ScrollRestoreRunnable(browser, title, pageUrl));
                }
                // Each Handler binds to the looper of the thread running this, the UI thread here,
                // so both delayed tasks also run on the UI thread.
                new Handler().postDelayed(new ScriptInjectRunnable(this), 1000L);
                new Handler().postDelayed(new SaveButtonEnableRunnable(this), 5000L);
            }
        }
    }
}
