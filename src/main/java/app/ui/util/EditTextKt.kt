/*
 * Attaches a watcher reporting the EditText's text after every change.
 */
package app.ui.util

import android.widget.EditText

fun EditText.onTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(AfterTextChangedWatcher(afterTextChanged))
}
