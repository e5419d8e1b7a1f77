/*
 * Receives the outcome of link routing through one callback per kind of link, with deep links
 * passed already parsed.
 */
package app.links

import deeplink.DeepLink

interface UrlActionListener {
    fun onInternalLink(url: String)
    fun onUnhandledLink(url: String)
    fun onSpecialLink(url: String)
    fun onDeepLink(deepLink: DeepLink?)
    fun onExternalLink(url: String)
}
