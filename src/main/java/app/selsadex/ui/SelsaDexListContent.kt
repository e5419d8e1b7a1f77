/*
 * Fills a lazy list with up to two sections from the view model. First come people under a sticky
 * title, followed by a trailing share icon item. Then come contacts under their own sticky header,
 * followed by a divider item. A section whose list is null or empty emits nothing, not even its
 * header.
 */
package app.selsadex.ui

import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope

class SelsaDexListContent(private val viewModel: SelsaDexViewModel) :
    (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        if (!viewModel.people.isNullOrEmpty()) {
            lazyListScope.stickyHeader {
                shareSearchTitle()
            }
            viewModel.people.forEach { profile ->
                lazyListScope.item {
                    SelsaDexSectionItem(profile, viewModel)
                }
            }
            lazyListScope.item {
                shareSearchIcon()
            }
        }

        // The list is read once into a local so the null check smart-casts and the same list is
        // iterated.
        val contacts = viewModel.contacts
        if (!contacts.isNullOrEmpty()) {
            lazyListScope.stickyHeader {
                otherContactsHeader()
            }
            contacts.forEach { contact ->
                lazyListScope.item {
                    SelsaDexFooterItem(
                        viewModel = viewModel,
                        contact = contact
                    )
                }
            }
            lazyListScope.item {
                otherContactsDivider()
            }
        }
    }

}
