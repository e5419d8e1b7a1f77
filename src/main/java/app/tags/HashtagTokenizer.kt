/*
 * Splits MultiAutoCompleteTextView text into tags at commas, semicolons, plus signs or whitespace,
 * so that completion acts on the word under the cursor. A chosen completion gets a trailing space
 * unless it already ends in a separator.
 */
package app.tags

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.MultiAutoCompleteTextView

import java.util.regex.Pattern

class HashtagTokenizer: MultiAutoCompleteTextView.Tokenizer {

    /**
     * Scans forward to the first separator. For "a,bc d" with cursor 2 it returns 4, and with no
     * separator it returns the text length.
     */
    override fun findTokenEnd(text: CharSequence?, cursor: Int): Int {
        if (text == null) return cursor

        val n = text.length
        var i = cursor
        while (i < n) {
            if (Pattern.matches("[,\\s+\n;]", text[i].toString()))
                return i
            i++
        }

        return n
    }

    /**
     * Steps back to just after the previous separator, then skips separators forward without
     * passing the cursor. For "a, bc" with cursor 5 it returns 3.
     */
    override fun findTokenStart(text: CharSequence?, cursor: Int): Int {

        var i = cursor
        while (i > 0 &&
                !Pattern.matches("[,\\s+\n;]", text?.get(i - 1).toString()))
            i--

        while (i < cursor && Pattern.matches("[,\\s+\n;]", text?.get(i).toString()))
            i++

        return i
    }

    override fun terminateToken(text: CharSequence?): CharSequence {
        if (text == null) return ""

        var i = text.length

        // i stops before any trailing separators, so i < length means the text already ends in
        // one.
        while (i > 0 && Pattern.matches("[,\\s+\n;]", text[i - 1].toString()))
                i--

        if (i < text.length)
            return text
        else {
            if (text is Spanned) {
                // Any spans are copied onto the padded copy so that styled completions keep their
                // formatting.
                val sp = SpannableString("${text} ")
                TextUtils.copySpansFrom(
                        text, 0, text.length,
                        null, sp, 0)
                return sp
            } else {
                return "${text} "
            }
        }
    }
}
