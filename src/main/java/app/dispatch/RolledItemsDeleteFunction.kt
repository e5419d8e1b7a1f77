package app.dispatch

import app.trash.TrashDataSource
import com.tallatia.tallatia.mystuff.data.RollResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * After the server deleted the trashed entities, removes the deleted items from the local store
 * (by token) and passes the server's response on.
 */
class RolledItemsDeleteFunction<T : Any>(
  private val dataSource: TrashDataSource,
  private val deleted: RollResponse
) : Function<T, Observable<T>> {

  override fun apply(response: T): Observable<T> {
    val itemDao = dataSource.database.itemDao()
    for (token in deleted.data.itemTokens) {
      itemDao.deleteByToken(token)
    }
    return Observable.just(response)
  }
}
