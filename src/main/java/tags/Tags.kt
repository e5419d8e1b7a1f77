/*
 * Gson-mapped holder for the JSON matched_tags string list, exposed as tags.
 */
package tags

import com.google.gson.annotations.SerializedName

data class Tags(
   @SerializedName("matched_tags")
   val tags: MutableList<String> = mutableListOf()
)
