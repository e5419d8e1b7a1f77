package app.folderview.hierarchy

import android.view.View
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2

/** Click on one row of the folder path popup: opens that folder and closes the popup. */
class HierarchyItemClickListener(
    private val popup: HierarchyPopup,
    private val folder: Folder2,
    private val viewModel: BaseFolderViewModel
) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.selectFolder(viewModel, folder)
    }
}
