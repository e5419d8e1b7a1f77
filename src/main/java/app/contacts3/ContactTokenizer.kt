/*
 * Splits text into contact tokens for a multi-autocomplete field. Subclasses locate where a token
 * starts, and a token ends at the next delimiter character. A finished token gets a trailing space
 * unless it already ends in a comma.
 */
package app.contacts3

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.MultiAutoCompleteTextView
import mention.popup.DelimiterTokenizer
import java.util.regex.Pattern

abstract class ContactTokenizer : MultiAutoCompleteTextView.Tokenizer {
	// The token ends at the first character matching the delimiter pattern
	final override fun findTokenEnd(text: CharSequence?, cursor: Int): Int {
		// Requires the subclass to also implement DelimiterTokenizer; its delimiters regex is
		// tested against one character at a time.
		val tokenizer = this as DelimiterTokenizer
		if (text != null) {
			val length = text.length
			for (i in cursor until length) {
				if (Pattern.matches(tokenizer.delimiters, text[i].toString())) {
					return i
				}
			}
			return length
		}
		return cursor
	}
	
	final override fun findTokenStart(text: CharSequence?, cursor: Int): Int {
		return locateTokenStart(cursor, text)
	}
	
	abstract fun locateTokenStart(position: Int, text: CharSequence?): Int
	
	final override fun terminateToken(text: CharSequence?): CharSequence {
		if (text == null) {
			return ""
		}
		
		var i = text.length
		while (i > 0 && text[i - 1] == ' ') {
			i--
		}
		
		return if (i <= 0 || text[i - 1] != ',') {
			if (text is Spanned) {
				val sp = SpannableString("$text ")
				TextUtils.copySpansFrom(text, 0, text.length, Any::class.java, sp, 0)
				return sp
			} else {
				"$text "
			}
		} else {
			text
		}
	}
}
