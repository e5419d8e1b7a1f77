package deeplinks;

import deeplink.DeepLink;

/**
 * Receives an in-app link picked up while browsing, so the host can open it in the app instead of
 * in the web view.
 */
public interface DeepLinkListener {

    void onItemSelected(DeepLink link);
}
