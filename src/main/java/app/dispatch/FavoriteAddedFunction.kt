package app.dispatch

import com.tallatia.tallatia.app.data.models.FavoriteResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * After the server added [entityToken] to the favorites, flags it as favorite in the local store
 * and passes the response on.
 */
class FavoriteAddedFunction(
  private val repository: FavoritesRepositoryImpl,
  private val entityToken: String
) : Function<FavoriteResponse, Observable<FavoriteResponse>> {

  override fun apply(response: FavoriteResponse): Observable<FavoriteResponse> {
    repository.folderDao.setFavorite(entityToken, true)
    return Observable.just(response)
  }
}
