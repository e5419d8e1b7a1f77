package callbacks;

import com.tallatia.tallatia.app.presentation.features.note.NoteRichTextEditor;

/**
 * Text-change listener of the note editor: the editor hands each changed description to the
 * presenter of the screen held here (a NoteViewerFragment).
 */
public final class CallbackWrapper implements NoteRichTextEditor.OnTextChangeListener {
    public final Object target;

    public CallbackWrapper(Object target) {
        this.target = target;
    }
}
