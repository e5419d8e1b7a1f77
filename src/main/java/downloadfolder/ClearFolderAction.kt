/*
 * Posts null to errorEvent, which the download dialog observes and answers by dismissing.
 */
package downloadfolder

import com.tallatia.tallatia.app.presentation.features.mystuff.downloadfolder.DownloadFolderViewModel

class ClearFolderAction(private val viewModel: DownloadFolderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.errorEvent.postValue(null)
    }
}
