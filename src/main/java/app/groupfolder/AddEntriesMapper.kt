/*
 * Mapping step for an Rx chain. It passes the captured members to the folders repository's
 * updateAll as a side effect, then emits the incoming Result unchanged.
 */
package app.groupfolder

import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.mystuff.data.Member
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable

class AddEntriesMapper(
    private val viewModel: GroupFolderMembersViewModel,
    private val items: List<Member>
) : (Result) -> Observable<Result> {
    override fun invoke(result: Result): Observable<Result> {
        viewModel.foldersRepo.updateAll(items)
        return Observable.just(result)
    }
}
