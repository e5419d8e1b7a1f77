package app.event

import com.tallatia.tallatia.mystuff.data.Result
import k00.g_2
import o30.c_2
import o30.e_2
import o30.i_2
import o30.o_2
import o30.t_2

/**
 * Form-encoded POST endpoints for event feedback; op-id and op-name go as headers and locale as a
 * query parameter.
 */
interface EventApi {
    @e_2
    @o_2("/api/v1/event_feedback")
    suspend fun postFeedback(
        @c_2("source_id") sourceId: String?,
        @c_2("source_type") sourceType: String?,
        @c_2("feedback_type") feedbackType: String?,
        @c_2("feedback_value") feedbackValue: String?,
        @c_2("snapshot_id") snapshotId: String?,
        @c_2("source_creator_info") sourceCreatorInfo: String?,
        @c_2("search_query") searchQuery: String?,
        @c_2("feedback_details") feedbackDetails: String?,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    )

    /**
     * Same request as postFeedback, but returned as g_2<Result> instead of a suspend call.
     */
    @e_2
    @o_2("/api/v1/event_feedback")
    fun postFeedbackFlow(
        @c_2("source_id") sourceId: String?,
        @c_2("source_type") sourceType: String?,
        @c_2("feedback_type") feedbackType: String?,
        @c_2("feedback_value") feedbackValue: String?,
        @c_2("snapshot_id") snapshotId: String?,
        @c_2("source_creator_info") sourceCreatorInfo: String?,
        @c_2("search_query") searchQuery: String?,
        @c_2("feedback_details") feedbackDetails: String?,
        @i_2("op-id") operationId: String,
        @i_2("op-name") operationName: String,
        @t_2("locale") language: String,
    ): g_2<Result>
}
