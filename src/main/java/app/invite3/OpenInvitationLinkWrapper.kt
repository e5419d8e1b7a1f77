/*
 * Pairs an optional invitation with whether a guided sequence is in progress.
 */
package app.invite3

import com.tallatia.tallatia.mystuff.data.Invitation

data class OpenInvitationLinkWrapper(
        val isGuidedSequenceInProgress: Boolean,
        val invitationLink: Invitation?)
