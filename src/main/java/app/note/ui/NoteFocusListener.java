/*
 * Forwards every focus change to the note viewer's presenter, with no check of whether the
 * fragment is currently editing.
 */
package app.note.ui;

import android.view.View;

public final class NoteFocusListener implements View.OnFocusChangeListener {

    public final NoteViewerFragment fragment;

    public NoteFocusListener(NoteViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        fragment.presenter.onEditorFocusChanged(hasFocus);
    }

}
