/*
 * Retrofit declaration of the invitation check. It sends a GET with the token in the path, op-id
 * and op-name headers and a locale query, and emits the result as an RxJava Observable.
 */
package app.invitation

import com.tallatia.tallatia.app.data.models.InvitationResponse

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface InvitationApi {
    @GET("/api/v1/invitations/{invitationToken}")
    fun verifyInvitation(
        @Path("invitationToken") invitationToken: String,
        @Header("op-id") operationId: String,
        @Header("op-name") operationName: String,
        @Query("locale") locale: String
    ): Observable<InvitationResponse>
}
