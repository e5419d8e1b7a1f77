/*
 * Narrows the generic array pool to byte arrays, adding nothing else.
 */
package io.pool;

public interface ByteArrayPool extends ArrayPool<byte[]> {}
