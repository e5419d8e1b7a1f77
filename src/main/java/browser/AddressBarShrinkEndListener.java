package browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the address bar has shrunk (editing ended), the toolbar menu comes back: updateToolbarMenu
 * shows the menu only while the address bar is not focused.
 */
public final class AddressBarShrinkEndListener extends AnimatorListenerAdapter {
    public final WebBrowserFragment web;

    public AddressBarShrinkEndListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        web.updateToolbarMenu();
    }
}
