/*
 * Records the page's URL and title in history, then applies a pending scroll position once: with
 * scrollY at 640 it scrolls to 640 and resets the value to 0, so later runs leave the scroll
 * alone.
 */
package browser;

public final class ScrollRestoreRunnable implements Runnable {
    public final WebBrowserFragment web;
    public final String url;
    public final String title;

    public ScrollRestoreRunnable(WebBrowserFragment web, String url, String title) {
        this.web = web;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void run() {
        web.saveHistoryEntry(url, title);

        if (web.scrollY > 0) {
            web.webView.scrollTo(0, web.scrollY);
            web.scrollY = 0;
        }
    }
}
