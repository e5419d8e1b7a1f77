package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import logging.Logger2
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlin.jvm.internal.Ref

suspend fun toggleReactions(vm: OfflineFolderViewModel, folder: Folder2, reaction: Ref.ObjectRef<String>) {
    try {
        vm.offlineFolderSettingsRepo.updateReactionsViewOption(folder.token, reaction.element)
        // The flag follows the option just saved, so the screen and the stored setting agree.
        folder.setShowReactions(reaction.element == "show")
        vm.refreshReactions()
    } catch (e: Exception) {
        // A failed toggle is only logged, so refreshReactions is skipped when the repository
        // throws.
        Logger2.error(e)
    }
}
