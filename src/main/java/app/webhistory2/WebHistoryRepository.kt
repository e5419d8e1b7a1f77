/*
 * Contract for web history storage. It mirrors the DAO operations and adds addItem, which creates
 * a timestamped entry from a title and URL.
 */
package app.webhistory2

import entities.WebHistoryItem2

interface WebHistoryRepository {
    fun getAll(): List<WebHistoryItem2>
    fun getLatest(): WebHistoryItem2?
    fun insert(historyItem: WebHistoryItem2): Long?
    fun insertAll(historyItems: ArrayList<WebHistoryItem2>): LongArray?
    fun addItem(title: String?, url: String): Long?
    fun update(historyItem: WebHistoryItem2)
    fun deleteAll()
}
