package app.closeaccount.contract;

/**
 * Host of the pending-upload info dialog (the activity or the parent fragment): it is told when
 * the dialog closes and which action the user picked for the upload.
 */
public interface UploadInfoListener {
    void onClose();

    void onViewTrash();

    void onCancelUpload();

    void onRetryUpload();
}
