/*
 * Wraps a SharedReference as a CloseableReference. clone makes another wrapper over the same
 * shared reference. The finalizer handles a wrapper collected while still open: it logs the
 * wrapper, tells the release listener and closes it.
 */
package io;

import com.google.android.gms.internal.play_billing.k2_2;

import fo.Logger;

public final class DefaultCloseableReference<T> extends CloseableReference<T> {
    @Override
    public final CloseableReference<T> clone() {
        k2_2.s(isValid());
        // A new Throwable is made only when this reference carries one, so the clone records its
        // own creation stack.
        Throwable closedHere = this.throwable != null ? new Throwable() : null;
        DefaultCloseableReference defaultCloseableReference = new DefaultCloseableReference(this.sharedReference, this.releaseListener, closedHere);
        return defaultCloseableReference;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            synchronized (this) {
                if (this.isClosed) {
                    return;
                }
            }
            Object value = this.sharedReference.getValue();
            // Identity hashes are printed in hex to tell the wrapper and its shared reference
            // apart in the log.
            Logger.warn("DefaultCloseableReference", "Finalized without closing: %x %x (type = %s)", System.identityHashCode(this), System.identityHashCode(this.sharedReference), value == null ? null : value.getClass().getName());
            CloseableReference.ReleaseListener releaseListener = this.releaseListener;
            if (releaseListener != null) {
                releaseListener.release(this.sharedReference, this.throwable);
            }
            close();
        } finally {
            // Runs even when the listener or close throws.
            super.finalize();
        }
    }

    public DefaultCloseableReference(SharedReference sharedReference, CloseableReference.ReleaseListener releaseListener, Throwable th) {
        super(sharedReference, releaseListener, th);
    }

    public DefaultCloseableReference(Object obj, Gettable gettable, CloseableReference.ReleaseListener releaseListener, Throwable th, boolean z) {
        super(obj, gettable, releaseListener, th, z);
    }
}
