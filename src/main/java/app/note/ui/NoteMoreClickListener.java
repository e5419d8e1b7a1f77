/*
 * Click listener on the note viewer. Action 0 asks the presenter to show the more menu, and any
 * other action value hides that menu.
 */
package app.note.ui;

import android.view.View;

public final class NoteMoreClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public NoteMoreClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
            fragment.presenter.showMoreMenu();
            break;
            default:
                fragment.presenter.hideMoreMenu();
            break;
        }
    }

}
