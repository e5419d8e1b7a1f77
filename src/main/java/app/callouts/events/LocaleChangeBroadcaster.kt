/*
 * Once a preferences request succeeds, sends a locale-changed broadcast that only receivers
 * registered with this app's LocalBroadcastManager get; errors are just logged.
 */
package app.callouts.events

import android.content.Context
import android.content.Intent
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import app.errors.ErrorCallback
import logging.Logger2
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class LocaleChangeBroadcaster(val context: Context) : ErrorCallback<Any>() {
    override fun onSuccess(value: Any) {
        // Throws ClassCastException for any other type, so then no broadcast goes out.
        value as PreferencesResponse
        val intent = Intent(Intent.ACTION_LOCALE_CHANGED)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun onError(error: ErrorResponse) {
        Logger2.e("error retrieving preferences on locale change")
    }

    override fun onStart() {
    }
}
