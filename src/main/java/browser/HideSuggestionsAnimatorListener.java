package browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.k0_2;

import com.tallatia.tallatia.R;

public final class HideSuggestionsAnimatorListener extends AnimatorListenerAdapter {
    public final WebBrowserFragment web;

    public HideSuggestionsAnimatorListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The fragment is removed only if Nn() allows it.
        if (web.Nn()) {
            androidx.fragment.app.r_2 fragment = web.yn().w(R.id.fragment_web_suggestions_frame_layout);
            if (fragment != null) {
                k0_2 fm = web.yn();
                androidx.fragment.app.b_2 ft = new androidx.fragment.app.b_2(fm);
                ft.m(fragment);
                ft.k();
            }
        }
        // suggestionsOpen clears even if no fragment was removed.
        web.webViewModel.suggestionsOpen = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Po() runs and suggestionsShown clears at animation start.
        web.Po();
        web.webViewModel.suggestionsShown = false;
    }
}
