/*
 * Callbacks for a change to a suggestion's recipients and for a copied subject URL.
 */
package gallenex

interface ItemCallbacks {
    fun onRecipientsChanged(suggestionId: String, recipientIds: List<String>)
    fun onUrlCopied(subjectId: String)
}
