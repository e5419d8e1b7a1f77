/*
 * Callback contract receiving a keyed double value together with a count.
 */
package api.errors;

public interface ValueRecorder {
  void record(String key, double value, long count);
}
