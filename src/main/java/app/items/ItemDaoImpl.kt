/*
 * Reads and writes the items table of a Room database: list and single-item readers turn cursor
 * rows into MyStuffItem objects, and writers change rows from MyStuffItem objects or single
 * values. Each blocking reader acquires a pooled RoomSQLiteQuery and binds its arguments from
 * index 1. It then opens a cursor, looks up every column index by name, maps each row field by
 * field, and closes the cursor before releasing the query. Each blocking writer either calls an
 * adapter or fills a shared statement, and runs inside beginTransaction, setTransactionSuccessful
 * and endTransaction on the one database field. The suspend, LiveData and paging methods pass
 * their arguments, or a bound query, to a helper object built with this DAO, and hand that object
 * to a Room or RxJava wrapper.
 */
package app.items

import android.database.Cursor
import android.os.CancellationSignal
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.mystuff.data.ContentItem
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.data.convert.JsonUtils
import api.errors.ErrorResponse
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.internal.operators.completable.CompletableFromCallable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * The concrete database is taken once and passed to every adapter and shared statement below, so
 * every query, adapter call and transaction in this class works against that one database
 * instance.
 */
class ItemDaoImpl(
	__db: TallatiaInMemoryDataBase
) : ItemDao() {
	/**
	 * Every method uses this field for assertNotSuspendingTransaction, beginTransaction,
	 * endTransaction and query. The adapters and statements are built from the same __db, so their
	 * writes fall inside the transactions opened through this field.
	 */
	val database: RoomDatabase = __db

	/**
	 * insertBatch and insertReturningId call this adapter, and both wrap the call in their own
	 * transaction.
	 */
	val insertAdapter: ItemInsertionAdapter = ItemInsertionAdapter(__db)

	/**
	 * updateItem and insertAll both use this adapter, through handle and handleMultiple respectively.
	 */
	val updateAdapter: ItemUpdateAdapter = ItemUpdateAdapter(__db)

	/**
	 * update() passes its single item to this adapter's handle and returns the Int that handle
	 * gives back.
	 */
	val deleteAdapter: ItemDeleteAdapter = ItemDeleteAdapter(__db)

	/**
	 * deleteByToken acquires this shared statement and binds the string remove_from_offline at
	 * index 1 and the token at index 2.
	 */
	val clearOfflineStatusStatement: ClearOfflineStatusStatement = ClearOfflineStatusStatement(__db)

	val pruneItemsStatement: PruneItemsStatement = PruneItemsStatement(__db)

	val setOfflineStatusStatement: SetOfflineStatusStatement = SetOfflineStatusStatement(__db)

	/**
	 * count() executes this statement with no bound arguments and returns the row count that
	 * executeUpdateDelete reports.
	 */
	val deleteAllItemsStatement: DeleteAllItemsStatement = DeleteAllItemsStatement(__db)

	/**
	 * updateDetails binds five values into this statement, in the order name, locationLabel,
	 * fileUrl, images as JSON, then token.
	 */
	val updateOfflineInfoStatement: UpdateOfflineInfoStatement = UpdateOfflineInfoStatement(__db)

	val setSourceStatement: SetSourceStatement = SetSourceStatement(__db)

	val upsertFolderAdapter: UpsertFolderStatement = UpsertFolderStatement(__db)

	/**
	 * updateStatus binds the JSON form of an ErrorResponse at index 1 and the token at index 2.
	 */
	val updateVisualStatusStatement: UpdateVisualStatusStatement = UpdateVisualStatusStatement(__db)

	/**
	 * Runs the statement held in deleteAllItemsStatement in a transaction of its own and returns
	 * the number of rows that statement changed. When no row is affected, the result is 0.
	 */
	override fun count(): Int {
		// assertNotSuspendingTransaction is called before the statement is acquired, as in the other write
		// methods.
		database.assertNotSuspendingTransaction()
		val _spARGUMENT: SharedSQLiteStatement = deleteAllItemsStatement
		// The statement taken with acquire must be returned through release in the finally block,
		// even when executeUpdateDelete throws.
		val _sp: SupportSQLiteStatement = _spARGUMENT.acquire()
		// The transaction starts after acquire. If acquire throws, no transaction has been opened
		// yet, so none is left open.
		database.beginTransaction()
		try {
			// executeUpdateDelete returns an Int, and that value is passed back as the count.
			val _result: Int = _sp.executeUpdateDelete()
			// setTransactionSuccessful is reached only if executeUpdateDelete did not throw;
			// endTransaction runs in every case.
			database.setTransactionSuccessful()
			return _result
		} finally {
			// If setTransactionSuccessful was not reached, endTransaction rolls the change back.
			// In either case the statement is then returned to the shared slot, so the next
			// acquire can reuse it.
			database.endTransaction()
			_spARGUMENT.release(_sp)
		}
	}

	/**
	 * Writes one item through updateAdapter inside a transaction of its own. If handle throws,
	 * endTransaction rolls back whatever the adapter did, and the exception reaches the caller.
	 */
	override fun updateItem(item: MyStuffItem) {
		// Throws if the current thread is inside a suspending Room transaction. This keeps the
		// blocking call below out of a coroutine transaction.
		database.assertNotSuspendingTransaction()
		// updateItem calls both assertNotSuspendingTransaction and beginTransaction before the
		// adapter call. The insert method calls only beginTransaction.
		database.beginTransaction()
		try {
			// updateAdapter.handle is given the whole item. Its return value is not used.
			updateAdapter.handle(item)
			// This line is reached only when handle returns normally, and that is what lets
			// endTransaction commit instead of rolling back.
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
		}
	}

	/**
	 * Passes the whole list to the adapter in one call, inside a single transaction. Either all of
	 * its changes commit, or, if handleMultiple throws, none do. An empty list still opens and
	 * commits a transaction and returns whatever Int the adapter reports for it.
	 */
	override fun insertAll(entityList: ArrayList<MyStuffItem>): Int {
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// updateAdapter.handleMultiple is given the list, and the Int it returns is passed back as the
			// result.
			val _result: Int = updateAdapter.handleMultiple(entityList)
			database.setTransactionSuccessful()
			return _result
		} finally {
			database.endTransaction()
		}
	}


	/**
	 * The query has no ORDER BY, so rows come back in whatever order SQLite yields them. Because
	 * != with NULL evaluates to NULL, rows whose offline_status is NULL are left out as well as
	 * those holding remove_from_offline.
	 */
	override fun getAll(): ArrayList<MyStuffItem> {
		// only items saved for offline use directly that are not being removed
		val _sp: RoomSQLiteQuery =
			RoomSQLiteQuery.acquire(
				"SELECT * FROM items WHERE (offline_direct == 1 AND offline_status != (?))",
				1
			)
		// Bind indices start at 1. The one placeholder takes the literal remove_from_offline, the
		// same string that deleteByToken and getAllByStatus bind.
		var _argIndex: Int = 1
		_sp.bindString(_argIndex, "remove_from_offline")
		database.assertNotSuspendingTransaction()
		// The false argument is passed through to DBUtil.query unchanged.
		val _sql: Cursor = query(database, _sp, false)
		try {
			// Each index is looked up by column name once, before the loop. getColumnIndexOrThrow
			// throws if a name is missing from the cursor, so renaming any of these columns in the
			// schema fails here before any row is read.
			val _index: Int = getColumnIndexOrThrow(_sql, "token")
			val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_sql, "updated_at")
			// The created-at column is spelled create_at. The string must match the schema
			// exactly, whatever the field is called.
			val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_sql, "create_at")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_sql, "name")
			val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_sql, "description")
			val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_sql, "folder_token")
			val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_sql, "source")
			val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_sql, "location_label")
			// image_info_token is read into fileUrl below, and getOfflineItems filters on this
			// same column.
			val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_sql, "image_info_token")
			val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_sql, "video_embedded_url")
			val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_sql, "in_trash")
			val _cursorIndexOfVisualCompletionStatus: Int =
				getColumnIndexOrThrow(_sql, "visual_completion_status")
			// The column string, not the variable name, decides what is read: loading_message
			// feeds seriesAccessHistoryList.
			val _cursorIndexOfSeriesAccessHistoryList: Int = getColumnIndexOrThrow(_sql, "loading_message")
			val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_sql, "reactions")
			val _cursorIndexOfDataStorageUsed: Int = getColumnIndexOrThrow(_sql, "data_storage_used")
			// preview_session_token feeds names through splitCommaList. getByParent searches this
			// same column as plain text.
			val _cursorIndexOfPreviewSessionToken: Int = getColumnIndexOrThrow(_sql, "preview_session_token")
			val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_sql, "landing_page_url")
			val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_sql, "video_info")
			val _cursorIndexOfItemCommentCount: Int = getColumnIndexOrThrow(_sql, "item_comment_count")
			val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_sql, "permission")
			val _cursorIndexOfNthSave: Int = getColumnIndexOrThrow(_sql, "nth_save")
			val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_sql, "nth_save_gamed")
			val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_sql, "is_favorite")
			// creator_token is a separate top-level column from creator_info_avatar_token. The
			// first fills item.creatorToken and the second fills Contributor.creatorToken.
			val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_sql, "creator_token")
			val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_sql, "tags")
			val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_sql, "article_status")
			val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_sql, "system_updated_at")
			val _cursorIndexOfAndLocalLinkUrl: Int = getColumnIndexOrThrow(_sql, "local_link_url")
			val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_sql, "item_type")
			// random_int, offline_direct, device_item_token, offline_status, offline_last_sync and
			// offline_storage_used are read into sortOrder, pinned, extraInfo, extraLabel,
			// publishedAt and modifiedAt, in that order.
			val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_sql, "random_int")
			val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_sql, "offline_direct")
			val _cursorIndexOfExtraInfo: Int = getColumnIndexOrThrow(_sql, "device_item_token")
			val _cursorIndexOfExtraLabel: Int = getColumnIndexOrThrow(_sql, "offline_status")
			val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_sql, "offline_last_sync")
			val _cursorIndexOfModifiedAt: Int = getColumnIndexOrThrow(_sql, "offline_storage_used")
			val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_sql, "offline_error")
			// The five creator_info_* indices feed the Contributor that is built for each row.
			val _cursorIndexOfCreatorInfoUserName: Int = getColumnIndexOrThrow(_sql, "creator_info_user_name")
			val _cursorIndexOfCreatorInfoThumbUrl: Int = getColumnIndexOrThrow(_sql, "creator_info_thumb_url")
			val _cursorIndexOfCreatorInfoAvatarToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_avatar_token")
			val _cursorIndexOfCreatorInfoUpdaterToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_updater_token")
			val _cursorIndexOfCreatorInfoLocalThumbUrl: Int =
				getColumnIndexOrThrow(_sql, "creator_info_local_thumb_url")
			// The list is pre-sized to the cursor's row count. With no matching rows the loop
			// never runs and an empty list is returned, never null.
			val _result: ArrayList<MyStuffItem> = ArrayList(_sql.count)
			// The cursor starts before the first row, so the first moveToNext lands on row one,
			// and the loop ends once the last row has been read.
			while (_sql.moveToNext()) {
				val _item: MyStuffItem
				// The Contributor fields are read into temporaries first, so the all-null test
				// below can decide whether a Contributor is built at all.
				val tmpCreatorInfo: Contributor?
				val _tmpCreatorInfoUsername: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName)) {
					_tmpCreatorInfoUsername = null
				} else {
					_tmpCreatorInfoUsername = _sql.getString(_cursorIndexOfCreatorInfoUserName)
				}
				val _tmpCreatorInfoAvatarThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoThumbUrl)) {
					_tmpCreatorInfoAvatarThumbUrl = null
				} else {
					_tmpCreatorInfoAvatarThumbUrl = _sql.getString(_cursorIndexOfCreatorInfoThumbUrl)
				}
				val _tmpCreatorInfoCreatorToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoAvatarToken)) {
					_tmpCreatorInfoCreatorToken = null
				} else {
					_tmpCreatorInfoCreatorToken =
						_sql.getString(_cursorIndexOfCreatorInfoAvatarToken)
				}
				val _tmpCreatorInfoLastUpdaterToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUpdaterToken)) {
					_tmpCreatorInfoLastUpdaterToken = null
				} else {
					_tmpCreatorInfoLastUpdaterToken =
						_sql.getString(_cursorIndexOfCreatorInfoUpdaterToken)
				}
				val _tmpCreatorInfoLocalThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
					_tmpCreatorInfoLocalThumbUrl = null
				} else {
					_tmpCreatorInfoLocalThumbUrl =
						_sql.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
				}
				// A Contributor is created when at least one of the five columns is non-null. For
				// example, if only creator_info_thumb_url holds a value, creatorInfo gets a
				// Contributor whose avatarThumbUrl is set and whose other four fields are null. If
				// all five are NULL, creatorInfo is null.
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName) && _sql.isNull(
						_cursorIndexOfCreatorInfoThumbUrl
					) && _sql.isNull(_cursorIndexOfCreatorInfoAvatarToken) && _sql.isNull(
						_cursorIndexOfCreatorInfoUpdaterToken
					) && _sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)
				) {
					tmpCreatorInfo = null
				} else {
					tmpCreatorInfo = Contributor()
					tmpCreatorInfo.username = _tmpCreatorInfoUsername
					tmpCreatorInfo.avatarThumbUrl = _tmpCreatorInfoAvatarThumbUrl
					// This creatorToken comes from creator_info_avatar_token, the column
					// getAllByCreator filters on. It is not the top-level creator_token read
					// further down.
					tmpCreatorInfo.creatorToken = _tmpCreatorInfoCreatorToken
					tmpCreatorInfo.lastUpdaterToken = _tmpCreatorInfoLastUpdaterToken
					tmpCreatorInfo.localThumbUrl = _tmpCreatorInfoLocalThumbUrl
				}
				// A new MyStuffItem is made for every row. Each nullable text column is checked
				// with isNull first, so a NULL cell becomes null in the object.
				_item = MyStuffItem()
				// token is read as nullable, although getByToken and getByTokenFlow use this
				// column as their lookup key.
				_item.token = if (_sql.isNull(_index)) null else _sql.getString(_index)
				_item.updatedAt =
					if (_sql.isNull(_cursorIndexOfUpdatedAt)) null else _sql.getString(
						_cursorIndexOfUpdatedAt
					)
				_item.createdAt =
					if (_sql.isNull(_cursorIndexOfCreatedAt)) null else _sql.getString(
						_cursorIndexOfCreatedAt
					)
				_item.name = if (_sql.isNull(_cursorIndexOfName)) null else _sql.getString(
					_cursorIndexOfName
				)
				_item.description =
					if (_sql.isNull(_cursorIndexOfDescription)) null else _sql.getString(
						_cursorIndexOfDescription
					)
				_item.folderToken =
					if (_sql.isNull(_cursorIndexOfFolderToken)) null else _sql.getString(
						_cursorIndexOfFolderToken
					)
				// The parser receives null for a NULL cell, and whatever it returns is stored as
				// the item's source.
				_item.source =
					JsonUtils.parseJsonContentItem(if (_sql.isNull(_cursorIndexOfSource)) null else _sql.getString(_cursorIndexOfSource))
				_item.locationLabel =
					if (_sql.isNull(_cursorIndexOfLocationLabel)) null else _sql.getString(
						_cursorIndexOfLocationLabel
					)
				_item.fileUrl =
					if (_sql.isNull(_cursorIndexOfImageInfoToken)) null else _sql.getString(
						_cursorIndexOfImageInfoToken
					)
				_item.videoEmbeddedUrl =
					if (_sql.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _sql.getString(
						_cursorIndexOfVideoEmbeddedUrl
					)
				// Integer flags become booleans through != 0, so any non-zero value, such as 2,
				// counts as true and only 0 counts as false.
				_item.isInTrash = _sql.getInt(_cursorIndexOfInTrash) != 0
				_item.visualCompletionStatus =
					if (_sql.isNull(_cursorIndexOfVisualCompletionStatus)) null else _sql.getString(
						_cursorIndexOfVisualCompletionStatus
					)
				_item.seriesAccessHistoryList =
					if (_sql.isNull(_cursorIndexOfSeriesAccessHistoryList)) null else _sql.getString(
						_cursorIndexOfSeriesAccessHistoryList
					)
				// The reactions text goes through JsonUtils.parseJsonReactionSummary, which
				// receives null when the cell is NULL.
				_item.reactions =
					JsonUtils.parseJsonReactionSummary(if (_sql.isNull(_cursorIndexOfReactions)) null else _sql.getString(
						_cursorIndexOfReactions
					))
				// data_storage_used is read as a Double without an isNull check, unlike the text
				// columns around it.
				_item.dataStorageUsage = _sql.getDouble(_cursorIndexOfDataStorageUsed)
				_item.names = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfPreviewSessionToken)) null else _sql.getString(
						_cursorIndexOfPreviewSessionToken
					)
				)
				_item.landingPageUrl =
					if (_sql.isNull(_cursorIndexOfLandingPageUrl)) null else _sql.getString(
						_cursorIndexOfLandingPageUrl
					)
				// The video_info text is parsed by JsonUtils.parseJsonVideoInfo, with the same
				// null-aware argument as the other JSON columns.
				_item.videoInfo =
					JsonUtils.parseJsonVideoInfo(if (_sql.isNull(_cursorIndexOfVideoInfo)) null else _sql.getString(_cursorIndexOfVideoInfo))
				_item.recursiveCommentCount = _sql.getInt(_cursorIndexOfItemCommentCount)
				_item.permission =
					if (_sql.isNull(_cursorIndexOfPermission)) null else _sql.getString(
						_cursorIndexOfPermission
					)
				// nth_save is read with getInt, so saveNum is limited to the 32-bit Int range.
				_item.saveNum = _sql.getInt(_cursorIndexOfNthSave)
				_item.gm = _sql.getInt(_cursorIndexOfNthSaveGamed) != 0
				_item.favorite = _sql.getInt(_cursorIndexOfIsFavorite) != 0
				_item.creatorToken =
					if (_sql.isNull(_cursorIndexOfCreatorToken)) null else _sql.getString(
						_cursorIndexOfCreatorToken
					)
				// tags is stored as one text value and split by JsonUtils.splitCommaList. A NULL
				// cell passes null to it.
				_item.tags = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfTags)) null else _sql.getString(
						_cursorIndexOfTags
					)
				)
				_item.articleStatus =
					if (_sql.isNull(_cursorIndexOfArticleStatus)) null else _sql.getString(
						_cursorIndexOfArticleStatus
					)
				_item.systemUpdatedAt =
					if (_sql.isNull(_cursorIndexOfSystemUpdatedAt)) null else _sql.getString(
						_cursorIndexOfSystemUpdatedAt
					)
				_item.andLocalLinkUrl =
					if (_sql.isNull(_cursorIndexOfAndLocalLinkUrl)) null else _sql.getString(
						_cursorIndexOfAndLocalLinkUrl
					)
				// item_type is stored as an integer and converted through JsonUtils.itemTypeAt.
				_item.itemType = JsonUtils.itemTypeAt(_sql.getInt(_cursorIndexOfItemType))
				_item.sortOrder = _sql.getInt(_cursorIndexOfSortOrder)
				// The WHERE clause requires offline_direct to be 1, so every item this method
				// returns has pinned set to true.
				_item.pinned = _sql.getInt(_cursorIndexOfPinned) != 0
				_item.extraInfo =
					if (_sql.isNull(_cursorIndexOfExtraInfo)) null else _sql.getString(
						_cursorIndexOfExtraInfo
					)
				// offline_status becomes extraLabel. Here it is never NULL and never
				// remove_from_offline, because the WHERE clause excludes both.
				_item.extraLabel =
					if (_sql.isNull(_cursorIndexOfExtraLabel)) null else _sql.getString(
						_cursorIndexOfExtraLabel
					)
				// Both values are read with getLong, so they keep 64-bit values, while the
				// neighbouring counts use getInt.
				_item.publishedAt = _sql.getLong(_cursorIndexOfPublishedAt)
				_item.modifiedAt = _sql.getLong(_cursorIndexOfModifiedAt)
				// offline_error text is handed to JsonUtils.parseJsonErrorResponse. getAllByStatus
				// selects only rows where this column is not NULL.
				_item.offlineError = JsonUtils.parseJsonErrorResponse(
					if (_sql.isNull(_cursorIndexOfOfflineError)) null else _sql.getString(
						_cursorIndexOfOfflineError
					)
				)
				// creatorInfo is assigned last, from the object built above or the null chosen
				// when all five creator columns were NULL.
				_item.creatorInfo = tmpCreatorInfo
				_result.add(_item)
			}
			// The return happens inside try, so the finally block still closes the cursor and
			// releases the query afterwards.
			return _result
		} finally {
			// Runs on both a normal return and an exception, including a throw from
			// getColumnIndexOrThrow, so the cursor is not left open.
			_sql.close()
			_sp.release()
		}
	}

	/**
	 * IN with one placeholder acts as =. A null folderToken binds NULL, and folder_token IN (NULL)
	 * is never true, so the result is an empty list rather than the items with no folder.
	 */
	override fun getAllByFolder(folderToken: String?): ArrayList<MyStuffItem> {
		val _sp: RoomSQLiteQuery =
			RoomSQLiteQuery.acquire("SELECT * from items WHERE folder_token IN (?)", 1)
		var _argIndex: Int = 1
		if (folderToken == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, folderToken)
		}
		database.assertNotSuspendingTransaction()
		// The mapping from here on matches getAll line for line. A change to a column must be made
		// in each copy of the mapping in this class.
		val _sql: Cursor = query(database, _sp, false)
		try {
			// The indices depend on the columns that SELECT * returns. A column that is removed
			// makes this lookup throw before any row is mapped.
			val _index: Int = getColumnIndexOrThrow(_sql, "token")
			val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_sql, "updated_at")
			val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_sql, "create_at")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_sql, "name")
			val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_sql, "description")
			val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_sql, "folder_token")
			val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_sql, "source")
			val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_sql, "location_label")
			val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_sql, "image_info_token")
			val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_sql, "video_embedded_url")
			val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_sql, "in_trash")
			val _cursorIndexOfVisualCompletionStatus: Int =
				getColumnIndexOrThrow(_sql, "visual_completion_status")
			val _cursorIndexOfSeriesAccessHistoryList: Int = getColumnIndexOrThrow(_sql, "loading_message")
			val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_sql, "reactions")
			val _cursorIndexOfDataStorageUsed: Int = getColumnIndexOrThrow(_sql, "data_storage_used")
			val _cursorIndexOfPreviewSessionToken: Int = getColumnIndexOrThrow(_sql, "preview_session_token")
			val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_sql, "landing_page_url")
			val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_sql, "video_info")
			val _cursorIndexOfItemCommentCount: Int = getColumnIndexOrThrow(_sql, "item_comment_count")
			val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_sql, "permission")
			val _cursorIndexOfNthSave: Int = getColumnIndexOrThrow(_sql, "nth_save")
			val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_sql, "nth_save_gamed")
			val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_sql, "is_favorite")
			val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_sql, "creator_token")
			val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_sql, "tags")
			val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_sql, "article_status")
			val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_sql, "system_updated_at")
			val _cursorIndexOfAndLocalLinkUrl: Int = getColumnIndexOrThrow(_sql, "local_link_url")
			val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_sql, "item_type")
			val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_sql, "random_int")
			val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_sql, "offline_direct")
			val _cursorIndexOfExtraInfo: Int = getColumnIndexOrThrow(_sql, "device_item_token")
			val _cursorIndexOfExtraLabel: Int = getColumnIndexOrThrow(_sql, "offline_status")
			val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_sql, "offline_last_sync")
			val _cursorIndexOfModifiedAt: Int = getColumnIndexOrThrow(_sql, "offline_storage_used")
			val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_sql, "offline_error")
			val _cursorIndexOfCreatorInfoUserName: Int = getColumnIndexOrThrow(_sql, "creator_info_user_name")
			val _cursorIndexOfCreatorInfoThumbUrl: Int = getColumnIndexOrThrow(_sql, "creator_info_thumb_url")
			val _cursorIndexOfCreatorInfoAvatarToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_avatar_token")
			val _cursorIndexOfCreatorInfoUpdaterToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_updater_token")
			val _cursorIndexOfCreatorInfoLocalThumbUrl: Int =
				getColumnIndexOrThrow(_sql, "creator_info_local_thumb_url")
			// The list is pre-sized from the cursor count. There is no ORDER BY, so the order is
			// whatever SQLite returns.
			val _result: ArrayList<MyStuffItem> = ArrayList(_sql.count)
			while (_sql.moveToNext()) {
				val _item: MyStuffItem
				val tmpCreatorInfo: Contributor?
				val _tmpCreatorInfoUsername: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName)) {
					_tmpCreatorInfoUsername = null
				} else {
					_tmpCreatorInfoUsername = _sql.getString(_cursorIndexOfCreatorInfoUserName)
				}
				val _tmpCreatorInfoAvatarThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoThumbUrl)) {
					_tmpCreatorInfoAvatarThumbUrl = null
				} else {
					_tmpCreatorInfoAvatarThumbUrl = _sql.getString(_cursorIndexOfCreatorInfoThumbUrl)
				}
				val _tmpCreatorInfoCreatorToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoAvatarToken)) {
					_tmpCreatorInfoCreatorToken = null
				} else {
					_tmpCreatorInfoCreatorToken =
						_sql.getString(_cursorIndexOfCreatorInfoAvatarToken)
				}
				val _tmpCreatorInfoLastUpdaterToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUpdaterToken)) {
					_tmpCreatorInfoLastUpdaterToken = null
				} else {
					_tmpCreatorInfoLastUpdaterToken =
						_sql.getString(_cursorIndexOfCreatorInfoUpdaterToken)
				}
				val _tmpCreatorInfoLocalThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
					_tmpCreatorInfoLocalThumbUrl = null
				} else {
					_tmpCreatorInfoLocalThumbUrl =
						_sql.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
				}
				// The same all-null rule as in getAll decides between null and a new Contributor
				// for each row.
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName) && _sql.isNull(
						_cursorIndexOfCreatorInfoThumbUrl
					) && _sql.isNull(_cursorIndexOfCreatorInfoAvatarToken) && _sql.isNull(
						_cursorIndexOfCreatorInfoUpdaterToken
					) && _sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)
				) {
					tmpCreatorInfo = null
				} else {
					tmpCreatorInfo = Contributor()
					tmpCreatorInfo.username = _tmpCreatorInfoUsername
					tmpCreatorInfo.avatarThumbUrl = _tmpCreatorInfoAvatarThumbUrl
					tmpCreatorInfo.creatorToken = _tmpCreatorInfoCreatorToken
					tmpCreatorInfo.lastUpdaterToken = _tmpCreatorInfoLastUpdaterToken
					tmpCreatorInfo.localThumbUrl = _tmpCreatorInfoLocalThumbUrl
				}
				_item = MyStuffItem()
				_item.token = if (_sql.isNull(_index)) null else _sql.getString(_index)
				_item.updatedAt =
					if (_sql.isNull(_cursorIndexOfUpdatedAt)) null else _sql.getString(
						_cursorIndexOfUpdatedAt
					)
				_item.createdAt =
					if (_sql.isNull(_cursorIndexOfCreatedAt)) null else _sql.getString(
						_cursorIndexOfCreatedAt
					)
				_item.name = if (_sql.isNull(_cursorIndexOfName)) null else _sql.getString(
					_cursorIndexOfName
				)
				_item.description =
					if (_sql.isNull(_cursorIndexOfDescription)) null else _sql.getString(
						_cursorIndexOfDescription
					)
				// Every row returned here holds the bound folderToken in folder_token.
				_item.folderToken =
					if (_sql.isNull(_cursorIndexOfFolderToken)) null else _sql.getString(
						_cursorIndexOfFolderToken
					)
				_item.source =
					JsonUtils.parseJsonContentItem(if (_sql.isNull(_cursorIndexOfSource)) null else _sql.getString(_cursorIndexOfSource))
				_item.locationLabel =
					if (_sql.isNull(_cursorIndexOfLocationLabel)) null else _sql.getString(
						_cursorIndexOfLocationLabel
					)
				_item.fileUrl =
					if (_sql.isNull(_cursorIndexOfImageInfoToken)) null else _sql.getString(
						_cursorIndexOfImageInfoToken
					)
				_item.videoEmbeddedUrl =
					if (_sql.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _sql.getString(
						_cursorIndexOfVideoEmbeddedUrl
					)
				_item.isInTrash = _sql.getInt(_cursorIndexOfInTrash) != 0
				_item.visualCompletionStatus =
					if (_sql.isNull(_cursorIndexOfVisualCompletionStatus)) null else _sql.getString(
						_cursorIndexOfVisualCompletionStatus
					)
				_item.seriesAccessHistoryList =
					if (_sql.isNull(_cursorIndexOfSeriesAccessHistoryList)) null else _sql.getString(
						_cursorIndexOfSeriesAccessHistoryList
					)
				_item.reactions =
					JsonUtils.parseJsonReactionSummary(if (_sql.isNull(_cursorIndexOfReactions)) null else _sql.getString(
						_cursorIndexOfReactions
					))
				_item.dataStorageUsage = _sql.getDouble(_cursorIndexOfDataStorageUsed)
				_item.names = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfPreviewSessionToken)) null else _sql.getString(
						_cursorIndexOfPreviewSessionToken
					)
				)
				_item.landingPageUrl =
					if (_sql.isNull(_cursorIndexOfLandingPageUrl)) null else _sql.getString(
						_cursorIndexOfLandingPageUrl
					)
				_item.videoInfo =
					JsonUtils.parseJsonVideoInfo(if (_sql.isNull(_cursorIndexOfVideoInfo)) null else _sql.getString(_cursorIndexOfVideoInfo))
				_item.recursiveCommentCount = _sql.getInt(_cursorIndexOfItemCommentCount)
				_item.permission =
					if (_sql.isNull(_cursorIndexOfPermission)) null else _sql.getString(
						_cursorIndexOfPermission
					)
				_item.saveNum = _sql.getInt(_cursorIndexOfNthSave)
				_item.gm = _sql.getInt(_cursorIndexOfNthSaveGamed) != 0
				_item.favorite = _sql.getInt(_cursorIndexOfIsFavorite) != 0
				_item.creatorToken =
					if (_sql.isNull(_cursorIndexOfCreatorToken)) null else _sql.getString(
						_cursorIndexOfCreatorToken
					)
				_item.tags = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfTags)) null else _sql.getString(
						_cursorIndexOfTags
					)
				)
				_item.articleStatus =
					if (_sql.isNull(_cursorIndexOfArticleStatus)) null else _sql.getString(
						_cursorIndexOfArticleStatus
					)
				_item.systemUpdatedAt =
					if (_sql.isNull(_cursorIndexOfSystemUpdatedAt)) null else _sql.getString(
						_cursorIndexOfSystemUpdatedAt
					)
				_item.andLocalLinkUrl =
					if (_sql.isNull(_cursorIndexOfAndLocalLinkUrl)) null else _sql.getString(
						_cursorIndexOfAndLocalLinkUrl
					)
				_item.itemType = JsonUtils.itemTypeAt(_sql.getInt(_cursorIndexOfItemType))
				_item.sortOrder = _sql.getInt(_cursorIndexOfSortOrder)
				_item.pinned = _sql.getInt(_cursorIndexOfPinned) != 0
				_item.extraInfo =
					if (_sql.isNull(_cursorIndexOfExtraInfo)) null else _sql.getString(
						_cursorIndexOfExtraInfo
					)
				_item.extraLabel =
					if (_sql.isNull(_cursorIndexOfExtraLabel)) null else _sql.getString(
						_cursorIndexOfExtraLabel
					)
				_item.publishedAt = _sql.getLong(_cursorIndexOfPublishedAt)
				_item.modifiedAt = _sql.getLong(_cursorIndexOfModifiedAt)
				_item.offlineError = JsonUtils.parseJsonErrorResponse(
					if (_sql.isNull(_cursorIndexOfOfflineError)) null else _sql.getString(
						_cursorIndexOfOfflineError
					)
				)
				_item.creatorInfo = tmpCreatorInfo
				_result.add(_item)
			}
			return _result
		} finally {
			// Runs whether the loop finished or a mapping step threw, so the cursor is closed
			// before the query goes back to its pool.
			_sql.close()
			_sp.release()
		}
	}

	/**
	 * Filters on creator_info_avatar_token, the column read into Contributor.creatorToken, and not
	 * on the top-level creator_token column. As with the other IN (?) readers, a null creatorId
	 * matches no row.
	 */
	override fun getAllByCreator(creatorId: String?): ArrayList<MyStuffItem> {
		val _sp: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
			"SELECT * FROM items WHERE creator_info_avatar_token IN (?)",
			1
		)
		var _argIndex: Int = 1
		if (creatorId == null) {
			// bindNull makes the IN test unknown for every row, so the result list is empty.
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, creatorId)
		}
		database.assertNotSuspendingTransaction()
		val _sql: Cursor = query(database, _sp, false)
		try {
			val _index: Int = getColumnIndexOrThrow(_sql, "token")
			val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_sql, "updated_at")
			val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_sql, "create_at")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_sql, "name")
			val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_sql, "description")
			val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_sql, "folder_token")
			val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_sql, "source")
			val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_sql, "location_label")
			val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_sql, "image_info_token")
			val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_sql, "video_embedded_url")
			val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_sql, "in_trash")
			val _cursorIndexOfVisualCompletionStatus: Int =
				getColumnIndexOrThrow(_sql, "visual_completion_status")
			val _cursorIndexOfSeriesAccessHistoryList: Int = getColumnIndexOrThrow(_sql, "loading_message")
			val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_sql, "reactions")
			val _cursorIndexOfDataStorageUsed: Int = getColumnIndexOrThrow(_sql, "data_storage_used")
			val _cursorIndexOfPreviewSessionToken: Int = getColumnIndexOrThrow(_sql, "preview_session_token")
			val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_sql, "landing_page_url")
			val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_sql, "video_info")
			val _cursorIndexOfItemCommentCount: Int = getColumnIndexOrThrow(_sql, "item_comment_count")
			val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_sql, "permission")
			val _cursorIndexOfNthSave: Int = getColumnIndexOrThrow(_sql, "nth_save")
			val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_sql, "nth_save_gamed")
			val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_sql, "is_favorite")
			val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_sql, "creator_token")
			val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_sql, "tags")
			val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_sql, "article_status")
			val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_sql, "system_updated_at")
			val _cursorIndexOfAndLocalLinkUrl: Int = getColumnIndexOrThrow(_sql, "local_link_url")
			val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_sql, "item_type")
			val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_sql, "random_int")
			val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_sql, "offline_direct")
			val _cursorIndexOfExtraInfo: Int = getColumnIndexOrThrow(_sql, "device_item_token")
			val _cursorIndexOfExtraLabel: Int = getColumnIndexOrThrow(_sql, "offline_status")
			val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_sql, "offline_last_sync")
			val _cursorIndexOfModifiedAt: Int = getColumnIndexOrThrow(_sql, "offline_storage_used")
			val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_sql, "offline_error")
			val _cursorIndexOfCreatorInfoUserName: Int = getColumnIndexOrThrow(_sql, "creator_info_user_name")
			val _cursorIndexOfCreatorInfoThumbUrl: Int = getColumnIndexOrThrow(_sql, "creator_info_thumb_url")
			val _cursorIndexOfCreatorInfoAvatarToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_avatar_token")
			val _cursorIndexOfCreatorInfoUpdaterToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_updater_token")
			val _cursorIndexOfCreatorInfoLocalThumbUrl: Int =
				getColumnIndexOrThrow(_sql, "creator_info_local_thumb_url")
			// Same pre-sizing as the other readers: an empty cursor yields an empty list.
			val _result: ArrayList<MyStuffItem> = ArrayList(_sql.count)
			while (_sql.moveToNext()) {
				val _item: MyStuffItem
				val tmpCreatorInfo: Contributor?
				val _tmpCreatorInfoUsername: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName)) {
					_tmpCreatorInfoUsername = null
				} else {
					_tmpCreatorInfoUsername = _sql.getString(_cursorIndexOfCreatorInfoUserName)
				}
				val _tmpCreatorInfoAvatarThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoThumbUrl)) {
					_tmpCreatorInfoAvatarThumbUrl = null
				} else {
					_tmpCreatorInfoAvatarThumbUrl = _sql.getString(_cursorIndexOfCreatorInfoThumbUrl)
				}
				val _tmpCreatorInfoCreatorToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoAvatarToken)) {
					_tmpCreatorInfoCreatorToken = null
				} else {
					_tmpCreatorInfoCreatorToken =
						_sql.getString(_cursorIndexOfCreatorInfoAvatarToken)
				}
				val _tmpCreatorInfoLastUpdaterToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUpdaterToken)) {
					_tmpCreatorInfoLastUpdaterToken = null
				} else {
					_tmpCreatorInfoLastUpdaterToken =
						_sql.getString(_cursorIndexOfCreatorInfoUpdaterToken)
				}
				val _tmpCreatorInfoLocalThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
					_tmpCreatorInfoLocalThumbUrl = null
				} else {
					_tmpCreatorInfoLocalThumbUrl =
						_sql.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
				}
				// Every row selected here has a non-null creator_info_avatar_token, because it
				// matched the bound string. This test therefore always builds a Contributor for
				// those rows.
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName) && _sql.isNull(
						_cursorIndexOfCreatorInfoThumbUrl
					) && _sql.isNull(_cursorIndexOfCreatorInfoAvatarToken) && _sql.isNull(
						_cursorIndexOfCreatorInfoUpdaterToken
					) && _sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)
				) {
					tmpCreatorInfo = null
				} else {
					tmpCreatorInfo = Contributor()
					tmpCreatorInfo.username = _tmpCreatorInfoUsername
					tmpCreatorInfo.avatarThumbUrl = _tmpCreatorInfoAvatarThumbUrl
					tmpCreatorInfo.creatorToken = _tmpCreatorInfoCreatorToken
					tmpCreatorInfo.lastUpdaterToken = _tmpCreatorInfoLastUpdaterToken
					tmpCreatorInfo.localThumbUrl = _tmpCreatorInfoLocalThumbUrl
				}
				_item = MyStuffItem()
				// From here the fields are filled exactly as in getAll.
				_item.token = if (_sql.isNull(_index)) null else _sql.getString(_index)
				_item.updatedAt =
					if (_sql.isNull(_cursorIndexOfUpdatedAt)) null else _sql.getString(
						_cursorIndexOfUpdatedAt
					)
				_item.createdAt =
					if (_sql.isNull(_cursorIndexOfCreatedAt)) null else _sql.getString(
						_cursorIndexOfCreatedAt
					)
				_item.name = if (_sql.isNull(_cursorIndexOfName)) null else _sql.getString(
					_cursorIndexOfName
				)
				_item.description =
					if (_sql.isNull(_cursorIndexOfDescription)) null else _sql.getString(
						_cursorIndexOfDescription
					)
				_item.folderToken =
					if (_sql.isNull(_cursorIndexOfFolderToken)) null else _sql.getString(
						_cursorIndexOfFolderToken
					)
				_item.source =
					JsonUtils.parseJsonContentItem(if (_sql.isNull(_cursorIndexOfSource)) null else _sql.getString(_cursorIndexOfSource))
				_item.locationLabel =
					if (_sql.isNull(_cursorIndexOfLocationLabel)) null else _sql.getString(
						_cursorIndexOfLocationLabel
					)
				_item.fileUrl =
					if (_sql.isNull(_cursorIndexOfImageInfoToken)) null else _sql.getString(
						_cursorIndexOfImageInfoToken
					)
				_item.videoEmbeddedUrl =
					if (_sql.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _sql.getString(
						_cursorIndexOfVideoEmbeddedUrl
					)
				_item.isInTrash = _sql.getInt(_cursorIndexOfInTrash) != 0
				_item.visualCompletionStatus =
					if (_sql.isNull(_cursorIndexOfVisualCompletionStatus)) null else _sql.getString(
						_cursorIndexOfVisualCompletionStatus
					)
				_item.seriesAccessHistoryList =
					if (_sql.isNull(_cursorIndexOfSeriesAccessHistoryList)) null else _sql.getString(
						_cursorIndexOfSeriesAccessHistoryList
					)
				_item.reactions =
					JsonUtils.parseJsonReactionSummary(if (_sql.isNull(_cursorIndexOfReactions)) null else _sql.getString(
						_cursorIndexOfReactions
					))
				_item.dataStorageUsage = _sql.getDouble(_cursorIndexOfDataStorageUsed)
				_item.names = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfPreviewSessionToken)) null else _sql.getString(
						_cursorIndexOfPreviewSessionToken
					)
				)
				_item.landingPageUrl =
					if (_sql.isNull(_cursorIndexOfLandingPageUrl)) null else _sql.getString(
						_cursorIndexOfLandingPageUrl
					)
				_item.videoInfo =
					JsonUtils.parseJsonVideoInfo(if (_sql.isNull(_cursorIndexOfVideoInfo)) null else _sql.getString(_cursorIndexOfVideoInfo))
				_item.recursiveCommentCount = _sql.getInt(_cursorIndexOfItemCommentCount)
				_item.permission =
					if (_sql.isNull(_cursorIndexOfPermission)) null else _sql.getString(
						_cursorIndexOfPermission
					)
				_item.saveNum = _sql.getInt(_cursorIndexOfNthSave)
				_item.gm = _sql.getInt(_cursorIndexOfNthSaveGamed) != 0
				_item.favorite = _sql.getInt(_cursorIndexOfIsFavorite) != 0
				_item.creatorToken =
					if (_sql.isNull(_cursorIndexOfCreatorToken)) null else _sql.getString(
						_cursorIndexOfCreatorToken
					)
				_item.tags = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfTags)) null else _sql.getString(
						_cursorIndexOfTags
					)
				)
				_item.articleStatus =
					if (_sql.isNull(_cursorIndexOfArticleStatus)) null else _sql.getString(
						_cursorIndexOfArticleStatus
					)
				_item.systemUpdatedAt =
					if (_sql.isNull(_cursorIndexOfSystemUpdatedAt)) null else _sql.getString(
						_cursorIndexOfSystemUpdatedAt
					)
				_item.andLocalLinkUrl =
					if (_sql.isNull(_cursorIndexOfAndLocalLinkUrl)) null else _sql.getString(
						_cursorIndexOfAndLocalLinkUrl
					)
				_item.itemType = JsonUtils.itemTypeAt(_sql.getInt(_cursorIndexOfItemType))
				_item.sortOrder = _sql.getInt(_cursorIndexOfSortOrder)
				_item.pinned = _sql.getInt(_cursorIndexOfPinned) != 0
				_item.extraInfo =
					if (_sql.isNull(_cursorIndexOfExtraInfo)) null else _sql.getString(
						_cursorIndexOfExtraInfo
					)
				_item.extraLabel =
					if (_sql.isNull(_cursorIndexOfExtraLabel)) null else _sql.getString(
						_cursorIndexOfExtraLabel
					)
				_item.publishedAt = _sql.getLong(_cursorIndexOfPublishedAt)
				_item.modifiedAt = _sql.getLong(_cursorIndexOfModifiedAt)
				_item.offlineError = JsonUtils.parseJsonErrorResponse(
					if (_sql.isNull(_cursorIndexOfOfflineError)) null else _sql.getString(
						_cursorIndexOfOfflineError
					)
				)
				_item.creatorInfo = tmpCreatorInfo
				_result.add(_item)
			}
			return _result
		} finally {
			// The cursor is closed first, then the query is released, on every path out of the try
			// block.
			_sql.close()
			_sp.release()
		}
	}

	/**
	 * Returns rows in folderToken whose offline_status is not remove_from_offline and whose
	 * offline_error is set. Rows with a NULL offline_status fail the != test and are skipped. A
	 * null folderToken matches nothing.
	 */
	override fun getAllByStatus(folderToken: String?): ArrayList<MyStuffItem> {
		val _sp: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
			"SELECT * from items WHERE folder_token IN (?) AND offline_status != (?) AND offline_error IS NOT NULL",
			2
		)
		var _argIndex: Int = 1
		if (folderToken == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, folderToken)
		}
		// There are two placeholders and two binds: index 1 is the folder token and index 2 the
		// excluded status. The count of 2 passed to acquire must match them.
		_argIndex = 2
		_sp.bindString(_argIndex, "remove_from_offline")
		database.assertNotSuspendingTransaction()
		// Same cursor handling as the other readers: close, then release, in finally.
		val _sql: Cursor = query(database, _sp, false)
		try {
			val _index: Int = getColumnIndexOrThrow(_sql, "token")
			val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_sql, "updated_at")
			val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_sql, "create_at")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_sql, "name")
			val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_sql, "description")
			val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_sql, "folder_token")
			val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_sql, "source")
			val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_sql, "location_label")
			val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_sql, "image_info_token")
			val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_sql, "video_embedded_url")
			val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_sql, "in_trash")
			val _cursorIndexOfVisualCompletionStatus: Int =
				getColumnIndexOrThrow(_sql, "visual_completion_status")
			val _cursorIndexOfSeriesAccessHistoryList: Int = getColumnIndexOrThrow(_sql, "loading_message")
			val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_sql, "reactions")
			val _cursorIndexOfDataStorageUsed: Int = getColumnIndexOrThrow(_sql, "data_storage_used")
			val _cursorIndexOfPreviewSessionToken: Int = getColumnIndexOrThrow(_sql, "preview_session_token")
			val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_sql, "landing_page_url")
			val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_sql, "video_info")
			val _cursorIndexOfItemCommentCount: Int = getColumnIndexOrThrow(_sql, "item_comment_count")
			val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_sql, "permission")
			val _cursorIndexOfNthSave: Int = getColumnIndexOrThrow(_sql, "nth_save")
			val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_sql, "nth_save_gamed")
			val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_sql, "is_favorite")
			val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_sql, "creator_token")
			val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_sql, "tags")
			val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_sql, "article_status")
			val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_sql, "system_updated_at")
			val _cursorIndexOfAndLocalLinkUrl: Int = getColumnIndexOrThrow(_sql, "local_link_url")
			val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_sql, "item_type")
			val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_sql, "random_int")
			val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_sql, "offline_direct")
			val _cursorIndexOfExtraInfo: Int = getColumnIndexOrThrow(_sql, "device_item_token")
			val _cursorIndexOfExtraLabel: Int = getColumnIndexOrThrow(_sql, "offline_status")
			val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_sql, "offline_last_sync")
			val _cursorIndexOfModifiedAt: Int = getColumnIndexOrThrow(_sql, "offline_storage_used")
			val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_sql, "offline_error")
			val _cursorIndexOfCreatorInfoUserName: Int = getColumnIndexOrThrow(_sql, "creator_info_user_name")
			val _cursorIndexOfCreatorInfoThumbUrl: Int = getColumnIndexOrThrow(_sql, "creator_info_thumb_url")
			val _cursorIndexOfCreatorInfoAvatarToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_avatar_token")
			val _cursorIndexOfCreatorInfoUpdaterToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_updater_token")
			val _cursorIndexOfCreatorInfoLocalThumbUrl: Int =
				getColumnIndexOrThrow(_sql, "creator_info_local_thumb_url")
			val _result: ArrayList<MyStuffItem> = ArrayList(_sql.count)
			while (_sql.moveToNext()) {
				val _item: MyStuffItem
				val tmpCreatorInfo: Contributor?
				val _tmpCreatorInfoUsername: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName)) {
					_tmpCreatorInfoUsername = null
				} else {
					_tmpCreatorInfoUsername = _sql.getString(_cursorIndexOfCreatorInfoUserName)
				}
				val _tmpCreatorInfoAvatarThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoThumbUrl)) {
					_tmpCreatorInfoAvatarThumbUrl = null
				} else {
					_tmpCreatorInfoAvatarThumbUrl = _sql.getString(_cursorIndexOfCreatorInfoThumbUrl)
				}
				val _tmpCreatorInfoCreatorToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoAvatarToken)) {
					_tmpCreatorInfoCreatorToken = null
				} else {
					_tmpCreatorInfoCreatorToken =
						_sql.getString(_cursorIndexOfCreatorInfoAvatarToken)
				}
				val _tmpCreatorInfoLastUpdaterToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUpdaterToken)) {
					_tmpCreatorInfoLastUpdaterToken = null
				} else {
					_tmpCreatorInfoLastUpdaterToken =
						_sql.getString(_cursorIndexOfCreatorInfoUpdaterToken)
				}
				val _tmpCreatorInfoLocalThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
					_tmpCreatorInfoLocalThumbUrl = null
				} else {
					_tmpCreatorInfoLocalThumbUrl =
						_sql.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
				}
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName) && _sql.isNull(
						_cursorIndexOfCreatorInfoThumbUrl
					) && _sql.isNull(_cursorIndexOfCreatorInfoAvatarToken) && _sql.isNull(
						_cursorIndexOfCreatorInfoUpdaterToken
					) && _sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)
				) {
					tmpCreatorInfo = null
				} else {
					tmpCreatorInfo = Contributor()
					tmpCreatorInfo.username = _tmpCreatorInfoUsername
					tmpCreatorInfo.avatarThumbUrl = _tmpCreatorInfoAvatarThumbUrl
					tmpCreatorInfo.creatorToken = _tmpCreatorInfoCreatorToken
					tmpCreatorInfo.lastUpdaterToken = _tmpCreatorInfoLastUpdaterToken
					tmpCreatorInfo.localThumbUrl = _tmpCreatorInfoLocalThumbUrl
				}
				_item = MyStuffItem()
				_item.token = if (_sql.isNull(_index)) null else _sql.getString(_index)
				_item.updatedAt =
					if (_sql.isNull(_cursorIndexOfUpdatedAt)) null else _sql.getString(
						_cursorIndexOfUpdatedAt
					)
				_item.createdAt =
					if (_sql.isNull(_cursorIndexOfCreatedAt)) null else _sql.getString(
						_cursorIndexOfCreatedAt
					)
				_item.name = if (_sql.isNull(_cursorIndexOfName)) null else _sql.getString(
					_cursorIndexOfName
				)
				_item.description =
					if (_sql.isNull(_cursorIndexOfDescription)) null else _sql.getString(
						_cursorIndexOfDescription
					)
				// folder_token equals the bound folderToken for every row returned here.
				_item.folderToken =
					if (_sql.isNull(_cursorIndexOfFolderToken)) null else _sql.getString(
						_cursorIndexOfFolderToken
					)
				_item.source =
					JsonUtils.parseJsonContentItem(if (_sql.isNull(_cursorIndexOfSource)) null else _sql.getString(_cursorIndexOfSource))
				_item.locationLabel =
					if (_sql.isNull(_cursorIndexOfLocationLabel)) null else _sql.getString(
						_cursorIndexOfLocationLabel
					)
				_item.fileUrl =
					if (_sql.isNull(_cursorIndexOfImageInfoToken)) null else _sql.getString(
						_cursorIndexOfImageInfoToken
					)
				_item.videoEmbeddedUrl =
					if (_sql.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _sql.getString(
						_cursorIndexOfVideoEmbeddedUrl
					)
				_item.isInTrash = _sql.getInt(_cursorIndexOfInTrash) != 0
				_item.visualCompletionStatus =
					if (_sql.isNull(_cursorIndexOfVisualCompletionStatus)) null else _sql.getString(
						_cursorIndexOfVisualCompletionStatus
					)
				_item.seriesAccessHistoryList =
					if (_sql.isNull(_cursorIndexOfSeriesAccessHistoryList)) null else _sql.getString(
						_cursorIndexOfSeriesAccessHistoryList
					)
				_item.reactions =
					JsonUtils.parseJsonReactionSummary(if (_sql.isNull(_cursorIndexOfReactions)) null else _sql.getString(
						_cursorIndexOfReactions
					))
				_item.dataStorageUsage = _sql.getDouble(_cursorIndexOfDataStorageUsed)
				_item.names = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfPreviewSessionToken)) null else _sql.getString(
						_cursorIndexOfPreviewSessionToken
					)
				)
				_item.landingPageUrl =
					if (_sql.isNull(_cursorIndexOfLandingPageUrl)) null else _sql.getString(
						_cursorIndexOfLandingPageUrl
					)
				_item.videoInfo =
					JsonUtils.parseJsonVideoInfo(if (_sql.isNull(_cursorIndexOfVideoInfo)) null else _sql.getString(_cursorIndexOfVideoInfo))
				_item.recursiveCommentCount = _sql.getInt(_cursorIndexOfItemCommentCount)
				_item.permission =
					if (_sql.isNull(_cursorIndexOfPermission)) null else _sql.getString(
						_cursorIndexOfPermission
					)
				_item.saveNum = _sql.getInt(_cursorIndexOfNthSave)
				_item.gm = _sql.getInt(_cursorIndexOfNthSaveGamed) != 0
				_item.favorite = _sql.getInt(_cursorIndexOfIsFavorite) != 0
				_item.creatorToken =
					if (_sql.isNull(_cursorIndexOfCreatorToken)) null else _sql.getString(
						_cursorIndexOfCreatorToken
					)
				_item.tags = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfTags)) null else _sql.getString(
						_cursorIndexOfTags
					)
				)
				_item.articleStatus =
					if (_sql.isNull(_cursorIndexOfArticleStatus)) null else _sql.getString(
						_cursorIndexOfArticleStatus
					)
				_item.systemUpdatedAt =
					if (_sql.isNull(_cursorIndexOfSystemUpdatedAt)) null else _sql.getString(
						_cursorIndexOfSystemUpdatedAt
					)
				_item.andLocalLinkUrl =
					if (_sql.isNull(_cursorIndexOfAndLocalLinkUrl)) null else _sql.getString(
						_cursorIndexOfAndLocalLinkUrl
					)
				_item.itemType = JsonUtils.itemTypeAt(_sql.getInt(_cursorIndexOfItemType))
				_item.sortOrder = _sql.getInt(_cursorIndexOfSortOrder)
				_item.pinned = _sql.getInt(_cursorIndexOfPinned) != 0
				_item.extraInfo =
					if (_sql.isNull(_cursorIndexOfExtraInfo)) null else _sql.getString(
						_cursorIndexOfExtraInfo
					)
				// extraLabel never equals remove_from_offline for rows returned here, and it is
				// never null, because of the != test.
				_item.extraLabel =
					if (_sql.isNull(_cursorIndexOfExtraLabel)) null else _sql.getString(
						_cursorIndexOfExtraLabel
					)
				_item.publishedAt = _sql.getLong(_cursorIndexOfPublishedAt)
				_item.modifiedAt = _sql.getLong(_cursorIndexOfModifiedAt)
				// offline_error is never NULL in rows returned here, so the parser always receives
				// text.
				_item.offlineError = JsonUtils.parseJsonErrorResponse(
					if (_sql.isNull(_cursorIndexOfOfflineError)) null else _sql.getString(
						_cursorIndexOfOfflineError
					)
				)
				_item.creatorInfo = tmpCreatorInfo
				_result.add(_item)
			}
			return _result
		} finally {
			_sql.close()
			_sp.release()
		}
	}

	/**
	 * The result is handed to CoroutinesRoom.a together with a fresh CancellationSignal, and row mapping
	 * is left to ItemListQuery.
	 */
	override suspend fun getOfflineItems(imageInfoToken: String?): Any? {
		// Matches image_info_token, the column that the readers in this class store in fileUrl.
		val _sp: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from items WHERE image_info_token IN (?)", 1)
		var _argIndex: Int = 1
		// A null imageInfoToken binds NULL and so matches no row.
		if (imageInfoToken == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, imageInfoToken)
		}
		// A new signal is made for each call and is not stored in this class.
		val _cancellationSignal: CancellationSignal = CancellationSignal()
		return CoroutinesRoom.a(
			database, _cancellationSignal,
			ItemListQuery(this, _sp)
		)
	}

	/**
	 * This is a substring match: '%' || ? || '%' wraps the argument in wildcards, so parentToken
	 * ab matches values such as ab, x,ab,y and xaby. A null parentToken makes the concatenation
	 * NULL, so no row matches. A % or _ inside parentToken acts as a wildcard, and SQLite LIKE
	 * ignores ASCII case by default.
	 */
	override fun getByParent(parentToken: String?): ArrayList<MyStuffItem> {
		val _sp: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
			"""
        SELECT * FROM ( SELECT * FROM items WHERE preview_session_token LIKE '%' || ? || '%' )
    """.trimIndent(),
			1
		)
		// The single placeholder sits inside the concatenation, so binding index 1 fills both
		// wildcard sides at once.
		var _argIndex: Int = 1
		if (parentToken == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, parentToken)
		}
		// assertNotSuspendingTransaction is called before the query is opened, as in the other readers.
		database.assertNotSuspendingTransaction()
		// The cursor must be closed in finally. The query is released after the close.
		val _sql: Cursor = query(database, _sp, false)
		try {
			// The outer SELECT * returns the inner result unchanged, so the same column names
			// resolve here as in the other readers.
			val _index: Int = getColumnIndexOrThrow(_sql, "token")
			val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_sql, "updated_at")
			val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_sql, "create_at")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_sql, "name")
			val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_sql, "description")
			val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_sql, "folder_token")
			val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_sql, "source")
			val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_sql, "location_label")
			val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_sql, "image_info_token")
			val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_sql, "video_embedded_url")
			val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_sql, "in_trash")
			val _cursorIndexOfVisualCompletionStatus: Int =
				getColumnIndexOrThrow(_sql, "visual_completion_status")
			val _cursorIndexOfSeriesAccessHistoryList: Int = getColumnIndexOrThrow(_sql, "loading_message")
			val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_sql, "reactions")
			val _cursorIndexOfDataStorageUsed: Int = getColumnIndexOrThrow(_sql, "data_storage_used")
			val _cursorIndexOfPreviewSessionToken: Int = getColumnIndexOrThrow(_sql, "preview_session_token")
			val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_sql, "landing_page_url")
			val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_sql, "video_info")
			val _cursorIndexOfItemCommentCount: Int = getColumnIndexOrThrow(_sql, "item_comment_count")
			val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_sql, "permission")
			val _cursorIndexOfNthSave: Int = getColumnIndexOrThrow(_sql, "nth_save")
			val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_sql, "nth_save_gamed")
			val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_sql, "is_favorite")
			val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_sql, "creator_token")
			val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_sql, "tags")
			val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_sql, "article_status")
			val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_sql, "system_updated_at")
			val _cursorIndexOfAndLocalLinkUrl: Int = getColumnIndexOrThrow(_sql, "local_link_url")
			val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_sql, "item_type")
			val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_sql, "random_int")
			val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_sql, "offline_direct")
			val _cursorIndexOfExtraInfo: Int = getColumnIndexOrThrow(_sql, "device_item_token")
			val _cursorIndexOfExtraLabel: Int = getColumnIndexOrThrow(_sql, "offline_status")
			val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_sql, "offline_last_sync")
			val _cursorIndexOfModifiedAt: Int = getColumnIndexOrThrow(_sql, "offline_storage_used")
			val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_sql, "offline_error")
			val _cursorIndexOfCreatorInfoUserName: Int = getColumnIndexOrThrow(_sql, "creator_info_user_name")
			val _cursorIndexOfCreatorInfoThumbUrl: Int = getColumnIndexOrThrow(_sql, "creator_info_thumb_url")
			val _cursorIndexOfCreatorInfoAvatarToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_avatar_token")
			val _cursorIndexOfCreatorInfoUpdaterToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_updater_token")
			val _cursorIndexOfCreatorInfoLocalThumbUrl: Int =
				getColumnIndexOrThrow(_sql, "creator_info_local_thumb_url")
			// The list is pre-sized from the cursor count, and the order follows SQLite because
			// there is no ORDER BY.
			val _result: ArrayList<MyStuffItem> = ArrayList(_sql.count)
			while (_sql.moveToNext()) {
				val _item: MyStuffItem
				val tmpCreatorInfo: Contributor?
				val _tmpCreatorInfoUsername: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName)) {
					_tmpCreatorInfoUsername = null
				} else {
					_tmpCreatorInfoUsername = _sql.getString(_cursorIndexOfCreatorInfoUserName)
				}
				val _tmpCreatorInfoAvatarThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoThumbUrl)) {
					_tmpCreatorInfoAvatarThumbUrl = null
				} else {
					_tmpCreatorInfoAvatarThumbUrl = _sql.getString(_cursorIndexOfCreatorInfoThumbUrl)
				}
				val _tmpCreatorInfoCreatorToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoAvatarToken)) {
					_tmpCreatorInfoCreatorToken = null
				} else {
					_tmpCreatorInfoCreatorToken =
						_sql.getString(_cursorIndexOfCreatorInfoAvatarToken)
				}
				val _tmpCreatorInfoLastUpdaterToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUpdaterToken)) {
					_tmpCreatorInfoLastUpdaterToken = null
				} else {
					_tmpCreatorInfoLastUpdaterToken =
						_sql.getString(_cursorIndexOfCreatorInfoUpdaterToken)
				}
				val _tmpCreatorInfoLocalThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
					_tmpCreatorInfoLocalThumbUrl = null
				} else {
					_tmpCreatorInfoLocalThumbUrl =
						_sql.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
				}
				// The same all-null rule as in getAll chooses between null and a new Contributor.
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName) && _sql.isNull(
						_cursorIndexOfCreatorInfoThumbUrl
					) && _sql.isNull(_cursorIndexOfCreatorInfoAvatarToken) && _sql.isNull(
						_cursorIndexOfCreatorInfoUpdaterToken
					) && _sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)
				) {
					tmpCreatorInfo = null
				} else {
					tmpCreatorInfo = Contributor()
					tmpCreatorInfo.username = _tmpCreatorInfoUsername
					tmpCreatorInfo.avatarThumbUrl = _tmpCreatorInfoAvatarThumbUrl
					tmpCreatorInfo.creatorToken = _tmpCreatorInfoCreatorToken
					tmpCreatorInfo.lastUpdaterToken = _tmpCreatorInfoLastUpdaterToken
					tmpCreatorInfo.localThumbUrl = _tmpCreatorInfoLocalThumbUrl
				}
				_item = MyStuffItem()
				_item.token = if (_sql.isNull(_index)) null else _sql.getString(_index)
				_item.updatedAt =
					if (_sql.isNull(_cursorIndexOfUpdatedAt)) null else _sql.getString(
						_cursorIndexOfUpdatedAt
					)
				_item.createdAt =
					if (_sql.isNull(_cursorIndexOfCreatedAt)) null else _sql.getString(
						_cursorIndexOfCreatedAt
					)
				_item.name = if (_sql.isNull(_cursorIndexOfName)) null else _sql.getString(
					_cursorIndexOfName
				)
				_item.description =
					if (_sql.isNull(_cursorIndexOfDescription)) null else _sql.getString(
						_cursorIndexOfDescription
					)
				_item.folderToken =
					if (_sql.isNull(_cursorIndexOfFolderToken)) null else _sql.getString(
						_cursorIndexOfFolderToken
					)
				_item.source =
					JsonUtils.parseJsonContentItem(if (_sql.isNull(_cursorIndexOfSource)) null else _sql.getString(_cursorIndexOfSource))
				_item.locationLabel =
					if (_sql.isNull(_cursorIndexOfLocationLabel)) null else _sql.getString(
						_cursorIndexOfLocationLabel
					)
				_item.fileUrl =
					if (_sql.isNull(_cursorIndexOfImageInfoToken)) null else _sql.getString(
						_cursorIndexOfImageInfoToken
					)
				_item.videoEmbeddedUrl =
					if (_sql.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _sql.getString(
						_cursorIndexOfVideoEmbeddedUrl
					)
				_item.isInTrash = _sql.getInt(_cursorIndexOfInTrash) != 0
				_item.visualCompletionStatus =
					if (_sql.isNull(_cursorIndexOfVisualCompletionStatus)) null else _sql.getString(
						_cursorIndexOfVisualCompletionStatus
					)
				_item.seriesAccessHistoryList =
					if (_sql.isNull(_cursorIndexOfSeriesAccessHistoryList)) null else _sql.getString(
						_cursorIndexOfSeriesAccessHistoryList
					)
				_item.reactions =
					JsonUtils.parseJsonReactionSummary(if (_sql.isNull(_cursorIndexOfReactions)) null else _sql.getString(
						_cursorIndexOfReactions
					))
				_item.dataStorageUsage = _sql.getDouble(_cursorIndexOfDataStorageUsed)
				// preview_session_token, the column matched by the LIKE above, is split here into
				// names.
				_item.names = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfPreviewSessionToken)) null else _sql.getString(
						_cursorIndexOfPreviewSessionToken
					)
				)
				_item.landingPageUrl =
					if (_sql.isNull(_cursorIndexOfLandingPageUrl)) null else _sql.getString(
						_cursorIndexOfLandingPageUrl
					)
				_item.videoInfo =
					JsonUtils.parseJsonVideoInfo(if (_sql.isNull(_cursorIndexOfVideoInfo)) null else _sql.getString(_cursorIndexOfVideoInfo))
				_item.recursiveCommentCount = _sql.getInt(_cursorIndexOfItemCommentCount)
				_item.permission =
					if (_sql.isNull(_cursorIndexOfPermission)) null else _sql.getString(
						_cursorIndexOfPermission
					)
				_item.saveNum = _sql.getInt(_cursorIndexOfNthSave)
				_item.gm = _sql.getInt(_cursorIndexOfNthSaveGamed) != 0
				_item.favorite = _sql.getInt(_cursorIndexOfIsFavorite) != 0
				_item.creatorToken =
					if (_sql.isNull(_cursorIndexOfCreatorToken)) null else _sql.getString(
						_cursorIndexOfCreatorToken
					)
				_item.tags = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfTags)) null else _sql.getString(
						_cursorIndexOfTags
					)
				)
				_item.articleStatus =
					if (_sql.isNull(_cursorIndexOfArticleStatus)) null else _sql.getString(
						_cursorIndexOfArticleStatus
					)
				_item.systemUpdatedAt =
					if (_sql.isNull(_cursorIndexOfSystemUpdatedAt)) null else _sql.getString(
						_cursorIndexOfSystemUpdatedAt
					)
				_item.andLocalLinkUrl =
					if (_sql.isNull(_cursorIndexOfAndLocalLinkUrl)) null else _sql.getString(
						_cursorIndexOfAndLocalLinkUrl
					)
				_item.itemType = JsonUtils.itemTypeAt(_sql.getInt(_cursorIndexOfItemType))
				_item.sortOrder = _sql.getInt(_cursorIndexOfSortOrder)
				_item.pinned = _sql.getInt(_cursorIndexOfPinned) != 0
				_item.extraInfo =
					if (_sql.isNull(_cursorIndexOfExtraInfo)) null else _sql.getString(
						_cursorIndexOfExtraInfo
					)
				_item.extraLabel =
					if (_sql.isNull(_cursorIndexOfExtraLabel)) null else _sql.getString(
						_cursorIndexOfExtraLabel
					)
				_item.publishedAt = _sql.getLong(_cursorIndexOfPublishedAt)
				_item.modifiedAt = _sql.getLong(_cursorIndexOfModifiedAt)
				_item.offlineError = JsonUtils.parseJsonErrorResponse(
					if (_sql.isNull(_cursorIndexOfOfflineError)) null else _sql.getString(
						_cursorIndexOfOfflineError
					)
				)
				_item.creatorInfo = tmpCreatorInfo
				_result.add(_item)
			}
			return _result
		} finally {
			_sql.close()
			// The query is released after the cursor is closed, on both the normal and the
			// error path.
			_sp.release()
		}
	}

	/**
	 * Returns the first row whose token equals the argument, or null when none matches. A null
	 * token binds NULL and so always yields null.
	 */
	override fun getByToken(token: String?): MyStuffItem? {
		val _sp: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from items WHERE token  IN (?)", 1)
		var _argIndex: Int = 1
		if (token == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, token)
		}
		database.assertNotSuspendingTransaction()
		val _sql: Cursor = query(database, _sp, false)
		try {
			val _index: Int = getColumnIndexOrThrow(_sql, "token")
			val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_sql, "updated_at")
			val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_sql, "create_at")
			val _cursorIndexOfName: Int = getColumnIndexOrThrow(_sql, "name")
			val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_sql, "description")
			val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_sql, "folder_token")
			val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_sql, "source")
			val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_sql, "location_label")
			val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_sql, "image_info_token")
			val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_sql, "video_embedded_url")
			val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_sql, "in_trash")
			val _cursorIndexOfVisualCompletionStatus: Int =
				getColumnIndexOrThrow(_sql, "visual_completion_status")
			val _cursorIndexOfSeriesAccessHistoryList: Int = getColumnIndexOrThrow(_sql, "loading_message")
			val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_sql, "reactions")
			val _cursorIndexOfDataStorageUsed: Int = getColumnIndexOrThrow(_sql, "data_storage_used")
			val _cursorIndexOfPreviewSessionToken: Int = getColumnIndexOrThrow(_sql, "preview_session_token")
			val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_sql, "landing_page_url")
			val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_sql, "video_info")
			val _cursorIndexOfItemCommentCount: Int = getColumnIndexOrThrow(_sql, "item_comment_count")
			val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_sql, "permission")
			val _cursorIndexOfNthSave: Int = getColumnIndexOrThrow(_sql, "nth_save")
			val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_sql, "nth_save_gamed")
			val _cursorIndexOfIsFavorite: Int = getColumnIndexOrThrow(_sql, "is_favorite")
			val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_sql, "creator_token")
			val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_sql, "tags")
			val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_sql, "article_status")
			val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_sql, "system_updated_at")
			val _cursorIndexOfAndLocalLinkUrl: Int = getColumnIndexOrThrow(_sql, "local_link_url")
			val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_sql, "item_type")
			val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_sql, "random_int")
			val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_sql, "offline_direct")
			val _cursorIndexOfExtraInfo: Int = getColumnIndexOrThrow(_sql, "device_item_token")
			val _cursorIndexOfExtraLabel: Int = getColumnIndexOrThrow(_sql, "offline_status")
			val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_sql, "offline_last_sync")
			val _cursorIndexOfModifiedAt: Int = getColumnIndexOrThrow(_sql, "offline_storage_used")
			val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_sql, "offline_error")
			val _cursorIndexOfCreatorInfoUserName: Int = getColumnIndexOrThrow(_sql, "creator_info_user_name")
			val _cursorIndexOfCreatorInfoThumbUrl: Int = getColumnIndexOrThrow(_sql, "creator_info_thumb_url")
			val _cursorIndexOfCreatorInfoAvatarToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_avatar_token")
			val _cursorIndexOfCreatorInfoUpdaterToken: Int =
				getColumnIndexOrThrow(_sql, "creator_info_updater_token")
			val _cursorIndexOfCreatorInfoLocalThumbUrl: Int =
				getColumnIndexOrThrow(_sql, "creator_info_local_thumb_url")
			// _result is assigned exactly once on each branch of the if below, which lets it be a
			// val.
			val _result: MyStuffItem?
			if (_sql.moveToFirst()) {
				val tmpCreatorInfo: Contributor?
				val _tmpCreatorInfoUsername: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName)) {
					_tmpCreatorInfoUsername = null
				} else {
					_tmpCreatorInfoUsername = _sql.getString(_cursorIndexOfCreatorInfoUserName)
				}
				val _tmpCreatorInfoAvatarThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoThumbUrl)) {
					_tmpCreatorInfoAvatarThumbUrl = null
				} else {
					_tmpCreatorInfoAvatarThumbUrl = _sql.getString(_cursorIndexOfCreatorInfoThumbUrl)
				}
				val _tmpCreatorInfoCreatorToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoAvatarToken)) {
					_tmpCreatorInfoCreatorToken = null
				} else {
					_tmpCreatorInfoCreatorToken =
						_sql.getString(_cursorIndexOfCreatorInfoAvatarToken)
				}
				val _tmpCreatorInfoLastUpdaterToken: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoUpdaterToken)) {
					_tmpCreatorInfoLastUpdaterToken = null
				} else {
					_tmpCreatorInfoLastUpdaterToken =
						_sql.getString(_cursorIndexOfCreatorInfoUpdaterToken)
				}
				val _tmpCreatorInfoLocalThumbUrl: String?
				if (_sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
					_tmpCreatorInfoLocalThumbUrl = null
				} else {
					_tmpCreatorInfoLocalThumbUrl =
						_sql.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
				}
				if (_sql.isNull(_cursorIndexOfCreatorInfoUserName) && _sql.isNull(
						_cursorIndexOfCreatorInfoThumbUrl
					) && _sql.isNull(_cursorIndexOfCreatorInfoAvatarToken) && _sql.isNull(
						_cursorIndexOfCreatorInfoUpdaterToken
					) && _sql.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)
				) {
					tmpCreatorInfo = null
				} else {
					tmpCreatorInfo = Contributor()
					tmpCreatorInfo.username = _tmpCreatorInfoUsername
					tmpCreatorInfo.avatarThumbUrl = _tmpCreatorInfoAvatarThumbUrl
					tmpCreatorInfo.creatorToken = _tmpCreatorInfoCreatorToken
					tmpCreatorInfo.lastUpdaterToken = _tmpCreatorInfoLastUpdaterToken
					tmpCreatorInfo.localThumbUrl = _tmpCreatorInfoLocalThumbUrl
				}
				// Same field mapping as the list readers, written straight into _result instead of
				// a loop variable.
				_result = MyStuffItem()
				// For a non-null argument, this field equals the token that was bound.
				_result.token = if (_sql.isNull(_index)) null else _sql.getString(_index)
				_result.updatedAt =
					if (_sql.isNull(_cursorIndexOfUpdatedAt)) null else _sql.getString(
						_cursorIndexOfUpdatedAt
					)
				_result.createdAt =
					if (_sql.isNull(_cursorIndexOfCreatedAt)) null else _sql.getString(
						_cursorIndexOfCreatedAt
					)
				_result.name = if (_sql.isNull(_cursorIndexOfName)) null else _sql.getString(
					_cursorIndexOfName
				)
				_result.description =
					if (_sql.isNull(_cursorIndexOfDescription)) null else _sql.getString(
						_cursorIndexOfDescription
					)
				_result.folderToken =
					if (_sql.isNull(_cursorIndexOfFolderToken)) null else _sql.getString(
						_cursorIndexOfFolderToken
					)
				_result.source =
					JsonUtils.parseJsonContentItem(if (_sql.isNull(_cursorIndexOfSource)) null else _sql.getString(_cursorIndexOfSource))
				_result.locationLabel =
					if (_sql.isNull(_cursorIndexOfLocationLabel)) null else _sql.getString(
						_cursorIndexOfLocationLabel
					)
				_result.fileUrl =
					if (_sql.isNull(_cursorIndexOfImageInfoToken)) null else _sql.getString(
						_cursorIndexOfImageInfoToken
					)
				_result.videoEmbeddedUrl =
					if (_sql.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _sql.getString(
						_cursorIndexOfVideoEmbeddedUrl
					)
				_result.isInTrash = _sql.getInt(_cursorIndexOfInTrash) != 0
				_result.visualCompletionStatus =
					if (_sql.isNull(_cursorIndexOfVisualCompletionStatus)) null else _sql.getString(
						_cursorIndexOfVisualCompletionStatus
					)
				_result.seriesAccessHistoryList =
					if (_sql.isNull(_cursorIndexOfSeriesAccessHistoryList)) null else _sql.getString(
						_cursorIndexOfSeriesAccessHistoryList
					)
				_result.reactions =
					JsonUtils.parseJsonReactionSummary(if (_sql.isNull(_cursorIndexOfReactions)) null else _sql.getString(
						_cursorIndexOfReactions
					))
				_result.dataStorageUsage = _sql.getDouble(_cursorIndexOfDataStorageUsed)
				_result.names = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfPreviewSessionToken)) null else _sql.getString(
						_cursorIndexOfPreviewSessionToken
					)
				)
				_result.landingPageUrl =
					if (_sql.isNull(_cursorIndexOfLandingPageUrl)) null else _sql.getString(
						_cursorIndexOfLandingPageUrl
					)
				_result.videoInfo =
					JsonUtils.parseJsonVideoInfo(if (_sql.isNull(_cursorIndexOfVideoInfo)) null else _sql.getString(_cursorIndexOfVideoInfo))
				_result.recursiveCommentCount = _sql.getInt(_cursorIndexOfItemCommentCount)
				_result.permission =
					if (_sql.isNull(_cursorIndexOfPermission)) null else _sql.getString(
						_cursorIndexOfPermission
					)
				_result.saveNum = _sql.getInt(_cursorIndexOfNthSave)
				_result.gm = _sql.getInt(_cursorIndexOfNthSaveGamed) != 0
				_result.favorite = _sql.getInt(_cursorIndexOfIsFavorite) != 0
				_result.creatorToken =
					if (_sql.isNull(_cursorIndexOfCreatorToken)) null else _sql.getString(
						_cursorIndexOfCreatorToken
					)
				_result.tags = JsonUtils.splitCommaList(
					if (_sql.isNull(_cursorIndexOfTags)) null else _sql.getString(
						_cursorIndexOfTags
					)
				)
				_result.articleStatus =
					if (_sql.isNull(_cursorIndexOfArticleStatus)) null else _sql.getString(
						_cursorIndexOfArticleStatus
					)
				_result.systemUpdatedAt =
					if (_sql.isNull(_cursorIndexOfSystemUpdatedAt)) null else _sql.getString(
						_cursorIndexOfSystemUpdatedAt
					)
				_result.andLocalLinkUrl =
					if (_sql.isNull(_cursorIndexOfAndLocalLinkUrl)) null else _sql.getString(
						_cursorIndexOfAndLocalLinkUrl
					)
				_result.itemType = JsonUtils.itemTypeAt(_sql.getInt(_cursorIndexOfItemType))
				_result.sortOrder = _sql.getInt(_cursorIndexOfSortOrder)
				_result.pinned = _sql.getInt(_cursorIndexOfPinned) != 0
				_result.extraInfo =
					if (_sql.isNull(_cursorIndexOfExtraInfo)) null else _sql.getString(
						_cursorIndexOfExtraInfo
					)
				_result.extraLabel =
					if (_sql.isNull(_cursorIndexOfExtraLabel)) null else _sql.getString(
						_cursorIndexOfExtraLabel
					)
				_result.publishedAt = _sql.getLong(_cursorIndexOfPublishedAt)
				_result.modifiedAt = _sql.getLong(_cursorIndexOfModifiedAt)
				_result.offlineError = JsonUtils.parseJsonErrorResponse(
					if (_sql.isNull(_cursorIndexOfOfflineError)) null else _sql.getString(
						_cursorIndexOfOfflineError
					)
				)
				_result.creatorInfo = tmpCreatorInfo
			} else {
				_result = null
			}
			return _result
		} finally {
			// The cursor is closed and the query released even when the method returns null.
			_sql.close()
			_sp.release()
		}
	}

	/**
	 * token is non-null here, so it is bound with bindString and no null branch. The returned
	 * LiveData re-runs ItemFirstQuery whenever Room's invalidation tracker sees a change to the
	 * items table.
	 */
	override fun getByTokenFlow(token: String): LiveData<MyStuffItem?> {
		val _sp: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from items WHERE token  IN (?)", 1)
		var _argIndex: Int = 1
		_sp.bindString(_argIndex, token)
		// false is the inTransaction flag of createLiveData, so each re-run of the query is not
		// wrapped in a transaction. The array names the only table being watched.
		return database.invalidationTracker.createLiveData(
			arrayOf<String>("items"),
			false,
			ItemFirstQuery(this, _sp)
		)
	}

	/**
	 * Inserts the list in one transaction. If any insert throws, endTransaction rolls back the
	 * whole batch and no ids are returned.
	 */
	override fun insertBatch(items: List<MyStuffItem>): LongArray {
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// The LongArray returned by insertAndReturnIdsArray is passed back unchanged. Its length and
			// contents come from the adapter.
			val _result: LongArray = insertAdapter.insertAndReturnIdsArray(items)
			database.setTransactionSuccessful()
			return _result
		} finally {
			database.endTransaction()
		}
	}

	/**
	 * Declared to return Long? but always returns a non-null value, because _result is a plain
	 * Long from insertAndReturnId.
	 */
	override fun insertReturningId(item: MyStuffItem): Long? {
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			val _result: Long = insertAdapter.insertAndReturnId(item)
			database.setTransactionSuccessful()
			return _result
		} finally {
			database.endTransaction()
		}
	}

	/**
	 * Executes clearOfflineStatusStatement with remove_from_offline at index 1 and the token at
	 * index 2. A null token is bound as NULL.
	 */
	override fun deleteByToken(token: String?) {
		database.assertNotSuspendingTransaction()
		// The statement is taken from clearOfflineStatusStatement, bound, executed, and then
		// handed back through release in finally.
		val _spARGUMENT: SharedSQLiteStatement = clearOfflineStatusStatement
		val _sp: SupportSQLiteStatement = _spARGUMENT.acquire()
		var _argIndex: Int = 1
		// The status string is bound before the token, and the index order must follow the
		// placeholder order in the statement's SQL.
		_sp.bindString(_argIndex, "remove_from_offline")
		_argIndex = 2
		if (token == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, token)
		}
		// The transaction starts only after both values are bound.
		database.beginTransaction()
		try {
			// The value returned by executeUpdateDelete is not used here.
			_sp.executeUpdateDelete()
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
			// release runs after endTransaction even if executeUpdateDelete throws, so the statement
			// is always returned through _spARGUMENT.
			_spARGUMENT.release(_sp)
		}
	}

	/**
	 * Runs deleteAdapter.handle for one item in a transaction of its own. If handle throws,
	 * nothing is committed and the exception reaches the caller.
	 */
	override fun update(item: MyStuffItem): Int {
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			// The Int from deleteAdapter.handle is returned to the caller as the result.
			val _result: Int = deleteAdapter.handle(item)
			database.setTransactionSuccessful()
			return _result
		} finally {
			database.endTransaction()
		}
	}

	/**
	 * Binds five values to updateOfflineInfoStatement and executes it in one transaction. Each
	 * null argument becomes SQL NULL, and images is first turned into JSON by
	 * JsonUtils.toJsonContentItem, with a null result also bound as NULL.
	 */
	override fun updateDetails(
		token: String?,
		name: String?,
		locationLabel: String?,
		fileUrl: String?,
		images: ContentItem?
	) {
		database.assertNotSuspendingTransaction()
		val _spARGUMENT: SharedSQLiteStatement = updateOfflineInfoStatement
		val _sp: SupportSQLiteStatement = _spARGUMENT.acquire()
		var _argIndex: Int = 1
		if (name == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, name)
		}
		_argIndex = 2
		if (locationLabel == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, locationLabel)
		}
		_argIndex = 3
		if (fileUrl == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, fileUrl)
		}
		_argIndex = 4
		// images is serialised before binding, so any failure inside toJsonContentItem happens
		// before a transaction is opened.
		val _tmp: String? = JsonUtils.toJsonContentItem(images)
		if (_tmp == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, _tmp)
		}
		// token goes in the last slot, index 5. Reordering the parameters must keep these indices
		// in step with the statement's SQL.
		_argIndex = 5
		if (token == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, token)
		}
		// beginTransaction is called only after every argument is bound, so a failure while binding never
		// reaches the try block.
		database.beginTransaction()
		try {
			// The changed-row count is discarded, so callers cannot tell from this method how many
			// rows were updated.
			_sp.executeUpdateDelete()
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
			_spARGUMENT.release(_sp)
		}
	}

	/**
	 * The page source is built from LoadPageQuery with limit and folderToken, and is wrapped in
	 * CompletableFromCallable. No query runs in this method itself.
	 */
	override fun loadPage(limit: Int, folderToken: String?): CompletableFromCallable<Int, MyStuffItem> {
		// LoadPageQuery receives this DAO, then limit, then folderToken.
		return CompletableFromCallable(
			LoadPageQuery(
				this,
				limit, folderToken
			)
		)
	}

	/**
	 * No assertNotSuspendingTransaction call comes before beginTransaction here, unlike the other write methods.
	 */
	override fun insert(item: MyStuffItem) {
		// The base insert runs between beginTransaction and setTransactionSuccessful. If it throws,
		// setTransactionSuccessful is skipped and endTransaction still runs.
		database.beginTransaction()
		try {
			// If the base method writes through this database, that work joins the transaction
			// begun above, since Room transactions nest.
			super.insert(item)
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
		}
	}

	/**
	 * SetStorageUsedCall takes storageUsed before token, the reverse of this method's parameter
	 * order.
	 */
	override suspend fun setStorageUsed(token: String, storageUsed: Long): Any? {
		// The work is handed to SetStorageUsedCall together with the storage value and token, and
		// runs through CoroutinesRoom.b.
		return CoroutinesRoom.b(database, SetStorageUsedCall(this, storageUsed, token))
	}

	/**
	 * Binds the JSON form of status at index 1 and the token at index 2, then executes
	 * updateVisualStatusStatement in one transaction. The changed-row count is discarded.
	 */
	override fun updateStatus(status: ErrorResponse?, token: String?) {
		database.assertNotSuspendingTransaction()
		val _spARGUMENT: SharedSQLiteStatement = updateVisualStatusStatement
		// The statement is taken here and must be handed back through release in finally.
		val _sp: SupportSQLiteStatement = _spARGUMENT.acquire()
		var _argIndex: Int = 1
		// status is turned into a string through JsonUtils.toJsonErrorResponse. Null becomes SQL NULL in the
		// first placeholder.
		val _tmp: String? = JsonUtils.toJsonErrorResponse(status)
		if (_tmp == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, _tmp)
		}
		_argIndex = 2
		// A null token is bound as NULL.
		if (token == null) {
			_sp.bindNull(_argIndex)
		} else {
			_sp.bindString(_argIndex, token)
		}
		database.beginTransaction()
		try {
			_sp.executeUpdateDelete()
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
			// release runs last, after endTransaction, whether or not executeUpdateDelete threw.
			_spARGUMENT.release(_sp)
		}
	}

	/**
	 * SetOfflineStatusCall receives status before token, the reverse of this method's parameter
	 * order.
	 */
	override suspend fun setOfflineStatus(token: String, status: String): Any? {
		return CoroutinesRoom.b(database, SetOfflineStatusCall(this, status, token))
	}

	/**
	 * SetLastSyncCall receives lastSync before token, the reverse of this method's parameter
	 * order.
	 */
	override suspend fun setLastSync(token: String, lastSync: Long): Any? {
		return CoroutinesRoom.b(database, SetLastSyncCall(this, lastSync, token))
	}

	/**
	 * No assertNotSuspendingTransaction call comes before beginTransaction here, as in insert.
	 */
	override fun updateReactions(summary: ReactionSummary?, token: String) {
		// The base updateReactions runs between beginTransaction and setTransactionSuccessful. If it
		// throws, setTransactionSuccessful is skipped and endTransaction still runs.
		database.beginTransaction()
		try {
			// If the base method writes through this database, that work joins the transaction
			// begun above, and a throw rolls it back.
			super.updateReactions(summary, token)
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
		}
	}
}
