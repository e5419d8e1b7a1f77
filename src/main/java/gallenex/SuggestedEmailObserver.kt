package gallenex

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.SuggestedLink

/**
 * Receives the e-mail prepared for a suggestion in the feed and opens the e-mail screen with it;
 * when the preparation fails the screen is opened with the suggestion's token alone, as the card
 * details screen does. Request code 170 in both cases.
 */
class SuggestedEmailObserver(
    val fragment: GalleNexFragment,
    val suggestedLink: SuggestedLink
) : ErrorCallback<EmailPreview>() {

    override fun onNext(preview: EmailPreview) {
        val context = fragment.context ?: return
        fragment.startActivityForResult(EmailActivity.newSuggestionIntent(context, preview), 170)
    }

    override fun onError(errorResponse: ErrorResponse) {
        val context = fragment.context ?: return
        fragment.startActivityForResult(EmailActivity.newSuggestionTokenIntent(context, suggestedLink.getToken()), 170)
    }
}
