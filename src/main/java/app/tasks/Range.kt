/*
 * Mutable offset and length pair, both starting at zero.
 */
package app.tasks

class Range {
    var offset: Int = 0
    var length: Int = 0
}
