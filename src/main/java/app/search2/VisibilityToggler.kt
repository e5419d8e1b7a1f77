/*
 * One-argument callback that shows or hides the search fragment's keyboard. The direction is fixed
 * at construction, and the Long argument is ignored.
 */
package app.search2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Lambda

class VisibilityToggler(private val visible: Boolean, private val fragment: SearchFragment) :
    Lambda<Unit>(1), Function1<Long, Unit> {
    override fun invoke(value: Long) {
        // To show the keyboard, the search field takes focus first so that it becomes the
        // activity's current focus, the view the keyboard attaches to. The fragment's input must
        // already be set.
        if (this.visible) {
            val edittext = fragment.input
            edittext.requestFocus()
            val activity = fragment.activity
            // With no activity, or no focused view or input service, nothing is shown.
            if (activity != null) {
                val focusedView: View? = activity.currentFocus
                val imm: InputMethodManager? = activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (focusedView != null && imm != null) {
                    imm.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        } else {
            // Hiding is left to the fragment, which hides the keyboard from whichever view is
            // focused.
            fragment.hideKeyboard()
        }
    }
}
