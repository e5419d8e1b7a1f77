package com.tallatia.tallatia.mystuff.fragments.folderview

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import app.alnovia.AlnoViaFragment
import logging.Logger2
import com.tallatia.tallatia.mystuff.data.MyStuffPage
import util.AppUtils

/**
 * Only onResult acts; completion and errors are ignored.
 */
class FolderOptionsCallback(val fragment: FolderViewFragment) : ErrorCallback<Any>() {

    override fun onNext(folderOptions: Any) {
        // keep the loaded options on the view model
        val options = folderOptions as MyStuffPage?
        fragment.viewModel.folderOptions = options
        // Loaded is set even when the options are null, so a null result still counts as loaded.
        fragment.viewModel.foldersLoaded = true
        if (options == null) {
            Logger2.log("folder options are null, cannot update recent folders to quick drop")
            return
        }

        // update quick drop sorts, if available
        if (AppUtils.isNotEmpty(fragment.childFragmentManager.fragments)) {
            // Passes the new options to every AlnoViaFragment child so its recent folders match.
            for (child in fragment.childFragmentManager.fragments) {
                if (child is AlnoViaFragment) {
                    child.setFolderOptions(fragment.viewModel.folderOptions)
                }
            }
        }
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {}
}
