package contacts.tokenizer

import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText
import logging.Logger2
import java.util.TimerTask

/**
 * Timer task that asks the given [ContactInputEditText] to refresh its contacts,
 * logging any failure.
 */
class ContactRefreshTask(val editText: ContactInputEditText) : TimerTask() {
    /**
     * Any exception from the refresh is caught and logged, so one failed run does not escape the
     * timer thread.
     */
    override fun run() {
        try {
            editText.refreshContacts()
        } catch (ioe: Exception) {
            Logger2.logException(ioe)
        }
    }
}
