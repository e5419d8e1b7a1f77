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
 * Tracks the resend click and sends the verification e-mail again.
 */
class ResendVerificationClickListener(private val host: VerifyEmailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = host
        val analytics = fragment.verificationStatus
        val label = AnalyticsHasher.getString(fragment.requireContext(), R.string.fragment_verify_email_resend_button)
        // Tracking is skipped when analytics is blocked; if adding the label fails, the event is
        // still sent from finally with whatever properties were set.
        if (analytics != null && !analytics.isTrackingBlocked) {
            val properties = JSONObject()
            try {
                properties.put("Label", label)
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                analytics.tracker.track("Email Not Verified: Click Resend Verification Email", properties)
            }
        }
        val email = fragment.user?.email ?: return
        val callback = VerifyEmailCallback(fragment)
        fragment.resendService
            .resendEmailConfirmation(email, AppUtils.generateUniqueFileName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback)
        // Added to the fragment's disposables so it is released with the fragment.
        fragment.disposables.add(callback)
    }
}
