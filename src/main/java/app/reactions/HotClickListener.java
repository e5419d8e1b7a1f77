/*
 * Click listener for two reaction icons: which 0 passes "hot" to ReactionsPopup.selectReaction and
 * any other value passes "thumbs_down", which selectReaction records before dismissing.
 */
package app.reactions;

import android.view.View;

public final class HotClickListener implements View.OnClickListener {
    public final int which;
    public final ReactionsPopup popup;

    public HotClickListener(ReactionsPopup popup, int which) {
        this.which = which;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        int which = this.which;
        ReactionsPopup reactionsPopup = this.popup;
        switch (which) {
            case 0:
                reactionsPopup.selectReaction("hot");
                return;
            default:
                reactionsPopup.selectReaction("thumbs_down");
        }
    }
}
