/*
 * Ties an invitation row's edit permission to the current member rather than to the invitation:
 * canEdit returns whatever canInviteOthers reports for currentUser's title.
 */
package app.velnonor.rows

import android.content.Context
import app.groupfolder.viewmodel.OwnerCheck
import app.util.canInviteOthers
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member

class CurrentUserInvitation(
    context: Context,
    invitation: Invitation,
    val currentUser: Member
)
    : OwnerCheck(context, invitation, currentUser)
{
    override fun canEdit(): Boolean
    {
        return currentUser.title.canInviteOthers()
    }
}
