package app.items

import app.data.dao.FolderDao
import com.tallatia.tallatia.app.data.models.ReactionSummary
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda

class SaveItemWithLabelLambda(
    val manager: ItemRepositoryImpl,
    val label: String,
) : Lambda(1), Function1 {
    /**
     * Updates folder membership for the summary under label, then hands the same summary on
     * through Observable.h.
     */
    override fun invoke(it: Any?): Any? {
        it as ReactionSummary
        val folderDao: FolderDao = manager.folderDao
        folderDao.updateFolderMembership(it, label)
        return Observable.just(it)
    }
}
