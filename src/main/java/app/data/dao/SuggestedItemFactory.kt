package app.data.dao

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import com.tallatia.tallatia.mystuff.data.SuggestedLink as SuggestedItemLink

/**
 * Pages the rows of a suggested_item_link query. Each data source it creates runs the bound
 * statement in LIMIT/OFFSET windows over the dao's database and is invalidated when the
 * suggested_item_link table changes.
 */
class SuggestedItemFactory(
  val dao: SuggestedItemDao,
  val statement: RoomSQLiteQuery
) : DataSource.Factory<Int, SuggestedItemLink>() {

  override fun create(): DataSource<Int, SuggestedItemLink> =
    object : LimitOffsetDataSource<SuggestedItemLink>(dao.`__db`, statement, false, true, "suggested_item_link") {
      override fun convertRows(_cursor: Cursor): List<SuggestedItemLink> = dao.readRows(_cursor)
    }
}
