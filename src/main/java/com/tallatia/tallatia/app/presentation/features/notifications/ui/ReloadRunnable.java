/*
 * When run, asks the presenter reached through the held NotificationsScreenFragment$2's
 * screenFragment to reload notifications.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

public final class ReloadRunnable implements Runnable {

    public final NotificationsScreenFragment$2 fragment;

    public ReloadRunnable(NotificationsScreenFragment$2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.screenFragment.presenter.reloadNotifications();
    }

}
