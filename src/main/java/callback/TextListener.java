package callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Data-binding text-changed callback: forwards an edit of a text view to the binding with the id of
 * the expression that set it.
 */
public final class TextListener implements TextWatcher {
    public final TextCallback callback;
    public final int sourceId;

    public TextListener(TextCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Only the change itself is reported.
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        callback.onTextChanged(sourceId, text, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Only the change itself is reported.
    }

    public interface TextCallback {
        void onTextChanged(int sourceId, CharSequence text, int start, int before, int count);
    }
}
