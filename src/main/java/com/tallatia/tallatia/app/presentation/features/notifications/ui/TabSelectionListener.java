package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.d_2 {

    public final NotificationsScreenFragment fragment;

    public TabSelectionListener(NotificationsScreenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only this callback does anything; it passes the tab's e field to the presenter. The other
     * two are left empty.
     */
    @Override
    public void a(TabLayout.Tab tab) {
        fragment.presenter.selectTab(tab.e);
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }

}
