package androidx.lifecycle

import f20.k0_2
import f20.r1_2

import java.io.Closeable

import n10.f_2

/**
 * Closeable wrapper that exposes its context through I0 and cancels on close.
 */
class b_2(
    @JvmField val a: f_2
) : Closeable, k0_2 {
    override fun I0(): f_2 {
        return a
    }

    // Cancels the job held by the context, if it has one.
    override fun close() {
        // Nothing happens when the key lookup returns null.
        a.i0(r1_2.b_2.a)?.a(null)
    }
}
