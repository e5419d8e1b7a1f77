/*
 * Suspending use case that feeds the hashtag suggestions. Unlike the launch actions, it posts no
 * busy flag and no visible error; it only logs failures.
 */
package app.search2

import app.tags.TagUtils
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import logging.Logger2
import util.AppUtils

/**
 * Looks up hashtags matching the current word, limited to the current folder when requested.
 */
class NotifyCurrentWord(
    private val vm: SearchViewModel,
    private val tag: String
) {
    suspend operator fun invoke() {
        try {
            val advancedParams = vm.advancedSearchParams
            val folder = vm.currentFolder
            // The lookup is scoped to a folder only when advanced parameters exist and report a
            // filter. A null current folder also yields a null token.
            val folderToken = if (advancedParams != null && advancedParams.hasFilter) {
                folder?.token
            } else {
                null
            }
            val response = vm.tagsRepo.fetchTags("#" + tag, folderToken, AppUtils.generateRandomOpId())
            val tags = TagUtils.toHashtags(response.tags)
            vm.currentWordHashtags.postValue(tags)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
}
