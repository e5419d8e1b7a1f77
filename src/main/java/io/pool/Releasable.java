package io.pool;

/**
 * An object that can be released.
 */
public interface Releasable {
  /** Release the resource represented by this {@link Releasable}. */
  void release();
}
