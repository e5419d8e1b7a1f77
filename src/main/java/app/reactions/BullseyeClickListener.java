/*
 * Click listener for two reaction icons: which 0 sends "bullseye" to ReactionsPopup.selectReaction
 * and any other value sends "sad", which selectReaction records before dismissing.
 */
package app.reactions;

import android.view.View;

public final class BullseyeClickListener implements View.OnClickListener {
    public final int which;
    public final ReactionsPopup popup;

    public BullseyeClickListener(ReactionsPopup popup, int which) {
        this.which = which;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        int which = this.which;
        ReactionsPopup reactionsPopup = this.popup;
        switch (which) {
            case 0:
                reactionsPopup.selectReaction("bullseye");
                return;
            default:
                reactionsPopup.selectReaction("sad");
        }
    }
}
