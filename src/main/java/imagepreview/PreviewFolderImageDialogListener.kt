/*
 * Callbacks through which the host learns how the preview dialog ended.
 */
package imagepreview

import com.tallatia.tallatia.mystuff.data.Folder2

interface PreviewFolderImageDialogListener {

    fun onFolderImageChanged(folder: Folder2?)

    fun onImageSaved()
}
