/*
 * Waits one second after a page event, then posts a JsEvaluateRunnable that reads the stored
 * fragment and injects its scripts.
 */
package quicksave.dialog;

import android.os.Handler;

public final class DelayedLoadRunnable implements Runnable {

    public final QuickSaveFragment fragment;

    public DelayedLoadRunnable(QuickSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This runs through runOnUiThread, so the new Handler is bound to the main looper and the
        // delayed runnable also runs there.
        new Handler().postDelayed(new JsEvaluateRunnable(this), 1000L);
    }
}
