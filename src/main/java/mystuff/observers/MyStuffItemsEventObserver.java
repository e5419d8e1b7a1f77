package mystuff.observers;

import androidx.lifecycle.Observer;
import java.util.List;

/**
 * Reacts to MyStuffFragment's itemsEvent events: the kind 11 branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class MyStuffItemsEventObserver implements Observer {
    public final MyStuffFragment fragment;

    public MyStuffItemsEventObserver(MyStuffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        MyStuffFragment myStuffFragment = (MyStuffFragment) fragment;
        List missingBuckets = (List) argument;
        // The selected shortcuts point at items that are gone, so they are taken off the launcher.
        myStuffFragment.storageHelper.removeShortcuts(missingBuckets);
    }
}
