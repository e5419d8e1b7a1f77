/*
 * Hands out the calling thread's single ByteBuffer, so repeated acquires on one thread return the
 * same buffer; any object is accepted.
 */
package io.pool;

import pooling.Pool;

public final class ThreadLocalByteBufferPool implements Pool {

  public static final ByteBufferThreadLocal byteBufferThreadLocal = new ByteBufferThreadLocal();

  @Override public Object acquire() {
    return byteBufferThreadLocal.get();
  }

  @Override public boolean accepts(Object object) {
    return true;
  }
}
