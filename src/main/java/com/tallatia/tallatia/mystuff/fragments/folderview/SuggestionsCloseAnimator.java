/*
 * Listener for the animation that hides the suggestions sheet, mirroring SuggestionsOpenAnimator.
 * At start it hides the keyboard, marks the sheet hidden, loads the header if needed, shows folder
 * tiles, re-enables refresh and the list, lowers the tab elevation and resumes polling; at the end
 * it removes the suggestions child fragment and keeps the drawer locked closed.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import util.AppUtils;

public final class SuggestionsCloseAnimator extends AnimatorListenerAdapter {

    public final FolderViewFragment fragment;

    public SuggestionsCloseAnimator(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // getChildFragmentManager throws on a fragment that is not attached, and the animation can
        // end after detachment; the drawer lock below runs either way.
        if (fragment.isAdded()) {
            Fragment f = fragment.getChildFragmentManager().findFragmentById(R.id.fragment_folder_suggestions_frame_layout);
            if (f != null) {
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(f);
                // commitAllowingStateLoss lets the removal go through even after the fragment's
                // state was saved, at the cost of the removal being lost if that state is
                // restored.
                transaction.commitAllowingStateLoss();
            }
        }

        fragment.binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.hideKeyboard();
        fragment.viewModel.sheetVisible = false;
        fragment.updateBackCallback();

        if (!fragment.viewModel.headerLoaded)
            fragment.loadHeader(fragment.viewModel);

        final HomeActivity activity = fragment.homeActivity;
        if (activity != null) activity.dismissContentOverlay();
        fragment.showFolderTiles();

        fragment.binding2.swipeRefresh.setEnabled(true);
        fragment.binding2.recyclerView.setEnabled(true);
        fragment.swipeRefreshHelper.isRefreshAllowed = true;

        fragment.binding2.emptyStateBinding.suggestionsTab.setElevation(AppUtils.dpToPx(5.0F));
        fragment.startPolling();
    }
}
