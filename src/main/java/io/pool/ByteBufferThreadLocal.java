/*
 * Gives each thread its own 16384-byte heap ByteBuffer, created on first get.
 */
package io.pool;

import java.nio.ByteBuffer;

public final class ByteBufferThreadLocal extends ThreadLocal {

  @Override public Object initialValue() {
    return ByteBuffer.allocate(16384);
  }
}
