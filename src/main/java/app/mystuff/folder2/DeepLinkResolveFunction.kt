package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import mystuff.ItemSelection

/**
 *
 * Fetches the items of a deep link wrapper and then emits the wrapper itself.
 *
 */
internal class DeepLinkResolveFunction(
    val viewModel: FolderViewModel
) : Function1<ItemSelection, Any> {
    /**
     * The items are fetched on ioScheduler, observed on computationScheduler, and the result is
     * replaced by the wrapper itself.
     */
    override operator fun invoke(appShortcutDeepLinkWrapper: ItemSelection): Any {
        return viewModel.settingsStore.fetchItems(appShortcutDeepLinkWrapper.items)
            .subscribeOn(viewModel.ioScheduler)
            .observeOn(viewModel.computationScheduler)
            .flatMap(
                DeepLinkWrapperLambda(appShortcutDeepLinkWrapper)::invoke,
                false
            )
    }
}
