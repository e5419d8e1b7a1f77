package app.callouts.events

import android.content.Context
import android.content.Intent
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import app.errors.ErrorCallback
import j8.Logger2
import q4.a_2

/**
 * Rebroadcasts ACTION_LOCALE_CHANGED once preferences load successfully; a failure only logs and
 * sends nothing.
 */
class LocaleChangeBroadcaster(val context: Context) : ErrorCallback() {
    override fun onSuccess(value: Any) {
        // The cast throws on a result that is not a PreferencesResponse, so no broadcast goes out.
        value as PreferencesResponse
        val intent = Intent(Intent.ACTION_LOCALE_CHANGED)
        a_2.a(context).c(intent)
    }

    override fun onError(error: ErrorResponse) {
        Logger2.c("error retrieving preferences on locale change")
    }

    override fun onStart() {
    }
}
