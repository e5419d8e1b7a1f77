package app.shortcut.decor;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to AppShortcutSelectorFragment's positionEvent events: the kind 0 branch of the
 * merged ResultObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorPositionEventObserver implements Observer {
    public final AppShortcutSelectorFragment target;

    public AppShortcutSelectorPositionEventObserver(AppShortcutSelectorFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Fragment target = this.target;
        AppShortcutSelectorFragment fragment = (AppShortcutSelectorFragment)target;
        Integer position = (Integer)value;
        // The event can arrive before the adapter is set, so a missing adapter is skipped rather
        // than dereferenced.
        if(fragment.binding.recyclerView.getAdapter() != null) {
           fragment.binding.recyclerView.getAdapter().notifyItemRemoved(position);
        }
    }
}
