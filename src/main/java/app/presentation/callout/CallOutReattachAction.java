package app.presentation.callout;

import io.reactivex.functions.Action;

/**
 * Runs shortly after the call-out screen is recreated: attaches the call-out's content to the
 * call-out layout again, now that the restored layout has been measured.
 */
public final class CallOutReattachAction implements Action {

    private final CallOutFragment fragment;

    public CallOutReattachAction(CallOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.binding != null && fragment.contentBinding != null) {
            // The restored layout skipped its first attach; the content is placed now.
            fragment.binding.callOutLayout.setRestoringView(false);
            fragment.binding.callOutLayout.attachContent(fragment.contentBinding);
        }
    }
}
