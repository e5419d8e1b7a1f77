/*
 * Pastes clip content into a TextView's editable text. Each item is coerced to text, the first
 * non-null one replaces the current selection, and each later one follows it after a newline.
 * Returning null marks the payload as fully consumed; input-method payloads are handed back
 * unchanged.
 */
package app.fenletec;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class TextClipReceiver implements OnReceiveContentListener {
    @Override
    public ContentInfoCompat onReceiveContent(@NonNull View view, @NonNull ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        // Payloads from an input method are handed back unhandled, so the caller applies its own
        // default handling to them.
        if (payload.getSource() == ContentInfoCompat.SOURCE_INPUT_METHOD) {
            return payload;
        }
        ClipData clip = payload.getClip();
        int flags = payload.getFlags();
        // Throws ClassCastException unless the view is a TextView holding Editable text.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        // Set only when a non-null item is placed, so leading null items add no newline.
        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item item = clip.getItemAt(i);
            // The plain-text flag requests plain text; without it the item is coerced to styled text, which
            // can keep spans.
            CharSequence itemText = (flags & ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT) != 0
                    ? item.coerceToText(context)
                    : item.coerceToStyledText(context);
            // plain-text mode drops any styling spans
            if ((flags & ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT) != 0 && itemText instanceof Spanned) {
                itemText = itemText.toString();
            }
            if (itemText != null) {
                if (didFirst) {
                    // The first branch collapses the cursor to the range end before replacing, so
                    // later items land at the cursor after the earlier text. The end is re-read
                    // after the newline in case that insert moved the cursor.
                    int end = Selection.getSelectionEnd(editable);
                    editable.insert(end, "\n");
                    int newEnd = Selection.getSelectionEnd(editable);
                    editable.insert(newEnd, itemText);
                } else {
                    didFirst = true;
                    int start = Selection.getSelectionStart(editable);
                    int end = Selection.getSelectionEnd(editable);
                    // Orders and clamps the range: a reversed selection from 7 to 3 becomes 3 to
                    // 7, and no selection (-1) becomes 0 to 0.
                    start = Math.max(0, Math.min(start, end));
                    end = Math.max(0, Math.max(Selection.getSelectionStart(editable), end));
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, itemText);
                }
            }
        }
        return null;
    }
}
