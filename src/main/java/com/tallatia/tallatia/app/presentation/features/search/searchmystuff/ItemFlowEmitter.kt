/*
 * Wraps a downstream collector of Comment pages and forwards each PagingData it receives, with
 * separators from EmptyPostModel.separatorGenerator inserted between and around the items.
 */
package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.tallatia.tallatia.app.data.models.Comment
import kotlinx.coroutines.flow.FlowCollector
import app.search2.EmptyPostModel

class ItemFlowEmitter(
    private val collector: FlowCollector<PagingData<Comment>>
) : FlowCollector<PagingData<Comment>> {

    override suspend fun emit(value: PagingData<Comment>) {
        // FULLY_COMPLETE holds back terminal separators until the list has been fully loaded at
        // that end.
        collector.emit(
            value.insertSeparators(
                TerminalSeparatorType.FULLY_COMPLETE,
                EmptyPostModel.separatorGenerator
            )
        )
    }
}
