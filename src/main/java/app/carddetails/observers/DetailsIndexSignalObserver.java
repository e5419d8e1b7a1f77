package app.carddetails.observers;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.detailview.RefreshListener;

/**
 * Reacts to DetailsFragment's indexSignal events: the kind 4 branch of the
 * merged ResultObserver, split out so the observer is typed to the one screen it serves.
 */
public final class DetailsIndexSignalObserver implements Observer {
    public final DetailsFragment target;

    public DetailsIndexSignalObserver(DetailsFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment target = this.target;
        DetailsFragment fragment = (DetailsFragment)target;
        Integer page = (Integer)value;
        // The page is selected first so that currentFragment refers to the newly shown page when
        // it is refreshed.
        fragment.binding.viewPager.setCurrentItem(page);
        Fragment current = fragment.pagerAdapter.currentFragment;
        if(current instanceof RefreshListener) {
           ((RefreshListener)current).onRefresh();
        }
    }
}
