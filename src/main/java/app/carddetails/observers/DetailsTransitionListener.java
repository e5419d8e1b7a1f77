/*
 * When the card details animation starts, puts a SuggestionsFragment into the card's item-details
 * frame, reusing one already there. It also marks the card's view model as handling back presses,
 * turns off paging on a parent that is a pager listener, and sets that parent's title from the
 * current item's display title. The end of the animation adds nothing to the base behaviour.
 */
package app.carddetails.observers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.SwipeEnabledViewPager;

import app.detailview.TextChangeListener;
import app.suggestions.SuggestionsFragment;

public final class DetailsTransitionListener extends AnimatorListenerAdapter {
    public final CardDetailsFragment fragment;

    public DetailsTransitionListener(CardDetailsFragment cardDetailsFragment) {
        fragment = cardDetailsFragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        Fragment f = (SuggestionsFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fragment_item_details_frame_layout);
        // An empty frame gives null, so a new SuggestionsFragment is created.
        if (f == null) {
            f = new SuggestionsFragment();
        }

        final FragmentManager fm = fragment.getChildFragmentManager();
        final String tag = SuggestionsFragment.class.getName();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragment_item_details_frame_layout, f, tag);
        // commit is asynchronous, so the fragment is attached only after this method returns.
        transaction.commit();
        // From now on, DetailsNavDialogFragment.handleBackPress collapses this card's sheet
        // instead of popping the back stack.
        fragment.mViewModel.handlesBackPress = true;

        Fragment parent = fragment.getParentFragment();
        // With paging off, the pager stays on this card while the panel is open.
        if (parent instanceof SwipeEnabledViewPager.PagerListener) {
            ((SwipeEnabledViewPager.PagerListener) parent).disablePaging();
        }

        Fragment parentFragment = fragment.getParentFragment();
        // The title is built from the label_detail_view_title format with the current item's
        // display title.
        if (parentFragment instanceof TextChangeListener) {
            ((TextChangeListener) parentFragment).onTextChanged(fragment.getString(R.string.label_detail_view_title,
                    fragment.mViewModel.currentItem.getDisplayTitle()));
        }
    }

}
