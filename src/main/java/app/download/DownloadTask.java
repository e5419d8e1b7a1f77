/*
 * Enqueues one Android DownloadManager download when an Observable built from it is subscribed. It
 * emits the DownloadManager id, or -1 when no extension can be found or the URL cannot be parsed.
 * It settles an extension from the MIME type, the stored extension and the URL, then builds a
 * filtered file name of at most 80 characters. Images and video go to an app folder under DCIM,
 * and everything else goes to the public Downloads folder.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import app.dialogs.KeyBuilders;

import com.tallatia.tallatia.R;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import logging.Logger2;

import util.AppUtils;

public final class DownloadTask implements ObservableOnSubscribe
{
    public final DownloadApiImpl owner;
    public final String extension;
    public final String fileName;
    public final String mimeType;
    public final String url;

    public DownloadTask(DownloadApiImpl owner, String extension, String fileName, String mimeType, String url)
    {
        this.owner = owner;
        this.extension = extension;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.url = url;
    }

    @Override
    public final void subscribe(ObservableEmitter cnsmr)
    {
        DownloadApiImpl owner = this.owner;

        if (!cnsmr.isDisposed()) {
            String mime = this.mimeType;
            String ext;
            // Extension order: first the one MimeTypeMap maps from the MIME type, and without a
            // MIME type the stored extension; then the URL's extension if that is blank.
            if (AppUtils.isNotBlank(mime)) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            } else {
                ext = this.extension;
            }

            if (AppUtils.isBlank(ext)) {
                ext = MimeTypeMap.getFileExtensionFromUrl(this.url);
            }

            // This fallback matters when a MIME type was given but MimeTypeMap knows no extension
            // for it and the URL yields none either.
            if (AppUtils.isBlank(ext) && AppUtils.isNotBlank(this.extension)) {
                ext = this.extension;
            }

            // No extension from any source means nothing is enqueued and -1 is emitted in place of
            // a download id.
            if (AppUtils.isBlank(ext)) {
                cnsmr.onNext(-1L);
                return;
            }

            // A value such as "gif" is normalized and forces image/gif, which also sends the file
            // to DCIM and sets the request's MIME type below.
            if (ext.startsWith("gif") && ext.endsWith("gif")) {
                ext = "gif";
                mime = "image/gif";
            }

            String fileName = this.fileName;
            if (AppUtils.isBlank(fileName)) {
                fileName = owner.context.getString(R.string.label_unnamed_download_file_name);
            }

            MimeTypeMap mimeTool = MimeTypeMap.getSingleton();
            // Example: "report" has no dot, so the checked extension is empty, MimeTypeMap does
            // not know it, and with ext "pdf" the name becomes "report.pdf". "photo.jpg" keeps its
            // name because "jpg" is known.
            int dot = fileName.lastIndexOf('.');
            String extension = -1 == dot ? "" : fileName.substring(dot + 1);

            if (!mimeTool.hasExtension(extension)) {
                fileName = KeyBuilders.concatThree(fileName, ".", ext);
            }

            // Remove invalid symbols
            fileName = fileName.replaceAll("[^A-Za-z0-9\\[\\]#.$@%^&_*!?\\-() +=]", "");

            // Ensure valid file name
            if (AppUtils.isBlank(fileName)) {
                // This happens when the filter removed every character, for example in a name
                // written only in non-Latin script.
                fileName = owner.context.getString(R.string.label_unnamed_download_file_name);
            }

            // Limit the file name to 80 characters
            if (fileName.length() > 80) {
                // Truncation can cut off the appended extension; the endsWith check before the
                // destination is set adds it back.
                fileName = fileName.substring(0, 80);
            }

            // Remove dots and spaces from beginning and ending
            fileName = fileName.replaceAll("^(\\.| )+", "");
            // Together with the line above, this strips leading and trailing dots and spaces; for
            // example, " .notes. " becomes "notes".
            fileName = fileName.replaceAll("(\\.| )+$", "");

            // "download" is the value of Context.DOWNLOAD_SERVICE.
            DownloadManager downloadManager = (DownloadManager)owner.context.getSystemService("download");

            Uri uri = null;

            try {
                uri = Uri.parse(this.url);
            } catch (Exception ex) {
                Logger2.logError("Cannot parse URL"+ex.toString());
                cnsmr.onNext(-1L);
                return;
            }

            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The title uses the name as it stands at this point, so a name cut at 80 characters
            // is shown without its extension.
            request.setDescription(owner.context.getResources().getString(R.string.label_download_manager_downloading))
                    .setTitle(fileName)
                    .setVisibleInDownloadsUi(true)
                    .setNotificationVisibility(1)
                    .setAllowedNetworkTypes(3)
                    .allowScanningByMediaScanner();

            // endsWith compares raw text, so "archive.PDF" with ext "pdf" gets ".pdf" appended,
            // giving "archive.PDF.pdf".
            if (!fileName.endsWith(ext)) {
                fileName = KeyBuilders.concatThree(fileName, ".", ext);
            }

            // contains matches substrings, so "image/png" or "video/mp4" goes to DCIM under a
            // folder named by the app_name string. A null type or any other type goes to
            // Downloads.
            if (mime != null && (mime.contains("image") || mime.contains("video"))) {
                String appFolder = owner.context.getResources().getString(R.string.app_name);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DCIM, appFolder + "/" + fileName);
            } else {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            }

            // Only GIF types set an explicit MIME type on the request.
            if (mime != null && mime.contains("gif")) {
                request.setMimeType(mime);
            }

            // enqueue returns the id that callers can later use to query or remove this download
            // in DownloadManager.
            long reference = downloadManager.enqueue(request);
            cnsmr.onNext(reference);
        }
    }
}
