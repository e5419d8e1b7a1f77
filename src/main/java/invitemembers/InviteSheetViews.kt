package invitemembers

import android.view.View
import app.databinding.InviteDialogBindingBase

// The share options sheet's rows under the names InviteMembersBottomSheet gives them: adding a
// user or team, sharing through an invitation link and inviting members by email.

val InviteDialogBindingBase.primaryButton: View
    get() = addUserOrTeamButton

val InviteDialogBindingBase.inviteLinkButton: View
    get() = linkLayout

val InviteDialogBindingBase.tertiaryButton: View
    get() = inviteWithEmailLayout
