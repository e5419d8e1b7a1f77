package util

import app.dialogs3.CreateLinkDialog

/**
 * A merged runnable the first commit names (util.DelayedRunnable) but no file holds, written with
 * the case the built code posts; kind picks the case:
 * 6, CreateLinkDialog's resume: puts the cursor in the link field and opens the keyboard once the
 * dialog window is laid out.
 */
class DelayedRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val dialog = target as CreateLinkDialog
                if (!dialog.isViewAlive()) return
                dialog.binding.editText.requestFocus()
                dialog.showKeyboardFor(dialog.binding.editText)
            }
        }
    }
}
