/*
 * Receives a value for disposal; SharedReference.release passes its value here once the count
 * reaches zero.
 */
package io;

public interface Gettable<T> {
    void release(T t);
}
