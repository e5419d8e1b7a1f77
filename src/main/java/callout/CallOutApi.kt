package callout

import com.tallatia.tallatia.app.data.models.PollCallouts
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The guided call-out endpoints: the poll for the call-outs to show, the state of one call-out
 * (not_dismissed while shown, dismissed, skipped) and the dismissal of a whole group (a guided
 * sequence).
 */
interface CallOutApi {

    @GET("/api/v1/callouts")
    fun getCallOuts(
        @Header("op-id") opId: String
    ): Observable<PollCallouts>

    @POST("/api/v1/callouts/{identifier}/state")
    @FormUrlEncoded
    fun markCallOut(
        @Path("identifier") identifier: String,
        @Field("state") state: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String
    ): Observable<Result>

    @POST("/api/v1/callouts/groups/{group_name}/dismiss")
    fun dismissGroup(
        @Path("group_name") groupName: String,
        @Header("op-id") opId: String
    ): Observable<Result>
}
