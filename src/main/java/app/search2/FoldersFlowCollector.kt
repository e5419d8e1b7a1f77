/*
 * Flow collector that passes each emitted page of folders to the search fragment's folders
 * adapter, which must be set first.
 */
package app.search2

import androidx.paging.PagingData
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.flow.FlowCollector

class FoldersFlowCollector(val fragment : SearchFragment) : FlowCollector<PagingData<Folder2>> {
    override suspend fun emit(value: PagingData<Folder2>) {
        fragment.foldersAdapter.submitData(value)
    }
}
