/*
 * Describes what a suggestion row shows: texts, their visibilities and an icon.
 */
package contacts.tokenizer

interface SuggestionItem {
    val displayName: String
    val handleVisibility: Int
    val handle: String
    val subtitleVisibility: Int
    val subtitle: String?
    val iconRes: Int
}
