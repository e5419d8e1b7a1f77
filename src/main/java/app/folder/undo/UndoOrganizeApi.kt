/*
 * Retrofit endpoints for organizing a folder and undoing an organization. Both send the operation
 * id and name as headers and the locale as a query parameter.
 */
package app.folder.undo

import com.tallatia.tallatia.mystuff.data.Result
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UndoOrganizeApi {
    /**
     * The folder value is substituted into the path.
     */
    @PUT("/api/v1/folders/{folder_token}/undo_self_organization")
    suspend fun undoSelfOrganization(
        @Path("folder_token") folderId: String?,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    ): Result

    /**
     * Returns no value to the caller; the Accept header asks for plain text.
     */
    @POST("/api/v1/sof")
    @Headers("Accept: text/plain")
    suspend fun postSelfOrganization(
        @Body requestBody: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String,
        @Query("locale") locale: String
    )
}
