/*
 * Passes a selection's items to the settings store's fetchItems on the IO scheduler. On the
 * computation scheduler, each emitted result is then replaced with the original selection.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import mystuff.ItemSelection
import io.reactivex.Observable

class ShortcutWrapperSender(
    val viewModel: FolderViewModel
) : (ItemSelection) -> Observable<ItemSelection> {
    override fun invoke(wrapper: ItemSelection): Observable<ItemSelection> {
        return viewModel
                .settingsStore
                .fetchItems(wrapper.items)
                .subscribeOn(viewModel.ioScheduler)
                .observeOn(viewModel.computationScheduler)
                .flatMap(ShortcutWrapperMapper(wrapper)::invoke, false)
    }
}
