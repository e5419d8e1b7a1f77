package app.signup

import analytics2.AnalyticsHasher
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Tracks the e-mail sign-up click and shows or hides the e-mail form, swapping the button
 * background to match.
 */
class SignUpWithEmailClickListener(private val host: SignUpFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = host
        val analytics = fragment.analytics
        val label = AnalyticsHasher.getString(fragment.requireContext(), R.string.label_authentication_sign_up_with_email_button)
        // The click event is sent in finally, so it is still tracked when putting the label
        // fails, just without the Label property.
        if (analytics != null && !analytics.isTrackingBlocked) {
            val properties = JSONObject()
            try {
                properties.put("Label", label)
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                analytics.tracker.track("Signup: Click Email", properties)
            }
        }
        val binding = fragment.binding ?: return
        // Toggles the e-mail form and swaps the button background to match; the state is kept
        // across recreation under key_are_sign_up_fields_visible.
        if (fragment.areSignUpFieldsVisible) {
            fragment.areSignUpFieldsVisible = false
            binding.formLayout.fieldsLayout.visibility = View.GONE
            binding.socialButtons.emailButton.background = ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.fragment_sign_up_email_button_bg_drawable
            )
        } else {
            fragment.areSignUpFieldsVisible = true
            binding.formLayout.fieldsLayout.visibility = View.VISIBLE
            binding.socialButtons.emailButton.background = ContextCompat.getDrawable(
                fragment.requireContext(),
                R.drawable.fragment_sign_up_email_disabled_bg_drawable
            )
        }
    }
}
