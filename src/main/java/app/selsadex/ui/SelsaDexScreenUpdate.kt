/*
 * Adapts ContactSearchBar to a (Composer, Int) function, ignoring the incoming Int and passing the
 * stored changed flags with the lowest bit set.
 */
package app.selsadex.ui

import androidx.compose.runtime.Composer
import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel

class SelsaDexScreenUpdate(
    private val viewModel: SelsaDexViewModel,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        ContactSearchBar(viewModel, composer, changed or 0b1)
    }
}
