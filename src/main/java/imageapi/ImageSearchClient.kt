/*
 * Turns an image search into a JSON body with source, index and term, and posts it through the
 * ImageApi held by ImageApiClient. The device language goes along as the locale.
 */
package imageapi

import com.tallatia.tallatia.mystuff.data.SuggestionQueue
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class ImageSearchClient(imageApiClient: ImageApiClient) : ImageSearchApi {
    val imageApiClient: ImageApiClient = imageApiClient


    override suspend fun searchImages(index: Int,
                              term: String?,
                              kind: String?,
                              opId: String?,
                              opName: String?) : SuggestionQueue {
        val json = JSONObject()
        try {
            // With Android's JSONObject, putting a null kind removes the key, so "source" is left
            // out when kind is null.
            json.put("source", kind)
            json.put("index", index)
            // A null or empty term is sent as "", so the term key is always in the body.
            json.put("term", if (term == null || term.length == 0) "" else term)
        } catch (e: JSONException) {
            // A JSON failure is only logged, and the request still goes out with the keys added
            // before it.
            Logger2.logException(e)
        }
        val body = json.toString().toRequestBody("application/json".toMediaType())
        return imageApiClient.imageApi.postImage(body, opId, opName, Locale.getDefault().language)
    }
}
