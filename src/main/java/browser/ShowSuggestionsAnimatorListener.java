/*
 * Animator listener for the slide that reveals search suggestions. When the animation starts it
 * places the suggestions fragment in its frame and marks suggestions as shown; the end callback
 * adds nothing.
 */
package browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tallatia.tallatia.R;

import app.suggestions.SuggestionsFragment;

public final class ShowSuggestionsAnimatorListener extends AnimatorListenerAdapter {
    public final WebBrowserFragment web;

    public ShowSuggestionsAnimatorListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // A fragment already in the frame is reused, so a repeated open puts back the same
        // instance; only an empty frame gets a new one.
        SuggestionsFragment fragment = (SuggestionsFragment) web.getChildFragmentManager().findFragmentById(R.id.fragment_web_suggestions_frame_layout);
        if (fragment == null) {
            fragment = new SuggestionsFragment();
        }
        FragmentManager fm = web.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_web_suggestions_frame_layout, fragment, SuggestionsFragment.class.getName());
        ft.commit();
        web.webViewModel.suggestionsShown = true;
    }
}
