/*
 * Callbacks for authenticating, creating a document or cancelling, implemented by
 * RefreshGoogleDocDialogFragment.
 */
package app.dialogs2;

public interface GoogleDocListener {

    void onAuthenticate();
    void onCreateDocument();
    void onCancel();
}
