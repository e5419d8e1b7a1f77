/*
 * Defines the contract for paged image searches that resolve to a SuggestionQueue.
 */
package imageapi

import com.tallatia.tallatia.mystuff.data.SuggestionQueue

interface ImageSearchApi {

    suspend fun searchImages(index: Int, term: String?, kind: String?, opId: String?, opName: String?): SuggestionQueue
}
