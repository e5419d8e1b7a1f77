package com.tallatia.tallatia.app.presentation.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the local "com.tallatia.tallatia.DISMISS_DIALOG_ACTION" broadcast and asks its dialog
 * to close.
 */
public final class DismissDialogReceiver extends BroadcastReceiver {

    public final DismissListener listener;

    public DismissDialogReceiver(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onResumeDialog();
    }

    /**
     * Implemented by the dialogs that close on the dismiss broadcast.
     */
    public interface DismissListener {
        void onResumeDialog();
    }
}
