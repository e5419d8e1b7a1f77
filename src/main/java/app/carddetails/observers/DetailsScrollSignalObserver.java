package app.carddetails.observers;

import androidx.lifecycle.Observer;

/**
 * Reacts to DetailsFragment's scrollSignal events: the kind 6 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class DetailsScrollSignalObserver implements Observer {
    public final DetailsFragment target;

    public DetailsScrollSignalObserver(DetailsFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        DetailsFragment fragment = (DetailsFragment) target;
        fragment.binding.progressBar.setVisibility(8);
        fragment.binding.viewPager.setVisibility(0);
    }
}
