/*
 * Retrofit interface for one GET endpoint that returns a sponsored-slot summary as an RxJava
 * Observable.
 */
package app.ralvevex

import com.tallatia.tallatia.app.data.models.RalveVexSummary
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface RalveVexApi {

    /**
     * Retrofit leaves null query or header arguments out of the request.
     */
    @GET("/api/v1/sponsored_slots")
    fun getRalveVex(
        @Query("summary_only") summaryOnly: Boolean,
        @Header("op-id") opId: String?,
        @Header("op-name") opName: String?,
        @Query("locale") locale: String?
    ): Observable<RalveVexSummary>
}
