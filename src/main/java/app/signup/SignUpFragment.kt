/*
 * Runs the sign-up screen, covering the e-mail form, Facebook and Google sign-up, and the
 * referral, invitation, group folder and verify-email deep links that change how the form looks.
 * onCreate pulls its collaborators from the application component and restores saved fields.
 * onCreateView then binds the layout, wires listeners, reads the "DeepLink" and "UserExists"
 * arguments, copies link data into fields with loadDeepLinkState and picks the form state with
 * initFormState. A Facebook login goes through FacebookLoginCallback and its profile request to a
 * confirmation dialog, then onSecondBundle and signUpWithFacebook; a Google result arrives in
 * onActivityResult and starts a token fetch. Both paths share provider, accessToken and the gf*
 * fields, and a successful sign-up ends in finishSignUp, which stores the account. Rx
 * subscriptions go into disposables, which onDestroyView clears.
 */
package app.signup

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.AuthCredentials
import com.tallatia.tallatia.app.data.models.EmailStatus
import com.tallatia.tallatia.app.data.models.InvitationResponse
import com.tallatia.tallatia.app.presentation.base.BaseFragment
import app.presentation.contracts.DualBundleListener
import com.tallatia.tallatia.mystuff.data.Folder2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import callouts.GuidedCallOutUtils
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import tracking.FacebookTracker
import api.errors.ErrorItem
import api.errors.ErrorResponse
import app.errors.ErrorCallback
// The e-mail button's 20 is ClickActionListener's default case (the e-mail form); app.about.ActionClickListener's 20 is the browser's.
import app.alerts2.ClickActionListener
// The submit button's 22 is app.about.ActionClickListener's default case (the e-mail sign-up).
import app.about.ActionClickListener as IndexedClickListener
import app.alerts2.GenericAlertDialogFragment
import app.alerts2.TaggedClickListener
import app.analytics.SignupTracker
import app.authentication.AuthenticationFragment
import app.callbacks.LifecycleCallbacks
import app.callbacks.ResultCallbacks
import app.callbacks.StateCallbacks
import app.callbacks2.TokenFetcher
import app.callbacks5.Attachable
import com.tallatia.tallatia.ViewIds
import app.databinding.FragmentSignUpBinding
import app.dialogs3.DelayedProgressDialog
import app.invitation.ui.GroupFolderInvitationDialog
import app.network.session.UserSessionSource
import app.notice.NoticeType
import app.referral2.ReferralCodeVerifier
import app.signup2.SignUpCallback
import app.signup2.SignUpFormListener
import app.signup2.VerifySignUpFragment
import util.AppDataStore
import util.AppUtils
import auth.AuthTokenStore
import clicks.DispatchClickListener
import compat.ResourceUtils
import app.util.NetworkUtils
import deeplink.DeepLink
import deeplink.GroupFolderLink
import deeplink.InvitationDeepLink
import deeplink.ReferralDeepLink
import deeplink.TallatiaDeepLink as TrackedDeepLink
import deeplink.VerifyEmailDeepLink
import com.google.android.gms.auth.api.Auth
import app.models.DeepLinkTarget
import app.models.User
import app.invitations.AccountRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleFromCallable
import com.facebook.CallbackManager
import com.facebook.login.LoginResult
import com.facebook.login.LoginManager
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.FacebookCallback
import app.signup.GoogleTokenCallable
import app.dialogs.KeyBuilders
import logging.Logger2

/**
 * Acts as the listener for its own alert dialogs (onFirstBundle and onSecondBundle, told apart by
 * request code), for the invitation dialog and for the form's sign-up callbacks. The class is
 * open, but most lifecycle overrides are final.
 */
