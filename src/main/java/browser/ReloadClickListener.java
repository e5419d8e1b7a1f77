/*
 * A single button that stops the page while pageLoading is set and otherwise reloads it. A reload
 * also resets the restore flag, clears the collected history items and, when present, sets the
 * saved call-out index back to 0.
 */
package browser;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener{
    public final WebBrowserFragment web;

    public ReloadClickListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onClick(View v) {
        if (web.pageLoading) {
            web.webView.stopLoading();
        } else {
            web.webView.reload();

            web.restoredFlag = false;
            web.historyItems.clear();

            if (web.savedCallOutState != null)
                web.savedCallOutState.setNextIndex(0);
        }
    }
}
