package app.ui.util

import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText

// Return the word used to prompt the user for a search at the current cursor position
fun currentTokenAtCursor(textView : ContactInputEditText) : String {
    val cursorPosition = textView.selectionStart
    val query = textView.text.toString()
    // Commas, semicolons, whitespace and '+' all separate tokens.
    val regex = Regex("[,\\s+\n;]")
    var tokens = regex.split(query)
    var current = ""
    var count = 0
    for(token in tokens) {
        // +1 for the separator.
        count = count + token.length + 1
        // For "ab,cd" with the cursor at 4, the counts run 3 then 6, so "cd" is chosen; past the
        // end, "" is returned.
        if(count > cursorPosition) {
            current = token
            break
        }
    }
    return current
}
