/*
 * Immutable bundle of one token plus lists of folder and item tokens.
 */
package app.invite3

data class RollCreateDataWrapper(
        val token: String,
        val folderTokens: List<String>,
        val itemTokens: List<String>
)
