/*
 * Wraps a downstream collector and forwards every PagingData it receives, with separators from
 * EmptyItemModel.separatorGenerator inserted between and around the items.
 */
package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import kotlinx.coroutines.flow.FlowCollector
import app.search2.EmptyItemModel

class CardFlowEmitter(
    private val collector: FlowCollector<PagingData<MyStuffItem>>
) : FlowCollector<PagingData<MyStuffItem>> {

    override suspend fun emit(value: PagingData<MyStuffItem>) {
        // FULLY_COMPLETE holds back the header and footer separators until the list has been fully
        // loaded at that end.
        collector.emit(
            value.insertSeparators(
                TerminalSeparatorType.FULLY_COMPLETE,
                EmptyItemModel.separatorGenerator
            )
        )
    }
}
