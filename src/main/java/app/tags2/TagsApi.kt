/*
 * Declares the tag typeahead endpoint twice, once as a suspend call and once as an RxJava
 * Observable. Both versions POST the same body with operation id and operation name headers and a
 * locale query parameter.
 */
package app.tags2

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import tags.Tags

interface TagsApi {
    @POST("/api/v1/tags/typeahead")
    suspend fun fetchTags(
        @Body body: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") name: String,
        @Query("locale") locale: String
    ) : Tags

    @POST("/api/v1/tags/typeahead")
    fun observeTags(
        @Body body: RequestBody,
        @Header("op-id") opId: String,
        @Header("op-name") name: String,
        @Query("locale") locale: String
    ) : Observable<Tags>
}
