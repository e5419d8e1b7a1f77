package app.dispatch

import com.tallatia.tallatia.app.data.models.FavoriteResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * After the server removed [entityToken] from the favorites, clears its favorite flag in the local
 * store and passes the response on.
 */
class FavoriteRemovedFunction(
  private val repository: FavoritesRepositoryImpl,
  private val entityToken: String
) : Function<FavoriteResponse, Observable<FavoriteResponse>> {

  override fun apply(response: FavoriteResponse): Observable<FavoriteResponse> {
    repository.folderDao.setFavorite(entityToken, false)
    return Observable.just(response)
  }
}
