package app.network.redirect;

import com.tallatia.tallatia.app.data.models.KeyedItem;

import app.errors.FailedDownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.reactivex.ObservableOnSubscribe;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;

import io.reactivex.ObservableEmitter;

/**
 * A {@link ObservableOnSubscribe} implementation that performs the file downloading.
 */
public final class FileDownloadTask implements ObservableOnSubscribe {

    public final UpdateRepositoryImpl repository;

    public final String url;

    public final String targetDir;

    public final String fileName;

    /**
     * Constructor.
     *
     * @param repository repository which submits the task for execution.
     * @param url        URL of the file.
     * @param targetDir  Directory where the file will be downloaded.
     * @param fileName   File name.
     */
    public FileDownloadTask(final UpdateRepositoryImpl repository,
                            final String url,
                            final String targetDir,
                            final String fileName) {
        this.repository = repository;
        this.url = url;
        this.targetDir = targetDir;
        this.fileName = fileName;
    }

    @Override
    public final void subscribe(final ObservableEmitter listener) throws FailedDownloadException {
        // Copied to a local that is only read, so the method reads the file name once.
        final String fileName = this.fileName;
        // Returns before any network call when the listener reports it is already disposed, so
        // nothing is written or emitted.
        if (listener.isDisposed()) {
            return;
        }

        // Sets up the key-value pair for this task.
        final KeyedItem keyedItem = new KeyedItem();
        // The URL keys every progress update, so all updates from one task share one key.
        keyedItem.key = url;

        Exception ex = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            // Runs synchronously on the calling thread; an IOException here is caught below and
            // turned into FailedDownloadException.
            Response response = repository.retrofit.newCall(request).execute();

            // Prepares the target file.
            String filePath = targetDir;
            // If the response has no network response, request or URL, filePath stays targetDir
            // itself, and the stream is opened on the directory path.
            Response networkResponse = response.networkResponse();
            if (null != networkResponse) {
                Request netRequest = networkResponse.request();
                if (null != netRequest) {
                    HttpUrl httpUrl = netRequest.url();
                    if (null != httpUrl) {
                        // Each download gets a new subdirectory named by the current time in
                        // milliseconds, so repeated downloads of the same name do not collide.
                        File f = new File(targetDir + File.separator + System.currentTimeMillis());
                        URL fileUrl = new URL(httpUrl.toString());

                        String urlPath = fileUrl.getPath();
                        int lastDot = urlPath.lastIndexOf('.');
                        // The extension comes from the final URL after redirects; with no dot, ext
                        // is empty and the name ends in a bare "." (for example "report.").
                        String ext = -1 == lastDot ? "" : urlPath.substring(lastDot + 1);
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        // For example fileName "guide" and path "/files/guide.pdf" give
                        // targetDir/<millis>/guide.pdf.
                        filePath = new File(f, fileName + "." + ext).getAbsolutePath();
                    }
                }
            }

            // Files are saved at local path.
            if (response.isSuccessful()) {
                // A non-successful response writes nothing and is reported as a failure below.
                ResponseBody body = response.body();
                if (null != body) {
                    is = body.source().inputStream();
                    // Length may be -1 or 0 when the size is unknown; intermediate progress is then
                    // not published.
                    final long length = body.contentLength();
                    os = new FileOutputStream(filePath);
                    final byte[] b = new byte[1024];
                    int read;
                    long bytesRead = 0;

                    // Updates the progress as 0%.
                    keyedItem.timestamp = 0;
                    keyedItem.label = filePath;
                    listener.onNext(keyedItem);
                    while (-1 != (read = is.read(b))) {
                        bytesRead += read;
                        // Progress stops after disposal, but copying goes on to the end of the
                        // stream.
                        if (length > 0 && !listener.isDisposed()) {
                            // Publishes the update progress
                            keyedItem.timestamp = 100 * bytesRead / length;
                            listener.onNext(keyedItem);
                        }
                        os.write(b, 0, read);
                    }
                    if (!listener.isDisposed()) {
                        // Publishes the update progress as 100%
                        keyedItem.timestamp = 100;
                        listener.onNext(keyedItem);
                    }
                    os.flush();
                    // Streams are closed here and again in finally; the second close is harmless
                    // for these stream types.
                    os.close();
                    is.close();
                }
            } else {
                response.close();
                ex = new IOException("Unexpected status " + response.code());
            }
        } catch (final IOException | IllegalArgumentException e) {
            ex = e;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
                if (null != os) {
                    os.close();
                }
            } catch (final IOException e) {
                // Failures while closing the streams are ignored.
            }
        }
        // Neither failure nor completion is reported after disposal.
        if (!listener.isDisposed()) {
            if (null != ex) {
                // The cause is dropped; only the URL reaches the exception.
                throw new FailedDownloadException(url, false);
            }
            listener.onComplete();
        }
    }
}
