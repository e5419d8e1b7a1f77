/*
 * Click listener on the note viewer. Action 0 asks the presenter to show the menu, and any other
 * action value asks it to hide the menu.
 */
package app.note.ui;

import android.view.View;

public final class NoteMenuClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public NoteMenuClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.presenter.showMenu();
                break;
            default:
                fragment.presenter.hideMenu();
                break;
        }
    }

}
