package gallenex

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.EmailPreview
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.FolderContents
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Receives the pre-share answer for e-mailing one of the user's own feed items and opens the
 * e-mail screen with it (request code 170, as for the other e-mail shares); a failure is shown
 * as an error. Nothing opens once the fragment has detached.
 */
class EmailShareObserver(
    val fragment: GalleNexFragment,
    val item: MyStuffItem,
    val request: FolderContents
) : ErrorCallback<EmailPreview>() {

    override fun onNext(preview: EmailPreview) {
        val context = fragment.context ?: return
        fragment.startActivityForResult(
            EmailActivity.newIntent(context, item.getFolderToken(), preview, 0, request.getItems().size, 0),
            170
        )
    }

    override fun onError(errorResponse: ErrorResponse) {
        if (fragment.context != null) {
            fragment.showError(errorResponse)
        }
    }
}
