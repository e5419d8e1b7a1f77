/*
 * Holds a span object together with the start and end offsets it covers.
 */
package text.spans

data class SpanRange(val span: Any, val start: Int, val end: Int)
