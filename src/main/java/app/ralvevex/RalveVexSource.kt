/*
 * Abstraction for loading profile sponsored-slot summaries, which RalveVexRepository implements
 * over the network API.
 */
package app.ralvevex

import com.tallatia.tallatia.app.data.models.RalveVexSummary
import io.reactivex.Observable
interface RalveVexSource {

    fun getProfileSlots(opId: String?): Observable<RalveVexSummary>
}
