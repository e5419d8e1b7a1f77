package app.items

import app.data.dao.FolderDao
import com.tallatia.tallatia.app.data.models.ReactionSummary
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda

class SaveItemLambda(
    val manager: ItemRepositoryImpl,
    val label: String,
) : Lambda(1), Function1 {
    /**
     * Same steps as SaveItemWithLabelLambda: update membership under label, then pass the summary
     * on unchanged.
     */
    override fun invoke(it: Any?): Any? {
        it as ReactionSummary
        val folderDao: FolderDao = manager.folderDao
        folderDao.updateFolderMembership(it, label)
        return Observable.just(it)
    }
}
