/*
 * A retry predicate that declines every retry, so a loop given it makes only its first attempt.
 */
package app.lottie

internal val LottieRetryDecider: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
