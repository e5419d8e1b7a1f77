/*
 * Fullscreen callback from the chrome client that records the state on the fragment and switches
 * the window layout. Entering fullscreen sets window flags and low-profile system UI and hides
 * both toolbars; leaving it undoes each of those steps.
 */
package browser;

import android.view.View;
import android.view.WindowManager;

import app.browser.js.BrowserChromeClient;

public final class FullscreenListener implements BrowserChromeClient.FullscreenCallback {
    public final WebBrowserFragment web;

    public FullscreenListener(WebBrowserFragment web) {
        this.web = web;
    }

    @Override
    public final void setFullscreen(boolean enabled) {
        web.fullscreen = enabled;
        if (enabled) {
            WindowManager.LayoutParams attrs = web.hostActivity.getWindow().getAttributes();
            // The same mask is set here and cleared below, so leaving fullscreen clears exactly
            // these bits and leaves the other window flags alone.
            attrs.flags |= 0x480;
            web.hostActivity.getWindow().setAttributes(attrs);
            web.hostActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            web.toolbar.setVisibility(View.GONE);
            web.bottomToolbar.setVisibility(View.GONE);
        } else {
            WindowManager.LayoutParams attrs = web.hostActivity.getWindow().getAttributes();
            attrs.flags &= ~0x480;
            web.hostActivity.getWindow().setAttributes(attrs);
            web.hostActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            web.toolbar.setVisibility(View.VISIBLE);
            web.bottomToolbar.setVisibility(View.VISIBLE);
        }
    }
}
