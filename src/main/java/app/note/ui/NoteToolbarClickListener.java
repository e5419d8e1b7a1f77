/*
 * Click listener on the note viewer's toolbar. Action 0 asks the presenter to save the note, and
 * any other action value asks it to close the note.
 */
package app.note.ui;

import android.view.View;

public final class NoteToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public NoteToolbarClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.presenter.saveNote();
                break;
            default:
                fragment.presenter.closeNote();
                break;
        }
    }

}
