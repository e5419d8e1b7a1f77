/*
 * Implements EventService by forwarding each call to EventApi through the client. Every call fixes
 * op-name to "Post Event" and reads the locale from the default Locale at call time. postEvent and
 * sendEvent map EventRequest fields and wrap feedbackDetails in a JSON object. postEventFlow sends
 * the search query and details as null.
 */
package app.event

import com.tallatia.tallatia.mystuff.data.EventRequest
import com.tallatia.tallatia.mystuff.data.Result
import java.util.Locale
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Service that posts event feedback to the API
 */
class EventServiceImpl
    constructor(
        val apiClient: EventApiClient,
    ) : EventService {
        /**
         * Send the event to the API
         */
        override fun postEvent(
            eventRequest: EventRequest,
            opId: String,
        ): Observable<Result> {
            // details stays null when feedbackDetails is null, so the feedback_details field is
            // left out of the form.
            var details = null as String?
            eventRequest.feedbackDetails?.let {
                val json =
                    JSONObject().apply {
                        // If feedbackDetails is the string abc, details becomes
                        // {"originating_entity":"abc"}.
                        put("originating_entity", eventRequest.feedbackDetails)
                    }
                details = json.toString()
            }
            return apiClient.eventApi.postFeedbackFlow(
                eventRequest.sourceID,
                eventRequest.sourceType,
                eventRequest.feedbackType,
                eventRequest.feedbackValue,
                eventRequest.snapshotID,
                eventRequest.sourceCreatorInfo,
                eventRequest.searchQuery,
                details,
                opId,
                "Post Event",
                Locale.getDefault().language,
            )
        }

        // This is the suspend counterpart of postEvent, with the same field mapping and the same
        // JSON wrapping.
        override suspend fun sendEvent(
            event: EventRequest,
            operationId: String,
        ) {
            var details = null as String?
            event.feedbackDetails?.let {
                val json =
                    JSONObject().apply {
                        put("originating_entity", event.feedbackDetails)
                    }
                details = json.toString()
            }
            // Any exception from the request goes straight to the caller.
            apiClient.eventApi.postFeedback(
                event.sourceID,
                event.sourceType,
                event.feedbackType,
                event.feedbackValue,
                event.snapshotID,
                event.sourceCreatorInfo,
                event.searchQuery,
                details,
                operationId,
                "Post Event",
                Locale.getDefault().language,
            )
        }

        override fun postEventFlow(
            sourceId: String?,
            sourceType: String?,
            feedbackType: String?,
            feedbackValue: String?,
            snapshotId: String?,
            sourceCreatorInfo: String?,
            opID: String,
        ): Observable<Result> {
            // search_query and feedback_details are passed as null and are therefore never sent
            // from this path.
            return apiClient.eventApi.postFeedbackFlow(
                sourceId,
                sourceType,
                feedbackType,
                feedbackValue,
                snapshotId,
                sourceCreatorInfo,
                null,
                null,
                opID,
                "Post Event",
                Locale.getDefault().language,
            )
        }
    }
