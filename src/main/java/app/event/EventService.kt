/*
 * Declares three ways to post event feedback: two Observable<Result> calls, one taking an
 * EventRequest and one taking separate fields, and a suspend call that returns nothing.
 */
package app.event

import com.tallatia.tallatia.mystuff.data.EventRequest
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable

interface EventService {
    fun postEvent(
        eventRequest: EventRequest,
        opId: String,
    ): Observable<Result>

    suspend fun sendEvent(
        event: EventRequest,
        operationId: String,
    )

    fun postEventFlow(
        sourceId: String?,
        sourceType: String?,
        feedbackType: String?,
        feedbackValue: String?,
        snapshotId: String?,
        sourceCreatorInfo: String?,
        opID: String,
    ): Observable<Result>
}
