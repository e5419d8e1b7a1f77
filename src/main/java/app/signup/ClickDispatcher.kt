/*
 * Routes a view click to one of several owners chosen by actionId, casting the stored target to
 * the type that id expects.
 */
package app.signup

import actions.ActionDialog
import android.view.View
import folder.FolderDao
import util.AppUtils

// Dispatches a click to the owner selected by actionId
class ClickDispatcher(private val target: View.OnCreateContextMenuListener, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Ids 0, 1 and 2 each cast target to a specific class, and a mismatched target throws
        // ClassCastException. Every other id, for example 5, falls to the ActionDialog branch and
        // calls onActionClick.
        when (actionId) {
            0 -> {
                val dialog = target as CopyrightFragment
                AppUtils.showWebDialog(dialog.getChildFragmentManager(), "https://www.legal.example/terms-of-service.html")
            }
            1 -> {
                val fragment = target as SetPasswordFragment
                fragment.requireActivity().onBackPressed()
            }
            2 -> {
                val dao = target as FolderDao
                dao.cancel()
            }
            else -> {
                val bottomSheet = target as ActionDialog
                bottomSheet.onActionClick()
            }
        }
    }
}
