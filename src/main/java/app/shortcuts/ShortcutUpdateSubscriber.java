/*
 * Observer for a user-profile load. For each emitted profile it saves the given shortcut list
 * together with that profile through AppShortcutFiles, and it logs any error. AppShortcutManager
 * creates it after removing a failed entry, so the list it holds is the trimmed shared list.
 */
package app.shortcuts;

import app.models.User;

import java.util.List;

import logging.Logger2;
import io.reactivex.observers.DisposableObserver;

public final class ShortcutUpdateSubscriber extends DisposableObserver {

    public final AppShortcutManager manager;
    public final List shortcuts;

    public ShortcutUpdateSubscriber(final AppShortcutManager manager, final List shortcuts) {
        super();
        this.manager = manager;
        this.shortcuts = shortcuts;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(final Throwable exception) {
        Logger2.logException(exception);
    }

    @Override
    public final void onNext(final Object value) {
        User profile;
        profile = (User) value;
        AppShortcutFiles.save(manager.context, profile, shortcuts);
    }
}
