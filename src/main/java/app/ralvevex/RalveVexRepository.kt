/*
 * Serves profile sponsored-slot summaries through the API client, sending a fixed op-name and the
 * default locale's language.
 */
package app.ralvevex

import com.tallatia.tallatia.app.data.models.RalveVexSummary
import io.reactivex.Observable
import java.util.Locale

class RalveVexRepository(ralveVexApiClient: RalveVexApiClient) : RalveVexSource {
    val client: RalveVexApiClient = ralveVexApiClient

    override fun getProfileSlots(opId: String?): Observable<RalveVexSummary> {
        // This is read on each call, so a locale change applies to the next request.
        val currentLanguage = Locale.getDefault().language
        return client.api.getRalveVex(true, opId, "Get Profile", currentLanguage);
    }
}
