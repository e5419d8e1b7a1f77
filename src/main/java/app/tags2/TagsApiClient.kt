/*
 * Holds the TagsApi instance and builds the JSON request body for tag typeahead calls.
 */
package app.tags2

import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class TagsApiClient(val tagsApi: TagsApi) {

    companion object {
        /**
         * Null arguments are left out of the JSON, so passing both as null yields {}, and tag "ab"
         * with no folder yields {"tag":"ab"}. A JSONException is logged, and the body is still
         * built from whatever keys were added before it.
         */
        fun buildTagRequestBody(tag: String?, folderId: String?): RequestBody {
            val json = JSONObject()
            try {
                if (tag != null) {
                    json.put("tag", tag)
                }
                if (folderId != null) {
                    json.put(
                        "folder_id",
                        folderId
                    )
                }
            } catch (e: JSONException) {
                Logger2.logException(e)
            }

            return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        }
    }
}
