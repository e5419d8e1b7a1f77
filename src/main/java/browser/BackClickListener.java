/*
 * Click handler that moves the fragment's web view back one history entry, and does nothing when
 * there is no web view or no earlier entry.
 */
package browser;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final WebBrowserFragment web;

    public BackClickListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onClick(View v) {
        if (web.webView != null && web.webView.canGoBack()) {
            web.webView.goBack();
        }
    }
}
