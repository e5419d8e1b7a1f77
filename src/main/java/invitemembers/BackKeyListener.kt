package invitemembers

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Handles the back key of the invite members bottom sheet: the sheet is
 * dismissed unless a guided call out is showing.
 *
 * @param sheet The invite a member bottom view sheet.
 *
 */
class BackKeyListener internal constructor(private val sheet: InviteMembersBottomSheet) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Both the down and up events of the back key are consumed, so the dialog's default back
        // handling never runs; dismissal happens on key up only.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // While a guided call out is showing, back is swallowed and the sheet stays open.
            if (sheet.solveDor == null) {
                sheet.dismissAllowingStateLoss()
            }
            true
        } else {
            false
        }
    }
}
