package app.docs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.errors.AccessTokenValidationException
import app.errors.ApiException
import com.tallatia.tallatia.app.data.models.CreateGoogleDocResponse
import com.tallatia.tallatia.app.data.models.DriveFileInfo
import com.tallatia.tallatia.app.data.models.GoogleTokenInfo
import j8.d_2
import k00.g_2
import l20.g0_2
import l20.i0_2
import l20.y_2
import org.json.JSONException
import org.json.JSONObject
import x00.u_2

class DocsRepositoryImpl(
    private val client: DocsApiClient) : DocsRepository {

    override fun getDocument(accessToken: String, documentId: String): g_2<DriveFileInfo> {
        // The Google APIs expect the header as "Bearer <token>", for example "Bearer abc123".
        return client.api.fetchDocumentInfo("Bearer $accessToken", documentId)
    }

    override fun getDocumentImage(accessToken: String, url: String): g_2<Bitmap> {
        return client.api.fetchThumbnail("Bearer $accessToken", url)
            .f(TransformAdapter<i0_2, Bitmap>(0, { it: i0_2 ->
                val input = it.c().R0()
                // decodeStream returns null when the bytes are not a decodable image.
                g_2.h(BitmapFactory.decodeStream(input))
            }), false)
    }

    override suspend fun createDocument(accessToken: String?, title: String?) : CreateGoogleDocResponse {
        val bodyJson = JSONObject()
        try {
            val properties = JSONObject()
            // JSONObject.put with a null value removes the key, so a null title gives
            // {"properties":{}}.
            properties.put("title", title)
            bodyJson.put("properties", properties)
        } catch (e: JSONException) {
            // The failure is only logged. The request is still sent with whatever body was built.
            d_2.d(e)
        }
        // Serialized as JSON, for example {"properties":{"title":"Notes"}}.
        val requestBody: g0_2 = g0_2.a_2.b(bodyJson.toString(), y_2.a_2.a("application/json"))
        return client.api.postSpreadsheet("Bearer $accessToken", requestBody)
    }

    override fun validateToken(accessToken: String): u_2 {
        // Only errors pass through the adapter. The adapter's index has no effect.
        return u_2(client.api.fetchTokenInfo(accessToken),
            MappingAdapter<Throwable, GoogleTokenInfo>(0, { throwable: Throwable ->
                if (throwable is ApiException) {
                    // An HTTP 400 carries an error body that is emitted instead of the raw exception.
                    if (throwable.response.a.z == 400) {
                        // Emits the parsed error body as the failure instead of the ApiException.
                        g_2.e(throwable.getErrorBody(AccessTokenValidationException::class.java))
                    } else {
                        g_2.e(throwable)
                    }
                } else {
                    g_2.e(throwable)
                }

            }))
    }

    override suspend fun createSpreadsheet(accessToken: String?, title: String?): CreateGoogleDocResponse {
        val bodyJson = JSONObject()
        try {
            // The title sits at the top level here, for example {"title":"Budget"}. A null title
            // leaves {}.
            bodyJson.put("title", title)
        } catch (e: JSONException) {
            // Logged only, and the request still proceeds.
            d_2.d(e)
        }
        val requestBody: g0_2 = g0_2.a_2.b(bodyJson.toString(), y_2.a_2.a("application/json"))
        return client.api.postPresentation("Bearer $accessToken", requestBody)
    }

    override suspend fun createPresentation(accessToken: String?, title: String?): CreateGoogleDocResponse {
        val bodyJson = JSONObject()
        try {
            bodyJson.put("title", title)
        } catch (e: JSONException) {
            d_2.d(e)
        }
        val requestBody: g0_2 = g0_2.a_2.b(bodyJson.toString(), y_2.a_2.a("application/json"))
        return client.api.postDocument("Bearer $accessToken", requestBody)
    }

}
