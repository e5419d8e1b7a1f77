/*
 * On a successful callout poll, replaces the receiver's item list contents with the returned
 * callouts; errors are only logged.
 */
package app.callouts.events

import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.PollCallouts
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.locale.LocaleChangeReceiver
import logging.Logger2

class LocaleChangeCalloutListener(val receiver: LocaleChangeReceiver) : ErrorCallback<Any>() {

    override fun onSuccess(value: Any) {
        val pollCallouts = value as PollCallouts
        // Throws if the receiver's itemList is still null when the response arrives.
        receiver.itemList!!.items = pollCallouts.getCallouts()
    }

    override fun onError(error: ErrorResponse) {
        Logger2.e("error retrieving callouts on locale change")
    }

    override fun onStart() {
    }
}
