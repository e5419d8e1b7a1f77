/*
 * Click listener on the note viewer that sends undo to the presenter when action is 0 and redo for
 * any other value, so one class serves both buttons.
 */
package app.note.ui;

import android.view.View;

public final class NoteActionClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public NoteActionClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.presenter.onUndoClick();
                break;
            default:
                fragment.presenter.onRedoClick();
                break;
        }
    }

}
