/*
 * Contract for reading, saving, observing and deleting ImageInfo entries keyed by a token string;
 * the lookups may return null, and deleting is a suspend call.
 */
package app.imageinfo

import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.ImageInfo

/**
 * [DataSource] for getting [ImageInfo] Objects
 */
interface ImageInfoDataSource {

    fun getImageInfo(token: String): ImageInfo?

    fun saveImageInfo(imageInfo: ImageInfo)

    fun observeImageInfo(token: String): LiveData<ImageInfo?>

    fun findImageInfo(token: String): ImageInfo?

    suspend fun deleteImageInfo(token: String)
}
