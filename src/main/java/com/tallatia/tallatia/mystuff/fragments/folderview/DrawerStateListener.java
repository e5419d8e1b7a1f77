package com.tallatia.tallatia.mystuff.fragments.folderview;

import androidx.drawerlayout.widget.DrawerLayout;

import app.callbacks5.Scrollable;

/**
 * Tracks the drawer state and pauses folder updates while the drawer is open.
 */
public final class DrawerStateListener extends DrawerLayout.g_2
{
    public final FolderViewFragment fragment;

    public DrawerStateListener(FolderViewFragment fragment) { this.fragment = fragment; }

    @Override
    public void b() {

    }

    @Override
    public void d() {

        // On open, any shown dialog is dismissed and the sort options are hidden, so nothing
        // overlaps the drawer.
        fragment.viewModel.drawerOpen = true;
        fragment.resetFolderSubscription();

        if (fragment.dialogFragment != null)
            fragment.dialogFragment.Ao();

        if (fragment.xn() instanceof Scrollable) {
            ((Scrollable) fragment.xn()).scrollToBottom();
        }

        fragment.hideSortOptions();

    }

    @Override
    public void c() {
        fragment.viewModel.drawerOpen = false;

    }

    @Override
    public void a() {
        // The subscription is also reset on this callback, not only when the drawer opens.
        fragment.resetFolderSubscription();
    }
}
