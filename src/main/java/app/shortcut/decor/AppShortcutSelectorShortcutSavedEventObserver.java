package app.shortcut.decor;

import android.content.pm.ShortcutManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Reacts to AppShortcutSelectorFragment's shortcutSavedEvent events: the kind 1 branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorShortcutSavedEventObserver implements Observer {
    public final AppShortcutSelectorFragment target;

    public AppShortcutSelectorShortcutSavedEventObserver(AppShortcutSelectorFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        AppShortcutSelectorFragment selector = (AppShortcutSelectorFragment) fragment;
        ShortcutManager shortcutManager = selector.repository.shortcutManager;
        // Clears existing dynamic shortcuts before rebuilding them; shortcutManager may be
        // null, in which case only the update runs.
        if (shortcutManager != null) {
            shortcutManager.removeAllDynamicShortcuts();
        }
        selector.repository.publishShortcuts();
    }
}
