package browser;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import com.tallatia.tallatia.theweb.fragments.TallatiaWebViewModel;

/**
 * Reacts to WebBrowserFragment's resultEvent events: the default branch of the
 * merged ResultObserver, split out so the observer is typed to the one screen it serves.
 */
public final class WebBrowserResultEventObserver implements Observer {
    public final WebBrowserFragment target;

    public WebBrowserResultEventObserver(WebBrowserFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment target = this.target;
        WebBrowserFragment fragment = (WebBrowserFragment)target;
        Integer result = (Integer)value;
        TallatiaWebViewModel model = fragment.webViewModel;
        // Loading state is updated before the runnable is posted so it reads the final result.
        model.loading = false;
        model.loadResult = result;
        // Posted to the UI thread because this result may be delivered off it.
        fragment.hostActivity.runOnUiThread(new WebLoadRunnable(fragment));
    }
}
