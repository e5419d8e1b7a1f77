package app.uitasks

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.folder.dialog.CreateFolderDialog

/**
 * Posted shortly after the create-folder dialog starts: puts the cursor in the folder name field
 * and opens the keyboard, but only while the folder can still be submitted.
 */
class FolderNameFocusRunnable(private val dialog: CreateFolderDialog) : Runnable {
    override fun run() {
        if (dialog.canSubmitFolder()) {
            val input = dialog.getBinding().nameInput
            input.requestFocus()
            val imm = dialog.getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
