package app.mystuff.folder2

import com.tallatia.tallatia.app.presentation.features.mystuff.folderview.FolderViewModel
import wrappers.ShortcutWrapper
import k00.g_2

class ShortcutLaunchFunction(private val model: FolderViewModel) : (ShortcutWrapper) -> g_2<ShortcutWrapper> {

    /**
     * Saves the shortcut list, then maps the save result back to the same wrapper so its changed
     * flag reaches the observer.
     */
    override fun invoke(shortcutWrapper: ShortcutWrapper): g_2<ShortcutWrapper> {
        return model.shortcutRepository.updateShortcuts(
            shortcutWrapper.list
        ).l(model.computationScheduler).i(model.ioScheduler).f(
            ShortcutWrapperFunction(
                shortcutWrapper
            ), false
        )
    }
}
