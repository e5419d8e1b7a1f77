package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import logging.Logger2
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlin.jvm.internal.Ref

suspend fun toggleReactions(vm: OfflineFolderViewModel, folder: Folder2, reaction: Ref.ObjectRef<String>) {
    try {
        vm.offlineFolderSettingsRepo.updateReactionsViewOption(folder.token, reaction.element)
        // The flag is set from isShownInLayout, not from the previous isShowingReactions value.
        folder.setShowReactions(!folder.areReactionsShown())
        vm.refreshReactions()
    } catch (e: Exception) {
        // A failed toggle is only logged, so refreshReactions is skipped when the repository
        // throws.
        Logger2.error(e)
    }
}
