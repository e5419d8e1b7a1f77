package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final NotificationsScreenFragment fragment;

    public TabSelectionListener(NotificationsScreenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only this callback does anything; it passes the tab's position to the presenter. The other
     * two are left empty.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.presenter.showCount(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
