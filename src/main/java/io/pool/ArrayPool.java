package io.pool;

import io.Gettable;

/**
 * A pool for reusable arrays of a particular type.
 *
 * @param <T> The type of array managed by the pool.
 */
public interface ArrayPool<T> extends Gettable<T> {
  /**
   * Returns an array from this pool for the requested size.
   *
   * @param size The requested length.
   */
  T get(int size);

}
