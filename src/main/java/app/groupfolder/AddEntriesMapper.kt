package app.groupfolder

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.Result
import k00.g_2

/**
 * Used as a mapping step: stores the added items in the repository, then passes the result on
 * unchanged.
 */
class AddEntriesMapper(
    private val viewModel: GroupFolderMembersViewModel,
    private val items: List<Member>
) : (Result) -> g_2<Result> {
    override fun invoke(result: Result): g_2<Result> {
        viewModel.foldersRepo.updateAll(items)
        return g_2.h(result)
    }
}
