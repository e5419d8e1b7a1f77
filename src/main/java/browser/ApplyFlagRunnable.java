/*
 * Deferred call that sets the browser fragment's fullscreen mode to the flag captured at
 * construction when it runs.
 */
package browser;

public final class ApplyFlagRunnable implements Runnable {
    public final WebBrowserFragment web;
    public final boolean enabled;

    public ApplyFlagRunnable(WebBrowserFragment web, boolean enabled) {
        this.web = web;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        web.setFullscreenMode(enabled);
    }
}
