/*
 * Click handler that closes the browser by dismissing the fragment it was built with.
 */
package browser;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final WebBrowserFragment web;

    public CloseClickListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onClick(View v) {
        web.dismiss();
    }
}
