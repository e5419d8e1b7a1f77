@file:JvmName("WordCapitalizerKt")

package app.ui.util

import java.util.Locale

/**
 * Capitalizes every word in the string, appending a space after each word.
 */
fun capitalizeWords(s: String?): String {
    if (s != null && s.isEmpty()) {
        return ""
    }
    // A null input is not caught by the empty check and fails here; a trailing space is always
    // appended, so "ab cd" becomes "Ab Cd ".
    val words = s!!.trim().split(" ").toTypedArray()
    val capitalizeWord = StringBuilder()
    for (word in words) {
        // Consecutive spaces produce empty words; keep the spacing without indexing into them.
        if (word.isNotEmpty()) {
            capitalizeWord.append(word.substring(0, 1).uppercase(Locale.getDefault()) + word.substring(1))
        }
        capitalizeWord.append(" ")
    }
    return capitalizeWord.toString()
}
