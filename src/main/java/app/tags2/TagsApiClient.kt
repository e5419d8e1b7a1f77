package app.tags2

import l20.f0_2
import l20.g0_2
import l20.y_2
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class TagsApiClient(val tagsApi: TagsApi) {

    companion object {
        /**
         * Null tag or folderId leaves that key out, so calling with both null sends an empty JSON
         * object.
         */
        fun buildTagRequestBody(tag: String?, folderId: String?): f0_2 {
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

            return g0_2.b(json.toString(), y_2.a("application/json"))
        }
    }
}
