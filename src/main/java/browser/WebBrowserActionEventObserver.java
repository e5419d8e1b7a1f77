package browser;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.theweb.fragments.TallatiaWebViewModel;

/**
 * Reacts to WebBrowserFragment's actionEvent events: the default branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class WebBrowserActionEventObserver implements Observer {
    public final WebBrowserFragment fragment;

    public WebBrowserActionEventObserver(WebBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        WebBrowserFragment webBrowserFragment = (WebBrowserFragment) fragment;
        TallatiaWebViewModel browserViewModel = webBrowserFragment.webViewModel;
        // Set before the load is posted, so the runnable sees a reload rather than a tab
        // switch; the tab branch in ViewActionObserver clears this flag.
        browserViewModel.reloadRequested = true;
        // Posted through the host activity, so the load runs on the main thread even when
        // the change arrives elsewhere.
        webBrowserFragment.hostActivity.runOnUiThread(new WebLoadRunnable(webBrowserFragment));
    }
}
