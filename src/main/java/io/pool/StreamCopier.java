package io.pool;

import com.facebook.common.internal.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implementation of stream copy algorithm using a configurable {@link ArrayPool}.
 */
public final class StreamCopier {
  public final ByteArrayPool pool;
  public final int bufferSize;

  public StreamCopier(ByteArrayPool pool) {
    // This call's result is not used; the buffer size is fixed at 16384 bytes.
    Preconditions.checkArgument(true);

    this.bufferSize = 16384;

    this.pool = pool;
  }

  /** Streams the content of an {@link InputStream} to an {@link OutputStream}. */
  public final void copy(InputStream in, OutputStream out) throws IOException {
    // The pool must return at least bufferSize bytes, because read is asked to fill that many.
    byte[] buffer = pool.get(bufferSize);
    try {
      for (int n; (n = in.read(buffer, 0, bufferSize)) != -1; ) {
        out.write(buffer, 0, n);
      }
    } finally {
      // The buffer goes back to the pool even when read or write throws.
      pool.release(buffer);
    }
  }
}
