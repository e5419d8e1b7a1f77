/*
 * Animator listener for the slide that hides search suggestions. At the start it hides the
 * keyboard and marks suggestions as not shown; at the end it removes the suggestions child
 * fragment and marks the panel closed. It pairs with the show listener, which sets
 * suggestionsShown when its own animation starts.
 */
package browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallatia.tallatia.R;

public final class HideSuggestionsAnimatorListener extends AnimatorListenerAdapter {
    public final WebBrowserFragment web;

    public HideSuggestionsAnimatorListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The fragment is removed only while the browser is still added.
        if (web.isAdded()) {
            Fragment fragment = web.getChildFragmentManager().findFragmentById(R.id.fragment_web_suggestions_frame_layout);
            if (fragment != null) {
                FragmentManager fm = web.getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            }
        }
        // This is cleared even when the fragment is no longer added, so the model is marked closed
        // after every hide slide ends.
        web.webViewModel.suggestionsOpen = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The keyboard goes away and suggestionsShown clears at animation start.
        web.hideKeyboard();
        web.webViewModel.suggestionsShown = false;
    }
}
