/*
 * Turns the fragment's swipe-to-refresh layout off while a swipe action is active and back on when
 * it ends, so a row swipe cannot also start a refresh.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import app.swipeactions.SwipeStateListener;

public final class RefreshEnabledListener implements SwipeStateListener {

    public final NotificationsScreenFragment fragment;

    public RefreshEnabledListener(NotificationsScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActiveChanged(boolean isActive) {
        fragment.binding.fragmentNotificationsSwipeLayout.setEnabled(!isActive);
    }

}
