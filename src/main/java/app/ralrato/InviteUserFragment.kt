package app.ralrato

import app.invite.InviteFragment

/**
 * The invite screen's older name: the members screens show [InviteFragment] under this tag and the
 * merged callbacks (progress, callout, role picker) address it by this name.
 */
typealias InviteUserFragment = InviteFragment
