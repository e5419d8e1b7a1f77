package util

import app.dialogs3.CreateLinkDialog
import app.dialogs3.showCreateLinkCallOut

/**
 * A merged runnable with the case its callers post; kind picks the case:
 * 8, CreateLinkDialog resumed with a call-out up (and the keyboard has moved the dialog): the
 * call-out is shown again so that it points at the link field's new place.
 */
class AddReplyAvatarBinder(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            8 -> {
                val dialog = target as CreateLinkDialog
                val current = dialog.progressDialog11 ?: return
                if (!dialog.isViewAlive()) return
                val callOut = current.callOut
                current.dismiss()
                dialog.progressDialog11 = null
                showCreateLinkCallOut(dialog, callOut)
            }
        }
    }
}
