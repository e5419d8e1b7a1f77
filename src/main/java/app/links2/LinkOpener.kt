/*
 * Routes a URL through UrlLinkHandler and hands each outcome to a LinkListener, along with the
 * MyStuffItem the link was opened for. Only a MyStuffDeepLink flagged as an item link becomes
 * onLinkConfirmed with that item; every other outcome is forwarded unchanged.
 */
package app.links2

import app.links.UrlActionListener
import app.links.UrlLinkHandler
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import deeplink.DeepLink
import deeplink.MyStuffDeepLink

class LinkOpener(val linksHandler: UrlLinkHandler) {
  fun openLink(item: MyStuffItem, url: String, listener: LinkListener) {
    // Each call gets a new callback, so every result stays paired with its own item.
    val callback: UrlActionListener = LinkCallback(listener, item)
    linksHandler.handleUrl(url, callback)
  }

  class LinkCallback(private val listener: LinkListener, private val item: MyStuffItem) : UrlActionListener {
    override fun onInternalLink(url: String) {
      listener.onInternalLink(url)
    }

    override fun onUnhandledLink(url: String) {
      listener.onUnhandledLink(url)
    }

    override fun onSpecialLink(url: String) {
      listener.onSpecialLink(url)
    }

    /**
     * A null deep link, or one that is not an item link, falls through to onDeepLink.
     */
    override fun onDeepLink(deepLink: DeepLink?) {
      if (deepLink is MyStuffDeepLink) {
        if (deepLink.isItemLink) {
          listener.onLinkConfirmed(item, deepLink)
          return
        }
      }
      listener.onDeepLink(deepLink)
    }

    override fun onExternalLink(url: String) {
      listener.onExternalLink(url)
    }
  }

  interface LinkListener : UrlActionListener {
    fun onLinkConfirmed(item: MyStuffItem, deepLink: MyStuffDeepLink?)
  }
}
