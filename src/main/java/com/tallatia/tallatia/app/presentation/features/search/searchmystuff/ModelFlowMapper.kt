/*
 * A cold flow that, on each collect call, runs the Wrap source through a new ModelFlowEmitter, so
 * every PagingData arrives with separators inserted.
 */
package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.paging.PagingData
import com.tallatia.tallatia.app.data.models.Wrap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelFlowMapper(
    private val source: Flow<PagingData<Wrap>>
) : Flow<PagingData<Wrap>> {

    override suspend fun collect(collector: FlowCollector<PagingData<Wrap>>) {
        val emitter = ModelFlowEmitter(collector)
        // Suspends until the source completes; upstream work starts only once collect is called.
        source.collect(emitter)
    }
}
