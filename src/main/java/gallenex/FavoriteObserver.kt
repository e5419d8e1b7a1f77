package gallenex

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.data.models.FavoriteResponse
import com.tallatia.tallatia.app.data.models.FavoritesItem
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Result of the "favorite" option of a card. isFavorite is the state before the toggle, so the
 * item is set to its opposite. Only an item that just became a favorite posts favoriteEvent (the
 * screen shows the favorites toast).
 */
class FavoriteObserver(
    val viewModel: GalleNexViewModel,
    private val isFavorite: Boolean,
    val item: MyStuffItem
) : ErrorCallback<Any>() {

    override fun onSuccess(response: Any) {
        item.setFavorite(!isFavorite)
        if (!isFavorite) {
            viewModel.favoriteEvent.postValue(FavoritesItem(response as FavoriteResponse, item))
        }
    }

    override fun onError(errorResponse: ErrorResponse) {
        viewModel.errors.postValue(errorResponse)
    }
}
