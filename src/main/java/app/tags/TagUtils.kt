/*
 * Static tag helpers, callable from Java through @JvmStatic. One checks a tag's format, and the
 * other prefixes each tag with #.
 */
package app.tags

import kotlin.text.Regex

class TagUtils {
    companion object {
        @JvmStatic
        fun isValidTag(tag: String): Boolean {
            // Allows an optional # followed by 1 to 30 letters, digits or hyphens. The checks
            // below also reject "-a" and "#-a".
            var valid = tag.matches(Regex("(|#)[a-zA-Z0-9-]{1,30}"))
            valid = valid && !tag.startsWith("-")
            if (valid && tag.startsWith("#")) {
                if (tag.length < 2 || tag[1] == '-') {
                    valid = false
                }
            }
            return valid
        }

        @JvmStatic
        fun toHashtags(tags : List <String>) : ArrayList<String> {
            val hashTags = arrayListOf<String>()
            for (tag in tags) {
                hashTags.add("#$tag")
            }
            return hashTags
        }
    }
}
