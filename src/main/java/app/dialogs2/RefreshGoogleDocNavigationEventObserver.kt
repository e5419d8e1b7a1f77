package app.dialogs2

import android.os.Bundle
import androidx.lifecycle.Observer

/**
 * Shows the Google Doc access notice for the account RefreshGoogleDocDialogFragment's
 * navigationEvent names; the kind 3 branch of the merged LiveDataDispatcher.
 */
class RefreshGoogleDocNavigationEventObserver(private val fragment: RefreshGoogleDocDialogFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val email = value as String
        val arguments = Bundle()
        // The notice dialog reads the account back under this key.
        arguments.putString("key_email_account", email)
        val dialog = GoogleDocAccessNoticeDialog()
        dialog.setArguments(arguments)
        dialog.show(fragment.getChildFragmentManager(), GoogleDocAccessNoticeDialog::class.java.name)
    }
}
