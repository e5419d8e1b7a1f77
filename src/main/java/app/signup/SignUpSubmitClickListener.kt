package app.signup

import android.view.View
import analytics2.AnalyticsHasher
import app.analytics.SignupTracker
import app.selsadex.ui.ContactsUtils
import app.signup.EmailSignUpCallback
import com.tallatia.tallatia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import util.AppUtils

/**
 * Submits the e-mail sign-up form once the trimmed e-mail is valid.
 */
class SignUpSubmitClickListener(private val host: SignUpFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val t = host
        // Nothing happens, not even tracking, unless the trimmed email is valid. Trimming
        // removes every character at or below a space, which includes control characters.
        if (AppUtils.isValidEmail(t.binding.form.emailInput.text.toString().trim { it <= ' ' })) {
            val tracker: SignupTracker = t.analytics
            val label: String =
                AnalyticsHasher.getLabel(t.context, R.string.label_sign_up)
            val analyticsCore = tracker.tracker
            if (!tracker.isTrackingBlocked) {
                val json = JSONObject()
                try {
                    json.put("Label", label)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } finally {
                    analyticsCore.track("Signup: Click Sign Up", json)
                }
            }
            // The shared properties are cleared first, so the only attempted signup type
            // recorded is "Email".
            t.analyticsProperties.clear()
            val properties = t.analyticsProperties
            try {
                properties.json.put("Signup Type Attempted", "Email")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val firstName: String = t.binding.form.firstNameInput.text.toString().trim { it <= ' ' }
            val lastName: String = t.binding.form.lastNameInput.text.toString().trim { it <= ' ' }
            val emailAddress: String =
                t.binding.form.emailInput.text.toString().trim { it <= ' ' }
            t.showProgressDialog()
            val callback = EmailSignUpCallback(t, emailAddress)
            t.userRepository
                .signUpWithEmail(
                    emailAddress,
                    firstName,
                    lastName,
                    if (AppUtils.isNotBlank(t.referralCode) && t.isReferralCodeFlow) t.referralCode else "",
                    if (t.isReferralAutoFill() && t.isValidGfInvitation) t.gfInvitationCode else "",
                    if (t.isReferralAutoFill() && t.isValidGfInvitation) t.gfToken else "",
                    ContactsUtils.isSelectedWithDate(t.deepLink),
                    t.utmParams,
                    AppUtils.generateUniqueFileName()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
            t.disposables.add(callback)
        }
    }
}
