package app.dispatch

import app.data.folder.FolderRepositoryImpl
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * After the server updated the item [itemToken], writes its edited details (title, description,
 * image, source) to the local item store and passes the item on.
 */
class ItemDetailsUpdateFunction(
  private val repository: FolderRepositoryImpl,
  private val itemToken: String
) : Function<MyStuffItem, Observable<MyStuffItem>> {

  override fun apply(item: MyStuffItem): Observable<MyStuffItem> {
    repository.gateway.itemDao.updateDetails(itemToken, item.displayTitle, item.descriptionOrEmpty,
      item.imageInfo?.token, item.source)
    return Observable.just(item)
  }
}
