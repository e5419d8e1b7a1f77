/*
 * A function object that, on every call, asks the view model's favorites repository for the
 * favorites of one fixed item id, with a new operation id each time.
 */
package app.folderview

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import util.AppUtils
import com.tallatia.tallatia.app.data.models.Favorites
import io.reactivex.Observable

class FavoriteStatusLookup(private val viewModel: BaseFolderViewModel, private val itemId: String) : (Long) -> Observable<Favorites> {
    override fun invoke(delay: Long): Observable<Favorites> =
        viewModel.favoritesRepository.getFavorites(AppUtils.generateRandomOpId(), itemId)
}
