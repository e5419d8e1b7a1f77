/*
 * Pairs an Android Context with an InvitationResponse so both travel together.
 */
package app.invitation.ui

import android.content.Context
import com.tallatia.tallatia.app.data.models.InvitationResponse

class InvitationContext(
    val context: Context,
    val invitationResponse: InvitationResponse
)
