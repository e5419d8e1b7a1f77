/*
 * A cold flow that, on each collect call, runs the source through a fresh CardFlowEmitter, so the
 * collector receives each PagingData with separators already inserted.
 */
package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.paging.PagingData
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardFlowMapper(
    private val source: Flow<PagingData<MyStuffItem>>
) : Flow<PagingData<MyStuffItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<MyStuffItem>>) {
        val emitter = CardFlowEmitter(collector)
        // Suspends until the source completes; the source is not collected until collect is
        // called.
        source.collect(emitter)
    }
}
