package quicksave;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.home.ClipboardListener;

/**
 * Receives "Tallatia::QuickShareMovedToForeground" (sent by AppLifecycleTracker when the quick
 * share activity comes back from the background) and hands the time spent in the background to
 * the listener, which may then start the account validation.
 */
public class QuickShareForegroundReceiver extends BroadcastReceiver {
    public final ClipboardListener listener;

    public QuickShareForegroundReceiver(ClipboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"Tallatia::QuickShareMovedToForeground".equals(intent.getAction())) {
            return;
        }
        // No clipboard text comes with this broadcast; a missing background time reads as 0.
        long freshState = intent.getLongExtra("Tallatia::FreshState", 0L);
        if (listener != null) {
            listener.onClipboardReceived("", freshState);
        }
    }
}
