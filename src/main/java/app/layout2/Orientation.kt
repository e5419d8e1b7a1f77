/*
 * Two constants, Vertical and Horizontal, so a `when` covering both is exhaustive.
 */
package app.layout2

enum class Orientation{
    Vertical,
    Horizontal
}
