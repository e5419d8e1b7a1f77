package app.presentation.callout;

import android.content.Intent;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callbacks5.ToggleCallback;

/**
 * Reacts to CallOutFragment's dismissEvent events: the kind 3 branch of the
 * merged DispatchObserver, split out so the observer is typed to the one screen it serves.
 */
public final class CallOutDismissEventObserver implements Observer {
    public final CallOutFragment target;

    public CallOutDismissEventObserver(CallOutFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj1 = this.target;
        CallOutFragment fragment = (CallOutFragment) obj1;
        // Asks polling to resume right away rather than after its normal delay; the
        // broadcast is sent before dismiss, while requireContext() still has a context.
        Intent intent = new Intent("Tallatia::ResumeCallOutPolling");
        intent.putExtra("resume_polling_immediately", true);
        LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent);
        fragment.dismiss();
        if (fragment.getActivity() instanceof ToggleCallback) {
            ((ToggleCallback) fragment.getActivity()).setActive(false);
        }
    }
}