open class SignUpFragment : BaseFragment(), DualBundleListener, GroupFolderInvitationDialog.GroupFolderInvitationListener,
        SignUpCallback, SignUpFormListener {
    /**
     * Holds the status read from the "UserExists" argument. loadDeepLinkState copies invitation
     * data only while it is non-null, so an invitation or group folder link without it leaves the
     * gf* fields untouched.
     */
    var existingUser: EmailStatus? = null
    @JvmField
    var binding: FragmentSignUpBinding? = null
    @JvmField
    var hostActivity: FragmentActivity? = null
    /**
     * Set to "facebook" by FacebookLoginCallback and compared against "google" and "facebook" in
     * signUpWithFacebook. It is sent to the server together with accessToken, saved across
     * recreation and blanked in onDestroy.
     */
    @JvmField
    var provider: String? = ""
    /**
     * Holds the social provider's token. The account-exists log-in path treats a blank value as a
     * failed token fetch and shows an error instead of authenticating.
     */
    @JvmField
    var accessToken: String? = ""
    var facebookManager: CallbackManager? = null
    @JvmField
    var progressDialog: DelayedProgressDialog? = null
    /**
     * Set to true only by the plain sign-up branch of initFormState, then saved and restored with
     * the instance state.
     */
    var isSignUpWorkflow = false
    /**
     * Filled from a ReferralDeepLink's folderId. When it is non-blank, initFormState verifies it
     * before anything else about invitations is shown.
     */
    @JvmField
    var referralCode: String? = ""
    /**
     * Sent to createUserWithAccessToken, together with gfToken, only when isReferralAutoFill and
     * isValidGfInvitation both hold; otherwise an empty string goes instead.
     */
    var gfInvitationCode: String? = ""
    var gfToken: String? = ""
    @JvmField
    var isValidGfInvitation = false
    var gfInviteSummary: String? = ""
    @JvmField
    var gfInviteLinkError: String? = ""
    @JvmField
    var gfInviteEmail: String? = ""
    @JvmField
    var googleAccount: Account? = null
    @JvmField
    var googleFullName: String? = ""
    @JvmField
    var deepLink: DeepLink? = null
    var utmParams: DeepLinkTarget? = null
    /**
     * Restored from saved state and shown in the error layout by the plain branch of
     * initFormState, but only when confirmationText is blank.
     */
    var errorCodeText: String? = ""
    var confirmationText: String? = ""
    /**
     * Read only when the view is recreated from saved state, where it decides whether the e-mail
     * fields and the active button colour are restored.
     */
    var areSignUpFieldsVisible = false
    /**
     * Either "normal_signup" or "gf_invite", as set by initFormState. It is passed to the Google
     * and Facebook sign-up analytics calls.
     */
    @JvmField
    var joinMethod = "normal_signup"
    var userRepository: AccountRepository? = null
    var authRepository: UserSessionSource? = null
    var referralRepository: ReferralCodeVerifier? = null
    /**
     * Collects every Rx subscription started here so that onDestroyView can cancel pending
     * requests.
     */
    val disposables = CompositeDisposable()
    @JvmField
    var analytics: SignupTracker? = null
    @JvmField
    var loginTracker: FacebookTracker? = null
    @JvmField
    var sessionManager: AppDataStore? = null
    /**
     * Names the event that set up the current form, for example "referral_code_link" or
     * "gf_invitation_code". After a failed sign-up it is the error code that removeErrorMessage
     * pulls out of the response.
     */
    @JvmField
    var lastEventSource = ""
    @JvmField
    var preferences: AppDataStore.PrefsEditor? = null
    var accountManager: AccountManager? = null
    /**
     * The referral code is included in the sign-up request only while this is true. A failed
     * request made while lastEventSource is "referral_code" sets it back to false.
     */
    @JvmField
    var isReferralCodeFlow = false
    /**
     * Checked in onAttach; when true, the child back stack is emptied once and the flag is reset.
     */
    var shouldPopBackStack = false
    val isIconTintEnabled get() = true

	/**
	 * Collects sign-up attributes such as "Join Method" and "Password Valid". onCreateView swaps
	 * it for the parent AuthenticationFragment's loginSession, so the attributes land in the
	 * parent's session object.
	 */
	@JvmField
	var analyticsProperties: SignupTracker.SignupAttempt = SignupTracker.SignupAttempt()


    /**
     * This back navigation only performs to pop the screen from views when user is
     * on sign-up screen
     */
    @JvmField
    val backPressedCallback = object : OnBackPressedCallback(false) {
        // Pops one child screen per back press. Once the child stack is empty, the overlay frame
        // stops taking touches and the callback disables itself, so later back presses reach the
        // activity's other handlers.
        override fun handleOnBackPressed() {
            if (childFragmentManager.backStackEntryCount > 0) {
                if (childFragmentManager.backStackEntryCount != 0) {
                    childFragmentManager.popBackStackImmediate()
                    if (childFragmentManager.backStackEntryCount == 0) {
                        binding!!.frameLayout.isClickable = false
                        binding!!.frameLayout.isFocusable = false
                        this.isEnabled = false
                    }
                }
            } else {
                binding!!.frameLayout.isClickable = false
                binding!!.frameLayout.isFocusable = false
                this.isEnabled = false
            }
        }
    }
    /**
     * Used as the log tag by the Facebook profile callback.
     */
    val TAG = SignUpFragment::class.java.name

    /**
     * Signs the user out of the application's Google sign-in client, but only for users whose
     * loginProvider is "google". Any exception is logged rather than thrown, so sign-up continues.
     */
    fun refreshGoogleToken(user: User) {
        if ("google" == user.loginProvider) {
            try {
                (activity!!.application as Tallatia).signInClient.signOut()
            } catch (e: Exception) {
                Logger2.logException(e)
            }

        }
    }

    /**
     * Clears a referral or group folder deep link and notifies the parent fragment.
     */
    fun clearDeepLink() {
        // A local copy lets the type checks below smart-cast a mutable property.
        val deepLink = deepLink
        // Only referral and group folder links are dropped here; invitation, verify-email and
        // other links stay in place.
        if (deepLink is ReferralDeepLink || deepLink is GroupFolderLink) {
            this.deepLink = null
            val parentFragment = parentFragment
            if (parentFragment is LifecycleCallbacks) {
                parentFragment.onResumed()
            }
        }

    }

    /**
     * Resets the invitation state kept by this screen and clears the confirmation message.
     */
    final override fun onDismissed() {
        clearDeepLink()

        //remove the data used inside the sign up
        gfInvitationCode = ""
        gfToken = ""
        utmParams = null
        isValidGfInvitation = false
        gfInviteSummary = ""
        gfInviteLinkError = ""
        gfInviteEmail = ""

        //removes the arguments data saved
        if (arguments != null) {
            // The arguments are cleared because onCreateView reloads "DeepLink" and "UserExists"
            // from them whenever there is no saved state, which would bring the dismissed
            // invitation back.
            arguments!!.putParcelable("DeepLink", null)
            arguments!!.putParcelable("UserExists", null)
            arguments!!.putString("key_confirmation_text", "")
        }

        //remove components from UI
        binding!!.confirmationLayout.confirmationMessage.text = ""
        binding!!.confirmationLayout.root.visibility = View.GONE

    }

    /**
     * Unwinds the child screens, then tells a ResultCallbacks parent through onAccepted.
     * popBackStack with the first entry's id and flags 0 pops everything above that entry and
     * keeps the entry itself. A failure while popping is logged and does not stop the parent from
     * being notified.
     */
    final override fun onComplete() {
        try {
            if (childFragmentManager.backStackEntryCount > 0) {
                val entry = childFragmentManager.getBackStackEntryAt(0)
                childFragmentManager.popBackStack(entry.id, 0)
            }
        } catch (e: Exception) {
            Logger2.logError("Exception caught when clearing fragment stack: ", e)
        }

        val parentFragment = parentFragment
        if (parentFragment != null && parentFragment is ResultCallbacks) {
            parentFragment.onAccepted()
        }
    }

    /**
     * Hides the progress dialog [.progressDialog] if it is visible.
     */
    fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Loads the deep link state.
     */
    fun loadDeepLinkState() {
        // Copies deep link data into fields in a fixed order: referral, then invitation, then
        // group folder, then any tracked link for campaign data. Invitation and group folder links
        // need existingUser. If it is null, they skip to the later checks, and the gf* fields keep
        // their earlier values.
        if (deepLink is ReferralDeepLink) {
            val d = deepLink as ReferralDeepLink?
            referralCode = d!!.folderId
            val groupMembers = d.groupMembers
            utmParams = d.link
        } else if (deepLink is InvitationDeepLink
                && existingUser != null) {
            val d = deepLink as InvitationDeepLink
            gfInvitationCode = d.invitationToken
            gfToken = d.folderToken
            utmParams = d.campaignInfo
            isValidGfInvitation = existingUser!!.isValid
            gfInviteSummary = existingUser!!.summary
            gfInviteLinkError = existingUser!!.linkError
            gfInviteEmail = existingUser!!.email
        } else if (deepLink is GroupFolderLink
                && existingUser != null) {
            val d = deepLink as GroupFolderLink?
            gfInvitationCode = d!!.folderId
            // The token is copied only when the folder and its token exist, so an earlier gfToken
            // survives a link without one.
            if (d.folder != null && d.folder!!.getToken() != null) {
                gfToken = d.folder!!.getToken()
            }
            utmParams = d.link
            isValidGfInvitation = existingUser!!.isValid
            gfInviteSummary = existingUser!!.summary
            gfInviteLinkError = existingUser!!.linkError
            // A blank e-mail on the status keeps whatever gfInviteEmail already held.
            if (AppUtils.isNotBlank(existingUser!!.email)) {
                gfInviteEmail = existingUser!!.email
            }
        } else if (deepLink is TrackedDeepLink) {
            val d = deepLink as TrackedDeepLink?
            utmParams = d!!.buildCampaignInfo()
        }
    }


    /**
     * Saves that the app has been launched, stores the signed-up user's account and token and hands the
     * pending deep link to the host activity.
     *
     * @param user               The user who has just signed up.
     * @param isPinnedGf         Whether a group folder link is passed on to the host activity.
     */
    fun finishSignUp(user: User, isPinnedGf: Boolean) {
        // Records that the first launch is over; commit writes the change before the account is
        // stored.
        preferences!!.putBoolean("DidLaunchFirstTime", false)
        preferences!!.commit()

        val email = user.email
        // The account is keyed by email under the app's account type; setAuthToken then stores the
        // token under the "tallatia_user" token type.
        val account = Account(email, "com.tallatia.tallatia")
        val token = user.token


        // The token is first stored for the app's own use, then both the account and the token are
        // saved with AccountManager.
        AuthTokenStore.setAuthToken(user.token)
        val userData = Bundle()
        userData.putString("Tallatia_Extra_User_Object", Gson().toJson(user))
        // The account is added with an empty password; the user, serialised to JSON with Gson,
        // goes into the account's user data under "Tallatia_Extra_User_Object".
        accountManager!!.addAccountExplicitly(account, "", userData)
        accountManager!!.setAuthToken(account, "tallatia_user", token)
        GuidedCallOutUtils.getInstance()
        refreshGoogleToken(user)

        val activity = activity
        // An Attachable activity always receives an InvitationDeepLink. A GroupFolderLink is
        // marked shared and passed on only when isPinnedGf is true, otherwise null is passed; for
        // example, signUpWithFacebook passes false, so a group folder link becomes
        // addAttachment(null). With any other link nothing is attached, but onAttached still runs.
        if (activity is Attachable) {
            if (deepLink is InvitationDeepLink) {
                (activity as Attachable).addAttachment(deepLink)
            } else if (deepLink is GroupFolderLink) {
                if (isPinnedGf) {
                    (deepLink as GroupFolderLink).isShared = true
                    (activity as Attachable).addAttachment(deepLink)
                } else {
                    (activity as Attachable).addAttachment(null)
                }

            }
            (activity as Attachable).onAttached()
        }

        // The bundle keys match AccountManager's KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE and
        // KEY_AUTHTOKEN values, so a StateCallbacks activity can read them as an authenticator
        // result.
        if (this.activity is StateCallbacks) {
            val gmail = Bundle()
            gmail.putString("authAccount", email)
            gmail.putString("accountType", "com.tallatia.tallatia")
            gmail.putString("authtoken", token)
            (this.activity as StateCallbacks).onRestoreState(gmail)
        }
    }

    /**
     * Build the reward text to be displayed above the email and password inputs on the sign up page.
     *
     * @param summary   A summary of the rewards that will be given to the user for inviting other users after
     * signing up.
     * @return [SpannableString] with the reward label and the reward summary, or an empty string if summary is
     * blank.
     */
    fun buildRewardText(summary: String?): SpannableString {
        // A blank summary yields an empty span string, which initFormState treats as nothing to
        // show.
        if (AppUtils.isBlank(summary)) {
            return SpannableString("")
        }
        val almostThereLabel = getString(R.string.label_fragment_sign_up_reward_text)
        val spannableString = SpannableString(
                KeyBuilders.concat(almostThereLabel, summary)
        )
        val almostThereLabelSize = resources.getDimensionPixelSize(
                R.dimen.sign_up_label_almost_there_text_size)
        // Both spans cover only the first almostThereLabel.length characters, which holds as long
        // as the concatenation starts with the label. For example, a 6-character label makes
        // characters 0 to 5 large and bold, and the summary after them stays plain.
        spannableString.setSpan(AbsoluteSizeSpan(almostThereLabelSize), 0, almostThereLabel.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, almostThereLabel
                .length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    /**
     * Whether the user consented to the group folder invitation carried by the deep link; sent with
     * a social sign-up.
     */
    val isInvitationConsented: Boolean
        get() {
            // Reads the consented flag from the group folder link's folder or the invitation
            // link's brandGroup. Any other link, or a missing invitation, gives false.
            val link = deepLink
            val invitation = when (link) {
                is GroupFolderLink -> link.folder
                is InvitationDeepLink -> link.brandGroup
                else -> null
            }
            return invitation?.consented ?: false
        }

    /**
     * Checks if a GF invite was part of a deep link to auto fill the referral
     * field.
     *
     * @return true if auto fill is viable.
     */
    val isReferralAutoFill: Boolean
        get() = if (deepLink != null && deepLink is GroupFolderLink) {
            // A group folder link needs only an invitation code; any other case needs both code
            // and token. For example, an invitation link with a code but a blank folderToken gives
            // false, so no gf data is sent.
            AppUtils.isNotBlank(gfInvitationCode)
        } else AppUtils.isNotBlank(gfInvitationCode) && AppUtils.isNotBlank(gfToken)

    /**
     * Sets the relevant disabled/hidden/shown fields for gfInviteDeepLink, referral links, and a valid logged in user.
     */
    fun initFormState() {

        // The branches run in priority order: a verify-email link, then a pending referral code,
        // then an invitation that can fill the form, and otherwise the plain form with any
        // restored message.
        if (deepLink is VerifyEmailDeepLink) {
            // A clickable, focusable frame takes the touches while the child verify screen covers
            // the form; backPressedCallback resets both flags when that screen is popped.
            binding!!.frameLayout.isClickable = true
            binding!!.frameLayout.isFocusable = true

            // hide the keyboard
            hideKeyboard()

            val fm = childFragmentManager
            val email: String
            if (binding!!.formLayout.emailInput.text != null) {
                email = binding!!.formLayout.emailInput.text.toString()
            } else {
                email = ""
            }
            val deepLink = deepLink
            val fragment = VerifySignUpFragment()
            val bundle = Bundle()
            bundle.putParcelable("parcelDeepLink", deepLink)
            bundle.putString("user_email", email)

            fragment.arguments = bundle

            val ft = fm.beginTransaction()
            ft.replace(R.id.fragment_sign_up_frame_layout, fragment,
                    VerifySignUpFragment::class.java.name)
            ft.addToBackStack(null)
            ft.commit()
            // Enables the back callback so that back pops the verify screen instead of leaving the
            // sign-up screen.
            backPressedCallback.isEnabled = true

            clearDeepLink()
        } else if (AppUtils.isNotBlank(referralCode)) {
            // The progress dialog is shown before verification starts. The callback is both the
            // observer and a disposable, so adding it to disposables lets onDestroyView cancel the
            // check.
            lastEventSource = "referral_code_link"
            showProgressDialog()
            val callback = ReferralSignUpCallback(this)
            referralRepository!!.verifyCode(referralCode!!, AppUtils.generateRandomOpId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
            disposables.add(callback)
        } else if (isReferralAutoFill) {
            lastEventSource = "gf_invitation_code"
            // Prefills the e-mail field with the invited address.
            binding!!.formLayout.emailInput.setText(gfInviteEmail)
            if (isValidGfInvitation) {
                val text = buildRewardText(gfInviteSummary)
                // When the reward text is blank, the confirmation layout is left as it was.
                if (AppUtils.isNotBlank(text.toString())) {
                    binding!!.errorLayout.root.visibility = View.GONE
                    binding!!.confirmationLayout.root.visibility = View.VISIBLE
                    binding!!.confirmationLayout.confirmationMessage.setText(text)
                }
                // Folder invitation
                var folderInfo: InvitationResponse? = null
                val isGroupFolderLink = deepLink is GroupFolderLink
                val isInvitationLink = deepLink is InvitationDeepLink

                if (isGroupFolderLink) {
                    folderInfo = (deepLink as GroupFolderLink).folder
                } else if (isInvitationLink) {
                    folderInfo = (deepLink as InvitationDeepLink).brandGroup
                }
                if (folderInfo != null) {
                    // isShared and isAccepted record that the invitation dialog was already shown
                    // for this link, so re-running initFormState on a recreated view does not show
                    // it again. The "Inv" plus folder-token tag lets an existing dialog be reused.
                    val isInvitationShown = if (isGroupFolderLink) (deepLink as GroupFolderLink).isShared
                    else if (isInvitationLink) (deepLink as InvitationDeepLink).isAccepted else false
                    //do not bring up dialog again
                    if (!isInvitationShown) {
                        var folderInviteDialog = childFragmentManager.findFragmentByTag("Inv" + folderInfo.getFolderToken()) as GroupFolderInvitationDialog?
                        if (folderInviteDialog == null) {
                            folderInviteDialog = GroupFolderInvitationDialog.newInstance(folderInfo, false)
                        }
                        folderInviteDialog.show(childFragmentManager, "Inv" + folderInfo.getFolderToken())
                        if (isGroupFolderLink) {
                            (deepLink as GroupFolderLink).isShared = true
                        } else if (isInvitationLink) {
                            (deepLink as InvitationDeepLink).isAccepted = true
                        }
                    }

                }
            } else {
                // An invalid invitation shows the error layout; its text is replaced only when the
                // link error is non-blank.
                binding!!.errorLayout.root.visibility = View.VISIBLE
                binding!!.confirmationLayout.root.visibility = View.GONE
                if (AppUtils.isNotBlank(gfInviteLinkError)) {
                    binding!!.errorLayout.errorText.setText(gfInviteLinkError)
                }
            }

            val a = analytics
            val isValidInvite = isValidGfInvitation
            val tracker = a!!.tracker
            // The "View Signup" event is sent only when tracking is not blocked. The finally block
            // sends it even if a put fails, with whatever properties were already added.
            if (!a.isTrackingBlocked()) {
                val eventProperties = JSONObject()
                try {
                    eventProperties.put("Join Method", "gf_invite")
                    eventProperties.put("Join Method Valid", isValidInvite)
                    eventProperties.put("Join Method Context", "link")
                } catch (e: JSONException) {
                    e.printStackTrace()
                } finally {
                    tracker.track("View Signup", eventProperties)
                }
            }

            // Unlike the event above, the session attribute is recorded whether or not tracking is
            // blocked.
            try {
                analyticsProperties.attributes.put("Join Method", "gf_invite")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            joinMethod = "gf_invite"
        } else {
            // The plain form. A saved confirmation message takes precedence over a saved error,
            // and with neither both layouts are hidden.
            isSignUpWorkflow = true
            analytics!!.logViewSignup()
            try {
                analyticsProperties.attributes.put("Join Method", "normal_signup")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            joinMethod = "normal_signup"
            if (AppUtils.isNotBlank(confirmationText)) {
                showConfirmationLayout(true)
                showErrorLayout(false)
                binding!!.confirmationLayout.confirmationMessage.setText(confirmationText)
            } else if (AppUtils.isNotBlank(errorCodeText)) {
                showConfirmationLayout(false)
                showErrorLayout(true)
                binding!!.errorLayout.errorText.setText(errorCodeText)
            } else {
                showConfirmationLayout(false)
                showErrorLayout(false)
            }
        }
    }

    /**
     * Records whether the password passed the length check as a session attribute.
     */
    final override fun onPasswordLengthChecked(isValid: Boolean) {

        try {
            analyticsProperties.attributes.put("Password Valid", isValid)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Shows the confirmation label layout
     */
    fun showConfirmationLayout(show: Boolean) {
        binding!!.confirmationLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error label layout.
     */
    fun showErrorLayout(show: Boolean) {
        binding!!.errorLayout.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RC_SIGN_IN is handled as a Google result; every other request code is forwarded to
        // the Facebook CallbackManager.
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                val account: GoogleSignInAccount? = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) }?.signInAccount
                if (account != null) {
                    googleFullName = account.givenName + " " + account.familyName
                    gfInviteEmail = account.email
                    googleAccount = account.account
                    // Without a network connection the token fetch is skipped and an error is
                    // shown. A null context skips this check and goes on to fetch.
                    if (context != null && !NetworkUtils.isAnyNetworkConnected(context!!)) {
                        hideKeyboard()
                        showError(
                                AppUtils.createTallatiaError())

                    } else {
                        // The token is fetched on an io thread with the "oauth2:profile email"
                        // scope, and the result is delivered on the main thread to
                        // GoogleSignUpCallback, which is kept in disposables so it can be
                        // cancelled.
                        val tokenFetcher = TokenFetcher("oauth2:profile email")
                        val fetchTokenCallable = GoogleTokenCallable(this, tokenFetcher)
                        val tokenFetchSingle = SingleFromCallable(fetchTokenCallable)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        val disposableTokenFetcher = GoogleSignUpCallback(this)
                        showProgressDialog()
                        tokenFetchSingle.toObservable().subscribe(disposableTokenFetcher)
                        disposables.add(disposableTokenFetcher)
                    }
                }
            } else {
                // A cancelled or failed Google activity result hides progress and shows the
                // token-fetch error.
                hideProgressDialog()
                showError(resources.getString(R.string.error_fetch_access_token_from_google_sign_up))
            }
        } else {
            facebookManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Hides the soft keyboard using the host window's token, wraps the message with createLinkItem
     * and shows it as an error dialog in the child fragment manager.
     */
    fun showError(error: String) {
        (hostActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(hostActivity!!.window.decorView.windowToken, 0)
        val errorResponse = AppUtils.createLinkItem(error)
        AppUtils.showErrorDialog(childFragmentManager, errorResponse,
                NoticeType.ERROR, 186)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        // Pops child screens one at a time until none remain, so a re-attached fragment starts on
        // the sign-up form.
        if (shouldPopBackStack) {
            while (childFragmentManager.getBackStackEntryCount() > 0) {
                childFragmentManager.popBackStackImmediate()
            }
            shouldPopBackStack = false
        }
    }

    fun showProgressDialog() {
        // Does nothing until onCreateView creates progressDialog, and does nothing if the dialog
        // is already showing.
        if (progressDialog != null && !progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    }

    /**
     * Sends the "Signup: Enter Password" event when tracking is not blocked.
     */
    final override fun onBackPressed() {
        if (!analytics!!.isTrackingBlocked()) {
            analytics!!.tracker.track("Signup: Enter Password")
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every collaborator comes from the application component here. This has to happen before
        // onCreateView, which dereferences analytics and the repositories.
        val injector = (requireActivity().application as Tallatia).appComponent
        userRepository = injector.membersRepositoryProvider.get()
        authRepository = injector.sessionSourceProvider.get()
        referralRepository = injector.referralVerifierProvider.get()
        analytics = injector.signupTrackerProvider.get()
        loginTracker = injector.facebookTrackerProvider.get()
        sessionManager = injector.sessionManagerProvider.get()
        preferences = injector.prefsEditorProvider.get()
        accountManager = injector.accountManagerProvider.get()
        // The keys match those written in onSaveInstanceState. Strings default to "" except
        // provider and accessToken, which stay null when absent. deepLink and existingUser are not
        // restored, and onCreateView reads them from the arguments only on a fresh start.
        if (savedInstanceState != null) {
            provider = savedInstanceState.getString("key_provider")
            accessToken = savedInstanceState.getString("key_access_token")
            referralCode = savedInstanceState.getString("key_referral_code", "")
            gfInvitationCode = savedInstanceState.getString("key_gf_invitation_code", "")
            gfToken = savedInstanceState.getString("key_gf_token", "")
            isValidGfInvitation = savedInstanceState.getBoolean("key_is_valid_gf_invitation", false)
            gfInviteSummary = savedInstanceState.getString("key_gf_invite_summary", "")
            gfInviteLinkError = savedInstanceState.getString("key_gf_invite_link_error", "")
            gfInviteEmail = savedInstanceState.getString("key_gf_invite_email", "")
            googleAccount = savedInstanceState.getParcelable("key_google_account")
            utmParams = savedInstanceState.getParcelable("key_utm_params")

            isSignUpWorkflow = savedInstanceState.getBoolean("key_is_sign_up_workflow", false)
            errorCodeText = savedInstanceState.getString("key_error_code_text", "")
            confirmationText = savedInstanceState.getString("key_confirmation_text", "")
            areSignUpFieldsVisible = savedInstanceState.getBoolean("key_are_sign_up_fields_visible")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)

        binding = FragmentSignUpBinding.bind(view)
        analytics!!.logViewSignup()
        hostActivity = activity
        // A LinkMovementMethod is what lets the clickable spans in the terms text receive taps.
        binding!!.contentLayout.movementMethod = LinkMovementMethod.getInstance()
        val urls = arrayOf("https://www.app.example/terms-of-service.html")
        // Masking with 0xFFFFFF drops the alpha byte, so a colour of 0xFF3366CC becomes the
        // "#3366CC" string used for the link colour in the HTML.
        val colorHex = String.format(
                "#%06X",
                ResourceUtils.Colors.getColor(binding!!.contentLayout.context,
                        R.color.primary) and 0xFFFFFF)

        // The formatted resource receives the terms address, the colour and the privacy address as
        // format arguments before the HTML is parsed.
        val builtLabel = getString(R.string.fragment_sign_up_terms_private_policy,
                urls[0], colorHex, "https://www.app.example/privacy-policy.html")
        val html = Html.fromHtml(builtLabel)
        val strBuilder = SpannableStringBuilder(html)
        // Each URLSpan is swapped for a SignUpLinkClickListener over the same range with the same
        // flags, so link taps go through the fragment instead of the span's own handler.
        val spans = strBuilder.getSpans(0, html.length, URLSpan::class.java)
        for (span in spans) {
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            val clickable = SignUpLinkClickListener(this, span)
            strBuilder.setSpan(clickable, start, end, flags)
            strBuilder.removeSpan(span)
        }
        binding!!.contentLayout.setText(strBuilder)

        binding!!.socialButtons.facebookButton.setOnClickListener(FacebookSignUpClickListener(this))
        binding!!.socialButtons.emailButton.setOnClickListener(ClickActionListener(20, this))
        binding!!.socialButtons.googleButton.setOnClickListener(TaggedClickListener(24, this))

        // Watchers for the input fields
        binding!!.formLayout.firstNameInput.addTextChangedListener(FirstNameTextWatcher(this))
        binding!!.formLayout.lastNameInput.addTextChangedListener(LastNameTextWatcher(this))
        binding!!.formLayout.emailInput.addTextChangedListener(EmailTextWatcher(this))
        binding!!.formLayout.submitButton.setOnClickListener(IndexedClickListener(22, this))
        binding!!.signInText.setOnClickListener(DispatchClickListener(24, this))

        binding!!.formLayout.firstNameInput.addTextChangedListener(FirstNameWatcher(this))
        binding!!.formLayout.lastNameInput.addTextChangedListener(LastNameWatcher(this))
        binding!!.formLayout.emailInput.addTextChangedListener(EmailWatcher(this))

        // Created before LoginManager registration below; onActivityResult forwards non-Google
        // results to it.
        facebookManager = CallbackManager.Factory.create()

        binding!!.socialButtons.facebookButton.setText(resources.getString(R.string.button_sign_up_facebook))
        binding!!.socialButtons.emailButton.visibility = View.VISIBLE

        // Created here, so before this point showProgressDialog and hideProgressDialog do nothing.
        progressDialog = DelayedProgressDialog(hostActivity!!)

        // Any parent has to be an AuthenticationFragment, since the cast is unchecked. Its
        // loginSession becomes the shared attribute object.
        if (parentFragment != null) {
            analyticsProperties = (parentFragment as AuthenticationFragment).loginSession
        }

        //restore UI state of fields visibility
        if (savedInstanceState != null) {
            // On recreation only the visibility of the e-mail fields and the button colour are
            // restored; a fresh start reads the deep link instead.
            if (areSignUpFieldsVisible) {
                binding!!.formLayout.fieldsLayout.visibility = View.VISIBLE
                binding!!.socialButtons.emailButton.setBackgroundColor(
                        ResourceUtils.Colors.getColor(hostActivity!!, R.color.primary_inactive))
            } else {
                binding!!.formLayout.fieldsLayout.visibility = View.GONE
                binding!!.socialButtons.emailButton.setBackgroundColor(
                        ResourceUtils.Colors.getColor(hostActivity!!, R.color.primary))
            }
        } else {
            // Make sure that only one sign up screen is visible
            while ((childFragmentManager.backStackEntryCount) > 0) {
                childFragmentManager.popBackStackImmediate()
            }

            val args = arguments
            if (args != null) {
                deepLink = args.getParcelable("DeepLink")
                existingUser = args.getParcelable("UserExists")
            }
            // loadDeepLinkState runs only on a fresh start, because on recreation the same fields
            // come from the saved state in onCreate.
            loadDeepLinkState()
        }
        // Runs on both paths, so restored fields and freshly loaded link data pick the form state
        // the same way.
        initFormState()
        // Registers the Facebook login callback.
        LoginManager.getInstance().registerCallback(facebookManager, FacebookLoginCallback(this))

        val viewOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Every corner is rounded by the dimension radius; with clipToOutline set, the
                // sheet's children are clipped to that shape. For example, a 16 px radius on a
                // 300×400 view gives a 300×400 rectangle with 16 px corners.
                val corners = resources.getDimensionPixelSize(R.dimen.sign_up_form_sheet_radius).toFloat()
                outline.setRoundRect(0, 0,
                        view.width, view.height, corners)
            }
        }
        binding!!.formSheet.outlineProvider = viewOutlineProvider
        binding!!.formSheet.clipToOutline = true

        // Lets a ViewIds activity know the sign-up screen is now showing.
        if (activity is ViewIds) {
            (activity as ViewIds).onSignUpShown()
        }

        return binding!!.root
    }

    /**
     * Records the filled state under the "Has Password Confirmation" attribute.
     */
    final override fun onNameFilledChanged(isFilled: Boolean) {
        try {
            analyticsProperties.attributes.put("Has Password Confirmation", isFilled)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes the pending requests but keeps the CompositeDisposable usable for
        // requests started after the view is recreated.
        disposables.clear()
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Blanks the social credentials and the invited e-mail when the fragment is destroyed.
        gfInviteEmail = ""
        provider = ""
        accessToken = ""
        googleFullName = ""
    }

    final override fun onPasswordFilledChanged(isFilled: Boolean) {
        try {
            analyticsProperties.attributes.put("Has Password", isFilled)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    final override fun onPause() {
        super.onPause()
        // Hides the progress dialog whenever the fragment pauses.
        hideProgressDialog()
    }

    final override fun onResume() {
        super.onResume()

        val activity: ComponentActivity = requireActivity()
        // Removing first keeps the callback from being registered twice across resumes. Adding it
        // with this fragment as the lifecycle owner ties its activity to the fragment's lifecycle.
        backPressedCallback.remove()
        activity.onBackPressedDispatcher.addCallback(this,
                backPressedCallback)
        // The callback is active only while a child screen is on the stack.
        backPressedCallback.isEnabled = childFragmentManager.backStackEntryCount > 0
    }

    /**
     * Saves what onCreate restores. The error and confirmation texts are taken from the views, so
     * whatever is on screen comes back through initFormState's plain branch.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("key_access_token", accessToken)
        outState.putString("key_provider", provider)
        outState.putString("key_referral_code", referralCode)
        outState.putString("key_gf_invitation_code", gfInvitationCode)
        outState.putString("key_gf_token", gfToken)
        outState.putBoolean("key_is_valid_gf_invitation", isValidGfInvitation)
        outState.putString("key_gf_invite_summary", gfInviteSummary)
        outState.putString("key_gf_invite_link_error", gfInviteLinkError)
        outState.putString("key_gf_invite_email", gfInviteEmail)
        outState.putBoolean("key_is_sign_up_workflow", isSignUpWorkflow)

        if (binding != null && binding!!.errorLayout.errorText != null) {
            outState.putString("key_error_code_text",
                    binding!!.errorLayout.errorText.text.toString())
        }
        if (binding != null && binding!!.confirmationLayout.confirmationMessage != null) {
            outState.putString("key_confirmation_text", binding!!.confirmationLayout.confirmationMessage.text.toString())
        }

        outState.putBoolean("key_are_sign_up_fields_visible", areSignUpFieldsVisible)
        outState.putParcelable("key_google_account", googleAccount)
        outState.putParcelable("key_utm_params", utmParams)
    }

    final override fun onFolderChanged(folder: Folder2) {

    }

    final override fun onConfirmFilledChanged(isFilled: Boolean) {
        try {
            analyticsProperties.attributes.put("Confirmation Matches", isFilled)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    final override fun onFacebookError(error: Int) {

    }

    /**
     * Sends the "Signup: Enter Password Confirmation" event when tracking is not blocked.
     */
    final override fun onSkipClicked() {
        if (!analytics!!.isTrackingBlocked()) {
            analytics!!.tracker.track("Signup: Enter Password Confirmation")
        }

    }

    /**
     * Custom [FacebookCallback] registered with [LoginManager] for a Facebook login made to sign up. On success
     * it requests the user's name and email, unless the email permission was denied.
     *
     * @param [outer]   The sign up fragment that shows the results.
     */
    class FacebookLoginCallback(val outer: SignUpFragment) : FacebookCallback<LoginResult> {

        /**
         * After a cancel the Facebook session is logged out, so the next attempt starts without a
         * leftover login.
         */
        override fun onCancel() {
            outer.hideProgressDialog()
            outer.showError(outer.resources.getString(R.string.error_fragment_signup_fb_cancelled))
            LoginManager.getInstance().logOut()
        }

        /**
         * When the e-mail permission was just denied, a problem-and-resolution error is shown and
         * the session is logged out. Otherwise the provider and token are stored and a profile
         * request for name and e-mail runs asynchronously, with FacebookProfileCallback taking
         * over.
         */
        override fun onSuccess(loginResult: LoginResult) {
            outer.showProgressDialog()
            if (loginResult.recentlyDeniedPermissions.contains("email")) {
                outer.hideProgressDialog()

                //creating error item with  title and resolution
                val errorResponse = ErrorResponse()
                val item = ErrorItem()
                item.problem = outer.resources.getString(R.string.label_activity_authentication_sign_up_facebook_no_email_permission_problem)
                item.resolution = outer.resources.getString(R.string.label_activity_authentication_sign_up_facebook_no_email_permission_resolution)
                item.showItem()
                errorResponse.errorList.add(item)

                outer.showMessage(errorResponse, NoticeType.ERROR, 0)
                LoginManager.getInstance().logOut()
            } else {
                outer.provider = "facebook"
                val token = loginResult.accessToken
                outer.accessToken = token.token
                val graphCallback = FacebookProfileCallback(this)
                val request = GraphRequest.newMeRequest(token, graphCallback)
                val parameters = Bundle()
                parameters.putString("fields", "name, email")
                request.parameters = parameters
                request.executeAsync()
            }
        }

        override fun onError(error: FacebookException) {
            outer.hideProgressDialog()
            Logger2.logException(error)
            // Only this exact message is treated as a lost connection and gets the generic error;
            // every other failure shows the Facebook failure text.
            if (error.message != null && error.message == "net::ERR_INTERNET_DISCONNECTED") {
                outer.hideKeyboard()
                outer.showError(AppUtils.createTallatiaError())
            } else {
                outer.showError(outer.resources.getString(R.string.fragment_sign_up_with_facebook_failed))
            }
            LoginManager.getInstance().logOut()
        }

        /**
         * Shows an error if the Facebook profile has no email, or asks the user to confirm creating the account.
         */
        class FacebookProfileCallback(val outer: FacebookLoginCallback) : GraphRequest.GraphJSONObjectCallback {
            /**
             * Without a name the callback only logs and returns, and progress is already hidden.
             * Without an e-mail an error dialog is shown. With both, name and e-mail become the
             * format arguments of the confirmation dialog, whose request code routes the answer to
             * onFirstBundle (hide progress) or onSecondBundle (sign up).
             */
            override fun onCompleted(`object`: JSONObject?, response: GraphResponse?) {
                val c = outer.outer

                c.hideProgressDialog()
                var nameEmail: Array<Any>?
                try {
                    nameEmail = arrayOf<Any>(`object`!!.getString("name"))
                } catch (e: Exception) {
                    Log.e(c.TAG, "error while retrieving user details " + e.message)
                    return
                }

                try {
                    nameEmail = arrayOf(`object`!!.getString("name"),
                            `object`.getString("email"))
                } catch (e: Exception) {
                    Log.e(c.TAG, "error while retrieving user details " + e.message)
                    val errorResponse = AppUtils.createLinkItem(c.getString(R.string.label_activity_authentication_sign_up_fb_no_email_message))
                    AppUtils.showErrorDialog(c.childFragmentManager, errorResponse,
                            NoticeType.ERROR, 0)
                    return
                }

                val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
                builder.type = (NoticeType.NOTICE.ordinal)
                builder.title = c.getString(R.string.fragment_sign_up_create_account)
                builder.message = (c.getString(R.string.fragment_sign_up_create_account_message,
                        *nameEmail))
                builder.positiveText = (c.getString(R.string.label_fragment_create_wrap_create))
                builder.requestCode = (REQUEST_CODE_CONFIRM_ADD_NEW_ACCOUNT)
                val dialog = builder.build()
                dialog.show(c.childFragmentManager, GenericAlertDialogFragment::class.java.name)
            }
        }

    }

    /**
     * Creates the account from the stored provider and accessToken. This covers both Facebook and
     * Google, because the callbacks branch on provider.
     */
    fun signUpWithFacebook() {
        showProgressDialog()
        val callback = object : ErrorCallback<Any>() {

            override fun onStart() {

            }

            override fun onSuccess(user: Any) {
                val mUser = user as User
                hideProgressDialog()

                SignUpDeepLinks.markAccepted(deepLink)

                if (provider == "google") {
                    analytics!!.logGoogleSignup(joinMethod, false)
                    loginTracker!!.setLoginMethod("google")
                } else if (provider == "facebook") {
                    analytics!!.logFacebookSignup(joinMethod, false)
                    loginTracker!!.setLoginMethod("facebook")
                }

                analytics!!.sendSignupData(mUser.email)

                preferences!!.putBoolean("DidLaunchFirstTime", false)
                preferences!!.commit()

                try {
                    analyticsProperties.attributes.put("Signup Successful", true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Setting loginProvider lets finishSignUp's refreshGoogleToken sign out a Google
                // session; finishSignUp is called with false, so a group folder link is not
                // attached.
                mUser.loginProvider = provider
                finishSignUp(mUser, false)
            }

            override fun onError(errorResponse: ErrorResponse) {
                hideProgressDialog()
                // Invalid form fields are flagged first. Then the error whose code equals
                // lastEventSource is removed, and its text becomes errorMessage. For example, an
                // item coded "gf_invitation_code" is removed from the list; if nothing else
                // remains and the status is 400, its text is shown in the error layout.
                markInvalidFields(this@SignUpFragment, errorResponse)

                /*Clear referral code message if it was invalid in the request. */
                val errorMessage = removeErrorMessage(this@SignUpFragment,
                        errorResponse.errorList, lastEventSource)
                /*Stop sending the referral code after a failed request made with it. */
                if (AppUtils.isNotBlank(referralCode) && lastEventSource.equals(
                                "referral_code", ignoreCase = true)) {
                    // After a failed request the referral code is no longer sent on retries.
                    isReferralCodeFlow = false
                }
                // Only the first remaining error is looked at. "account_already_exists", compared
                // without case, opens a dialog that offers to sign in, and any other problem text
                // is shown as an error.
                if (errorResponse.errorList != null && errorResponse.errorList.isNotEmpty()) {
                    if (errorResponse.errorList[0].problem.equals("account_already_exists",
                                    ignoreCase = true)) {
                        val title = getString(
                                R.string.fragment_sign_up_account_already_exists_label_title)
                        val message = if (provider == "google")
                            getString(R.string.fragment_sign_up_google_account_exists_message)
                        else
                            getString(R.string.fragment_sign_up_facebook_account_exists_message)

                        /*
					        Display account already exists message, and give user option to
					        sign in to their existing account.
					     */
                        if (!analytics!!.isTrackingBlocked()) {
                            analytics!!.tracker.track("View Account Already Exists")
                        }
                        try {
                            analyticsProperties.attributes.put("Reason", "Account Already Exists")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        val builder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
                        builder.type = (NoticeType.NOTICE.ordinal)
                        builder.title = (title)
                        builder.message = (message)
                        builder.positiveText = (getString(R.string.label_fragment_login_sign_in))
                        builder.requestCode = (REQUEST_CODE_ACCOUNT_ALREADY_EXISTS)
                        val dialog = builder.build()
                        dialog.show(childFragmentManager, GenericAlertDialogFragment::class.java.name)
                    } else {
                        showError(errorResponse.errorList[0].problem)
                    }
                } else if (errorResponse.androidErrorCode == 400
                        && AppUtils.isNotBlank(errorMessage)) {
                    binding!!.errorLayout.errorText.text = errorMessage
                    showErrorLayout(true)
                    showConfirmationLayout(false)

                    // The invitation is marked invalid with the server's message, so the next
                    // request drops the gf code and token.
                    if (isReferralAutoFill) {
                        isValidGfInvitation = false
                        gfInviteLinkError = errorMessage
                    }
                } else
                    if (provider == "google") {
                        val user = User()
                        user.email = gfInviteEmail
                        user.loginProvider = provider
                        refreshGoogleToken(user)
                        showError(resources.getString(R.string.error_fetch_access_token_from_google_login))
                    } else {
                        showError(errorResponse)
                    }
            }
        }

        // The referral code is sent only while it is non-blank and isReferralCodeFlow holds; the
        // gf code and token only for a valid auto-filled invitation. A fresh operation id is
        // generated for every call.
        authRepository!!.createUserWithAccessToken(accessToken!!, provider!!, if (AppUtils.isNotBlank(referralCode)
                && isReferralCodeFlow) referralCode else "",
                if (isReferralAutoFill
                        && isValidGfInvitation) gfInvitationCode else "",
                if (isReferralAutoFill
                        && isValidGfInvitation) gfToken else "",
                isInvitationConsented, utmParams,
                AppUtils.generateRandomOpId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)

        disposables.add(callback)
    }

    /**
     * For the account-exists dialog this signs out of Google and records the cancel; for the
     * confirm dialog it only hides progress.
     */
    final override fun onFirstBundle(requestCode: Int, data: Bundle?) {
        when (requestCode) {
            REQUEST_CODE_ACCOUNT_ALREADY_EXISTS -> {
                try {
                    (activity!!.application as Tallatia).signInClient.signOut()
                } catch (e: Exception) {
                    Logger2.logException(e)
                }

                if (!analytics!!.isTrackingBlocked()) {
                    analytics!!.tracker.track("Account Already Exists: Click Cancel")
                }
            }
            REQUEST_CODE_CONFIRM_ADD_NEW_ACCOUNT -> hideProgressDialog()
        }
    }

    /**
     * For the account-exists dialog this logs in with the stored provider and token, or shows an
     * error when the token is blank; for the confirm dialog it starts the sign-up.
     */
    final override fun onSecondBundle(requestCode: Int, data: Bundle?) {
        when (requestCode) {
            REQUEST_CODE_ACCOUNT_ALREADY_EXISTS -> {
                if (!analytics!!.isTrackingBlocked()) {
                    analytics!!.tracker.track("Account Already Exists: Click Log In")
                }
                val credentials = AuthCredentials()
                credentials.provider = provider
                credentials.accessToken = accessToken

                if (AppUtils.isBlank(credentials.accessToken)) {
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    showError(
                            AppUtils.createLinkItemWithTitle(
                                    resources.getString(R.string.error_fetch_access_token_from_google_login),
                                    resources.getString(R.string.resolution_please_try_again)))
                } else {
                    val callback = LoginCallback(this, credentials)
                    authRepository!!.authenticateWithUserData(credentials,
                            AppUtils.generateRandomOpId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(callback)
                    disposables.add(callback)
                }
            }
            REQUEST_CODE_CONFIRM_ADD_NEW_ACCOUNT -> signUpWithFacebook()
        }
    }

    companion object {
        // Request code of the Google sign-in activity result
        private const val RC_SIGN_IN = 100

        // Request codes of the alert dialogs shown by this screen
        private const val REQUEST_CODE_ACCOUNT_ALREADY_EXISTS = 2
        private const val REQUEST_CODE_CONFIRM_ADD_NEW_ACCOUNT = 123

        /**
         * Notify the user that there is an invalid field in the sign up form.
         *
         * @param signUpFragment         The [SignUpFragment] that displays the problem.
         * @param errorResponse The error response holding the errors to highlight.
         */
        @JvmStatic
        fun markInvalidFields(signUpFragment: SignUpFragment,
                              errorResponse: ErrorResponse) {
            // Error codes are compared without case, and only "first_name", "last_name" and
            // "email" mark a field. Other or blank codes are ignored, and an empty or null list
            // changes nothing.
            if (errorResponse.errorList != null && !errorResponse.errorList.isEmpty()) {
                for (errorItem in errorResponse.errorList) {
                    val code = errorItem.errorCode
                    if (AppUtils.isNotBlank(code)) {
                        if (code.equals("first_name", ignoreCase = true)) {
                            signUpFragment.binding!!.formLayout.firstNameInput.setValidity(false)
                        } else if (code.equals("last_name", ignoreCase = true)) {
                            signUpFragment.binding!!.formLayout.lastNameInput.setValidity(false)
                        } else if (code.equals("email", ignoreCase = true)) {
                            signUpFragment.binding!!.formLayout.emailInput.setValidity(false)
                        }
                    }
                }
            }
        }

        /**
         * Removes the first error item from an error response that has the code specified.
         *
         * @param signUpFragment   The [SignUpFragment] that displays the problem.
         * @param errorList The list of errors from an error response.
         * @param eventCode The code of the error item to remove.
         * @return the problem (error message) of the removed error item, or null if
         * not found.
         */
        @JvmStatic
        fun removeErrorMessage(signUpFragment: SignUpFragment,
                               errorList: MutableList<ErrorItem>, eventCode: String): String? {
            // The match is exact and case-sensitive, and only the first matching item is removed.
            // Returning right after the removal keeps the index loop from stepping past the
            // shortened list, and callers then see the list without that item. For example, with
            // the codes ["email", "referral_code"] and "referral_code", the second item goes and
            // its problem is returned.
            for (i in errorList.indices) {
                val item = errorList[i]
                if (item.errorCode != null && item.errorCode == eventCode) {
                    val message = item.problem
                    errorList.remove(item)
                    return message
                }
            }
            return null
        }
    }
}
