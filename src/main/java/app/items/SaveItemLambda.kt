package app.items

import app.data.dao.FolderDao
import com.tallatia.tallatia.app.data.models.ReactionSummary

class SaveItemLambda(
    val manager: ItemRepositoryImpl,
    val label: String,
) : x10.n_2(1), w10.l_2 {
    /**
     * Same steps as SaveItemWithLabelLambda: update membership under label, then pass the summary
     * on unchanged.
     */
    override fun invoke(it: Any?): Any? {
        it as ReactionSummary
        val folderDao: FolderDao = manager.folderDao
        folderDao.updateFolderMembership(it, label)
        return k00.g_2.h(it)
    }
}
