package app.items

import app.data.dao.FolderDao
import com.tallatia.tallatia.app.data.models.ReactionSummary

class SaveItemWithLabelLambda(
    val manager: ItemRepositoryImpl,
    val label: String,
) : x10.n_2(1), w10.l_2 {
    /**
     * Updates folder membership for the summary under label, then hands the same summary on
     * through k00.g_2.h.
     */
    override fun invoke(it: Any?): Any? {
        it as ReactionSummary
        val folderDao: FolderDao = manager.folderDao
        folderDao.updateFolderMembership(it, label)
        return k00.g_2.h(it)
    }
}
