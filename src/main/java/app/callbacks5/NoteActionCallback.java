/*
 * Note action callbacks for a shared link with actor and text, a selected comment, and changed
 * text, all non-null.
 */
package app.callbacks5;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Comment;

public interface NoteActionCallback {
    void onLinkShared(@NonNull String durl, @NonNull String actor, @NonNull String text);
    void onNoteSelected(@NonNull Comment comment);
    void onTextChanged(@NonNull String text);
}
