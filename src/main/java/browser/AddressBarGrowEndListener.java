package browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the address bar has grown (editing started), the toolbar menu is cleared: updateToolbarMenu
 * shows the menu only while the address bar is not focused.
 */
public final class AddressBarGrowEndListener extends AnimatorListenerAdapter {
    public final WebBrowserFragment web;

    public AddressBarGrowEndListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        web.updateToolbarMenu();
    }
}
