/*
 * Click listener with three actions on the note viewer's presenter: 0 calls onShareOptionsClick, 1
 * calls onAttachClick, and any other value calls onMoveClick.
 */
package app.note.ui;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public ToolbarClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.presenter.onShareOptionsClick();
                break;
            case 1:
                fragment.presenter.onAttachClick();
                break;
            default:
                fragment.presenter.onMoveClick();
                break;
        }
    }

}
