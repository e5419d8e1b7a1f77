/*
 * Adapts a String callback to TextWatcher, reporting only the text after each edit; the two other
 * hooks do nothing.
 */
package app.ui.util

import android.text.Editable
import android.text.TextWatcher

/** TextWatcher which invokes the callback only after the text has changed.*/
class AfterTextChangedWatcher(private val callback : (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(text : Editable?) {
        // A null Editable is reported as an empty string.
        if(text == null) {
            callback("")
        }
        else {
            callback(text.toString())
        }
    }

    override fun beforeTextChanged(text : CharSequence?, start : Int, count : Int, after : Int) {}

    override fun onTextChanged(text : CharSequence?, start : Int, before : Int, count : Int) {}
}
