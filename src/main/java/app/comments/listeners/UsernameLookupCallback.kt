/*
 * Turns an InvitationPopup's name lookup result into popup text, listener calls and the start of
 * auto-dismiss.
 */
package app.comments.listeners

import android.view.View
import com.tallatia.tallatia.R
import api.errors.ErrorResponse
import app.errors.ErrorCallback
import app.databinding.SingleTextViewBinding
import com.tallatia.tallatia.mystuff.data.NameAvailability

internal class UsernameLookupCallback(
    private val popup: InvitationPopup,
    private val listener: PopupListener?,
    private val binding: SingleTextViewBinding,
    private val view: View,
    private val username: String?
) : ErrorCallback<NameAvailability>() {
    override fun onSuccess(t: NameAvailability) {
        // Unavailable is checked first, so a result that is both unavailable and invalid counts as
        // unknown.
        if (t.isUnavailable) {
            // Unknown handles keep the message on screen longer
            popup.delaySeconds = 5
            listener?.onUnknownHandle()
            binding.textView.text = view.resources
                .getString(R.string.username_not_in_known_handles_label, username)
        } else if (t.isInvalid) {
            listener?.onInvalid()
            binding.textView.text = view.resources.getString(
                R.string.username_invalid_label
            )
        } else {
            binding.textView.text = view.resources.getString(
                R.string.username_invalid_label
            )
        }
        // Reads delaySeconds now, so an unknown handle gets 5 seconds and other results the
        // default 3.
        popup.scheduleAutoDismiss()
    }

    override fun onError(error: ErrorResponse?) {
        // Any failure closes the popup at once, which also disposes its pending work.
        popup.dismiss()
    }

    override fun onComplete() {}
}
