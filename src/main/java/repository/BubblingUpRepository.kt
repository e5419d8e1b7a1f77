package repository

import androidx.paging.DataSource
import app.data.dao.FolderDao
import com.tallatia.tallatia.app.data.models.FeedItem

/**
 * The stored bubbling-up feed (the bubbling_up table) as the trending screen's list reads it:
 * a paged data source over the table.
 */
class BubblingUpRepository(val feedDao: FolderDao) {

    /** Pages over the stored feed in the table's order. */
    fun createDataSourceFactory(): DataSource.Factory<Int, FeedItem> {
        return feedDao.getRootFolder()
    }

}
