package io.pool;

import java.io.Closeable;
import java.nio.ByteBuffer;

/**
 * Readable byte buffer that must be closed after use.
 */
public interface ByteSource extends Closeable {
  /** Returns whether the buffer is readable. */
  boolean isReadable();

  /** Returns the byte at the given index. */
  byte byteAt(int index);

  /**
   * Returns the size of this buffer.
   */
  int size();

  /**
   * Returns the current read position.
   */
  long getPosition();

  /**
   * Returns the backing ByteBuffer.
   */
  ByteBuffer asByteBuffer();

  /**
   * Copies the contents of this buffer into the given byte array.
   *
   * @param dest the array to copy the bytes to.
   */
  int copyTo(int length, int currentRead, int sourcePos, byte[] dest);

  final class ByteSourceException extends RuntimeException {
    public ByteSourceException(String message) {
      super(message);
    }
  }
}
