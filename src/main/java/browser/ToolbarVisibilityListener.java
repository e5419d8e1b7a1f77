/*
 * Keyboard listener that hides the bottom toolbar while the keyboard is up. When the keyboard
 * closes, it shows the toolbar again and schedules a scroll save.
 */
package browser;

import android.view.View;

import keyboard.KeyboardStateListener;

public final class ToolbarVisibilityListener implements KeyboardStateListener {
    public final WebBrowserFragment web;

    public ToolbarVisibilityListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void onKeyboardStateChanged(boolean shown) {
        if (shown) {
            web.bottomToolbar.setVisibility(View.GONE);
        } else {
            web.bottomToolbar.setVisibility(View.VISIBLE);
            web.scheduleScrollSave();
        }
    }
}
