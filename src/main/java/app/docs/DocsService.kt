/*
 * Retrofit interface for the Google Drive, Docs, Sheets, Slides and OAuth token-info endpoints.
 * Each annotation holds an absolute URL, so the client's base URL does not apply to these paths.
 * Callers pass the full Authorization header value, including the Bearer prefix, except for token
 * info, which takes the raw token as a query parameter.
 */
package app.docs

import com.tallatia.tallatia.app.data.models.CreateGoogleDocResponse
import com.tallatia.tallatia.app.data.models.DriveFileInfo
import com.tallatia.tallatia.app.data.models.GoogleTokenInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface DocsService {
    /**
     * %2C encodes a comma, so only the thumbnailLink and name fields are requested.
     */
    @GET("https://www.googleapis.com/drive/v3/files/{documentId}?fields=thumbnailLink%2Cname&key")
    fun fetchDocumentInfo(
        @Header("Authorization") accessToken: String,
        @Path("documentId") documentId: String
    ): Observable<DriveFileInfo>

    @GET
    fun fetchThumbnail(
        @Header("Authorization") accessToken: String,
        @Url url: String
    ): Observable<ResponseBody>

    @POST("https://docs.googleapis.com/v1/documents")
    suspend fun postDocument(
        @Header("Authorization") accessToken: String,
        @Body requestBody: RequestBody
    ) : CreateGoogleDocResponse

    @GET("https://www.googleapis.com/oauth2/v1/tokeninfo")
    fun fetchTokenInfo(
        @Query("access_token") accessToken: String
    ): Observable<GoogleTokenInfo>

    @POST("https://sheets.googleapis.com/v4/spreadsheets")
    suspend fun postSpreadsheet(
        @Header("Authorization") accessToken: String,
        @Body requestBody: RequestBody
    ) : CreateGoogleDocResponse

    @POST("https://slides.googleapis.com/v1/presentations")
    suspend fun postPresentation(
        @Header("Authorization") accessToken: String,
        @Body requestBody: RequestBody
    ) : CreateGoogleDocResponse
}
