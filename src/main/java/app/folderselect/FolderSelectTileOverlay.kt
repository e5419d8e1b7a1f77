package app.folderselect

import android.view.View
import com.tallatia.tallatia.app.presentation.features.folderview.ui.folderbackground.FolderBackgroundImageView
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Shows the folder's own image behind the picker header when the tile was built with the
 * "show folder background image" setting on (isHighlighted) and the folder has one; otherwise the
 * overlay is hidden.
 */
fun FolderSelectTile.bindImageOverlay(overlay: FolderBackgroundImageView) {
    val image = folder?.imageInfo
    if (isHighlighted && folder?.hasCustomImage() == true && image != null) {
        val url: String? = image.fullUrl ?: image.mediumUrl ?: image.thumbUrl
        overlay.setImageURI(url)
        overlay.visibility = View.VISIBLE
    } else {
        overlay.visibility = View.GONE
    }
}

/** The folder the picked folder sits in (null at the top level). */
val Folder2.parent: Folder2?
    get() = parentFolder
