/*
 * Passes get, save, observe and delete to ItemDao2 the same way InMemoryImageInfoRepo does. It
 * implements ImageInfoDataSource directly, so it cannot be supplied where an ImageInfoRepository
 * is required.
 */
package app.imageinfo

import androidx.lifecycle.LiveData
import app.data.dao.ItemDao2
import com.tallatia.tallatia.mystuff.data.ImageInfo

class OfflineImageInfoRepo(
    private val imageInfoDao: ItemDao2
): ImageInfoDataSource {

    override fun getImageInfo(token: String): ImageInfo? {
        return imageInfoDao.findItemByToken(token)
    }

    override fun saveImageInfo(imageInfo: ImageInfo) {
        imageInfoDao.saveItem(imageInfo)
    }

    override fun observeImageInfo(token: String): LiveData<ImageInfo?> {
       // Returns the DAO's LiveData unchanged, so observers see whatever the DAO emits for the
       // token, including null.
       return imageInfoDao.observeItem(token)
    }

    override fun findImageInfo(token: String): ImageInfo? {
        TODO("Use getImage")
    }

    override suspend fun deleteImageInfo(token: String) {
        imageInfoDao.findItemByToken(token)?.let { deletedImageInfo ->
            imageInfoDao.saveItemAsync(deletedImageInfo)
        }
    }
}
