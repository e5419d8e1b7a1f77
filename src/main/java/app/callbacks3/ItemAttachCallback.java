package app.callbacks3;

import app.presentation.callout.CallOutFragment;
import io.reactivex.functions.Action;

/**
 * A merged handler with the cases the built code constructs; kind picks the case:
 * 3, CallOutFragment recreated: attaches the call-out's content to the call-out layout again, now
 * that the restored layout has been measured.
 */
public final class ItemAttachCallback implements Action {

    public final int kind;
    public final Object target;

    public ItemAttachCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                CallOutFragment fragment = (CallOutFragment) target;
                if (fragment.binding != null && fragment.contentBinding != null) {
                    // The restored layout skipped its first attach; the content is placed now.
                    fragment.binding.callOutLayout.setRestoringView(false);
                    fragment.binding.callOutLayout.attachContent(fragment.contentBinding);
                }
                return;
            }
            default:
        }
    }
}
