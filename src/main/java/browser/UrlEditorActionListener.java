package browser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import util.AppUtils;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebBrowserFragment web;

    public UrlEditorActionListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // Handles the IME Go action or an Enter key press; event may be null for IME actions, so it
        // is checked before use.
        if (actionId == EditorInfo.IME_ACTION_GO || (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            // Check if the input is a valid URL
            if (AppUtils.isValidUrl(web.addressBarEditText.getText().toString())) {
                // If valid, load it as a URL
                String url = web.addressBarEditText.getText().toString();
                // Valid URLs are normalized before loading.
                String normalizedUrl = WebBrowserFragment.normalizeUrl(url);
                web.loadUrlIfAllowed(normalizedUrl);
            } else {
                // If not valid, treat it as a search query
                web.pendingSearchText = web.addressBarEditText.getText().toString();
                try {
                    web.pendingSearchText = URLEncoder.encode(web.pendingSearchText, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                web.loadUrlIfAllowed("https://www.google.com/search?q=" + web.pendingSearchText);
            }

            InputMethodManager imm = (InputMethodManager) web.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(web.addressBarEditText.getWindowToken(), 0);
            // Clearing focus fires the focus listener, which shrinks the bar back to the host.
            web.addressBarEditText.clearFocus();

            web.showWebViewAgain();
            handled = true;
        }
        // Returning false lets other handlers deal with actions not handled here.
        return handled;
    }
}
