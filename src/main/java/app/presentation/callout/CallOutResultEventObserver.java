package app.presentation.callout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import callout.rect.CallOutRect;

/**
 * Reacts to CallOutFragment's resultEvent events: the kind 5 branch of the
 * merged ActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class CallOutResultEventObserver implements Observer {
    public final CallOutFragment target;

    public CallOutResultEventObserver(CallOutFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.target;
        CallOutFragment callOut = (CallOutFragment) fragment;
        CallOutRect callOutRect = (CallOutRect) obj;
        // Points the call-out at the new bounds and shows the group they belong to.
        callOut.showCallOut(callOutRect.getRect(), callOutRect.getCallOut());
    }
}
