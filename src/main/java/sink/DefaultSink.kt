/*
 * Implements the empty Sink interface; SinkRegistry creates it lazily.
 */
package sink

class DefaultSink : SinkRegistry.Sink {
}
