/*
 * Inserts items through itemDao after the image-info DAO has set a file name, copying the image
 * token into fileUrl when one exists; cache may be null.
 */
package app.items

import app.data.dao.ItemDao2
import app.data.tasks.ChecklistDao
import com.tallatia.tallatia.mystuff.data.MyStuffItem

open class ItemDbAccess internal constructor(
    val itemDao: ItemDao,
    val imageInfoDao: ItemDao2,
    val cache: ChecklistDao?,
) {
    fun insertItem(item: MyStuffItem) {
        imageInfoDao.ensureFileName(item.imageInfo)
        val token = item.imageInfo?.token
        if (token != null) {
            item.fileUrl = token
        }
        itemDao.insertReturningId(item)
    }
}
