/*
 * Runs the two SearchApiV2 searches with the device language as the locale. It then rewrites each
 * returned comment's entityType to a ContentType string before returning the response.
 * setItemTypes changes the response in place, so callers get back the same object with its types
 * already replaced.
 */
package searchapi

import com.tallatia.tallatia.mystuff.data.MyStuffResponse
import java.util.Locale
import ui.contracts.ContentType

class SearchApiClientV2(searchApiV2: SearchApiV2) {
    val searchApiV2: SearchApiV2

    init {
        this.searchApiV2 = searchApiV2
    }

    suspend fun searchForString(idx: Int,
                             queryString: String?,
                             entityId: String?,
                             opId: String,
                             opName: String): MyStuffResponse {
        val locale = Locale.getDefault().language
        val myStuffResponse: MyStuffResponse = searchApiV2.searchWithEntity(queryString, entityId, idx, opId, opName, locale)
        setItemTypes(myStuffResponse)
        return myStuffResponse
    }

    suspend fun searchMyStuffContent(queryString: String?, opId: String, opName: String): MyStuffResponse {
        val locale = Locale.getDefault().language
        val myStuffResponse = searchApiV2.searchByQuery(queryString, opId, opName, locale)
        setItemTypes(myStuffResponse)
        return myStuffResponse
    }

    companion object {
        /**
         * Set item types for search responses
         * @param response MyStuffResponse
         */
        fun setItemTypes(response: MyStuffResponse) {
            if (response.comments.isNotEmpty()) {
                for (comment in response.comments) {
                    // The type starts empty, so a null entityType, or one that matches no check,
                    // is stored as "".
                    var type: String = ""
                    var entityType = comment.entityType
                    entityType?.let {
                        // The checks run in order: folders, then items, then rolls. The first two
                        // match when entityType is a substring of that ContentType's string. Every
                        // string contains "", so an empty entityType becomes FOLDERS.
                        if (ContentType.FOLDERS.toString().contains(entityType)) {
                            type = ContentType.FOLDERS.toString()
                            // return@let leaves only the let block, so the loop goes on and the
                            // first match wins.
                            return@let
                        }
                        if (ContentType.ITEMS.toString().contains(entityType)) {
                            type = ContentType.ITEMS.toString()
                            return@let
                        }
                        if (entityType.contains("roll")) {
                            type = ContentType.ROLLS.toString()
                        }
                    }
                    comment.entityType = type
                }
            }
        }
    }
}
