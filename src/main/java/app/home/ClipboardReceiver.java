/*
 * Broadcast receiver that acts only on the app-moved-to-foreground action. It reads clipboard text
 * and a freshState value from the intent extras and hands both to a ClipboardListener.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ClipboardReceiver extends BroadcastReceiver {
    public final ClipboardListener listener;

    public ClipboardReceiver(ClipboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals("Tallatia::AppMovedToForeground")) {
            handleClipboardIntent(intent);
        }
    }

    /**
     * Can also be called directly, which skips the action check. A missing text extra gives "", a
     * missing freshState gives 0, and a null listener drops the data.
     */
    public final void handleClipboardIntent(Intent intent) {
        if (intent != null) {
            String clipboardText = "";
            long freshState = 0;
            if (intent.hasExtra("Tallatia::ClipboardText")) {
                clipboardText = intent.getStringExtra("Tallatia::ClipboardText");
            }
            if (intent.hasExtra("Tallatia::FreshState")) {
                freshState = intent.getLongExtra("Tallatia::FreshState", 0);
            }
            if (listener != null) {
                listener.onClipboardReceived(clipboardText, freshState);
            }
        }
    }
}
