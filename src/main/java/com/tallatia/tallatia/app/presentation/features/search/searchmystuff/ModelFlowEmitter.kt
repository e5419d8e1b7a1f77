/*
 * Wraps a downstream collector of Wrap pages and forwards each PagingData it receives, with
 * separators from EmptyRollModel.separatorGenerator inserted between and around the items.
 */
package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.tallatia.tallatia.app.data.models.Wrap
import kotlinx.coroutines.flow.FlowCollector
import app.search2.EmptyRollModel

class ModelFlowEmitter(
    private val collector: FlowCollector<PagingData<Wrap>>
) : FlowCollector<PagingData<Wrap>> {

    override suspend fun emit(value: PagingData<Wrap>) {
        // FULLY_COMPLETE holds back terminal separators until the list has been fully loaded at
        // that end.
        collector.emit(
            value.insertSeparators(
                TerminalSeparatorType.FULLY_COMPLETE,
                EmptyRollModel.separatorGenerator
            )
        )
    }
}
