/*
 * Keeps the fragment in step with its drawer. The view model's open flag mirrors the drawer, and
 * opening it also resets the folder subscription, closes any dialog, scrolls a Scrollable host to
 * the bottom and hides the sort options.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.callbacks5.Scrollable;

public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener
{
    public final FolderViewFragment fragment;

    public DrawerStateListener(FolderViewFragment fragment) { this.fragment = fragment; }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

        fragment.viewModel.drawerOpen = true;
        fragment.resetFolderSubscription();

        if (fragment.dialogFragment != null)
            fragment.dialogFragment.dismiss();

        if (fragment.getActivity() instanceof Scrollable) {
            ((Scrollable) fragment.getActivity()).scrollToBottom();
        }

        fragment.hideSortOptions();

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        fragment.viewModel.drawerOpen = false;

    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Every state change, including the start of a drag, resets the folder subscription, not
        // only a completed open.
        fragment.resetFolderSubscription();
    }
}
