package app.signup

import deeplink.InvitationDeepLink
import deeplink.DeepLink

/**
 * Sign-up's handling of the deep link it was opened with.
 */
object SignUpDeepLinks {

    /**
     * Once the account exists, an invitation the user signed up from counts as accepted, so the
     * host that receives the link next does not offer the invitation again.
     */
    @JvmStatic
    fun markAccepted(deepLink: DeepLink?) {
        if (deepLink is InvitationDeepLink) {
            deepLink.isAccepted = true
        }
    }
}
