/*
 * Click listener for two reaction icons: which 0 passes "yummy" to ReactionsPopup.selectReaction
 * and any other value passes "bubbles", which selectReaction records before dismissing.
 */
package app.reactions;

import android.view.View;

public final class YummyClickListener implements View.OnClickListener {
    public final int which;
    public final ReactionsPopup popup;

    public YummyClickListener(ReactionsPopup popup, int which) {
        this.which = which;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        int which = this.which;
        ReactionsPopup reactionsPopup = this.popup;
        switch (which) {
            case 0:
                reactionsPopup.selectReaction("yummy");
                return;
            default:
                reactionsPopup.selectReaction("bubbles");
        }
    }
}
