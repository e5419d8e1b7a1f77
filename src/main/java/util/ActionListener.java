package util;

/**
 * Host-window callbacks: refresh, and a browser or sheet opened over it or dismissed.
 */
public interface ActionListener {

    void onRefresh();

    void onBrowserDismissed();

    void onBrowserOpened();

    /**
     * Back to the host's own window state once a sheet over it has closed: the browser-open state
     * is cleared and the window is refreshed with it.
     */
    default void updateWindowState() {
        onBrowserDismissed();
        onRefresh();
    }
}
