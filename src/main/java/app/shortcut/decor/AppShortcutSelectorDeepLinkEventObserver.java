package app.shortcut.decor;

import android.content.pm.ShortcutManager;
import androidx.lifecycle.Observer;
import app.shortcuts.AppShortcutManager;
import deeplink.AppShortcut;
import java.util.Collections;

/**
 * Reacts to AppShortcutSelectorFragment's deepLinkEvent events: the kind 0 branch of the
 * merged ObjectObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AppShortcutSelectorDeepLinkEventObserver implements Observer {
    public final AppShortcutSelectorFragment target;

    public AppShortcutSelectorDeepLinkEventObserver(AppShortcutSelectorFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        AppShortcutSelectorFragment shortcutFragment = (AppShortcutSelectorFragment) target;
        AppShortcut shortcut = (AppShortcut) argument;
        ShortcutManager shortcutManager = shortcutFragment.repository.shortcutManager;
        // Only skipped when the repository has no ShortcutManager; removal is then a no-op
        // instead of a NullPointerException.
        if (shortcutManager != null) {
            // Removes only the dynamic shortcut whose id is derived from the emitted
            // shortcut; pinned copies are not touched by this call.
            shortcutManager.removeDynamicShortcuts(Collections.singletonList(AppShortcutManager.getShortcutId(shortcut)));
        }
    }
}
