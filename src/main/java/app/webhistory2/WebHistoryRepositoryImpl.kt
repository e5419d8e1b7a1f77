/*
 * Implements WebHistoryRepository by passing each call straight to WebHistoryDao. The only added
 * logic is in addItem.
 */
package app.webhistory2

import entities.WebHistoryItem2

class WebHistoryRepositoryImpl(
    private val webHistoryDao: WebHistoryDao
) : WebHistoryRepository {

    override fun getAll(): List<WebHistoryItem2> = webHistoryDao.getAll()
    override fun getLatest(): WebHistoryItem2? = webHistoryDao.getLatest()
    override fun insert(historyItem: WebHistoryItem2): Long? = webHistoryDao.insert(historyItem)
    override fun insertAll(historyItems: ArrayList<WebHistoryItem2>): LongArray? = webHistoryDao.insertAll(historyItems)
    override fun deleteAll() = webHistoryDao.deleteAll()
    override fun update(historyItem: WebHistoryItem2) = webHistoryDao.update(historyItem)


    /**
     * The entry is stamped with the current time in epoch milliseconds. Since reads order by
     * web_history_timestamp descending, it normally comes first in getAll and getLatest. Returns
     * the row id from insert.
     */
    override fun addItem(title: String?, url: String): Long? {
        return insert(WebHistoryItem2(
            timestamp = System.currentTimeMillis(),
            title = title,
            url = url
        ))
    }
}
