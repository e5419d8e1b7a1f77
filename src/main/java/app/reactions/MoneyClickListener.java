/*
 * Click listener for two reaction icons: which 0 passes "money" to ReactionsPopup.selectReaction
 * and any other value passes "thumbs_up", which selectReaction records before dismissing the
 * popup.
 */
package app.reactions;

import android.view.View;

public final class MoneyClickListener implements View.OnClickListener {
    public final int which;
    public final ReactionsPopup popup;

    public MoneyClickListener(ReactionsPopup popup, int which) {
        this.which = which;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        int which = this.which;
        ReactionsPopup reactionsPopup = this.popup;
        switch (which) {
            case 0:
                reactionsPopup.selectReaction("money");
                return;
            default:
                reactionsPopup.selectReaction("thumbs_up");
        }
    }
}
