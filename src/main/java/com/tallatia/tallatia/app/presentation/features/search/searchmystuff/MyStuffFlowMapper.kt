/*
 * A cold flow that, on each collect call, runs the Folder2 source through a new
 * MyStuffFlowEmitter, so every PagingData arrives with separators inserted.
 */
package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.paging.PagingData
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyStuffFlowMapper(
    private val source: Flow<PagingData<Folder2>>
) : Flow<PagingData<Folder2>> {

    override suspend fun collect(collector: FlowCollector<PagingData<Folder2>>) {
        val emitter = MyStuffFlowEmitter(collector)
        // Suspends until the source completes; upstream work starts only when collect is called.
        source.collect(emitter)
    }
}
