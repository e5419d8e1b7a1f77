package com.tallatia.tallatia.app.presentation.features.locale

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callouts.events.LocaleChangeCalloutListener
import callout.CallOutRepository
import com.tallatia.tallatia.app.data.models.ItemList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import util.AppUtils

/**
 * Reloads the guided call-outs when the device language changes, since the server sends their
 * texts in the user's language: the fresh list replaces the items of [itemList] (the call-out list
 * the screens read) through [LocaleChangeCalloutListener]. Nothing is fetched while no list is
 * attached.
 */
class LocaleChangeReceiver(
    @JvmField var itemList: ItemList?,
    private val callOutRepository: CallOutRepository
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_LOCALE_CHANGED || itemList == null) {
            return
        }
        callOutRepository.fetchCallOuts(AppUtils.generateRandomOpId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LocaleChangeCalloutListener(this))
    }
}
