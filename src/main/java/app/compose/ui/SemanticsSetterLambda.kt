/*
 * Stateless singleton that calls d on its argument with u_2.e_4 and Unit.
 */
package app.compose.ui

import y1.a0_2
import y1.u_2

object SemanticsSetterLambda : (a0_2) -> Unit {
    override fun invoke(these: a0_2) {
        these.d(u_2.e_4, Unit)
    }
}
