/*
 * Flow collector that passes each emitted page of items to the search fragment's items adapter,
 * which must be set first.
 */
package app.search2

import androidx.paging.PagingData
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import kotlinx.coroutines.flow.FlowCollector

class ItemsFlowCollector(val fragment : SearchFragment) : FlowCollector<PagingData<MyStuffItem>> {
    override suspend fun emit(value: PagingData<MyStuffItem>) {
        fragment.itemsAdapter.submitData(value)
    }
}
