/*
 * Implements DocsRepository by forwarding each call to the DocsService held in the client,
 * prefixing "Bearer " to the token for every call that sends an Authorization header. Reads stay
 * as Rx Observables. The thumbnail body is decoded into a Bitmap, and token-check errors pass
 * through a remapping step. The three create calls each build a small JSON body and suspend until
 * the service returns.
 */
package app.docs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.errors.GoogleAccessTokenValidationException
import app.errors.ApiException
import com.tallatia.tallatia.app.data.models.CreateGoogleDocResponse
import com.tallatia.tallatia.app.data.models.DriveFileInfo
import com.tallatia.tallatia.app.data.models.GoogleTokenInfo
import logging.Logger2
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableOnErrorNext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class DocsRepositoryImpl(
    private val client: DocsApiClient) : DocsRepository {

    override fun getDocument(accessToken: String, documentId: String): Observable<DriveFileInfo> {
        return client.api.fetchDocumentInfo("Bearer $accessToken", documentId)
    }

    override fun getDocumentImage(accessToken: String, url: String): Observable<Bitmap> {
        // Each response body is decoded from its byte stream into one Bitmap. The false flag means
        // an error ends the stream at once rather than being held until other inner sources
        // finish.
        return client.api.fetchThumbnail("Bearer $accessToken", url)
            .flatMap(TransformAdapter<ResponseBody, Bitmap>(0, { it: ResponseBody ->
                val input = it.source().inputStream()
                Observable.just(BitmapFactory.decodeStream(input))
            }), false)
    }

    override suspend fun createDocument(accessToken: String?, title: String?) : CreateGoogleDocResponse {
        // With title "Plan" the body becomes {"properties":{"title":"Plan"}}. With a null title,
        // JSONObject.put drops the key, leaving {"properties":{}}.
        val bodyJson = JSONObject()
        try {
            val properties = JSONObject()
            properties.put("title", title)
            bodyJson.put("properties", properties)
        } catch (e: JSONException) {
            // A JSON failure is only logged, and the request is still sent with whatever was built
            // so far.
            Logger2.log(e)
        }
        // The JSON text is sent as the raw request body, tagged application/json.
        val requestBody: RequestBody = bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return client.api.postSpreadsheet("Bearer $accessToken", requestBody)
    }

    override fun validateToken(accessToken: String): ObservableOnErrorNext<GoogleTokenInfo> {
        // The token goes in a query parameter here, not in a Bearer header. Passing false lets
        // every Throwable reach the mapper, not only Exceptions. Every branch returns
        // Observable.error, so the stream never recovers; the mapper only chooses which error is
        // delivered. An ApiException with no response, or with any status but 400, is passed on
        // unchanged.
        return ObservableOnErrorNext(client.api.fetchTokenInfo(accessToken),
            MappingAdapter<Throwable, GoogleTokenInfo>(0, { throwable: Throwable ->
                if (throwable is ApiException) {
                    // An HTTP 400 carries an error body that is emitted instead of the raw exception.
                    if (throwable.response?.code() == 400) {
                        Observable.error<GoogleTokenInfo>(throwable.getErrorBody(GoogleAccessTokenValidationException::class.java))
                    } else {
                        Observable.error<GoogleTokenInfo>(throwable)
                    }
                } else {
                    Observable.error<GoogleTokenInfo>(throwable)
                }

            }), false)
    }

    override suspend fun createSpreadsheet(accessToken: String?, title: String?): CreateGoogleDocResponse {
        val bodyJson = JSONObject()
        try {
            // Here the title sits at the top level, so "Q3" gives {"title":"Q3"} and a null title
            // gives {}.
            bodyJson.put("title", title)
        } catch (e: JSONException) {
            Logger2.log(e)
        }
        val requestBody: RequestBody = bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return client.api.postPresentation("Bearer $accessToken", requestBody)
    }

    override suspend fun createPresentation(accessToken: String?, title: String?): CreateGoogleDocResponse {
        val bodyJson = JSONObject()
        try {
            // Uses the same flat {"title": ...} shape as createSpreadsheet, and a null title again
            // yields {}.
            bodyJson.put("title", title)
        } catch (e: JSONException) {
            Logger2.log(e)
        }
        val requestBody: RequestBody = bodyJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return client.api.postDocument("Bearer $accessToken", requestBody)
    }

}
