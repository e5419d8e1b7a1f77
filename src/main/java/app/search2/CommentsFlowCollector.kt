/*
 * Flow collector that passes each emitted page of comments to the search fragment's comments
 * adapter, which must be set before collection starts.
 */
package app.search2

import androidx.paging.PagingData
import com.tallatia.tallatia.app.data.models.Comment
import kotlinx.coroutines.flow.FlowCollector

class CommentsFlowCollector(val fragment : SearchFragment) : FlowCollector<PagingData<Comment>> {
    override suspend fun emit(value: PagingData<com.tallatia.tallatia.app.data.models.Comment>) {
        fragment.commentsAdapter.submitData(value)
    }
}
