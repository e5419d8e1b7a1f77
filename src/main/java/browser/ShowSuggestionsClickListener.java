/*
 * Click handler that opens the suggestions panel but shows a toast instead on search-result pages
 * and roll URLs. When suggestions are allowed and not blocked, it marks the panel open and slides
 * the frame to translation 0 over 300 ms, leaving the rest to the show animator listener.
 */
package browser;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Wrap;

public final class ShowSuggestionsClickListener implements View.OnClickListener {
    public final WebBrowserFragment web;

    public ShowSuggestionsClickListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onClick(View v) {
        // getUrl may return null, so it is checked before use.
        if (web.addressBarEditText.getText().toString().contains("www.google") || (web.webView.getUrl() != null && web.webView.getUrl().contains("www.google"))) {
            // Search pages are tested first, so a roll URL on a search page gets the search-page
            // toast.
            Toast.makeText(web.hostActivity, R.string.label_toast_no_suggestions_for_google_search_pages, Toast.LENGTH_SHORT).show();
        } else if (Wrap.isRollUrl(web.addressBarEditText.getText().toString()) || Wrap.isRollUrl(web.webView.getUrl())) {
            Toast.makeText(web.hostActivity, R.string.label_toast_no_suggestions_for_rolls, Toast.LENGTH_SHORT).show();
        } else {
            // When the model blocks suggestions, the click does nothing and shows no toast.
            if (!web.webViewModel.suggestionsBlocked) {
                web.webViewModel.suggestionsOpen = true;
                web.suggestionsFrameLayout.animate()
                        .translationY(0)
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new ShowSuggestionsAnimatorListener(web))
                        .start();
            }
        }
    }
}
