/*
 * Address-bar text watcher that requests search suggestions for the whole current text on every
 * change. It skips text that AppUtils.isNotBlank rejects, and the before and after callbacks do
 * nothing.
 */
package browser;

import android.text.Editable;
import android.text.TextWatcher;

import util.AppUtils;

public final class UrlTextWatcher implements TextWatcher {
    public final WebBrowserFragment web;

    public UrlTextWatcher(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (AppUtils.isNotBlank(s.toString())) {
            String text = s.toString();
            web.loadSearchSuggestions(text);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
