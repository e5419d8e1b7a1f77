package browser;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.theweb.fragments.TallatiaWebViewModel;

/**
 * Reacts to WebBrowserFragment's viewEvent events: the default branch of the
 * merged ViewActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class WebBrowserViewEventObserver implements Observer {
    public final WebBrowserFragment target;

    public WebBrowserViewEventObserver(WebBrowserFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        WebBrowserFragment webBrowserFragment = (WebBrowserFragment) target;
        Integer selectedTab = (Integer) argument;
        TallatiaWebViewModel browserViewModel = webBrowserFragment.webViewModel;
        // Clearing the reload flag makes the runnable load the chosen tab instead of
        // reloading the page.
        browserViewModel.reloadRequested = false;
        browserViewModel.selectedTabPosition = selectedTab;
        webBrowserFragment.hostActivity.runOnUiThread(new WebLoadRunnable(webBrowserFragment));
        // Runs after the load is posted, so the suggestion callouts are requested for the
        // newly selected tab.
        webBrowserFragment.showCallOuts(2);
    }
}
