/*
 * Content callback for a menu button. Each call either calls composer.D when the existing check
 * allows skipping, or passes the menu_open string, looked up through e_2.a, to l8_2.c with mostly
 * default arguments.
 */
package app.checklist.taskdetails

import a0.q1_2
import a0.v1_2
import com.tallatia.tallatia.R
import j0.l8_2
import o0.i_2
import x1.e_2

object MenuButtonContentLambda : Function3<q1_2, i_2, Int, Unit> {
    override fun invoke(Button: q1_2, composer: i_2, int: Int) {
        val i = int
        // Skip when nothing changed and the composer allows skipping
        if ((i and 81) == 16 && composer.j()) {
            composer.D()
        } else {
            l8_2.c(
                e_2.a(R.string.menu_open, composer), v1_2.r(z0.h_2.a_2.a), 0L, 0L, null, null, null, 0L,
                null, null, 0L,
                0, false, 0, null, null, composer, 48, 0, 65532
            )
        }
    }
}
