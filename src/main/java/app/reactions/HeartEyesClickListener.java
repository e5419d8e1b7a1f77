/*
 * Click listener for two reaction icons: which 0 passes "hearteyes" to
 * ReactionsPopup.selectReaction and any other value passes "smile", which selectReaction records
 * before dismissing the popup.
 */
package app.reactions;

import android.view.View;

public final class HeartEyesClickListener implements View.OnClickListener {
    public final int which;
    public final ReactionsPopup popup;

    public HeartEyesClickListener(ReactionsPopup popup, int which) {
        this.which = which;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        int which = this.which;
        ReactionsPopup reactionsPopup = this.popup;
        switch (which) {
            case 0:
                reactionsPopup.selectReaction("hearteyes");
                return;
            default:
                reactionsPopup.selectReaction("smile");
        }
    }
}
