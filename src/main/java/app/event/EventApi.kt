/*
 * Declares a Retrofit form-encoded POST for event feedback in two forms, a suspend call and an
 * RxJava Observable<Result>. Both send the same form fields, op-id and op-name headers and a
 * locale query. Retrofit leaves out @Field parameters whose value is null.
 */
package app.event

import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both methods target the same endpoint, so any field change must be made in both.
 */
interface EventApi {
    /**
     * There is no return value, so callers get only completion or an exception, such as
     * HttpException for a non-2xx response.
     */
    @FormUrlEncoded
    @POST("/api/v1/event_feedback")
    suspend fun postFeedback(
        @Field("source_id") sourceId: String?,
        @Field("source_type") sourceType: String?,
        @Field("feedback_type") feedbackType: String?,
        @Field("feedback_value") feedbackValue: String?,
        @Field("snapshot_id") snapshotId: String?,
        @Field("source_creator_info") sourceCreatorInfo: String?,
        @Field("search_query") searchQuery: String?,
        @Field("feedback_details") feedbackDetails: String?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    )

    /**
     * Same request as postFeedback, but returned as Observable<Result> instead of a suspend call.
     */
    @FormUrlEncoded
    @POST("/api/v1/event_feedback")
    fun postFeedbackFlow(
        @Field("source_id") sourceId: String?,
        @Field("source_type") sourceType: String?,
        @Field("feedback_type") feedbackType: String?,
        @Field("feedback_value") feedbackValue: String?,
        @Field("snapshot_id") snapshotId: String?,
        @Field("source_creator_info") sourceCreatorInfo: String?,
        @Field("search_query") searchQuery: String?,
        @Field("feedback_details") feedbackDetails: String?,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") language: String,
    ): Observable<Result>
}
