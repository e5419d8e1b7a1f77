/*
 * Handles each search query by fetching matching tags and replacing removedTags with the results,
 * minus tags that are already applied. If fetchTags throws, the error is only logged and the
 * previous list stays, because clearing happens after the fetch returns.
 */
package app.tags.edit

import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import util.AppUtils

class SearchTagsCollector(
    private val viewModel: EditTagsViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        try {
            val result =
                viewModel.tagRepository.fetchTags(
                    tag = "#${value.removePrefix("#")}",
                    folderId = viewModel.item?.folderToken,
                    opId =
                        AppUtils.generateRandomOpId(),
                )
            viewModel.removedTags.clear()
            viewModel.removedTags.addAll(result.tags)
            // Tags already applied are dropped by comparing them without their '#', e.g. tag
            // "#work" removes suggestion "work".
            viewModel.removedTags.removeAll(
                viewModel.tags.map { it.removePrefix("#") },
            )
        } catch (ex: Exception) {
            Logger.d(ex)
        }
    }
}
