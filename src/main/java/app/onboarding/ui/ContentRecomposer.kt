/*
 * Re-invokes showReviews with the captured flags, forcing the lowest bit on and ignoring the
 * incoming changed value.
 */
package app.onboarding.ui

import androidx.compose.runtime.Composer

internal class ContentRecomposer(private val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        showReviews(composer, flags or 0b1)
    }
}
