/*
 * Routes a URL to exactly one UrlActionListener callback by checking, in order, the roll-URL test,
 * a fixed set of parsed deep-link types, and three host lists that callers fill in. The domain
 * lists start empty, so until they are populated only roll URLs and recognized deep links are
 * claimed. Analytics events are logged only for standard and custom domains, and only when a
 * tracker was supplied.
 */
package app.links

import analytics.AnalyticsTracker
import com.tallatia.tallatia.app.data.models.Wrap
import deeplink.InvitationDeepLink
import deeplink.GalleNexDeepLink
import deeplink.DeepLinkParser
import deeplink.EmailVerifyAction
import deeplink.GroupFolderLink
import deeplink.MyStuffDeepLink
import deeplink.ReferralDeepLink
import deeplink.SettingsDeepLink
import logging.Logger2
import util.AppUtils

open class UrlLinkHandler(
    val urlDeepLinkFactory: DeepLinkParser,
    val analytics: AnalyticsTracker?
) {
    /**
     * Hosts opened as standard external links; compared by exact equality with the host extracted
     * from the URL.
     */
    @JvmField
    val standardDomains: MutableList<String> = ArrayList()

    /**
     * Links with these domains will be opened in the user's preferred application
     */
    @JvmField
    val customDomains: MutableList<String> = ArrayList()

    @JvmField
    val inAppDomains: MutableList<String> = ArrayList()
    /**
     * Returns true when a branch claimed the URL, even if the listener is null and no callback
     * runs. It returns false after onUnhandledLink, which also happens when host extraction or
     * parsing throws; the exception is logged and not rethrown.
     */
    fun handleUrl(
        url: String,
        listener: UrlActionListener?
    ): Boolean {
        // This check runs before any parsing, so roll URLs skip host extraction and can never
        // reach the catch path.
        if (Wrap.isRollUrl(url)) {
            listener?.onSpecialLink(url)
            return true
        }

        try {
            val host: String = AppUtils.getHostName(url)
            val deepLink = DeepLinkParser.parse(url)
            // Deep-link types are tested before any host list, so a recognized deep link wins even
            // when its host is also listed.
            if (deepLink is InvitationDeepLink ||
                deepLink is GroupFolderLink ||
                deepLink is ReferralDeepLink ||
                deepLink is MyStuffDeepLink ||
                deepLink is SettingsDeepLink ||
                deepLink is EmailVerifyAction ||
                deepLink is GalleNexDeepLink
            ) {
                listener?.onDeepLink(deepLink)
                return true
            } else if (standardDomains.contains(host)) {
                if (analytics != null) {
                    analytics.logSimpleEvent("external_link_open_standard")
                }
                listener?.onExternalLink(url)
                return true
            } else if (customDomains.contains(host)) {
                if (analytics != null) {
                    analytics.logSimpleEvent("external_link_open_custom")
                }
                listener?.onExternalLink(url)
                return true
            } else if (inAppDomains.contains(host)) {
                listener?.onInternalLink(url)
                return true
            }

            listener?.onUnhandledLink(url)
        } catch (e: Exception) {
            Logger2.logException(e)
            listener?.onUnhandledLink(url)
        }
        return false
    }
}
