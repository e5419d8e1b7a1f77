package app.shortcuts;

import user.User;

import java.util.List;

import logging.Logger2;

/**
 * Receives the user profile after a shortcut build failure and passes it with the remaining
 * shortcuts to g_2.c.
 */
public final class ShortcutUpdateSubscriber extends c10.b_2 {

    public final AppShortcutManager manager;
    public final List shortcuts;

    public ShortcutUpdateSubscriber(final AppShortcutManager manager, final List shortcuts) {
        super();
        this.manager = manager;
        this.shortcuts = shortcuts;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c(final Throwable exception) {
        // Errors are only logged; nothing is retried.
        Logger2.logException(exception);
    }

    @Override
    public final void e(final Object value) {
        User profile;
        profile = (User) value;
        com.google.gson.internal.g_2.c(manager.context, profile, shortcuts);
    }
}
