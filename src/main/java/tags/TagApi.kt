package tags

import com.tallatia.tallatia.app.data.models.LinkDestination
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface TagApi {
    /** Resolves the name of a go link to the URL it stands for. */
    @GET("/api/v1/go/{name}")
    fun fetchTag(
        @Path("name") name: String,
        @Header("op-id") opId: String,
        @Header("op-name") opName: String
    ): Single<LinkDestination>
}
