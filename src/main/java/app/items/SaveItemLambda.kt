/*
 * Records a ReactionSummary's folder membership under label via manager.galleNexDao, then emits
 * the same summary through Observable.just.
 */
package app.items

import app.data.dao.FolderDao
import com.tallatia.tallatia.app.data.models.ReactionSummary
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class SaveItemLambda(
    val manager: ItemRepositoryImpl,
    val label: String,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        it as ReactionSummary
        val folderDao: FolderDao = manager.galleNexDao
        // This write runs when invoke is called, not when the returned Observable is subscribed.
        folderDao.updateFolderMembership(it, label)
        return Observable.just(it)
    }
}
