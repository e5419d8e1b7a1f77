/*
 * Composable lambda that renders one contact list item. It ignores the changed argument it
 * receives and passes its stored flags with the lowest bit set, so 4 becomes 5.
 */
package app.selsadex.ui

import androidx.compose.runtime.Composer
import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel

class SelsaDexContent2(
    private val item: Any,
    private val viewModel: SelsaDexViewModel,
    private val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ContactListItem(item, viewModel, composer, flags or 1)
    }
}
