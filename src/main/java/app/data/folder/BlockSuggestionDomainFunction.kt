package app.data.folder

import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.SuggestionDismissPresenter
import io.reactivex.Observable
import io.reactivex.functions.Function
import logging.ErrorLogger
import org.json.JSONArray
import util.AppUtils

/**
 * Adds a dismissed suggestion's domain to the user's "suggestions_blocked_domains" preference:
 * reads the stored list from the fetched preferences and saves it back with the domain added.
 */
class BlockSuggestionDomainFunction(
    private val presenter: SuggestionDismissPresenter,
    private val domain: String
) : Function<Any, Observable<*>> {
    override fun apply(value: Any): Observable<*> {
        val response = value as PreferencesResponse
        val preference = AppUtils.findPreference("suggestions_blocked_domains", response.preferences)
        var list = ArrayList<Any?>()
        // If the preference is missing or not a list, the list starts empty, so the request sends
        // only this domain.
        if (preference != null && preference.value is ArrayList<*>) {
            try {
                @Suppress("UNCHECKED_CAST")
                list = preference.value as ArrayList<Any?>
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
        // Dismissing the same domain twice changes nothing.
        if (!list.contains(domain)) {
            list.add(domain)
        }
        val array = JSONArray()
        for (blockedDomain in list) {
            array.put(blockedDomain as String)
        }
        return presenter.preferencesApi.postFormData(
            AppUtils.generateRandomOpId(),
            "Update Preferences",
            "suggestions_blocked_domains",
            array
        )
    }
}
