/*
 * Item-click handler for the suggestion list that runs the chosen suggestion as a web search. It
 * then returns to the web view with the keyboard hidden and focus on the page.
 */
package browser;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class SuggestionClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final WebBrowserFragment web;

    public SuggestionClickListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getItemAtPosition(position) == null) {
            return;
        }

        try {
            // The text is URL-encoded as UTF-8, so "red shoes" becomes red+shoes and the search
            // URL ends in q=red+shoes.
            web.pendingSearchText = URLEncoder.encode(parent.getItemAtPosition(position).toString(), "UTF-8");
            String url = "https://www.google.com/search?q=" + web.pendingSearchText;
            web.loadUrlIfAllowed(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // This runs even when encoding failed, so the web view comes back without a new load.
        web.showWebViewAgain();
        InputMethodManager imm = (InputMethodManager) web.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(web.addressBarEditText.getWindowToken(), 0);
        web.webView.requestFocus();
    }
}
