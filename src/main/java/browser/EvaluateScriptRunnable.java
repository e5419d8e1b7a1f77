package browser;

/**
 * Evaluates one script in the browser's web view. Posted to the UI thread by
 * WebBrowserFragment.evaluateOnUiThread, since the web view may only be touched there.
 */
public final class EvaluateScriptRunnable implements Runnable {

    public final WebBrowserFragment browser;
    public final String script;

    public EvaluateScriptRunnable(WebBrowserFragment browser, String script) {
        this.browser = browser;
        this.script = script;
    }

    @Override
    public final void run() {
        // The fragment may have lost its view by the time this runs; the result is not needed.
        if (browser.webView != null) {
            browser.webView.evaluateJavascript(script, null);
        }
    }
}
