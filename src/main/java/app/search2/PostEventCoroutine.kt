/*
 * Sends one event built from the given fields through the view model's event repository, tagged
 * with a new random operation id, and only logs any exception instead of passing it on.
 */
package app.search2

import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.mystuff.data.EventRequest
import util.AppUtils.generateRandomOpId
import timber.log.Timber

suspend fun postEventCoroutine(
    eventName: String, itemId: String, itemType: String, folderId: String, userId: String, eventDate: String, src: SearchViewModel
) {
    try {
        val item = EventRequest(eventName, itemId, itemType, folderId, userId, null, eventDate, null)
        src.eventRepo.sendEvent(item, generateRandomOpId())
    } catch (ex: Exception) {
        Timber.d(ex, "Exception caught when posting event in search")
    }
}
