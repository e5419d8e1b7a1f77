package app.changeemail

import c1.i_2
import h0.r0_2

/**
 * Requests a focus move with direction code 6 on the given requester.
 */
class FocusPreviousLambda(private val focusRequester: i_2) : Function1<r0_2, Unit> {
    override fun invoke(scope: r0_2) {
        focusRequester.a(6)
    }
}
