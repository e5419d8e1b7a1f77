package app.signup

import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import org.json.JSONException
import org.json.JSONObject
import vl.StringResolver

/**
 * Tracks the e-mail sign-up click and shows or hides the e-mail form, swapping the button background to match.
 */
class SignUpWithEmailClickListener(private val host: SignUpFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = host
        val analytics = fragment.analytics
        val label = StringResolver.getString(fragment.getContext(), R.string.label_authentication_sign_up_with_email_button)
        val tracker = analytics.tracker
        // The click event is sent in finally, so it is still tracked when putting the
        // label fails, just without the Label property.
        if (!analytics.isTrackingDisabled()) {
            val properties = JSONObject()
            try {
                properties.put("Label", label)
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                tracker.track("Signup: Click Email", properties)
            }
        }
        // Toggles the e-mail form and swaps the button background to match
        if (fragment.emailFormVisible) {
            fragment.emailFormVisible = false
            fragment.binding.emailForm.emailFields.visibility = View.GONE
            val emailButton = fragment.binding.emailButtonLayout.emailButton
            emailButton.background = ContextCompat.getDrawable(
                fragment.hostActivity,
                R.drawable.fragment_sign_up_email_button_bg_drawable
            )
        } else {
            fragment.emailFormVisible = true
            fragment.binding.emailForm.emailFields.visibility = View.VISIBLE
            val emailButton = fragment.binding.emailButtonLayout.emailButton
            emailButton.background = ContextCompat.getDrawable(
                fragment.hostActivity,
                R.drawable.fragment_sign_up_email_disabled_bg_drawable
            )
        }
    }
}
