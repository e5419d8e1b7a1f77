package app.signup

import android.view.View
import app.signup.VerifyEmailCallback
import com.tallatia.tallatia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import localization.LocalizedStrings
import org.json.JSONException
import org.json.JSONObject
import util.AppUtils

/**
 * Tracks the resend click and sends the verification e-mail again.
 */
class ResendVerificationClickListener(private val host: VerifyEmailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = host
        val analytics = fragment.analytics
        val label = LocalizedStrings.getString(fragment.getContext(), R.string.fragment_verify_email_resend_button)
        val eventClient = analytics.eventClient
        // Tracking is skipped when analytics is opted out; if adding the label fails, the
        // event is still sent from finally with whatever properties were set.
        if (!analytics.isOptedOut()) {
            val properties = JSONObject()
            try {
                properties.put("Label", label)
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                eventClient.track("Email Not Verified: Click Resend Verification Email", properties)
            }
        }
        // The request is configured with two scheduler-like calls before the callback
        // subscribes.
        val request = fragment.userRepository
            .resendVerificationEmail(fragment.userStore.getUserId(), AppUtils.getClientVersion())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val callback = VerifyEmailCallback(fragment)
        request.subscribe(callback)
        // The callback is added to the fragment's disposables so it can be released with
        // the fragment.
        fragment.disposables.add(callback)
    }
}
