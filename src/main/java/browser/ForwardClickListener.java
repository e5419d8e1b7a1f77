/*
 * Click handler that moves the fragment's web view forward one history entry, and ignores the
 * click when there is no web view or nothing ahead.
 */
package browser;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {

    public final WebBrowserFragment web;

    public ForwardClickListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onClick(View v) {
        if (web.webView != null && web.webView.canGoForward()) {
            web.webView.goForward();
        }
    }
}
