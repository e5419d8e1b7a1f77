package app.dialogs3;

import androidx.lifecycle.Observer;

/**
 * Reacts to ChangeLayoutDialog's visibilityState events: the kind 14 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class ChangeLayoutVisibilityStateObserver implements Observer {
    public final ChangeLayoutDialog target;

    public ChangeLayoutVisibilityStateObserver(ChangeLayoutDialog target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        ChangeLayoutDialog dialog = (ChangeLayoutDialog)target;
        Integer position = (Integer)value;
        // A position with no tab makes getTabAt return null and this line throw.
        dialog.binding.tabLayout.getTabAt(position).select();
    }
}
