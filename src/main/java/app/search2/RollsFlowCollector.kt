/*
 * Flow collector that passes each emitted page of rolls to the search fragment's rolls adapter,
 * which must be set first.
 */
package app.search2

import androidx.paging.PagingData
import com.tallatia.tallatia.app.data.models.Wrap
import kotlinx.coroutines.flow.FlowCollector

class RollsFlowCollector(val fragment : SearchFragment) : FlowCollector<PagingData<Wrap>> {
    override suspend fun emit(value: PagingData<Wrap>) {
        fragment.rollsAdapter.submitData(value)
    }
}
