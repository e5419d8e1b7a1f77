/*
 * Wraps an ImageApi so that ImageSearchClient can reach it through one holder.
 */
package imageapi

import android.content.Context

class ImageApiClient(context: Context, imageApi: ImageApi) {
    val imageApi: ImageApi = imageApi

}
