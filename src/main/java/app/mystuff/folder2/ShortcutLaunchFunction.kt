/*
 * Fetches settings-store items for a wrapper's shortcut list, subscribing on the computation
 * scheduler and continuing on the IO scheduler, then swaps the fetch result for the original
 * wrapper through ShortcutWrapperFunction.
 */
package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import wrappers.ShortcutWrapper
import io.reactivex.Observable

class ShortcutLaunchFunction(private val model: FolderViewModel) : (ShortcutWrapper) -> Observable<ShortcutWrapper> {

    override fun invoke(shortcutWrapper: ShortcutWrapper): Observable<ShortcutWrapper> {
        return model.settingsStore.fetchItems(
            shortcutWrapper.list
        ).subscribeOn(model.computationScheduler).observeOn(model.ioScheduler).flatMap(
            ShortcutWrapperFunction(
                shortcutWrapper
            )::invoke, false
        )
    }
}
