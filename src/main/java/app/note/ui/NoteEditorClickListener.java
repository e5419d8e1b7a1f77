/*
 * Click listener routing to the note viewer's presenter: action 0 shows the editor menu and any
 * other action hides it, so one class backs both controls.
 */
package app.note.ui;

import android.view.View;

public final class NoteEditorClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public NoteEditorClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.presenter.showEditorMenu();
                break;
            default:
                fragment.presenter.hideEditorMenu();
                break;
        }
    }

}
