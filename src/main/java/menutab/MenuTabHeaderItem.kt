/*
 * Draws the menu list's header item as one full-width box. Each composition it reads the view
 * model's anchorItemGroup. When a group is present, it places a FrameLayout made by
 * FrameLayoutFactory inside the box, and MenuItemViewInitializer passes that view to the call-out
 * listener. MyInfoHeader is then drawn in the same box with both view models every time.
 * MenuTabRequestCallback clears anchorItemGroup, which removes the anchor on the next composition.
 */
package menutab

import a0.v1_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.z0_2
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.app.presentation.features.menutab.MenuTabViewModel
import f20.h0_2
import o0.i3_2
import o0.o2_2
import s1.u_2

class MenuTabHeaderItem(
    val viewModel: MenuTabViewModel,
    val homeViewModel: HomeActivityViewModel,
    val callOutHelper: ItemClickListener,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Goes to composer.D() only when, of bits 0x51, exactly 0x10 is set and composer.j() is
        // true. For example, changed 0x10 qualifies, but 0x11 or 0x50 do not.
        if ((changed and 0x51) == 0x10 && composer.j()) {
            composer.D()
        } else {
            // Header box: full width, 90 high
            val modifierCompanion = z0.h_2.a_2.a
            val modifier = v1_2.i(v1_2.h(modifierCompanion), 90)
            val alignment = z0.a_2.a_3.e
            composer.u(733328855)
            val measurePolicy = a0.h_2.c(alignment, false, composer)
            composer.u(-1323940314)
            // These three values, together with the measure policy, are written into the new node
            // below through i3_2.b.
            val density = composer.l(z0_2.e_4)
            val layoutDirection = composer.l(z0_2.k_3)
            val viewConfiguration = composer.l(z0_2.o_3)
            val constructor = u1.g_2.a_2.b_4
            val materializer = u_2.b(modifier)
            if (composer.k() !is Applier<*>) {
                o0.g_2.b()
            }
            composer.A()
            if (composer.g()) {
                composer.C(constructor)
            } else {
                composer.o()
            }
            composer.B()
            i3_2.b(composer, measurePolicy, u1.g_2.a_2.e_4)
            i3_2.b(composer, density, u1.g_2.a_2.d_4)
            i3_2.b(composer, layoutDirection, u1.g_2.a_2.f)
            i3_2.b(composer, viewConfiguration, u1.g_2.a_2.g)
            composer.d()
            h0_2.e(0, materializer, o2_2(composer), composer, 2058660585)
            composer.u(-2137368960)
            composer.u(-1886518007)
            // anchorItemGroup holds the item group the call-out points at; null when no guided call-out is
            // active.
            val itemGroup = viewModel.anchorItemGroup.value
            composer.u(-272724826)
            // Anchor view for the guided call-out, only while one is active
            if (itemGroup != null) {
                // The anchor frame gets its own modifier from the same companion, separate from
                // the 90-high box modifier.
                q2.c_2.a(
                    FrameLayoutFactory,
                    v1_2.g(modifierCompanion),
                    MenuItemViewInitializer(callOutHelper, itemGroup),
                    composer,
                    48,
                    0
                )
            }
            composer.H()
            // Runs whether or not an anchor was placed, so the header text never depends on the
            // call-out.
            MyInfoHeader(homeViewModel, viewModel, composer, 72)
            composer.H()
            composer.H()
            composer.H()
            composer.q()
            composer.H()
            composer.H()
        }
    }
}
