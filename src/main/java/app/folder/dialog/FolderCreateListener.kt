package app.folder.dialog

import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Target of the create-folder dialog (the fragment that opened it): told when the new folder
 * exists and when the dialog's loading state changes.
 */
interface FolderCreateListener {
    /**
     * [folder] was created; [useExisting] is set when an existing folder of that name was picked
     * instead, [onServer] once the server has confirmed it.
     */
    fun onFolderCreated(folder: Folder2, useExisting: Boolean, onServer: Boolean)

    fun onLoadingChanged(enabled: Boolean)
}
