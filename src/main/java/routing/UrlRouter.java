package routing;

import android.net.Uri;

import com.tallatia.tallatia.R;

import deeplink.DeepLink;
import deeplink.DeepLinkParser;
import deeplinks.DeepLinkListener;
import logging.Logger2;
import util.AppUtils;

/**
 * Decides where a URL the browser is about to open goes: plain web pages stay in the web view,
 * in-app links are handed to the host as deep links, and other schemes (mail, phone, market,
 * intents) are handed to the host to open outside.
 */
public final class UrlRouter {

    /**
     * Host of the browser: opens in-app links and outside links, and hears about web searches and
     * hovered links.
     */
    public interface Listener extends DeepLinkListener {

        /** Opens a URL the web view cannot show, in another app. */
        void onStringResult(String url);

        void onWebSearchStarted(String text);

        void onWebSearchFinished(String text);

        void onLinkHovered(String text);
    }

    /**
     * Returns true when the web view should load the URL itself. Otherwise the URL was handed to
     * the listener and the web view must not load it.
     */
    public boolean canHandle(String url, Listener listener) {
        if (AppUtils.isBlank(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            listener.onStringResult(url);
            return false;
        }
        String host = uri.getHost();
        String appHost = com.tallatia.tallatia.Tallatia.instance.getString(R.string.deep_link2);
        if (host != null && host.contains(appHost)) {
            try {
                DeepLink link = DeepLinkParser.parse(url);
                if (link != null) {
                    listener.onItemSelected(link);
                    return false;
                }
            } catch (Exception e) {
                Logger2.log("UrlRouter: not an app link, loading in the web view: " + url);
            }
        }
        return true;
    }
}
