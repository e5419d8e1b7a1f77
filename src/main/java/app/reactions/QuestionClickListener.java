/*
 * Click listener for two reaction icons: which 0 passes "question" to
 * ReactionsPopup.selectReaction and any other value passes "lol", which selectReaction records
 * before dismissing the popup.
 */
package app.reactions;

import android.view.View;

public final class QuestionClickListener implements View.OnClickListener {
    public final int which;
    public final ReactionsPopup popup;

    public QuestionClickListener(ReactionsPopup popup, int which) {
        this.which = which;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        int which = this.which;
        ReactionsPopup reactionsPopup = this.popup;
        switch (which) {
            case 0:
                reactionsPopup.selectReaction("question");
                return;
            default:
                reactionsPopup.selectReaction("lol");
        }
    }
}
