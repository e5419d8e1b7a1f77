/*
 * Declares Retrofit calls for the form-encoded POST to /api/v2/search_post. The two methods hit
 * the same path and differ only in whether the entity and index fields are sent.
 */
package searchapi

import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves null headers, query values and form fields off the request, so a null op id,
 * locale or entity is simply not sent.
 */
interface SearchApiV2 {

    /**
     * Searches for [query] within the given entity.
     */
    @FormUrlEncoded
    @POST("/api/v2/search_post")
    suspend fun searchWithEntity(
            @Field("query") query: String?,
            @Field("entity") entityId: String?,
            @Field("index") pageToken: Int,
            @Header("op-id") opId: String?,
            @Header("op-name") opName: String?,
            @Query("locale") locale: String?): MyStuffResponse

    /**
     * Searches My Stuff content for [queryString].
     */
    @FormUrlEncoded
    @POST("/api/v2/search_post")
    suspend fun searchByQuery(
            @Field("query") queryString: String?,
            @Header("op-id") opId: String?,
            @Header("op-name") opName: String?,
            @Query("locale") locale: String?): MyStuffResponse
}
