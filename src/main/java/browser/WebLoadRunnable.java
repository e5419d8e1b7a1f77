package browser;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.theweb.fragments.TallatiaWebViewModel;

/**
 * Brings the browser's suggestions tab (the bulb button) in line with the page's suggestion fetch:
 * while a fetch runs the tab is locked; once suggestions are there the tab opens them, unless the
 * page itself is still loading. Runs on the main thread.
 */
public final class WebLoadRunnable implements Runnable {

    public final WebBrowserFragment fragment;

    public WebLoadRunnable(@NonNull WebBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The views are gone once the fragment has detached.
        if (fragment.getContext() == null || fragment.bubbledUpTabButton == null) {
            return;
        }
        TallatiaWebViewModel model = fragment.webViewModel;
        if (model.reloadRequested) {
            fragment.suggestionsViewModel.suggestionsReady = false;
            fragment.bubbledUpTabButton.setEnabled(false);
            return;
        }
        boolean ready = model.loadResult > 0 || model.selectedTabPosition > 0;
        fragment.suggestionsViewModel.suggestionsReady = ready;
        fragment.bubbledUpTabButton.setEnabled(ready && !fragment.pageLoading);
    }
}
