package app.folderview.hierarchy

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.facebook.drawee.drawable.ScalingUtils
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.Folder2

/**
 * Drop-down listing the path of the open folder (the folder screen fills [container] with one row
 * per ancestor). Picking a row reports the folder to [listener] and closes the popup.
 */
class HierarchyPopup(val popupView: View) : PopupWindow(
    popupView,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    /** Told which folder of the path was picked. */
    interface Listener {
        fun onFolderSelected(viewModel: BaseFolderViewModel, folder: Folder2?)
    }

    var listener: Listener? = null

    /** Holds the path rows, nearest folder first. */
    val container: LinearLayout = popupView.findViewById<View>(R.id.folder_hierarchy_popup_container) as LinearLayout

    /**
     * Prepares a row icon for a built-in glyph (home, shared, e-mail, trash) instead of a folder
     * image: any image request is dropped and the glyph is fitted inside the view, not cropped.
     */
    fun bindIcon(image: ImageDraweeView) {
        image.controller = null
        image.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
    }

    /** Reports [folder] as picked and closes the popup. */
    fun selectFolder(viewModel: BaseFolderViewModel, folder: Folder2?) {
        listener?.onFolderSelected(viewModel, folder)
        dismiss()
    }
}
