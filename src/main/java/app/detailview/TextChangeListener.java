/*
 * Callback that receives the new non-null text whenever the text changes.
 */
package app.detailview;

import androidx.annotation.NonNull;

public interface TextChangeListener {
    void onTextChanged(@NonNull String text);
}
