/*
 * Wraps a downstream collector of Folder2 pages and forwards each PagingData it receives, with
 * separators from EmptyFolderModel.separatorGenerator inserted between and around the items.
 */
package com.tallatia.tallatia.app.presentation.features.search.searchmystuff

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import com.tallatia.tallatia.mystuff.data.Folder2
import kotlinx.coroutines.flow.FlowCollector
import app.search2.EmptyFolderModel

class MyStuffFlowEmitter(
    private val collector: FlowCollector<PagingData<Folder2>>
) : FlowCollector<PagingData<Folder2>> {

    override suspend fun emit(value: PagingData<Folder2>) {
        // FULLY_COMPLETE holds back terminal separators until the list has been fully loaded at
        // that end.
        collector.emit(
            value.insertSeparators(
                TerminalSeparatorType.FULLY_COMPLETE,
                EmptyFolderModel.separatorGenerator
            )
        )
    }
}
