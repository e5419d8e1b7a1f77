package app.shortcut.decor;

import androidx.lifecycle.Observer;

/**
 * Reacts to AppShortcutSelectorFragment's selectedIndexEvent events: the kind 0 branch of the
 * merged ViewActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorSelectedIndexEventObserver implements Observer {
    public final AppShortcutSelectorFragment target;

    public AppShortcutSelectorSelectedIndexEventObserver(AppShortcutSelectorFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        AppShortcutSelectorFragment shortcutFragment = (AppShortcutSelectorFragment) target;
        Integer shortcutsCount = (Integer) argument;
        // The count is dropped while the list has no adapter.
        if (shortcutFragment.binding.recyclerView.getAdapter() != null) {
            shortcutFragment.binding.recyclerView.getAdapter().notifyItemChanged(shortcutsCount);
            return;
        }
    }
}
