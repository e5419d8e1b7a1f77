/*
 * Click listener shared by the heart and check icons: which 0 passes "heart" to
 * ReactionsPopup.selectReaction and any other value passes "check", which selectReaction records
 * before dismissing.
 */
package app.reactions;

import android.view.View;

public final class HeartCheckClickListener implements View.OnClickListener {
    public final int which;
    public final ReactionsPopup popup;

    public HeartCheckClickListener(ReactionsPopup popup, int which) {
        this.which = which;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        int which = this.which;
        ReactionsPopup reactionsPopup = this.popup;
        switch (which) {
            case 0:
                reactionsPopup.selectReaction("heart");
                return;
            default:
                reactionsPopup.selectReaction("check");
        }
    }
}
