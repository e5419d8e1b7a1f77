/*
 * Holds the state of the sign-up verification screen: session and account sources and a navigation
 * listener that are assigned after construction, one-shot events for loading, saving,
 * verification, resend, messages, navigation and closing, and the entered and expected code
 * strings. The deep link and the user's email are read once from the SavedStateHandle during
 * construction. Each lateinit source must be set before it is read, including through
 * unauthenticatedRepo or sessionsRepo, because reading an unset lateinit property throws.
 */
package com.tallatia.tallatia.app.presentation.features.authentication.verifysignup

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import analytics.AnalyticsTracker
import app.account2.AccountRepository
import app.network.session.UserSessionSource
import app.signup2.SignUpFormListener
import app.invitations.AccountRepository as VerificationAccountRepository
import deeplink.DeepLink
import user.MessageData
import app.models.User

class VerifySignUpViewModel(savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    /**
     * Backing property for sessionsRepo, so both names read and write the same instance.
     */
    lateinit var signUpRepository: UserSessionSource

    lateinit var verificationRepository: AccountRepository

    lateinit var sessionStore: AnalyticsTracker

    var navigator: SignUpFormListener? = null

    lateinit var analytics: VerificationAccountRepository

    /** The signed-out account API (verify email, resend code); the fragment assigns it as analytics. */
    val unauthenticatedRepo: VerificationAccountRepository
        get() = analytics

    /** The fragment hands the session source in under this name. */
    var sessionsRepo: UserSessionSource
        get() = signUpRepository
        set(value) {
            signUpRepository = value
        }

    val loadingState = SingleLiveEvent<Boolean>()

    val savingState = SingleLiveEvent<Boolean>()

    /**
     * These Void events carry no payload, so observers react only to the emission itself.
     */
    val verifiedEvent = SingleLiveEvent<Void>()

    val resendEvent = SingleLiveEvent<Void>()

    val errorMessageEvent = SingleLiveEvent<MessageData>()

    val successMessageEvent = SingleLiveEvent<MessageData>()

    val warningMessageEvent = SingleLiveEvent<MessageData>()

    val navigationEvent = SingleLiveEvent<User>()

    @JvmField
    val closeEvent = SingleLiveEvent<Void>()

    @JvmField
    var enteredCode = ""

    @JvmField
    var verificationCode = ""

    /**
     * Null when the screen was opened without a value stored under the key parcelDeepLink.
     */
    @JvmField
    val deepLink = savedStateHandle.get<DeepLink?>("parcelDeepLink")

    /**
     * Null when no email was stored under user_email.
     */
    val userEmail = savedStateHandle.get<String?>("user_email")

    override fun onPaused() {
        // No operation
    }
}
