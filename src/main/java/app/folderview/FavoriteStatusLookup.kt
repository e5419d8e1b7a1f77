package app.folderview

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import util.AppUtils

/**
 * The delay argument is ignored; each call fetches favorites for the item with a fresh op id.
 */
class FavoriteStatusLookup(private val viewModel: BaseFolderViewModel, private val itemId: String) : (Long) -> Any? {
    override fun invoke(delay: Long): Any? =
        viewModel.favoritesRepo.getFavorites(AppUtils.generateRandomOpId(), itemId)
}
