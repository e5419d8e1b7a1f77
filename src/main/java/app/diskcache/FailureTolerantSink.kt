/*
 * Forwards writes, flushes and closes to a delegate sink, but turns the first IOException into a
 * failed flag plus one onException call instead of throwing. Once failed, later writes drop their
 * bytes and flush and close do nothing.
 */
package app.diskcache

import app.io.Buffer
import app.io.ForwardingSink
import app.io.Sink
import java.io.IOException

class FailureTolerantSink(
    delegate: Sink,
    val onException: Function1<IOException, Unit>,
) : ForwardingSink(delegate) {
    var failed: Boolean = false

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping still consumes byteCount bytes, so the caller's buffer shrinks as if the
            // write succeeded.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        if (failed) return

        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        if (failed) return

        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
