package app.items

import app.data.dao.FolderDao
import com.tallatia.tallatia.app.data.models.ReactionSummary
import kotlin.jvm.internal.Lambda
import io.reactivex.Observable

class SaveItemWithLabelLambda(
    val manager: ItemRepositoryImpl,
    val label: String,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Updates folder membership for the summary under label, then hands the same summary on
     * through Observable.just.
     */
    override fun invoke(it: Any?): Any? {
        it as ReactionSummary
        val folderDao: FolderDao = manager.galleNexDao
        folderDao.updateFolderMembership(it, label)
        return Observable.just(it)
    }
}
