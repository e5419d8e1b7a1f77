package app.signup

import analytics2.AnalyticsHasher
import android.view.View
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
        val binding = t.binding ?: return
        val form = binding.formLayout
        // Nothing happens, not even tracking, unless the trimmed email is valid. Trimming
        // removes every character at or below a space, which includes control characters.
        val emailAddress: String = form.emailInput.text.toString().trim { it <= ' ' }
        if (!AppUtils.isValidEmail(emailAddress)) return
        val tracker = t.analytics
        if (tracker != null && !tracker.isTrackingBlocked) {
            val json = JSONObject()
            try {
                json.put("Label", AnalyticsHasher.getLabel(t.requireContext(), R.string.label_sign_up))
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                tracker.tracker.track("Signup: Click Sign Up", json)
            }
        }
        // Records the attempt and its type before the request, so later signup events carry
        // them.
        t.analyticsProperties.markSignupAttempted()
        try {
            t.analyticsProperties.attributes.put("Signup Type Attempted", "Email")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val firstName: String = form.firstNameInput.text.toString().trim { it <= ' ' }
        val lastName: String = form.lastNameInput.text.toString().trim { it <= ' ' }
        val repository = t.userRepository ?: return
        t.showProgressDialog()
        val callback = EmailSignUpCallback(t, emailAddress)
        repository
            .createUser(
                emailAddress,
                firstName,
                lastName,
                if (AppUtils.isNotBlank(t.referralCode) && t.isReferralCodeFlow) t.referralCode else "",
                if (t.isReferralAutoFill && t.isValidGfInvitation) t.gfInvitationCode else "",
                if (t.isReferralAutoFill && t.isValidGfInvitation) t.gfToken else "",
                t.isInvitationConsented,
                t.utmParams,
                AppUtils.generateUniqueFileName()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
        t.disposables.add(callback)
    }
}
