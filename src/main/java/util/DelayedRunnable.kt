package util

import app.dialogs3.CreateLinkDialog

/**
 * A merged runnable with the case its callers post; kind picks the case:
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
