/*
 * Click handler that empties the address bar's text in place, leaving focus and the loaded page as
 * they are.
 */
package browser;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final WebBrowserFragment web;

    public ClearClickListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onClick(View v) {
        web.addressBarEditText.getText().clear();
    }
}
