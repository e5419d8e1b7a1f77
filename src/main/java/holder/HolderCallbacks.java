package holder;

/**
 * Implemented by an activity that hosts the in-app browser and must know when it has been closed
 * for good.
 */
public interface HolderCallbacks {

    void onBrowserClosed();
}
