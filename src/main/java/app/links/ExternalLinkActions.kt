/*
 * Callbacks for opening external or internal URLs and for reporting a link error.
 */
package app.links

interface ExternalLinkActions {
    fun openExternalUrl(url: String)
    fun openInternalUrl(url: String)
    fun onLinkError()
}
