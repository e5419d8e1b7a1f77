/*
 * Streams a file as an OkHttp request body and reports upload progress as it writes. The declared
 * length and the progress total both come from the upload request's sizeOfUpload rather than from
 * the file, so that value must equal the file's byte count. Each writeTo call reopens the file and
 * starts the count from 0.
 */
package app.network.api

import api.errors.ValueRecorder
import com.tallatia.tallatia.app.data.models.UploadRequest
import logging.Logger2
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.Source
import okio.source
import java.io.File
import java.io.IOException

/**
 * A RequestBody implementation for File Uploads with progress Updates
 */
class FileRequestBody(
    private val contentType: MediaType,
    private val item: UploadRequest,
    private val file: File,
    private val progressListener: ValueRecorder?
) : RequestBody() {
    override fun contentType(): MediaType {
        return contentType
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        // Comes from the upload request, not from file.length(). The same number is the progress
        // total in writeTo.
        return item.sizeOfUpload
    }

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null

        try {
            source = file.source()
            val buf = Buffer()
            val fileSize = item.sizeOfUpload
            var current = fileSize

            while (true) {
                // Reads at most 8192 bytes into buf, and sink.write then moves exactly those bytes
                // out, leaving buf empty for the next pass. A return of -1 marks the end of the
                // file.
                val read = source!!.read(buf, 8192)
                if (read == -1L) break
                sink.write(buf, read)

                progressListener?.apply {
                    // Example: with sizeOfUpload 20000, a first read of 8192 leaves current at
                    // 11808. sentBytes is then 8192 and progress is 40.96, which is recorded as
                    // "40" along with the byte counts.
                    current -= read
                    val sentBytes: Double = (item.sizeOfUpload - current).toDouble()
                    val fileSizeDouble: Double = item.sizeOfUpload.toDouble()
                    val progress: Double = (sentBytes / fileSizeDouble) * 100
                    this.record(progress.toInt().toString(), sentBytes, fileSize)
                }
            }
        } catch (e: Exception) {
            // Any exception here is logged and rethrown, so the caller sees the original
            // failure.
            Logger2.logError("Exception caught while writing sink", e)
            throw e
        } finally {
            try {
                // A close failure is only logged, so it never replaces an exception thrown by the
                // write.
                source?.close()
            } catch (e: IOException) {
                Logger2.logError("Exception caught while closing source", e)
            }

        }
    }
}
