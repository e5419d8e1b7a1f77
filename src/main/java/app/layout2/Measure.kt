/*
 * Sealed set of size kinds, so `when` over Measure can cover Auto, Dp, Pixels and Percent without
 * `else`.
 */
package app.layout2

sealed class Measure {
    object Auto : Measure()
    class Dp(val value:Long) : Measure()
    class Pixels(val value:Long) : Measure()
    class Percent(val value:Long) : Measure()
}
