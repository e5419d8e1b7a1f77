package app.shortcut.decor;

import androidx.lifecycle.Observer;

/**
 * Reacts to AppShortcutSelectorFragment's listUpdatedEvent events: the kind 1 branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorListUpdatedEventObserver implements Observer {
    public final AppShortcutSelectorFragment target;

    public AppShortcutSelectorListUpdatedEventObserver(AppShortcutSelectorFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        AppShortcutSelectorFragment fragment = (AppShortcutSelectorFragment) obj1;
        if (fragment.binding.recyclerView.getAdapter() != null) {
            fragment.binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
