package app.checklist.ui2

import app.errors.ErrorCallback
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.FavoriteResponse
import com.tallatia.tallatia.app.data.models.FavoritesItem
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

internal class FavoriteToggleCallback(
    val viewModel: ChecklistViewModel,
    val folder: MyStuffItem,
    private val isFavorite:Boolean,
) : ErrorCallback<Any>() {
    override fun onComplete() {}

    /**
     * isFavorite is the state before the toggle, so the folder is set to its opposite.
     */
    override fun onSuccess(response: Any) {
        val fr = response as FavoriteResponse
        viewModel.flagStates.i(false)
        folder.setFavorite(!isFavorite)
        viewModel.boolStates.i(folder.isFavorite)
        // A favorites item is only emitted when the folder just became a favorite.
        if (!isFavorite) {
            val fi = FavoritesItem(fr, folder)
            viewModel.itemSelected.i(fi)
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.flagStates.i(false)
        viewModel.errors.i(errorResponse)
    }
}
