/*
 * Builds the JSON body for a new item, bumps the created-item counter and posts the body through
 * ItemService with the device language as the locale; it also fetches a generated article as a raw
 * body. The op id and op name are passed on unchanged as request headers.
 */
package app.items

import logging.Logger2
import app.parcel.ItemHolder
import app.review.DeviceItemCounter
import org.json.JSONException
import org.json.JSONObject
import util.AppUtils
import java.util.Locale
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class ItemApiClient(val itemApi: ItemService, val itemDbClient: ItemDbClient, val appReviewManager: DeviceItemCounter) {
    fun createItem(itemType: String, name: String, description: String, imageToken: String,
                   imageUrl: String?, imageWidth: Int?, imageHeight: Int?, saveToFolderToken: String, saveToFolderName: String,
                   saveMethod: String, opId: String, opName: String): Observable<ItemHolder> {
        // The body has the shape {"item": {name, description, type, ...}, "save_to_folder_token":
        // ..., "save_to_folder_name": ...}, and a field whose check fails is left out rather than
        // sent empty.
        val jsonObject = JSONObject()
        try {
            val itemParams = JSONObject()
            if (AppUtils.isNotBlank(name)) {
                itemParams.put("name", name)
            }
            if (AppUtils.isNotBlank(description)) {
                itemParams.put("description", description)
            }
            if (AppUtils.isNotBlank(itemType)) {
                itemParams.put("type", itemType)
            }
            if (AppUtils.isNotBlank(imageToken)) {
                itemParams.put("image_token", imageToken)
            }
            if (AppUtils.isNotBlank(saveMethod)) {
                itemParams.put("save_method", saveMethod)
            }
            // Dimensions are sent only when positive, so a null or 0 width leaves image_width out.
            if (imageWidth != null && imageWidth > 0) {
                itemParams.put("image_width", imageWidth)
            }
            if (imageHeight != null && imageHeight > 0) {
                itemParams.put("image_height", imageHeight)
            }
            if (AppUtils.isNotBlank(imageUrl)) {
                itemParams.put("image_url", imageUrl)
            }
            jsonObject.put("item", itemParams)
            if (AppUtils.isNotBlank(saveToFolderToken)) {
                jsonObject.put("save_to_folder_token", saveToFolderToken)
            }
            if (AppUtils.isNotBlank(saveToFolderName)) {
                jsonObject.put("save_to_folder_name", saveToFolderName)
            }
        } catch (ex: JSONException) {
            Logger2.logException(ex)
        }
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        // The count rises when the call is built, not when the server answers, so creations that
        // fail are counted too.
        appReviewManager.incrementItemsCreatedCount()
        val languageCode = Locale.getDefault().language
        return itemApi.createItem(requestBody, opId, opName, languageCode)
    }

    /**
     * Returns null when Retrofit has no success body, as for a non-2xx status; the streamed body
     * must be read and closed by the caller.
     */
    suspend fun getArticleForItem(itemToken: String, opId: String, opName: String): ResponseBody? {
        val languageCode = Locale.getDefault().language
        return itemApi.getArticleForItem(itemToken, opId, opName, languageCode).body()
    }
}
