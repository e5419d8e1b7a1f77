package app.note.ui;

/**
 * Hands a value from the note editor's JavaScript bridge (a WebView background thread) to the note
 * screen on the main thread. Kind 0: the formatting state at the cursor.
 */
public final class DispatchRunnable implements Runnable {
    public final NoteViewerFragment fragment;
    public final int kind;
    public final String value;

    public DispatchRunnable(NoteViewerFragment fragment, int kind, String value) {
        this.fragment = fragment;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.applySelectedState(value);
        }
    }
}
