package obratec.imagegrid

/**
 * Receives the result of an image search
 */
interface ImageSearchResultListener {
    fun onSearchResult(imageSearchResponse: ImageSearchResponse)
}
