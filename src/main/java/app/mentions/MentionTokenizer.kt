/*
 * Finds where the token being typed starts, bounded by delimiter characters.
 */
package app.mentions

import mention.popup.DelimiterTokenizer
import util.AppUtils
import java.util.regex.Pattern

class MentionTokenizer constructor(delimiterRegex: String) :
        DelimiterTokenizer(delimiterRegex) {

    override fun locateTokenStart(fromPosition: Int, text: CharSequence?): Int {
        var start = fromPosition
        var index = start
        val regex = delimiters

        // These loops step back to the word's start, then back over the delimiter run before it,
        // then forward again. For "a, bob" from position 6 this gives 3, 1 and then 3.
        while (index > 0 && !Pattern.matches(regex, text?.get(index - 1).toString())) {
            --index
        }
        while (index > 0 && Pattern.matches(regex, text?.get(index - 1).toString())) {
            --index
        }
        while (index < start && Pattern.matches(regex, text?.get(index).toString())) {
            ++index
        }

        start = index
        val chip = getWordContext(start, text)

        // A nonblank word followed by a delimiter yields an empty token at fromPosition; otherwise
        // the base tokenizer decides.
        return if (AppUtils.isNotBlank(chip.text.toString()) && chip.end < text?.length ?: 0 &&
                text != null && Pattern.matches(regex, text[chip.end].toString())) {
            fromPosition
        } else {
            super.locateTokenStart(fromPosition, text)
        }
    }
}
