package ui.settings;

/**
 * Implemented by a host activity that wants to know when the account archive screen
 * (VelleNoFragment) has been shown, e.g. to adjust its toolbar.
 */
public interface VelleNoListener {
    void onAccountScreenShown();
}
