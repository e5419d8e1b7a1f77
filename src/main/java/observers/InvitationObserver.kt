package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.InvitationResponse
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import deeplink.InvitationDeepLink

/**
 * Result of checking the invitation named by an invitation link. A valid invitation is handed to
 * the home section (My Stuff accepts it); a failed check shows the error and opens My Stuff.
 */
class InvitationObserver(val model: HomeActivityViewModel) : ErrorCallback<InvitationResponse>() {
    override fun onNext(invitation: InvitationResponse) {
        val link = model.deepLink
        if (link is InvitationDeepLink) {
            link.brandGroup = invitation
            link.isValid = true
        }
        model.dismissLoadingEvent.setValue(null)
        model.currentSection = 0
        model.clearBackStackEvent.setValue(null)
        model.handleDeepLinkEvent.setValue(link)
        model.scheduleDeepLinkTimeout()
        model.setDeepLink(null)
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        model.dismissLoadingEvent.setValue(null)
        model.errors.setValue(error)
        model.setDeepLink(null)
        model.openMyStuff(false)
    }
}
