/*
 * Finishes a favorite toggle for folder, where isFavorite is the state before the request. On
 * success the folder's flag is flipped and published to boolStates. Only a newly favorited folder
 * sends a FavoritesItem built from the response to itemSelected. Errors go to errors, and
 * postValue lets this run off the main thread.
 */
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

    override fun onSuccess(response: Any) {
        val fr = response as FavoriteResponse
        viewModel.flagStates.postValue(false)
        folder.setFavorite(!isFavorite)
        viewModel.boolStates.postValue(folder.isFavorite)
        if (!isFavorite) {
            val fi = FavoritesItem(fr, folder)
            viewModel.itemSelected.postValue(fi)
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.flagStates.postValue(false)
        viewModel.errors.postValue(errorResponse)
    }
}
