package app.attachments;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.KeyedItem;
import com.tallatia.tallatia.app.presentation.base.MvpView;

import java.util.HashSet;

/**
 * View of the share download progress (ShareProgressFragment), driven by ShareProgressPresenter:
 * texts for unnamed files and failures, and the downloaded files (a KeyedItem whose key is the
 * local file path) handed on to be shared.
 */
public interface AttachmentPresenter extends MvpView {

    /** Name used for an item without a title. */
    String getUnnamedDownloadFileName();

    /** "Could not download" text for the given number of audio files. */
    String getAudioFilesFailedMessage(int quantity);

    /** "Could not download" text for the given number of videos. */
    String getVideosFailedMessage(int quantity);

    /** "Could not download" text for the given number of images. */
    String getImagesFailedMessage(int quantity);

    /** "Could not download" text for the given number of files. */
    String getFilesFailedMessage(int quantity);

    /** The single downloaded file is shared. */
    void shareFile(@NonNull KeyedItem downloadedFile);

    /** The downloaded files are shared. */
    void shareFiles(@NonNull HashSet<KeyedItem> downloadedFiles);

    /** The share was cancelled. */
    void onCancel();

    /** Closes the progress. */
    void close();

    /** Folder the shared files are downloaded to. */
    String getDownloadFolderPath();

    String getDownloadFailedKnownErrorText();

    String getTryAgainInFewMomentsText();

    /** The named item cannot be downloaded; closing the alert cancels the share. */
    void showItemCannotBeDownloaded(String fileName);

    /** Download progress: finished items, item count and total size. */
    void showProgress(int finished, int fileSize, long totalSize);

    /** Some downloads failed: asks whether to share the rest. */
    void showDownloadFailedConfirmation(int totalFailure, int totalFileCount);
}
