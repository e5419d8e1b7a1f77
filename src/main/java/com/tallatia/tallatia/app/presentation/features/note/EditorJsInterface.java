/*
 * Relays the editor page's JavaScript bridge callbacks to the note viewer. Selected text and
 * cursor coordinates go straight to the presenter, while the selection state is posted to the
 * content view so DispatchRunnable runs on its UI thread. Each call assumes editor.callbacks is a
 * NoteViewerFragment.
 */
package com.tallatia.tallatia.app.presentation.features.note;

import app.content2.SelectionJsBridge;
import app.note.ui.DispatchRunnable;
import app.note.ui.NoteViewerFragment;

public final class EditorJsInterface extends SelectionJsBridge {

    public final NoteRichTextEditor editor;

    public EditorJsInterface(NoteRichTextEditor view) {
        editor = view;
    }

    @Override
    public final void notifySelectedText(String selectedText) {
        ((NoteViewerFragment) editor.callbacks).presenter.onTextSelected(selectedText);
    }

    @Override
    public final void notifySelectedState(String selectedState) {
        NoteViewerFragment callbackListener = (NoteViewerFragment) editor.callbacks;
        callbackListener.binding.contentView.post(new DispatchRunnable(callbackListener, 0, selectedState));
    }

    @Override
    public final void notifyCursorCoordinates(String coordinates) {
        ((NoteViewerFragment) editor.callbacks).presenter.onCursorCoordinatesChanged(coordinates);
    }
}
