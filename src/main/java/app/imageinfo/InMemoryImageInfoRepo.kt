/*
 * Implements ImageInfoRepository by passing each call to the given ItemDao2 and keeps no state of
 * its own.
 */
package app.imageinfo

import androidx.lifecycle.LiveData
import app.data.dao.ItemDao2
import com.tallatia.tallatia.mystuff.data.ImageInfo

class InMemoryImageInfoRepo(
    private val imageInfoDao: ItemDao2
) : ImageInfoRepository {

    override fun getImageInfo(token: String): ImageInfo? {
        // Uses the DAO's findItemByToken, while findImageInfo below uses the DAO's separate
        // findItem method.
        return imageInfoDao.findItemByToken(token)
    }

    override fun saveImageInfo(imageInfo: ImageInfo) {
        imageInfoDao.saveItem(imageInfo)
    }

    override fun observeImageInfo(token: String): LiveData<ImageInfo?> {
       return imageInfoDao.observeItem(token)
    }

    override fun findImageInfo(token: String): ImageInfo? {
        return imageInfoDao.findItem(token)
    }

    override suspend fun deleteImageInfo(token: String) {
        imageInfoDao.findItemByToken(token)?.let { deletedImageInfo ->
            imageInfoDao.saveItemAsync(deletedImageInfo)
        }
    }

}
