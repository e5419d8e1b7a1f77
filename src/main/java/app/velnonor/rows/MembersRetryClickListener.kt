package app.velnonor.rows

import android.view.View

/** A tap on the members screen's retry area loads the members list again. */
class MembersRetryClickListener(private val dialog: VelnoNorDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.refreshMembers()
    }
}
