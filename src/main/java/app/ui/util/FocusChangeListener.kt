/*
 * Adapts a lambda to View.OnFocusChangeListener, passing each view and focus state straight
 * through.
 */
package app.ui.util

import android.view.View

class FocusChangeListener(private val focusCallback : (View?, Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view : View?, hasFocus : Boolean) {
        focusCallback(view, hasFocus)
    }
}
