/*
 * Click listener on the note viewer. Action 0 asks the presenter to show more options, and any
 * other action value asks the presenter to hide them again.
 */
package app.note.ui;

import android.view.View;

public final class NoteSecondaryClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public NoteSecondaryClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.presenter.showMoreOptions();
                break;
            default:
                fragment.presenter.hideMoreOptions();
                break;
        }
    }

}
