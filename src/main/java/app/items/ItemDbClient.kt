/*
 * Item database access without a checklist cache; itemDao2 is the same object as itemDao.
 */
package app.items

import app.data.dao.ItemDao2

open class ItemDbClient internal constructor(itemDao: ItemDao, imageInfoDao: ItemDao2) : ItemDbAccess(itemDao, imageInfoDao, null) {
    val itemDao2: ItemDao = itemDao

}
