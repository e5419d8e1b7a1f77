/*
 * Stores each new search text as the view model's query, then asks it to filter the contacts
 * again.
 */
package app.selsadex.ui

import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel

class SearchQueryHandler(private val viewModel: SelsaDexViewModel) : Function1<String, Unit> {
    override fun invoke(text: String) {
        viewModel.searchQuery.value = text
        viewModel.filterContacts()
    }
}
