package app.callbacks3

import com.tallatia.tallatia.app.data.models.PreferencesResponse
import io.reactivex.Observable
import io.reactivex.functions.Function
import util.AppUtils
import java.util.Collections

/**
 * First step after the user's preferences are fetched: caches the configured reaction order
 * ("reaction_sort_order") in [SettingsCache], where ReactionSummary reads it, then passes the
 * response on unchanged.
 */
class ReactionOrderFunction : Function<PreferencesResponse, Observable<PreferencesResponse>> {
    override fun apply(response: PreferencesResponse): Observable<PreferencesResponse> {
        val preference = AppUtils.findPreference("reaction_sort_order", response.preferences)
        val reactionOrder = preference?.enumeratedValues
        if (reactionOrder != null && reactionOrder.isNotEmpty()) {
            // Reaction order is cached in reverse of the stored order, as the sort expects.
            Collections.reverse(reactionOrder)
            SettingsCache.entries["reaction_sort_order"] = reactionOrder
        }
        return Observable.just(response)
    }
}
