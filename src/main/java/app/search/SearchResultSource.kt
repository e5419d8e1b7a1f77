/*
 * Exposes a search's rolls, folders, items and comments, their totals and query text, and whether
 * more remain; each list and each element may be null.
 */
package app.search

import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.MyStuffTotals

interface SearchResultSource {
    fun getRolls(): List<Wrap?>?
    fun getFolders(): List<Folder2?>?
    fun getItems(): List<MyStuffItem?>?
    fun getComments(): List<Comment?>?
    fun getTotals(): MyStuffTotals?
    fun getQueryText(): String
    val hasMore: Boolean
}
