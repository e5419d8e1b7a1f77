package app.attachments;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Host of the share download progress: receives the downloaded file, or the list of downloaded
 * files, ready to be shared, or hears that the download was closed.
 */
public interface AttachmentListener {

    /** The downloaded files, as content URIs, are ready to be shared. */
    void onAttachmentsSelected(@NonNull ArrayList<Uri> uris);

    /** The single downloaded file, as a content URI, is ready to be shared. */
    void onFileSelected(@NonNull Uri uri);

    /** The download was cancelled or closed before anything was shared. */
    void onCloseRequested();
}
