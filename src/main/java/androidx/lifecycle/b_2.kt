package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import java.io.Closeable

import kotlin.coroutines.CoroutineContext

/**
 * Closeable wrapper that exposes its context through coroutineContext and cancels on close.
 */
class b_2(
    @JvmField val a: CoroutineContext
) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() {
        return a
    }

    // Cancels the job held by the context, if it has one.
    override fun close() {
        // Nothing happens when the key lookup returns null.
        a.get(Job.Key)?.cancel(null)
    }
}
