package util;

/**
 * Host-window callbacks: refresh, and a browser or sheet opened over it or dismissed.
 */
public interface ActionListener {

    void onRefresh();

    void onBrowserDismissed();

    void onBrowserOpened();
}
