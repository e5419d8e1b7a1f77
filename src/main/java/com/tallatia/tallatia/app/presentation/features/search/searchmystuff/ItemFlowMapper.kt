/*
 * A cold flow that, on each collect call, runs the Comment source through a new ItemFlowEmitter,
 * so every PagingData arrives with separators inserted.
 */
package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.paging.PagingData
import com.tallatia.tallatia.app.data.models.Comment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemFlowMapper(
    private val source: Flow<PagingData<Comment>>
) : Flow<PagingData<Comment>> {

    override suspend fun collect(collector: FlowCollector<PagingData<Comment>>) {
        val emitter = ItemFlowEmitter(collector)
        // Suspends until the source completes; upstream work starts only when collect is called.
        source.collect(emitter)
    }
}
