package app.carddetails.observers;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.data.models.ItemGroup;

/**
 * Reacts to DetailsFragment's checkOutSignal events: the kind 6 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class DetailsCheckOutSignalObserver implements Observer {
    public final DetailsFragment target;

    public DetailsCheckOutSignalObserver(DetailsFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        DetailsFragment fragment = (DetailsFragment)target;
        fragment.handleCheckOutItem((ItemGroup)value, fragment.pagerAdapter);
    }
}
