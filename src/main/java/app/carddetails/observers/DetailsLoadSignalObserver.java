package app.carddetails.observers;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Reacts to DetailsFragment's loadSignal events: the kind 4 branch of the
 * merged ViewActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class DetailsLoadSignalObserver implements Observer {
    public final DetailsFragment target;

    public DetailsLoadSignalObserver(DetailsFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        DetailsFragment detailsFragment = (DetailsFragment) target;
        PagerAdapter pagerAdapter = detailsFragment.pagerAdapter;
        // Only the registered observer is notified under the adapter's lock; the
        // observable is notified after the lock is released.
        pagerAdapter.notifyDataSetChanged();
    }
}
