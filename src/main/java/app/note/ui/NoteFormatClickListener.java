/*
 * Click listener on the note viewer. Action 0 asks the presenter to show the format menu, and any
 * other action value dismisses that menu.
 */
package app.note.ui;

import android.view.View;

public final class NoteFormatClickListener implements View.OnClickListener {

    public final int action;
    public final NoteViewerFragment fragment;

    public NoteFormatClickListener(NoteViewerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.presenter.showFormatMenu();
                break;
            default:
                fragment.presenter.dismissFormatMenu();
                break;
        }
    }

}
