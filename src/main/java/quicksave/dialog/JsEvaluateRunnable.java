/*
 * Injects the fragment's asset scripts into its web view in a fixed order, then asks the page for
 * its basic data.
 */
package quicksave.dialog;

import app.browser.js.JsScriptKey;

public final class JsEvaluateRunnable implements Runnable {

    public final DelayedLoadRunnable delayedLoad;

    public JsEvaluateRunnable(DelayedLoadRunnable delayedLoad) {
        this.delayedLoad = delayedLoad;
    }

    @Override
    public void run() {
        final QuickSaveFragment fragment = delayedLoad.fragment;
        // This runnable runs on the main looper, so each runJsOnUi call goes through runOnUiThread
        // at once and the scripts are evaluated in call order. Each call is skipped if the
        // fragment has lost its activity.
        fragment.runJsOnUi(JsScriptKey.JS_PREFIX_KEY.getTag() + fragment.jsFileQ);
        fragment.runJsOnUi(JsScriptKey.JS_PREFIX_KEY.getTag() + fragment.jsFileEventQueue);
        fragment.runJsOnUi(JsScriptKey.JS_PREFIX_KEY.getTag() + fragment.jsFilePageData);
        // the URL fetcher script is injected without the prefix
        fragment.runJsOnUi(fragment.jsFileUrlFetcher);
        fragment.runJsOnUi(JsScriptKey.JS_PREFIX_KEY.getTag() + JsScriptKey.JS_PAGE_DATA_SET_CLIENT.getTag());
        // Unlike the calls above, this goes straight to the web view with no activity check, so it
        // is issued even when the earlier scripts were skipped.
        fragment.webView.evaluateJavascript(JsScriptKey.JS_PREFIX_KEY.getTag() + JsScriptKey.JS_BASIC_PAGE_DATA.getTag(), null);
    }
}
