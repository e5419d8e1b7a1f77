/*
 * Routes a click to one of two handlers chosen by the integer type given at construction. Type 0
 * hands a shortcut view holder to a shortcut listener. Any other type closes the members dialog's
 * popup and then opens a resend-invitations dialog. target and payload are typed Any and cast on
 * every click, so a pair that doesn't fit the type throws ClassCastException there. For a resend,
 * the ViewConfig's rowCount and enabled flag pick one of three argument keys, and the invitation
 * count comes from the fragment's membersViewModel.
 */
package app.invite2

import android.os.Bundle
import android.view.View
import app.groupfolder.ViewConfig
import app.zentavo.members.GroupFolderMembersDialogFragment
import app.ralrato.ResendInvitationFragment
import app.shortcuts.ShortcutItemListener
import com.tallatia.tallatia.mystuff.data.Folder2

internal class ActionClickListener(private val target: Any, private val type: Int, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dispatcher = target as AppShortcutViewHolder
                val action = payload as ShortcutItemListener
                action.onItemAttached(dispatcher)
            }

            else -> {
                val dispatcher = target as GroupFolderMembersDialogFragment
                val action = payload as ViewConfig
                // popupWindow!! throws if the popup was never set.
                dispatcher.popupWindow!!.dismiss()
                // When getContext() returns null, the popup is closed and no resend dialog opens.
                if (dispatcher.getContext() != null) {
                    // Precedence: a positive rowCount picks the selected invitations, counted by
                    // the size of selectedInvitations. Otherwise enabled picks the shown
                    // invitations and anything else picks all, both counted by invitationCount.
                    // For example, rowCount 0 with enabled false gives key_resend_all_invitations.
                    if (action.rowCount > 0) {
                        showResendInvitations(
                            dispatcher,
                            dispatcher.membersViewModel.currentFolder!!,
                            "key_resend_selected_invitations",
                            dispatcher.membersViewModel.selectedInvitations.size,
                        )
                    } else if (action.enabled) {
                        showResendInvitations(
                            dispatcher,
                            dispatcher.membersViewModel.currentFolder!!,
                            "key_resend_shown_invitations",
                            dispatcher.membersViewModel.invitationCount,
                        )
                    } else {
                        showResendInvitations(
                            dispatcher,
                            dispatcher.membersViewModel.currentFolder!!,
                            "key_resend_all_invitations",
                            dispatcher.membersViewModel.invitationCount,
                        )
                    }
                }
            }
        }
    }

    // Opens the resend dialog for the current folder; resendKey tells which invitations get resent
    private fun showResendInvitations(
        dispatcher: GroupFolderMembersDialogFragment,
        currentFolder: Folder2,
        resendKey: String,
        invitationCount: Int,
    ) {
        val fragment = ResendInvitationFragment()
        val bundle = Bundle()
        bundle.putParcelable("key_parcel_folder", currentFolder)
        bundle.putParcelable("parcelRootFolder", currentFolder.groupRootFolder)
        // Each bundle carries exactly one of the three resend keys, always set to true.
        bundle.putBoolean(resendKey, true)
        bundle.putInt("key_no_of_invitations", invitationCount)
        fragment.arguments = bundle
        // Shown through the members fragment's child fragment manager and tagged with
        // ResendInvitationFragment's class name.
        fragment.show(dispatcher.getChildFragmentManager(), ResendInvitationFragment::class.java.name)
    }
}
