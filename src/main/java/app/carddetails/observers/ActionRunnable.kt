/*
 * Holds a target, a type code and an argument, and implements three interfaces from other
 * packages; each override reads these fields in its own way. run casts target to the card details
 * view model and argument to a suggested link, and refreshes the current item only when the two
 * are equal. a casts target to lq.p_2 and argument to a String app id. Every override casts, so
 * the caller must build the object with values that fit whichever override will be called.
 */
package app.carddetails.observers

import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel
import com.tallatia.tallatia.mystuff.data.SuggestedLink

class ActionRunnable(val target: Any?, val type: Int, val argument: Any?) : p00.a_2, on.g_2.a_2, ht.o_2.a_2<Any?> {
    override fun run() {
        val cardDetailsViewModel = target as CardDetailsViewModel
        val suggestedLink1 = argument as SuggestedLink
        // k(false) on flagStates is called before the equality check, so it runs even when the
        // link no longer matches the current item.
        cardDetailsViewModel.flagStates.k(false)
        if (cardDetailsViewModel.currentItem.equals(suggestedLink1)) {
            val currentItem = cardDetailsViewModel.currentItem
            if (currentItem is FeedItem) {
                cardDetailsViewModel.loadFeedItem(currentItem)
            } else {
                cardDetailsViewModel.itemLoaded.k(currentItem)
                cardDetailsViewModel.resetEvent.k(null)
            }
        }
    }

    override fun invoke(o: Any?) {
        if (type == 2) {
            o as tr.b_2
        } else if (type == 3) {
            o as tr.b_2
        } else {
            o as tr.b_2
        }
    }

    // Schedules the one-time background task for the app id when both settings allow it
    override fun a() {
        val appSettings = target as lq.p_2?
        val appId = argument as String?
        if (!qq.a_2.b(on.b_2::class.java)) {
            try {
                // Stays false when the kn.p0_2 guard fails or its calls throw, and a false here
                // blocks scheduling below.
                var userSettingEnabled = false
                // A null settings object leaves this false instead of throwing.
                val settingEnabled = appSettings != null && appSettings.h
                if (!qq.a_2.b(kn.p0_2::class.java)) {
                    try {
                        kn.p0_2.a.d()
                        userSettingEnabled = kn.p0_2.h.a()
                    } catch (t: Throwable) {
                        qq.a_2.a(kn.p0_2::class.java, t)
                    }
                }
                if (settingEnabled && userSettingEnabled) {
                    val instance = on.b_2.a
                    if (!qq.a_2.b(instance)) {
                        try {
                            // h is set to true before execute is called, so later calls skip
                            // scheduling even if execute throws.
                            if (!on.b_2.h) {
                                on.b_2.h = true
                                kn.u_2.c().execute(androidx.compose.ui.platform.t_2(8, appId))
                            }
                        } catch (t: Throwable) {
                            qq.a_2.a(instance, t)
                        }
                    }
                }
            } catch (t: Throwable) {
                qq.a_2.a(on.b_2::class.java, t)
            }
        }
    }
}
