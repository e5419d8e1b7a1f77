package io.pool;

import bytes.ByteString;
import bytes.ByteStringBuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Abstracts the backend used for serialization operations.
 */
public interface ByteStringFactory {
  /**
   * Returns a builder with no preallocated capacity given.
   */
  ByteStringBuilder newBuilder();
  /**
   * Returns a builder instance used for output serialization.
   *
   * @param capacity the size of preallocated memory to acquire.
   */
  ByteStringBuilder newOutputBuilder(int capacity);

  /**
   * Wraps the given byte array into a ByteString.
   *
   * @param buffer the underlying array buffer to wrap.
   */
  ByteString wrap(byte[] buffer);

  /**
   * Returns a ByteString read from the given input stream.
   *
   * @param is the input stream to read the value from.
   * @throws IOException if reading from the stream fails.
   */
  ByteString readBounded(InputStream is, int maxSize) throws IOException;

  /**
   * Returns a ByteString, reading the given input stream.
   *
   * @param is the input stream to read the value from.
   * @throws IOException if reading from the stream fails.
   */
  ByteString readAll(InputStream is) throws IOException;
}
