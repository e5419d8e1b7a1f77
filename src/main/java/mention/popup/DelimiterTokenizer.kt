/*
 * Finds where the token under the cursor starts, using a regex that is matched against one
 * character at a time. locateTokenStart walks back to just after the nearest delimiter and skips
 * any delimiters up to the cursor. It then uses getWordContext to look at the two characters
 * around that start, and it may return the cursor itself.
 */
package mention.popup

import app.contacts3.ContactTokenizer
import java.util.regex.Pattern
import util.AppUtils

open class DelimiterTokenizer(val delimiters: String): ContactTokenizer() {

    companion object {
        @JvmStatic
        fun getWordContext(index: Int, text: CharSequence?): WordContext {
            val begin = index - 1
            val end = index + 1
            var appendItem: CharSequence = ""
            if (text != null) {
                if (begin in 0 until text.length
                    && end in 0 until text.length) {
                    appendItem = text.subSequence(begin, end)
                } else if (begin == -1 && end in 0 until text.length) {
                    appendItem = text.subSequence(0, end)
                }
            }
            val wordContext = WordContext()
            wordContext.text = appendItem
            wordContext.end = end
            return wordContext
        }
    }

    override fun locateTokenStart(cursor: Int, text: CharSequence?): Int {
        var index = cursor
        while (index > 0 && !Pattern.matches(delimiters, (text?.get(index - 1)).toString())) {
            index--
        }
        while (index < cursor && Pattern.matches(delimiters, (text?.get(index)).toString())) {
            index++
        }

        val context = getWordContext(index, text)
        // With delimiter " ", text "a bc" and cursor 1, the start is 0, the context is "a" and
        // text[1] is a delimiter, so 1 is returned and the token is empty.
        if (AppUtils.isNotBlank(context.text.toString())) {
            val currentEndIndex = context.end
            if (text != null && currentEndIndex < text.length && Pattern.matches(
                    delimiters,
                    text[currentEndIndex].toString()
                )
            ) {
                return cursor
            }
        }

        return index
    }

    class WordContext {
        var text: CharSequence? = null
        var end = 0
    }

}
