package app.network.redirect;

import com.tallatia.tallatia.app.data.models.KeyedItem;

import app.errors.FailedDownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import k00.i_2;

import l20.c0_2;
import l20.h0_2;
import l20.i0_2;
import l20.w_2;

import x00.c_2;

/**
 * A {@link i_2} implementation that performs the file downloading.
 */
public final class FileDownloadTask implements i_2 {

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
    public final void b(final c_2.a_2 listener) throws FailedDownloadException {
        // Copied to a local that is only read, so the method reads the file name once.
        final String fileName = this.fileName;
        // Returns before any network call when the listener reports it is already disposed, so
        // nothing is written or emitted.
        if (listener.a()) {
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
            c0_2.a_2 builder = new c0_2.a_2();
            builder.g(url);
            c0_2 request = builder.b();
            // Runs synchronously on the calling thread; an IOException here is caught below and
            // turned into FailedDownloadException.
            h0_2 response = repository.retrofit.a(request).g();

            // Prepares the target file.
            String filePath = targetDir;
            // If the response has no network response, request or URL, filePath stays targetDir
            // itself, and the stream is opened on the directory path.
            h0_2 networkResponse = response.D;
            if (null != networkResponse) {
                c0_2 netRequest = networkResponse.w;
                if (null != netRequest) {
                    w_2 httpUrl = netRequest.b;
                    if (null != httpUrl) {
                        // Each download gets a new subdirectory named by the current time in
                        // milliseconds, so repeated downloads of the same name do not collide.
                        File f = new File(targetDir + File.separator + System.currentTimeMillis());
                        URL fileUrl = new URL(httpUrl.j);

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
            if (response.c()) {
                // A non-successful response writes nothing, yet still reaches listener.b() below
                // unless an exception occurred.
                i0_2 body = response.C;
                if (null != body) {
                    is = body.c().R0();
                    // Length may be -1 or 0 when the size is unknown; the percentage below is then
                    // negative, or a long division by zero throws ArithmeticException, which is
                    // not caught.
                    final long length = body.a();
                    os = new FileOutputStream(filePath);
                    final byte[] b = new byte[1024];
                    int read;
                    long bytesRead = 0;

                    // Updates the progress as 0%.
                    keyedItem.timestamp = 0;
                    keyedItem.label = filePath;
                    listener.d(keyedItem);
                    while (-1 != (read = is.read(b))) {
                        bytesRead += read;
                        // Progress stops after disposal, but copying goes on to the end of the
                        // stream.
                        if (!listener.a()) {
                            // Publishes the update progress
                            keyedItem.timestamp = 100 * bytesRead / length;
                            listener.d(keyedItem);
                        }
                        os.write(b, 0, read);
                    }
                    if (!listener.a()) {
                        // Publishes the update progress as 100%
                        keyedItem.timestamp = 100;
                        listener.d(keyedItem);
                    }
                    os.flush();
                    // Streams are closed here and again in finally; the second close is harmless
                    // for these stream types.
                    os.close();
                    is.close();
                }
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
        if (!listener.a()) {
            if (null != ex) {
                // The cause is dropped; only the URL reaches the exception.
                throw new FailedDownloadException(url, false);
            }
            listener.b();
        }
    }
}
