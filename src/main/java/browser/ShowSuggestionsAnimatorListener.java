package browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.k0_2;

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
        // An existing suggestions fragment is reused; a new one is made only if none is found.
        SuggestionsFragment fragment = (SuggestionsFragment) web.yn().w(R.id.fragment_web_suggestions_frame_layout);
        if (fragment == null) {
            fragment = new SuggestionsFragment();
        }
        k0_2 fm = web.yn();
        androidx.fragment.app.b_2 ft = androidx.fragment.app.o_2.d(fm, fm);
        // The fragment is added under its class name as tag.
        ft.f(R.id.fragment_web_suggestions_frame_layout, fragment, SuggestionsFragment.class.getName());
        ft.i(false);
        // suggestionsShown becomes true at animation start, before the panel finishes moving.
        web.webViewModel.suggestionsShown = true;
    }
}
