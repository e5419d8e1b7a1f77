package app.folderview.offline

import com.tallatia.tallatia.app.presentation.features.folderview.offline.OfflineFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2

// Suspends on the view model's folder settings loading for the given folder.
internal suspend fun OfflineFolderViewModel.setFolderSettingsCoroutine(
    folder: Folder2?
)=setFolderSettings(folder)
