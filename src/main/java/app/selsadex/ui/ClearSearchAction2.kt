/*
 * Sets the search query to an empty string; unlike SearchQueryHandler, it does not call
 * filterContacts.
 */
package app.selsadex.ui

import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel

class ClearSearchAction2(private val viewModel: SelsaDexViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.searchQuery.value = ""
    }
}
