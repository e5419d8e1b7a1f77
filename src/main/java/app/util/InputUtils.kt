package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** What ShortTaskRunnable case 3 (the create-folder dialog's name field) calls: focus a field and show the keyboard for it. */
object InputUtils {
    @JvmStatic
    fun focusInput(view: View, activity: Activity) {
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
