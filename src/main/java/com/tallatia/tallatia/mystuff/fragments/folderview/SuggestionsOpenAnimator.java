/*
 * Listener for the animation that shows the suggestions sheet; all of its work happens when the
 * animation starts. It locks the drawer closed, resets the header, marks the sheet visible,
 * disables pull-to-refresh and the list, attaches the suggestions child fragment, raises the tab
 * elevation and stops polling along with the folder subscription.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallatia.tallatia.R;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import app.suggestions.SuggestionsFragment;
import util.AppUtils;

public final class SuggestionsOpenAnimator extends AnimatorListenerAdapter {
    public final FolderViewFragment fragment;

    public SuggestionsOpenAnimator(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragment.resetHeader(fragment.viewModel);
        fragment.viewModel.sheetVisible = true;
        fragment.updateBackCallback();

        final HomeActivity activity = fragment.homeActivity;
        if (activity != null) activity.dismissContentOverlay();
        fragment.openSuggestions();

        fragment.binding2.swipeRefresh.setEnabled(false);
        fragment.binding2.recyclerView.setEnabled(false);
        fragment.swipeRefreshHelper.isRefreshAllowed = false;

        SuggestionsFragment sf = (SuggestionsFragment) fragment.getChildFragmentManager()
                .findFragmentById(R.id.fragment_folder_suggestions_frame_layout);

        // An existing SuggestionsFragment is reused, and replace then puts it back under its
        // class-name tag, so a repeated open does not stack a second copy.
        if (sf == null) sf = new SuggestionsFragment();

        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_folder_suggestions_frame_layout,
                sf, SuggestionsFragment.class.getName());
        // A plain commit throws if the fragment's state has already been saved, unlike the
        // commitAllowingStateLoss used when the sheet closes.
        transaction.commit();

        fragment.binding2.emptyStateBinding.suggestionsTab.setElevation(AppUtils.dpToPx(7.0F));
        fragment.stopPolling();
        fragment.resetFolderSubscription();
    }
}
