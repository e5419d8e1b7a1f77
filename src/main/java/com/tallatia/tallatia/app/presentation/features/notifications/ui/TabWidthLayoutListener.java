/*
 * Waits for a global layout of the tab bar, then builds a window-space rectangle over the second
 * tab slot. It shows a callout there for the given ItemGroup, adding a new CallOutFragment to the
 * frame or reusing an attached one. Once the callout is placed, it asks the presenter to show its
 * dialog.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.presentation.callout.CallOutFragment;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ItemGroup;

import app.util.ViewBounds;

public final class TabWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NotificationsScreenFragment fragment;
    public final ItemGroup tab;

    public TabWidthLayoutListener(NotificationsScreenFragment fragment, ItemGroup tab) {
        this.fragment = fragment;
        this.tab = tab;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = fragment.binding.fragmentNotificationsTabLayout.getViewTreeObserver();
        // Removed first so the work runs only once. Later layout passes would otherwise keep
        // repositioning the callout and repeating the dialog request.
        obs.removeOnGlobalLayoutListener(this);

        Rect bounds = ViewBounds.getBoundsInWindow(fragment.binding.fragmentNotificationsTabLayout);

        // An empty rectangle skips everything, including the dialog. Because the listener is
        // already removed, there is no retry.
        if (!bounds.isEmpty()) {
            int barWidth = bounds.width();
            // All tabs are treated as equal width. A 900px bar with 3 tabs gives 300, so left
            // becomes 300 and right 600, with top and bottom as measured. Left is not offset by
            // the bar's own left edge. A bar with no tabs throws ArithmeticException here.
            int tabWidth = barWidth / fragment.binding.fragmentNotificationsTabLayout.getTabCount();
            bounds.left = tabWidth;
            bounds.right = bounds.left + tabWidth;
            Fragment calloutFragment = fragment.getChildFragmentManager().findFragmentByTag(CallOutFragment.class.getName());
            // A callout fragment under this tag is reused when it is added; otherwise a new one
            // is added to the frame.
            if (calloutFragment == null || !calloutFragment.isAdded()) {
                calloutFragment = CallOutFragment.newInstanceWithRect(bounds, tab);
                FragmentManager fm = fragment.getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.fragment_notifications_frame_layout, calloutFragment, CallOutFragment.class.getName());
                transaction.commit();
            } else {
                ((CallOutFragment) calloutFragment).showCallOut(bounds, tab);
            }
            // Reached on both the add path and the reuse path.
            fragment.presenter.showDialog();
        }
    }
}
