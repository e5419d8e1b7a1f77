/*
 * Maps MyStuffItem objects to and from rows of the items table through Room, as the concrete
 * subclass of ItemDao. Each read binds its arguments into a pooled RoomSQLiteQuery, resolves 41
 * column positions by name, and builds one MyStuffItem per row plus an optional Contributor from
 * the creator_info_ columns, converting JSON and comma-list columns through JsonUtils; the cursor
 * and the query are freed in a finally block. Writes use the adapter and statement fields declared
 * near the end, each inside a transaction that rolls back on an exception. Suspending methods hand
 * task objects to CoroutinesRoom.execute, and getSummary returns LiveData that Room recomputes
 * when items changes.
 */
package app.items

import android.database.Cursor
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import api.errors.ErrorResponse
import app.data.convert.JsonUtils
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.mystuff.data.ContentItem
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class ItemDao2(@JvmField val database: RoomDatabase) : ItemDao() {

    /**
     * Wraps the inherited mergeItem in one transaction. If super.mergeItem throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every write it made, so no
     * partial merge is left in the table.
     */
    override fun mergeItem(item: MyStuffItem) {
        // Android's SQLite transactions nest: any beginTransaction made inside super.mergeItem
        // joins this one, and if an inner block ends without being marked successful, the whole
        // outer transaction rolls back.
        database.beginTransaction()
        try {
            super.mergeItem(item)
            database.setTransactionSuccessful()
        } finally {
            // Runs on both paths. With the success mark it commits; without it, as after an
            // exception, it rolls back and the exception continues on to the caller.
            database.endTransaction()
        }
    }

    /**
     * Inserts one item through insertAdapter inside a transaction and returns the row id that
     * insertAndReturnId reports. The declared return type allows null, but this body either
     * returns the adapter's non-null Long or throws.
     */
    override fun insertReturningId(item: MyStuffItem): Long? {
        // Room throws IllegalStateException here when called on the main thread, unless the
        // database was built to allow main-thread queries. Most blocking methods in this class
        // make the same check before reading or writing.
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            // insertAndReturnId gives back the row id SQLite assigned to the new row.
            val _result: Long = insertAdapter.insertAndReturnId(item)
            database.setTransactionSuccessful()
            // Returning inside try still runs the finally block, so the commit in endTransaction
            // happens before the caller receives the id.
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the items of one folder that have stored offline error text and whose offline_status
     * is set to something other than remove_from_offline. It runs synchronously on the calling
     * thread and uses the same row mapping as the other list queries.
     */
    override fun getAllByStatus(folder_token: String?): ArrayList<MyStuffItem> {
        // IN with a single placeholder acts as equality. offline_status != ? also drops rows whose
        // status is NULL, because a comparison with NULL yields NULL rather than true.
        // offline_error IS NOT NULL keeps only rows where some error text was stored.
        val _sql: String = "SELECT * from items WHERE folder_token IN (?) AND offline_status != (?) AND offline_error IS NOT NULL"
        // Must equal the number of ? placeholders in _sql. acquire uses it to size the argument
        // slots of the pooled query object.
        val _count: Int = 2
        // acquire reuses an instance from Room's shared pool when one is large enough. That is why
        // release() must run in the finally block once the cursor is done.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _count)
        var _argIndex: Int = 1
        // A null folder binds SQL NULL, and folder_token IN (NULL) is never true. A null argument
        // therefore returns an empty list, not the items that have no folder.
        if (folder_token == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(
                _argIndex,
                folder_token
            )
        }
        // Placeholder indexes are 1-based and follow their order in _sql: 1 is the folder and 2 is
        // the status to exclude. Reordering the SQL conditions requires reordering these binds.
        _argIndex = 2
        // The excluded status is bound as a parameter rather than written into the SQL. getAll and
        // deleteByToken bind the same literal, so a change to this value must be made in all three
        // places.
        _statement.bindString(_argIndex, "remove_from_offline")
        database.assertNotMainThread()
        // maybeCopy = false hands back Room's cursor without copying the rows into memory. The
        // finally block closes it, so only the objects built from it may outlive this method.
        val _cursor: Cursor = query(
            db = database,
            sqLiteQuery = _statement,
            maybeCopy = false
        )
        // Positions are looked up by name once per query so the loop can read by index.
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing name, so renaming a
        // column in the schema without updating these strings makes the whole query fail instead
        // of returning partial data.
        try {
            val tokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "token"
            )
            val updatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "updated_at"
            )
            // The column is spelled create_at, not created_at, and its text becomes createdAt.
            val createdAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "create_at"
            )
            val nameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "name"
            )
            val descriptionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "description"
            )
            val folderTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "folder_token"
            )
            val sourceIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "source"
            )
            val locationLabelIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "location_label"
            )
            // image_info_token is the column read into fileUrl, and it is also the column that
            // getOfflineItems filters on.
            val imageInfoTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "image_info_token"
            )
            val videoEmbeddedUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_embedded_url"
            )
            val inTrashIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "in_trash"
            )
            val visualCompletionStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "visual_completion_status"
            )
            val loadingMessageIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "loading_message"
            )
            val reactionsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "reactions"
            )
            val dataStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "data_storage_used"
            )
            val previewSessionTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "preview_session_token"
            )
            val landingPageUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "landing_page_url"
            )
            val videoInfoIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_info"
            )
            val itemCommentCountIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_comment_count"
            )
            val permissionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "permission"
            )
            val nthSaveIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save"
            )
            val nthSaveGamedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save_gamed"
            )
            val isFavoriteIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "is_favorite"
            )
            val creatorTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_token"
            )
            val tagsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "tags"
            )
            val articleStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "article_status"
            )
            val systemUpdatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "system_updated_at"
            )
            val localLinkUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "local_link_url"
            )
            val itemTypeIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_type"
            )
            val randomIntIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "random_int"
            )
            // offline_direct is read into pinned further down. getAll keeps only rows where this
            // column equals 1.
            val offlineDirectIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_direct"
            )
            val deviceItemTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "device_item_token"
            )
            // offline_status ends up in extraLabel, so the value this query filters on reaches
            // callers under that property name.
            val offlineStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_status"
            )
            val offlineLastSyncIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_last_sync"
            )
            val offlineStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_storage_used"
            )
            val offlineErrorIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_error"
            )
            // The five creator_info_ columns are read only into the item's Contributor. They sit
            // alongside the item's own creator_token column, which holds a separate value.
            val creatorUserNameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_user_name"
            )
            val creatorThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_thumb_url"
            )
            val creatorAvatarTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_avatar_token"
            )
            val creatorUpdaterTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_updater_token"
            )
            val creatorLocalThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_local_thumb_url"
            )
            // Capacity is preset to the cursor's row count so the list never resizes while it
            // fills. An empty cursor gives a zero-capacity list.
            val _result: ArrayList<MyStuffItem> = ArrayList<MyStuffItem>(_cursor.getCount())
            // The cursor starts before the first row, so moveToNext visits each row once. An empty
            // result skips the loop and returns the empty list.
            while (_cursor.moveToNext()) {
                val _item: MyStuffItem
                // The creator is resolved before the item is created and is attached only at the
                // end, after every item column has been read.
                val _tmp_creator_info: Contributor?
                val _tmp: Contributor? = if (_cursor.isNull(creatorUserNameIndex) && _cursor.isNull(creatorThumbUrlIndex) && _cursor.isNull(
                        creatorAvatarTokenIndex
                    ) && _cursor.isNull(creatorUpdaterTokenIndex) && _cursor.isNull(
                        creatorLocalThumbUrlIndex
                    )
                ) {
                    // Reached only when all five creator_info columns are NULL. In that case
                    // creatorInfo stays null instead of holding an empty Contributor.
                    null
                } else {
                    // At least one creator column has a value, for example only
                    // creator_info_user_name set to 'x'. The new Contributor then gets username
                    // 'x' and null for the other four properties, which are still assigned one by
                    // one below.
                    Contributor()
                }
                if (_tmp != null) {
                    // Each nullable text column is tested with isNull first: NULL assigns null,
                    // and otherwise getString supplies the text. Every string property of the
                    // Contributor and of the item follows this pattern.
                    if (_cursor.isNull(creatorUserNameIndex)) {
                        _tmp.username = null
                    } else {
                        val _tmp_username: String? = _cursor.getString(creatorUserNameIndex)
                        _tmp.username = _tmp_username
                    }
                    if (_cursor.isNull(creatorThumbUrlIndex)) {
                        _tmp.avatarThumbUrl = null
                    } else {
                        val _tmp_avatarThumbUrl: String? = _cursor.getString(creatorThumbUrlIndex)
                        _tmp.avatarThumbUrl = _tmp_avatarThumbUrl
                    }
                    if (_cursor.isNull(creatorAvatarTokenIndex)) {
                        _tmp.creatorToken = null
                    } else {
                        // creator_info_avatar_token is stored as the Contributor's creatorToken.
                        // The item's own creatorToken is filled later from creator_token, so the
                        // two tokens can differ on the same row.
                        val _tmp_creatorToken: String? = _cursor.getString(creatorAvatarTokenIndex)
                        _tmp.creatorToken = _tmp_creatorToken
                    }
                    if (_cursor.isNull(creatorUpdaterTokenIndex)) {
                        _tmp.lastUpdaterToken = null
                    } else {
                        val _tmp_lastUpdaterToken: String? = _cursor.getString(creatorUpdaterTokenIndex)
                        _tmp.lastUpdaterToken = _tmp_lastUpdaterToken
                    }
                    if (_cursor.isNull(creatorLocalThumbUrlIndex)) {
                        _tmp.localThumbUrl = null
                    } else {
                        val _tmp_localThumbUrl: String? = _cursor.getString(creatorLocalThumbUrlIndex)
                        _tmp.localThumbUrl = _tmp_localThumbUrl
                    }
                    _tmp_creator_info = _tmp
                } else {
                    _tmp_creator_info = null
                }
                // The item is built with its no-argument constructor and then filled property by
                // property. Any MyStuffItem property not assigned below keeps whatever default
                // that constructor gives it.
                _item = MyStuffItem()
                if (_cursor.isNull(tokenIndex)) {
                    _item.token = null
                } else {
                    val _tmp_token: String? = _cursor.getString(tokenIndex)
                    _item.token = _tmp_token
                }
                if (_cursor.isNull(updatedAtIndex)) {
                    _item.updatedAt = null
                } else {
                    val _tmp_updatedAt: String? = _cursor.getString(updatedAtIndex)
                    _item.updatedAt = _tmp_updatedAt
                }
                if (_cursor.isNull(createdAtIndex)) {
                    _item.createdAt = null
                } else {
                    val _tmp_createdAt: String? = _cursor.getString(createdAtIndex)
                    _item.createdAt = _tmp_createdAt
                }
                if (_cursor.isNull(nameIndex)) {
                    _item.name = null
                } else {
                    val _tmp_name: String? = _cursor.getString(nameIndex)
                    _item.name = _tmp_name
                }
                if (_cursor.isNull(descriptionIndex)) {
                    _item.description = null
                } else {
                    val _tmp_description: String? = _cursor.getString(descriptionIndex)
                    _item.description = _tmp_description
                }
                if (_cursor.isNull(folderTokenIndex)) {
                    _item.folderToken = null
                } else {
                    val _tmp_folderToken: String? = _cursor.getString(folderTokenIndex)
                    _item.folderToken = _tmp_folderToken
                }
                // source holds JSON text. A NULL column passes null to
                // JsonUtils.parseJsonContentItem, and otherwise the raw text is passed. How a
                // missing or malformed value becomes a ContentItem is decided inside that
                // function, and a throw there aborts the whole query.
                _item.source = JsonUtils.parseJsonContentItem(
                    if (_cursor.isNull(sourceIndex)) null else _cursor.getString(
                        sourceIndex
                    )
                )
                if (_cursor.isNull(locationLabelIndex)) {
                    _item.locationLabel = null
                } else {
                    val _tmp_locationLabel: String? = _cursor.getString(locationLabelIndex)
                    _item.locationLabel = _tmp_locationLabel
                }
                if (_cursor.isNull(imageInfoTokenIndex)) {
                    _item.fileUrl = null
                } else {
                    val _tmp_fileUrl: String? = _cursor.getString(imageInfoTokenIndex)
                    _item.fileUrl = _tmp_fileUrl
                }
                if (_cursor.isNull(videoEmbeddedUrlIndex)) {
                    _item.videoEmbeddedUrl = null
                } else {
                    val _tmp_videoEmbeddedUrl: String? = _cursor.getString(videoEmbeddedUrlIndex)
                    _item.videoEmbeddedUrl = _tmp_videoEmbeddedUrl
                }
                // Flags are stored as integers: 0 reads as false and any other value, such as 1,
                // reads as true. The same conversion applies to nthSaveGamed, favorite and pinned
                // below.
                _item.inTrash = _cursor.getInt(inTrashIndex) != 0
                if (_cursor.isNull(visualCompletionStatusIndex)) {
                    _item.visualCompletionStatus = null
                } else {
                    val _tmp_visualCompletionStatus: String? = _cursor.getString(visualCompletionStatusIndex)
                    _item.visualCompletionStatus = _tmp_visualCompletionStatus
                }
                if (_cursor.isNull(loadingMessageIndex)) {
                    _item.loadingMessage = null
                } else {
                    val _tmp_loadingMessage: String? = _cursor.getString(loadingMessageIndex)
                    _item.loadingMessage = _tmp_loadingMessage
                }
                // reactions is JSON like source and goes through parseJsonReactionSummary with the
                // same null-or-text argument.
                _item.reactions = JsonUtils.parseJsonReactionSummary(
                    if (_cursor.isNull(reactionsIndex)) null else _cursor.getString(
                        reactionsIndex
                    )
                )
                // The column is read as a double, so an integer stored in it is converted; 1024
                // becomes 1024.0.
                _item.dataStorageUsage = _cursor.getDouble(dataStorageUsedIndex)
                // preview_session_token holds several tokens joined by commas, and splitCommaList
                // turns the text, or null, into previewSessionTokens. getByParent searches this
                // same column by substring.
                val _tmp_nestedFiles: String? =
                    if (_cursor.isNull(previewSessionTokenIndex)) null else _cursor.getString(previewSessionTokenIndex)
                _item.previewSessionTokens = JsonUtils.splitCommaList(_tmp_nestedFiles)
                if (_cursor.isNull(landingPageUrlIndex)) {
                    _item.landingPageUrl = null
                } else {
                    val _tmp_landingPageUrl: String? = _cursor.getString(landingPageUrlIndex)
                    _item.landingPageUrl = _tmp_landingPageUrl
                }
                _item.videoInfo = JsonUtils.parseJsonVideoInfo(
                    if (_cursor.isNull(videoInfoIndex)) null else _cursor.getString(
                        videoInfoIndex
                    )
                )
                _item.recursiveCommentCount = _cursor.getInt(itemCommentCountIndex)
                if (_cursor.isNull(permissionIndex)) {
                    _item.permission = null
                } else {
                    val _tmp_permission: String? = _cursor.getString(permissionIndex)
                    _item.permission = _tmp_permission
                }
                _item.saveNum = _cursor.getInt(nthSaveIndex)
                _item.nthSaveGamed = _cursor.getInt(nthSaveGamedIndex) != 0
                _item.favorite = _cursor.getInt(isFavoriteIndex) != 0
                // creator_token becomes the item's own creatorToken, separate from the
                // Contributor's token read above.
                if (_cursor.isNull(creatorTokenIndex)) {
                    _item.creatorToken = null
                } else {
                    val _tmp_itemCreatorToken: String? = _cursor.getString(creatorTokenIndex)
                    _item.creatorToken = _tmp_itemCreatorToken
                }
                val _tmp_tags: String? = if (_cursor.isNull(tagsIndex)) null else _cursor.getString(
                    tagsIndex
                )
                // tags uses the same comma-list conversion as previewSessionTokens.
                _item.tags = JsonUtils.splitCommaList(_tmp_tags)
                if (_cursor.isNull(articleStatusIndex)) {
                    _item.articleStatus = null
                } else {
                    val _tmp_articleStatus: String? = _cursor.getString(articleStatusIndex)
                    _item.articleStatus = _tmp_articleStatus
                }
                if (_cursor.isNull(systemUpdatedAtIndex)) {
                    _item.systemUpdatedAt = null
                } else {
                    val _tmp_systemUpdatedAt: String? = _cursor.getString(systemUpdatedAtIndex)
                    _item.systemUpdatedAt = _tmp_systemUpdatedAt
                }
                if (_cursor.isNull(localLinkUrlIndex)) {
                    _item.andLocalLinkUrl = null
                } else {
                    val _tmp_localLinkUrl: String? = _cursor.getString(localLinkUrlIndex)
                    _item.andLocalLinkUrl = _tmp_localLinkUrl
                }
                // item_type is stored as an integer, and JsonUtils.itemTypeAt turns that number
                // into the itemType value. The stored numbers must stay in step with that
                // function.
                _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(itemTypeIndex))
                // random_int is read into sortOrder.
                _item.sortOrder = _cursor.getInt(randomIntIndex)
                _item.pinned = _cursor.getInt(offlineDirectIndex) != 0
                // device_item_token is stored in extraInfo.
                if (_cursor.isNull(deviceItemTokenIndex)) {
                    _item.extraInfo = null
                } else {
                    val _tmp_extraInfo: String? = _cursor.getString(deviceItemTokenIndex)
                    _item.extraInfo = _tmp_extraInfo
                }
                if (_cursor.isNull(offlineStatusIndex)) {
                    _item.extraLabel = null
                } else {
                    val _tmp_extraLabel: String? = _cursor.getString(offlineStatusIndex)
                    _item.extraLabel = _tmp_extraLabel
                }
                // offline_last_sync lands in publishedAt and offline_storage_used in modifiedAt.
                // Both are read with getLong, so the full 64-bit value survives.
                _item.publishedAt = _cursor.getLong(offlineLastSyncIndex)
                _item.modifiedAt = _cursor.getLong(offlineStorageUsedIndex)
                val _tmp_offlineError: String? = if (_cursor.isNull(offlineErrorIndex)) null else _cursor.getString(
                    offlineErrorIndex
                )
                // The stored error text goes back through parseJsonErrorResponse. updateStatus
                // builds the text it binds with toJsonErrorResponse, so the two functions must
                // agree on the format.
                _item.offlineError = JsonUtils.parseJsonErrorResponse(_tmp_offlineError)
                // The creator is attached last. It is null when the row had no creator data at
                // all.
                _item.creatorInfo = _tmp_creator_info
                _result.add(_item)
            }
            // Returning from inside try still runs the finally block, so the cursor is closed and
            // the query released before the caller receives the list.
            return _result
        } finally {
            // Runs even when a column lookup or a JSON parse throws. The cursor is closed before
            // the pooled query is released, so the query object never goes back to the pool while
            // it is still being read.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns every item whose folder_token equals the argument, with no offline filter. Rows are
     * mapped exactly as in getAllByStatus, so the folderToken of each returned item equals
     * folder_token.
     */
    override fun getAllByFolder(folder_token: String?): ArrayList<MyStuffItem> {
        // This is the folder condition of getAllByStatus on its own, with one placeholder. _count
        // below must stay 1 to match it.
        val _sql: String = "SELECT * from items WHERE folder_token IN (?)"
        val _count: Int = 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _count)
        var _argIndex: Int = 1
        // Null binds NULL, which IN never matches. No argument value can return the items whose
        // folder_token is NULL.
        if (folder_token == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(
                _argIndex,
                folder_token
            )
        }
        database.assertNotMainThread()
        // The SQL has no ORDER BY, so the list follows whatever order SQLite returns, and callers
        // must not rely on it.
        val _cursor: Cursor = query(
            db = database,
            sqLiteQuery = _statement,
            maybeCopy = false
        )
        try {
            // The same 41 names appear in every row mapper: 36 item columns followed by five
            // creator_info_ columns. A new column in the table needs a lookup and an assignment
            // added to every mapper in this class.
            val tokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "token"
            )
            val updatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "updated_at"
            )
            val createdAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "create_at"
            )
            val nameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "name"
            )
            val descriptionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "description"
            )
            val folderTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "folder_token"
            )
            val sourceIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "source"
            )
            val locationLabelIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "location_label"
            )
            val imageInfoTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "image_info_token"
            )
            val videoEmbeddedUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_embedded_url"
            )
            val inTrashIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "in_trash"
            )
            val visualCompletionStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "visual_completion_status"
            )
            val loadingMessageIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "loading_message"
            )
            val reactionsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "reactions"
            )
            val dataStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "data_storage_used"
            )
            val previewSessionTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "preview_session_token"
            )
            val landingPageUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "landing_page_url"
            )
            val videoInfoIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_info"
            )
            val itemCommentCountIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_comment_count"
            )
            val permissionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "permission"
            )
            val nthSaveIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save"
            )
            val nthSaveGamedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save_gamed"
            )
            val isFavoriteIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "is_favorite"
            )
            val creatorTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_token"
            )
            val tagsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "tags"
            )
            val articleStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "article_status"
            )
            val systemUpdatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "system_updated_at"
            )
            val localLinkUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "local_link_url"
            )
            val itemTypeIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_type"
            )
            val randomIntIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "random_int"
            )
            val offlineDirectIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_direct"
            )
            val deviceItemTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "device_item_token"
            )
            val offlineStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_status"
            )
            val offlineLastSyncIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_last_sync"
            )
            val offlineStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_storage_used"
            )
            val offlineErrorIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_error"
            )
            val creatorUserNameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_user_name"
            )
            val creatorThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_thumb_url"
            )
            val creatorAvatarTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_avatar_token"
            )
            val creatorUpdaterTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_updater_token"
            )
            val creatorLocalThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_local_thumb_url"
            )
            // Each row gets its own MyStuffItem and, when present, its own Contributor. No object
            // is shared between rows or between calls, so callers may change the returned items
            // freely.
            val _result: ArrayList<MyStuffItem> = ArrayList<MyStuffItem>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MyStuffItem
                val _tmp_creator_info: Contributor?
                val _tmp: Contributor? = if (_cursor.isNull(creatorUserNameIndex) && _cursor.isNull(creatorThumbUrlIndex) && _cursor.isNull(
                        creatorAvatarTokenIndex
                    ) && _cursor.isNull(creatorUpdaterTokenIndex) && _cursor.isNull(
                        creatorLocalThumbUrlIndex
                    )
                ) {
                    // When all creator columns are NULL, the item's creatorInfo will be null, so
                    // callers must check it before reading creator properties.
                    null
                } else {
                    Contributor()
                }
                if (_tmp != null) {
                    if (_cursor.isNull(creatorUserNameIndex)) {
                        _tmp.username = null
                    } else {
                        val _tmp_username: String? = _cursor.getString(creatorUserNameIndex)
                        _tmp.username = _tmp_username
                    }
                    if (_cursor.isNull(creatorThumbUrlIndex)) {
                        _tmp.avatarThumbUrl = null
                    } else {
                        val _tmp_avatarThumbUrl: String? = _cursor.getString(creatorThumbUrlIndex)
                        _tmp.avatarThumbUrl = _tmp_avatarThumbUrl
                    }
                    if (_cursor.isNull(creatorAvatarTokenIndex)) {
                        _tmp.creatorToken = null
                    } else {
                        val _tmp_creatorToken: String? = _cursor.getString(creatorAvatarTokenIndex)
                        _tmp.creatorToken = _tmp_creatorToken
                    }
                    if (_cursor.isNull(creatorUpdaterTokenIndex)) {
                        _tmp.lastUpdaterToken = null
                    } else {
                        val _tmp_lastUpdaterToken: String? = _cursor.getString(creatorUpdaterTokenIndex)
                        _tmp.lastUpdaterToken = _tmp_lastUpdaterToken
                    }
                    if (_cursor.isNull(creatorLocalThumbUrlIndex)) {
                        _tmp.localThumbUrl = null
                    } else {
                        val _tmp_localThumbUrl: String? = _cursor.getString(creatorLocalThumbUrlIndex)
                        _tmp.localThumbUrl = _tmp_localThumbUrl
                    }
                    _tmp_creator_info = _tmp
                } else {
                    _tmp_creator_info = null
                }
                _item = MyStuffItem()
                if (_cursor.isNull(tokenIndex)) {
                    _item.token = null
                } else {
                    val _tmp_token: String? = _cursor.getString(tokenIndex)
                    _item.token = _tmp_token
                }
                if (_cursor.isNull(updatedAtIndex)) {
                    _item.updatedAt = null
                } else {
                    val _tmp_updatedAt: String? = _cursor.getString(updatedAtIndex)
                    _item.updatedAt = _tmp_updatedAt
                }
                if (_cursor.isNull(createdAtIndex)) {
                    _item.createdAt = null
                } else {
                    val _tmp_createdAt: String? = _cursor.getString(createdAtIndex)
                    _item.createdAt = _tmp_createdAt
                }
                if (_cursor.isNull(nameIndex)) {
                    _item.name = null
                } else {
                    val _tmp_name: String? = _cursor.getString(nameIndex)
                    _item.name = _tmp_name
                }
                if (_cursor.isNull(descriptionIndex)) {
                    _item.description = null
                } else {
                    val _tmp_description: String? = _cursor.getString(descriptionIndex)
                    _item.description = _tmp_description
                }
                if (_cursor.isNull(folderTokenIndex)) {
                    _item.folderToken = null
                } else {
                    val _tmp_folderToken: String? = _cursor.getString(folderTokenIndex)
                    _item.folderToken = _tmp_folderToken
                }
                // updateDetails binds source as JSON made by toJsonContentItem. This parse and
                // that serializer must agree on the format for an edited item to read back the
                // same.
                _item.source = JsonUtils.parseJsonContentItem(
                    if (_cursor.isNull(sourceIndex)) null else _cursor.getString(
                        sourceIndex
                    )
                )
                if (_cursor.isNull(locationLabelIndex)) {
                    _item.locationLabel = null
                } else {
                    val _tmp_locationLabel: String? = _cursor.getString(locationLabelIndex)
                    _item.locationLabel = _tmp_locationLabel
                }
                if (_cursor.isNull(imageInfoTokenIndex)) {
                    _item.fileUrl = null
                } else {
                    val _tmp_fileUrl: String? = _cursor.getString(imageInfoTokenIndex)
                    _item.fileUrl = _tmp_fileUrl
                }
                if (_cursor.isNull(videoEmbeddedUrlIndex)) {
                    _item.videoEmbeddedUrl = null
                } else {
                    val _tmp_videoEmbeddedUrl: String? = _cursor.getString(videoEmbeddedUrlIndex)
                    _item.videoEmbeddedUrl = _tmp_videoEmbeddedUrl
                }
                _item.inTrash = _cursor.getInt(inTrashIndex) != 0
                if (_cursor.isNull(visualCompletionStatusIndex)) {
                    _item.visualCompletionStatus = null
                } else {
                    val _tmp_visualCompletionStatus: String? = _cursor.getString(visualCompletionStatusIndex)
                    _item.visualCompletionStatus = _tmp_visualCompletionStatus
                }
                if (_cursor.isNull(loadingMessageIndex)) {
                    _item.loadingMessage = null
                } else {
                    val _tmp_loadingMessage: String? = _cursor.getString(loadingMessageIndex)
                    _item.loadingMessage = _tmp_loadingMessage
                }
                _item.reactions = JsonUtils.parseJsonReactionSummary(
                    if (_cursor.isNull(reactionsIndex)) null else _cursor.getString(
                        reactionsIndex
                    )
                )
                _item.dataStorageUsage = _cursor.getDouble(dataStorageUsedIndex)
                val _tmp_nestedFiles: String? =
                    if (_cursor.isNull(previewSessionTokenIndex)) null else _cursor.getString(previewSessionTokenIndex)
                _item.previewSessionTokens = JsonUtils.splitCommaList(_tmp_nestedFiles)
                if (_cursor.isNull(landingPageUrlIndex)) {
                    _item.landingPageUrl = null
                } else {
                    val _tmp_landingPageUrl: String? = _cursor.getString(landingPageUrlIndex)
                    _item.landingPageUrl = _tmp_landingPageUrl
                }
                _item.videoInfo = JsonUtils.parseJsonVideoInfo(
                    if (_cursor.isNull(videoInfoIndex)) null else _cursor.getString(
                        videoInfoIndex
                    )
                )
                _item.recursiveCommentCount = _cursor.getInt(itemCommentCountIndex)
                if (_cursor.isNull(permissionIndex)) {
                    _item.permission = null
                } else {
                    val _tmp_permission: String? = _cursor.getString(permissionIndex)
                    _item.permission = _tmp_permission
                }
                _item.saveNum = _cursor.getInt(nthSaveIndex)
                _item.nthSaveGamed = _cursor.getInt(nthSaveGamedIndex) != 0
                _item.favorite = _cursor.getInt(isFavoriteIndex) != 0
                if (_cursor.isNull(creatorTokenIndex)) {
                    _item.creatorToken = null
                } else {
                    val _tmp_itemCreatorToken: String? = _cursor.getString(creatorTokenIndex)
                    _item.creatorToken = _tmp_itemCreatorToken
                }
                val _tmp_tags: String? = if (_cursor.isNull(tagsIndex)) null else _cursor.getString(
                    tagsIndex
                )
                _item.tags = JsonUtils.splitCommaList(_tmp_tags)
                if (_cursor.isNull(articleStatusIndex)) {
                    _item.articleStatus = null
                } else {
                    val _tmp_articleStatus: String? = _cursor.getString(articleStatusIndex)
                    _item.articleStatus = _tmp_articleStatus
                }
                if (_cursor.isNull(systemUpdatedAtIndex)) {
                    _item.systemUpdatedAt = null
                } else {
                    val _tmp_systemUpdatedAt: String? = _cursor.getString(systemUpdatedAtIndex)
                    _item.systemUpdatedAt = _tmp_systemUpdatedAt
                }
                if (_cursor.isNull(localLinkUrlIndex)) {
                    _item.andLocalLinkUrl = null
                } else {
                    val _tmp_localLinkUrl: String? = _cursor.getString(localLinkUrlIndex)
                    _item.andLocalLinkUrl = _tmp_localLinkUrl
                }
                _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(itemTypeIndex))
                _item.sortOrder = _cursor.getInt(randomIntIndex)
                _item.pinned = _cursor.getInt(offlineDirectIndex) != 0
                if (_cursor.isNull(deviceItemTokenIndex)) {
                    _item.extraInfo = null
                } else {
                    val _tmp_extraInfo: String? = _cursor.getString(deviceItemTokenIndex)
                    _item.extraInfo = _tmp_extraInfo
                }
                if (_cursor.isNull(offlineStatusIndex)) {
                    _item.extraLabel = null
                } else {
                    val _tmp_extraLabel: String? = _cursor.getString(offlineStatusIndex)
                    _item.extraLabel = _tmp_extraLabel
                }
                _item.publishedAt = _cursor.getLong(offlineLastSyncIndex)
                _item.modifiedAt = _cursor.getLong(offlineStorageUsedIndex)
                val _tmp_offlineError: String? = if (_cursor.isNull(offlineErrorIndex)) null else _cursor.getString(
                    offlineErrorIndex
                )
                _item.offlineError = JsonUtils.parseJsonErrorResponse(_tmp_offlineError)
                _item.creatorInfo = _tmp_creator_info
                _result.add(_item)
            }
            // An empty folder gives an empty list, never null.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns every item whose embedded creator token, stored in creator_info_avatar_token, equals
     * the argument.
     */
    override fun getAllByCreator(creator_avatarToken: String?): ArrayList<MyStuffItem> {
        // The filter uses the Contributor's column, not the item's own creator_token. An item
        // whose creator_token matches but whose creator_info_avatar_token differs is not returned.
        val _sql: String = "SELECT * FROM items WHERE creator_info_avatar_token IN (?)"
        val _count: Int = 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _count)
        var _argIndex: Int = 1
        // A null token binds NULL and returns nothing, so this method cannot list items that have
        // no creator.
        if (creator_avatarToken == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(
                _argIndex,
                creator_avatarToken
            )
        }
        database.assertNotMainThread()
        val _cursor: Cursor = query(
            db = database,
            sqLiteQuery = _statement,
            maybeCopy = false
        )
        try {
            val tokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "token"
            )
            val updatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "updated_at"
            )
            val createdAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "create_at"
            )
            val nameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "name"
            )
            val descriptionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "description"
            )
            val folderTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "folder_token"
            )
            val sourceIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "source"
            )
            val locationLabelIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "location_label"
            )
            val imageInfoTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "image_info_token"
            )
            val videoEmbeddedUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_embedded_url"
            )
            val inTrashIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "in_trash"
            )
            val visualCompletionStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "visual_completion_status"
            )
            val loadingMessageIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "loading_message"
            )
            val reactionsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "reactions"
            )
            val dataStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "data_storage_used"
            )
            val previewSessionTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "preview_session_token"
            )
            val landingPageUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "landing_page_url"
            )
            val videoInfoIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_info"
            )
            val itemCommentCountIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_comment_count"
            )
            val permissionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "permission"
            )
            val nthSaveIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save"
            )
            val nthSaveGamedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save_gamed"
            )
            val isFavoriteIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "is_favorite"
            )
            val creatorTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_token"
            )
            val tagsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "tags"
            )
            val articleStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "article_status"
            )
            val systemUpdatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "system_updated_at"
            )
            val localLinkUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "local_link_url"
            )
            val itemTypeIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_type"
            )
            val randomIntIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "random_int"
            )
            val offlineDirectIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_direct"
            )
            val deviceItemTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "device_item_token"
            )
            val offlineStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_status"
            )
            val offlineLastSyncIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_last_sync"
            )
            val offlineStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_storage_used"
            )
            val offlineErrorIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_error"
            )
            val creatorUserNameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_user_name"
            )
            val creatorThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_thumb_url"
            )
            val creatorAvatarTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_avatar_token"
            )
            val creatorUpdaterTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_updater_token"
            )
            val creatorLocalThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_local_thumb_url"
            )
            val _result: ArrayList<MyStuffItem> = ArrayList<MyStuffItem>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MyStuffItem
                // The WHERE clause requires creator_info_avatar_token to equal a non-null value,
                // so each returned row has at least that column set. Every item in this list
                // therefore gets a non-null creatorInfo.
                val _tmp_creator_info: Contributor?
                val _tmp: Contributor? = if (_cursor.isNull(creatorUserNameIndex) && _cursor.isNull(creatorThumbUrlIndex) && _cursor.isNull(
                        creatorAvatarTokenIndex
                    ) && _cursor.isNull(creatorUpdaterTokenIndex) && _cursor.isNull(
                        creatorLocalThumbUrlIndex
                    )
                ) {
                    null
                } else {
                    Contributor()
                }
                if (_tmp != null) {
                    if (_cursor.isNull(creatorUserNameIndex)) {
                        _tmp.username = null
                    } else {
                        val _tmp_username: String? = _cursor.getString(creatorUserNameIndex)
                        _tmp.username = _tmp_username
                    }
                    if (_cursor.isNull(creatorThumbUrlIndex)) {
                        _tmp.avatarThumbUrl = null
                    } else {
                        val _tmp_avatarThumbUrl: String? = _cursor.getString(creatorThumbUrlIndex)
                        _tmp.avatarThumbUrl = _tmp_avatarThumbUrl
                    }
                    if (_cursor.isNull(creatorAvatarTokenIndex)) {
                        _tmp.creatorToken = null
                    } else {
                        // For rows from this query this value is always the bound argument, since
                        // the WHERE clause matched on this column.
                        val _tmp_creatorToken: String? = _cursor.getString(creatorAvatarTokenIndex)
                        _tmp.creatorToken = _tmp_creatorToken
                    }
                    if (_cursor.isNull(creatorUpdaterTokenIndex)) {
                        _tmp.lastUpdaterToken = null
                    } else {
                        val _tmp_lastUpdaterToken: String? = _cursor.getString(creatorUpdaterTokenIndex)
                        _tmp.lastUpdaterToken = _tmp_lastUpdaterToken
                    }
                    if (_cursor.isNull(creatorLocalThumbUrlIndex)) {
                        _tmp.localThumbUrl = null
                    } else {
                        val _tmp_localThumbUrl: String? = _cursor.getString(creatorLocalThumbUrlIndex)
                        _tmp.localThumbUrl = _tmp_localThumbUrl
                    }
                    _tmp_creator_info = _tmp
                } else {
                    _tmp_creator_info = null
                }
                _item = MyStuffItem()
                if (_cursor.isNull(tokenIndex)) {
                    _item.token = null
                } else {
                    val _tmp_token: String? = _cursor.getString(tokenIndex)
                    _item.token = _tmp_token
                }
                if (_cursor.isNull(updatedAtIndex)) {
                    _item.updatedAt = null
                } else {
                    val _tmp_updatedAt: String? = _cursor.getString(updatedAtIndex)
                    _item.updatedAt = _tmp_updatedAt
                }
                if (_cursor.isNull(createdAtIndex)) {
                    _item.createdAt = null
                } else {
                    val _tmp_createdAt: String? = _cursor.getString(createdAtIndex)
                    _item.createdAt = _tmp_createdAt
                }
                if (_cursor.isNull(nameIndex)) {
                    _item.name = null
                } else {
                    val _tmp_name: String? = _cursor.getString(nameIndex)
                    _item.name = _tmp_name
                }
                if (_cursor.isNull(descriptionIndex)) {
                    _item.description = null
                } else {
                    val _tmp_description: String? = _cursor.getString(descriptionIndex)
                    _item.description = _tmp_description
                }
                if (_cursor.isNull(folderTokenIndex)) {
                    _item.folderToken = null
                } else {
                    val _tmp_folderToken: String? = _cursor.getString(folderTokenIndex)
                    _item.folderToken = _tmp_folderToken
                }
                _item.source = JsonUtils.parseJsonContentItem(
                    if (_cursor.isNull(sourceIndex)) null else _cursor.getString(
                        sourceIndex
                    )
                )
                if (_cursor.isNull(locationLabelIndex)) {
                    _item.locationLabel = null
                } else {
                    val _tmp_locationLabel: String? = _cursor.getString(locationLabelIndex)
                    _item.locationLabel = _tmp_locationLabel
                }
                if (_cursor.isNull(imageInfoTokenIndex)) {
                    _item.fileUrl = null
                } else {
                    val _tmp_fileUrl: String? = _cursor.getString(imageInfoTokenIndex)
                    _item.fileUrl = _tmp_fileUrl
                }
                if (_cursor.isNull(videoEmbeddedUrlIndex)) {
                    _item.videoEmbeddedUrl = null
                } else {
                    val _tmp_videoEmbeddedUrl: String? = _cursor.getString(videoEmbeddedUrlIndex)
                    _item.videoEmbeddedUrl = _tmp_videoEmbeddedUrl
                }
                _item.inTrash = _cursor.getInt(inTrashIndex) != 0
                if (_cursor.isNull(visualCompletionStatusIndex)) {
                    _item.visualCompletionStatus = null
                } else {
                    val _tmp_visualCompletionStatus: String? = _cursor.getString(visualCompletionStatusIndex)
                    _item.visualCompletionStatus = _tmp_visualCompletionStatus
                }
                if (_cursor.isNull(loadingMessageIndex)) {
                    _item.loadingMessage = null
                } else {
                    val _tmp_loadingMessage: String? = _cursor.getString(loadingMessageIndex)
                    _item.loadingMessage = _tmp_loadingMessage
                }
                _item.reactions = JsonUtils.parseJsonReactionSummary(
                    if (_cursor.isNull(reactionsIndex)) null else _cursor.getString(
                        reactionsIndex
                    )
                )
                _item.dataStorageUsage = _cursor.getDouble(dataStorageUsedIndex)
                val _tmp_nestedFiles: String? =
                    if (_cursor.isNull(previewSessionTokenIndex)) null else _cursor.getString(previewSessionTokenIndex)
                _item.previewSessionTokens = JsonUtils.splitCommaList(_tmp_nestedFiles)
                if (_cursor.isNull(landingPageUrlIndex)) {
                    _item.landingPageUrl = null
                } else {
                    val _tmp_landingPageUrl: String? = _cursor.getString(landingPageUrlIndex)
                    _item.landingPageUrl = _tmp_landingPageUrl
                }
                _item.videoInfo = JsonUtils.parseJsonVideoInfo(
                    if (_cursor.isNull(videoInfoIndex)) null else _cursor.getString(
                        videoInfoIndex
                    )
                )
                _item.recursiveCommentCount = _cursor.getInt(itemCommentCountIndex)
                if (_cursor.isNull(permissionIndex)) {
                    _item.permission = null
                } else {
                    val _tmp_permission: String? = _cursor.getString(permissionIndex)
                    _item.permission = _tmp_permission
                }
                _item.saveNum = _cursor.getInt(nthSaveIndex)
                _item.nthSaveGamed = _cursor.getInt(nthSaveGamedIndex) != 0
                _item.favorite = _cursor.getInt(isFavoriteIndex) != 0
                if (_cursor.isNull(creatorTokenIndex)) {
                    _item.creatorToken = null
                } else {
                    val _tmp_itemCreatorToken: String? = _cursor.getString(creatorTokenIndex)
                    _item.creatorToken = _tmp_itemCreatorToken
                }
                val _tmp_tags: String? = if (_cursor.isNull(tagsIndex)) null else _cursor.getString(
                    tagsIndex
                )
                _item.tags = JsonUtils.splitCommaList(_tmp_tags)
                if (_cursor.isNull(articleStatusIndex)) {
                    _item.articleStatus = null
                } else {
                    val _tmp_articleStatus: String? = _cursor.getString(articleStatusIndex)
                    _item.articleStatus = _tmp_articleStatus
                }
                if (_cursor.isNull(systemUpdatedAtIndex)) {
                    _item.systemUpdatedAt = null
                } else {
                    val _tmp_systemUpdatedAt: String? = _cursor.getString(systemUpdatedAtIndex)
                    _item.systemUpdatedAt = _tmp_systemUpdatedAt
                }
                if (_cursor.isNull(localLinkUrlIndex)) {
                    _item.andLocalLinkUrl = null
                } else {
                    val _tmp_localLinkUrl: String? = _cursor.getString(localLinkUrlIndex)
                    _item.andLocalLinkUrl = _tmp_localLinkUrl
                }
                _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(itemTypeIndex))
                _item.sortOrder = _cursor.getInt(randomIntIndex)
                _item.pinned = _cursor.getInt(offlineDirectIndex) != 0
                if (_cursor.isNull(deviceItemTokenIndex)) {
                    _item.extraInfo = null
                } else {
                    val _tmp_extraInfo: String? = _cursor.getString(deviceItemTokenIndex)
                    _item.extraInfo = _tmp_extraInfo
                }
                if (_cursor.isNull(offlineStatusIndex)) {
                    _item.extraLabel = null
                } else {
                    val _tmp_extraLabel: String? = _cursor.getString(offlineStatusIndex)
                    _item.extraLabel = _tmp_extraLabel
                }
                _item.publishedAt = _cursor.getLong(offlineLastSyncIndex)
                _item.modifiedAt = _cursor.getLong(offlineStorageUsedIndex)
                val _tmp_offlineError: String? = if (_cursor.isNull(offlineErrorIndex)) null else _cursor.getString(
                    offlineErrorIndex
                )
                _item.offlineError = JsonUtils.parseJsonErrorResponse(_tmp_offlineError)
                _item.creatorInfo = _tmp_creator_info
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Suspending lookup by image_info_token. The argument is bound on the calling thread, then
     * CoroutinesRoom.execute runs QueryAllItemsTask on Room's executor and resumes with the list
     * the task produces.
     */
    override suspend fun getOfflineItems(image_info_token: String?): MutableList<MyStuffItem> {
        // image_info_token is the column the row mappers read into fileUrl, so this matches items
        // by that value.
        val _sql: String = "SELECT * from items WHERE image_info_token IN (?)"
        val _count: Int = 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _count)
        var _argIndex: Int = 1
        // Null binds NULL, and image_info_token IN (NULL) matches no row.
        if (image_info_token == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(
                _argIndex,
                image_info_token
            )
        }
        // false means no transaction is opened. The fresh CancellationSignal lets Room cancel the
        // running SQLite query if the calling coroutine is cancelled. This method does not release
        // _statement; the task receives it already bound, together with this DAO.
        return CoroutinesRoom.execute(
            database,
            false,
            CancellationSignal(),
            QueryAllItemsTask(
                this@ItemDao2,
                _statement
            )
        )
    }

    /**
     * Returns one item by token, or null when no row matches. Only the first row is read, so any
     * further rows sharing the token are ignored.
     */
    override fun getByToken(token: String?): MyStuffItem? {
        // The doubled space before IN has no effect on SQLite.
        val _sql: String = "SELECT * from items WHERE token  IN (?)"
        val _count: Int = 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _count)
        var _argIndex: Int = 1
        // A null token binds NULL, which matches nothing, so the method returns null.
        if (token == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(
                _argIndex,
                token
            )
        }
        database.assertNotMainThread()
        val _cursor: Cursor = query(
            db = database,
            sqLiteQuery = _statement,
            maybeCopy = false
        )
        try {
            val tokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "token"
            )
            val updatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "updated_at"
            )
            val createdAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "create_at"
            )
            val nameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "name"
            )
            val descriptionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "description"
            )
            val folderTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "folder_token"
            )
            val sourceIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "source"
            )
            val locationLabelIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "location_label"
            )
            val imageInfoTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "image_info_token"
            )
            val videoEmbeddedUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_embedded_url"
            )
            val inTrashIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "in_trash"
            )
            val visualCompletionStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "visual_completion_status"
            )
            val loadingMessageIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "loading_message"
            )
            val reactionsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "reactions"
            )
            val dataStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "data_storage_used"
            )
            val previewSessionTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "preview_session_token"
            )
            val landingPageUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "landing_page_url"
            )
            val videoInfoIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_info"
            )
            val itemCommentCountIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_comment_count"
            )
            val permissionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "permission"
            )
            val nthSaveIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save"
            )
            val nthSaveGamedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save_gamed"
            )
            val isFavoriteIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "is_favorite"
            )
            val creatorTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_token"
            )
            val tagsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "tags"
            )
            val articleStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "article_status"
            )
            val systemUpdatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "system_updated_at"
            )
            val localLinkUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "local_link_url"
            )
            val itemTypeIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_type"
            )
            val randomIntIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "random_int"
            )
            val offlineDirectIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_direct"
            )
            val deviceItemTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "device_item_token"
            )
            val offlineStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_status"
            )
            val offlineLastSyncIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_last_sync"
            )
            val offlineStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_storage_used"
            )
            val offlineErrorIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_error"
            )
            val creatorUserNameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_user_name"
            )
            val creatorThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_thumb_url"
            )
            val creatorAvatarTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_avatar_token"
            )
            val creatorUpdaterTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_updater_token"
            )
            val creatorLocalThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_local_thumb_url"
            )
            // moveToFirst returns false on an empty result, which takes the else branch. _result
            // is assigned exactly once on each branch: the mapped item when a row exists, and null
            // otherwise.
            val _result: MyStuffItem?
            if (_cursor.moveToFirst()) {
                // Here _tmp names the item and _tmpContributor names the creator. This is the
                // reverse of the list methods, where _tmp is the Contributor.
                val _tmp: MyStuffItem
                val _tmp_creator_info: Contributor?
                val _tmpContributor: Contributor? = if (_cursor.isNull(creatorUserNameIndex) && _cursor.isNull(creatorThumbUrlIndex) && _cursor.isNull(
                        creatorAvatarTokenIndex
                    ) && _cursor.isNull(creatorUpdaterTokenIndex) && _cursor.isNull(
                        creatorLocalThumbUrlIndex
                    )
                ) {
                    null
                } else {
                    Contributor()
                }
                // The creator rule matches the list queries: an all-NULL set of creator_info
                // columns leaves creatorInfo null.
                if (_tmpContributor != null) {
                    if (_cursor.isNull(creatorUserNameIndex)) {
                        _tmpContributor.username = null
                    } else {
                        val _tmp_username: String? = _cursor.getString(creatorUserNameIndex)
                        _tmpContributor.username = _tmp_username
                    }
                    if (_cursor.isNull(creatorThumbUrlIndex)) {
                        _tmpContributor.avatarThumbUrl = null
                    } else {
                        val _tmp_avatarThumbUrl: String? = _cursor.getString(creatorThumbUrlIndex)
                        _tmpContributor.avatarThumbUrl = _tmp_avatarThumbUrl
                    }
                    if (_cursor.isNull(creatorAvatarTokenIndex)) {
                        _tmpContributor.creatorToken = null
                    } else {
                        val _tmp_creatorToken: String? = _cursor.getString(creatorAvatarTokenIndex)
                        _tmpContributor.creatorToken = _tmp_creatorToken
                    }
                    if (_cursor.isNull(creatorUpdaterTokenIndex)) {
                        _tmpContributor.lastUpdaterToken = null
                    } else {
                        val _tmp_lastUpdaterToken: String? = _cursor.getString(creatorUpdaterTokenIndex)
                        _tmpContributor.lastUpdaterToken = _tmp_lastUpdaterToken
                    }
                    if (_cursor.isNull(creatorLocalThumbUrlIndex)) {
                        _tmpContributor.localThumbUrl = null
                    } else {
                        val _tmp_localThumbUrl: String? = _cursor.getString(creatorLocalThumbUrlIndex)
                        _tmpContributor.localThumbUrl = _tmp_localThumbUrl
                    }
                    _tmp_creator_info = _tmpContributor
                } else {
                    _tmp_creator_info = null
                }
                // The item is built after the creator, as in the list mappers, and receives the
                // same 36 item columns.
                _tmp = MyStuffItem()
                if (_cursor.isNull(tokenIndex)) {
                    _tmp.token = null
                } else {
                    val _tmp_token: String? = _cursor.getString(tokenIndex)
                    _tmp.token = _tmp_token
                }
                if (_cursor.isNull(updatedAtIndex)) {
                    _tmp.updatedAt = null
                } else {
                    val _tmp_updatedAt: String? = _cursor.getString(updatedAtIndex)
                    _tmp.updatedAt = _tmp_updatedAt
                }
                if (_cursor.isNull(createdAtIndex)) {
                    _tmp.createdAt = null
                } else {
                    val _tmp_createdAt: String? = _cursor.getString(createdAtIndex)
                    _tmp.createdAt = _tmp_createdAt
                }
                if (_cursor.isNull(nameIndex)) {
                    _tmp.name = null
                } else {
                    val _tmp_name: String? = _cursor.getString(nameIndex)
                    _tmp.name = _tmp_name
                }
                if (_cursor.isNull(descriptionIndex)) {
                    _tmp.description = null
                } else {
                    val _tmp_description: String? = _cursor.getString(descriptionIndex)
                    _tmp.description = _tmp_description
                }
                if (_cursor.isNull(folderTokenIndex)) {
                    _tmp.folderToken = null
                } else {
                    val _tmp_folderToken: String? = _cursor.getString(folderTokenIndex)
                    _tmp.folderToken = _tmp_folderToken
                }
                _tmp.source = JsonUtils.parseJsonContentItem(
                    if (_cursor.isNull(sourceIndex)) null else _cursor.getString(
                        sourceIndex
                    )
                )
                if (_cursor.isNull(locationLabelIndex)) {
                    _tmp.locationLabel = null
                } else {
                    val _tmp_locationLabel: String? = _cursor.getString(locationLabelIndex)
                    _tmp.locationLabel = _tmp_locationLabel
                }
                if (_cursor.isNull(imageInfoTokenIndex)) {
                    _tmp.fileUrl = null
                } else {
                    val _tmp_fileUrl: String? = _cursor.getString(imageInfoTokenIndex)
                    _tmp.fileUrl = _tmp_fileUrl
                }
                if (_cursor.isNull(videoEmbeddedUrlIndex)) {
                    _tmp.videoEmbeddedUrl = null
                } else {
                    val _tmp_videoEmbeddedUrl: String? = _cursor.getString(videoEmbeddedUrlIndex)
                    _tmp.videoEmbeddedUrl = _tmp_videoEmbeddedUrl
                }
                _tmp.inTrash = _cursor.getInt(inTrashIndex) != 0
                if (_cursor.isNull(visualCompletionStatusIndex)) {
                    _tmp.visualCompletionStatus = null
                } else {
                    val _tmp_visualCompletionStatus: String? = _cursor.getString(visualCompletionStatusIndex)
                    _tmp.visualCompletionStatus = _tmp_visualCompletionStatus
                }
                if (_cursor.isNull(loadingMessageIndex)) {
                    _tmp.loadingMessage = null
                } else {
                    val _tmp_loadingMessage: String? = _cursor.getString(loadingMessageIndex)
                    _tmp.loadingMessage = _tmp_loadingMessage
                }
                _tmp.reactions = JsonUtils.parseJsonReactionSummary(
                    if (_cursor.isNull(reactionsIndex)) null else _cursor.getString(
                        reactionsIndex
                    )
                )
                _tmp.dataStorageUsage = _cursor.getDouble(dataStorageUsedIndex)
                val _tmp_nestedFiles: String? =
                    if (_cursor.isNull(previewSessionTokenIndex)) null else _cursor.getString(previewSessionTokenIndex)
                _tmp.previewSessionTokens = JsonUtils.splitCommaList(
                    _tmp_nestedFiles
                )
                if (_cursor.isNull(landingPageUrlIndex)) {
                    _tmp.landingPageUrl = null
                } else {
                    val _tmp_landingPageUrl: String? = _cursor.getString(landingPageUrlIndex)
                    _tmp.landingPageUrl = _tmp_landingPageUrl
                }
                _tmp.videoInfo = JsonUtils.parseJsonVideoInfo(
                    if (_cursor.isNull(videoInfoIndex)) null else _cursor.getString(
                        videoInfoIndex
                    )
                )
                _tmp.recursiveCommentCount = _cursor.getInt(itemCommentCountIndex)
                if (_cursor.isNull(permissionIndex)) {
                    _tmp.permission = null
                } else {
                    val _tmp_permission: String? = _cursor.getString(permissionIndex)
                    _tmp.permission = _tmp_permission
                }
                _tmp.saveNum = _cursor.getInt(nthSaveIndex)
                _tmp.nthSaveGamed = _cursor.getInt(nthSaveGamedIndex) != 0
                _tmp.favorite = _cursor.getInt(isFavoriteIndex) != 0
                if (_cursor.isNull(creatorTokenIndex)) {
                    _tmp.creatorToken = null
                } else {
                    val _tmp_itemCreatorToken: String? = _cursor.getString(creatorTokenIndex)
                    _tmp.creatorToken = _tmp_itemCreatorToken
                }
                val _tmp_tags: String? =
                    if (_cursor.isNull(tagsIndex)) null else _cursor.getString(tagsIndex)
                _tmp.tags = JsonUtils.splitCommaList(_tmp_tags)
                if (_cursor.isNull(articleStatusIndex)) {
                    _tmp.articleStatus = null
                } else {
                    val _tmp_articleStatus: String? = _cursor.getString(articleStatusIndex)
                    _tmp.articleStatus = _tmp_articleStatus
                }
                if (_cursor.isNull(systemUpdatedAtIndex)) {
                    _tmp.systemUpdatedAt = null
                } else {
                    val _tmp_systemUpdatedAt: String? = _cursor.getString(systemUpdatedAtIndex)
                    _tmp.systemUpdatedAt = _tmp_systemUpdatedAt
                }
                if (_cursor.isNull(localLinkUrlIndex)) {
                    _tmp.andLocalLinkUrl = null
                } else {
                    val _tmp_localLinkUrl: String? = _cursor.getString(localLinkUrlIndex)
                    _tmp.andLocalLinkUrl = _tmp_localLinkUrl
                }
                _tmp.itemType = JsonUtils.itemTypeAt(
                    _cursor.getInt(itemTypeIndex)
                )
                _tmp.sortOrder = _cursor.getInt(randomIntIndex)
                _tmp.pinned = _cursor.getInt(offlineDirectIndex) != 0
                if (_cursor.isNull(deviceItemTokenIndex)) {
                    _tmp.extraInfo = null
                } else {
                    val _tmp_extraInfo: String? = _cursor.getString(deviceItemTokenIndex)
                    _tmp.extraInfo = _tmp_extraInfo
                }
                if (_cursor.isNull(offlineStatusIndex)) {
                    _tmp.extraLabel = null
                } else {
                    val _tmp_extraLabel: String? = _cursor.getString(offlineStatusIndex)
                    _tmp.extraLabel = _tmp_extraLabel
                }
                _tmp.publishedAt = _cursor.getLong(offlineLastSyncIndex)
                _tmp.modifiedAt = _cursor.getLong(offlineStorageUsedIndex)
                val _tmp_offlineError: String? = if (_cursor.isNull(offlineErrorIndex)) null else _cursor.getString(
                    offlineErrorIndex
                )
                _tmp.offlineError = JsonUtils.parseJsonErrorResponse(
                    _tmp_offlineError
                )
                _tmp.creatorInfo = _tmp_creator_info
                _result = _tmp
            } else {
                _result = null
            }
            return _result
        } finally {
            // Cleanup runs on both outcomes, including when no row matched and null is returned.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns LiveData for one token. Room runs QueryItemTask on its query executor when the
     * LiveData becomes active and again after each invalidation of the items table, so observers
     * get a fresh value after writes to items through this database.
     */
    override fun getSummary(token: String): LiveData<MyStuffItem?> {
        val _sql: String = "SELECT * from items WHERE token  IN (?)"
        val _count: Int = 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _count)
        var _argIndex: Int = 1
        // token is non-null in this signature, so it is bound directly with no NULL branch.
        _statement.bindString(_argIndex, token)
        // arrayOf("items") is the set of tables whose changes trigger a re-query; a write to any
        // other table does not refresh this LiveData. false means no transaction wraps each
        // re-query.
        return database.invalidationTracker.createLiveData(
            arrayOf("items"),
            false,
            QueryItemTask(this@ItemDao2, _statement)
        )
    }

    /**
     * Inserts all items in one transaction and returns the LongArray from insertAndReturnIdsArray.
     * A throw partway through rolls back the items already inserted in this call.
     */
    override fun insertBatch(items: List<MyStuffItem>): LongArray {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val _result: LongArray = insertAdapter.insertAndReturnIdsArray(items)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Built once, when the DAO is constructed, from the same database; insertReturningId and
     * insertBatch both write through it. Property initializers run in declaration order at
     * construction, after database itself is set, so all these fields exist before any method can
     * be called.
     */
    val insertAdapter: ItemInsertAdapter =
        ItemInsertAdapter(database)

    /**
     * Used by insert and insertAll, each call inside its own transaction.
     */
    val deleteAdapter: ItemDeleteAdapter = ItemDeleteAdapter(database)


    /**
     * Used only by update.
     */
    val updateAdapter: ItemUpdateAdapter = ItemUpdateAdapter(database)

    /**
     * Passes the single item to deleteAdapter.handle inside a transaction and returns nothing. An
     * exception rolls the transaction back before it propagates.
     */
    override fun insert(item: MyStuffItem) {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            deleteAdapter.handle(item)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Runs clearOfflineStatement in a transaction, with remove_from_offline bound at position 1
     * and the token at position 2. The changed-row count from executeUpdateDelete is discarded, so
     * the caller cannot tell whether a row matched.
     */
    override fun deleteByToken(token: String?) {
        database.assertNotMainThread()
        // The statement is acquired before binding. The finally block releases it only after
        // endTransaction, so the shared statement goes back even when the update throws.
        val _stmt: SupportSQLiteStatement = clearOfflineStatement.acquire()
        var _argIndex: Int = 1
        // The bind order must match the placeholder order in clearOfflineStatement's SQL.
        _stmt.bindString(_argIndex, "remove_from_offline")
        _argIndex = 2
        if (token == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, token)
        }
        // Binding happens first, and only the execute runs inside the transaction.
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            clearOfflineStatement.release(_stmt)
        }
    }

    /**
     * Applies updateAdapter.handle to the item in a transaction and returns its Int result after
     * the commit.
     */
    override fun update(item: MyStuffItem): Int {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val _result: Int = updateAdapter.handle(item)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Hands the whole list to deleteAdapter.handleMultiple in one transaction, so an exception for
     * any element rolls back the entire batch. The Int it reports is returned after the commit.
     */
    override fun insertAll(items: ArrayList<MyStuffItem>): Int {
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            val _result: Int = deleteAdapter.handleMultiple(items)
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns every item with offline_direct equal to 1 whose offline_status is set and is not
     * remove_from_offline, from any folder. Each returned item therefore has pinned true and a
     * non-null extraLabel that differs from that literal.
     */
    override fun getAll(): ArrayList<MyStuffItem> {
        // == is SQLite's equality, the same as =. A row with offline_direct 2 is excluded even
        // though the mapper would read it as pinned. A NULL offline_status is excluded because !=
        // against NULL is not true.
        val _sql: String = "SELECT * FROM items WHERE (offline_direct == 1 AND offline_status != (?))"
        val _count: Int = 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _count)
        var _argIndex: Int = 1
        // This is the only placeholder, which _count of 1 matches.
        _statement.bindString(_argIndex, "remove_from_offline")
        database.assertNotMainThread()
        val _cursor: Cursor = query(
            db = database,
            sqLiteQuery = _statement,
            maybeCopy = false
        )
        try {
            val tokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "token"
            )
            val updatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "updated_at"
            )
            val createdAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "create_at"
            )
            val nameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "name"
            )
            val descriptionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "description"
            )
            val folderTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "folder_token"
            )
            val sourceIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "source"
            )
            val locationLabelIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "location_label"
            )
            val imageInfoTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "image_info_token"
            )
            val videoEmbeddedUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_embedded_url"
            )
            val inTrashIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "in_trash"
            )
            val visualCompletionStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "visual_completion_status"
            )
            val loadingMessageIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "loading_message"
            )
            val reactionsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "reactions"
            )
            val dataStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "data_storage_used"
            )
            val previewSessionTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "preview_session_token"
            )
            val landingPageUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "landing_page_url"
            )
            val videoInfoIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_info"
            )
            val itemCommentCountIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_comment_count"
            )
            val permissionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "permission"
            )
            val nthSaveIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save"
            )
            val nthSaveGamedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save_gamed"
            )
            val isFavoriteIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "is_favorite"
            )
            val creatorTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_token"
            )
            val tagsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "tags"
            )
            val articleStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "article_status"
            )
            val systemUpdatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "system_updated_at"
            )
            val localLinkUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "local_link_url"
            )
            val itemTypeIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_type"
            )
            val randomIntIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "random_int"
            )
            val offlineDirectIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_direct"
            )
            val deviceItemTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "device_item_token"
            )
            val offlineStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_status"
            )
            val offlineLastSyncIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_last_sync"
            )
            val offlineStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_storage_used"
            )
            val offlineErrorIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_error"
            )
            val creatorUserNameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_user_name"
            )
            val creatorThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_thumb_url"
            )
            val creatorAvatarTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_avatar_token"
            )
            val creatorUpdaterTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_updater_token"
            )
            val creatorLocalThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_local_thumb_url"
            )
            val _result: ArrayList<MyStuffItem> = ArrayList<MyStuffItem>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MyStuffItem
                val _tmp_creator_info: Contributor?
                val _tmp: Contributor? = if (_cursor.isNull(creatorUserNameIndex) && _cursor.isNull(creatorThumbUrlIndex) && _cursor.isNull(
                        creatorAvatarTokenIndex
                    ) && _cursor.isNull(creatorUpdaterTokenIndex) && _cursor.isNull(
                        creatorLocalThumbUrlIndex
                    )
                ) {
                    null
                } else {
                    Contributor()
                }
                if (_tmp != null) {
                    if (_cursor.isNull(creatorUserNameIndex)) {
                        _tmp.username = null
                    } else {
                        val _tmp_username: String? = _cursor.getString(creatorUserNameIndex)
                        _tmp.username = _tmp_username
                    }
                    if (_cursor.isNull(creatorThumbUrlIndex)) {
                        _tmp.avatarThumbUrl = null
                    } else {
                        val _tmp_avatarThumbUrl: String? = _cursor.getString(creatorThumbUrlIndex)
                        _tmp.avatarThumbUrl = _tmp_avatarThumbUrl
                    }
                    if (_cursor.isNull(creatorAvatarTokenIndex)) {
                        _tmp.creatorToken = null
                    } else {
                        val _tmp_creatorToken: String? = _cursor.getString(creatorAvatarTokenIndex)
                        _tmp.creatorToken = _tmp_creatorToken
                    }
                    if (_cursor.isNull(creatorUpdaterTokenIndex)) {
                        _tmp.lastUpdaterToken = null
                    } else {
                        val _tmp_lastUpdaterToken: String? = _cursor.getString(creatorUpdaterTokenIndex)
                        _tmp.lastUpdaterToken = _tmp_lastUpdaterToken
                    }
                    if (_cursor.isNull(creatorLocalThumbUrlIndex)) {
                        _tmp.localThumbUrl = null
                    } else {
                        val _tmp_localThumbUrl: String? = _cursor.getString(creatorLocalThumbUrlIndex)
                        _tmp.localThumbUrl = _tmp_localThumbUrl
                    }
                    _tmp_creator_info = _tmp
                } else {
                    _tmp_creator_info = null
                }
                _item = MyStuffItem()
                if (_cursor.isNull(tokenIndex)) {
                    _item.token = null
                } else {
                    val _tmp_token: String? = _cursor.getString(tokenIndex)
                    _item.token = _tmp_token
                }
                if (_cursor.isNull(updatedAtIndex)) {
                    _item.updatedAt = null
                } else {
                    val _tmp_updatedAt: String? = _cursor.getString(updatedAtIndex)
                    _item.updatedAt = _tmp_updatedAt
                }
                if (_cursor.isNull(createdAtIndex)) {
                    _item.createdAt = null
                } else {
                    val _tmp_createdAt: String? = _cursor.getString(createdAtIndex)
                    _item.createdAt = _tmp_createdAt
                }
                if (_cursor.isNull(nameIndex)) {
                    _item.name = null
                } else {
                    val _tmp_name: String? = _cursor.getString(nameIndex)
                    _item.name = _tmp_name
                }
                if (_cursor.isNull(descriptionIndex)) {
                    _item.description = null
                } else {
                    val _tmp_description: String? = _cursor.getString(descriptionIndex)
                    _item.description = _tmp_description
                }
                if (_cursor.isNull(folderTokenIndex)) {
                    _item.folderToken = null
                } else {
                    val _tmp_folderToken: String? = _cursor.getString(folderTokenIndex)
                    _item.folderToken = _tmp_folderToken
                }
                _item.source = JsonUtils.parseJsonContentItem(
                    if (_cursor.isNull(sourceIndex)) null else _cursor.getString(
                        sourceIndex
                    )
                )
                if (_cursor.isNull(locationLabelIndex)) {
                    _item.locationLabel = null
                } else {
                    val _tmp_locationLabel: String? = _cursor.getString(locationLabelIndex)
                    _item.locationLabel = _tmp_locationLabel
                }
                if (_cursor.isNull(imageInfoTokenIndex)) {
                    _item.fileUrl = null
                } else {
                    val _tmp_fileUrl: String? = _cursor.getString(imageInfoTokenIndex)
                    _item.fileUrl = _tmp_fileUrl
                }
                if (_cursor.isNull(videoEmbeddedUrlIndex)) {
                    _item.videoEmbeddedUrl = null
                } else {
                    val _tmp_videoEmbeddedUrl: String? = _cursor.getString(videoEmbeddedUrlIndex)
                    _item.videoEmbeddedUrl = _tmp_videoEmbeddedUrl
                }
                _item.inTrash = _cursor.getInt(inTrashIndex) != 0
                if (_cursor.isNull(visualCompletionStatusIndex)) {
                    _item.visualCompletionStatus = null
                } else {
                    val _tmp_visualCompletionStatus: String? = _cursor.getString(visualCompletionStatusIndex)
                    _item.visualCompletionStatus = _tmp_visualCompletionStatus
                }
                if (_cursor.isNull(loadingMessageIndex)) {
                    _item.loadingMessage = null
                } else {
                    val _tmp_loadingMessage: String? = _cursor.getString(loadingMessageIndex)
                    _item.loadingMessage = _tmp_loadingMessage
                }
                _item.reactions = JsonUtils.parseJsonReactionSummary(
                    if (_cursor.isNull(reactionsIndex)) null else _cursor.getString(
                        reactionsIndex
                    )
                )
                _item.dataStorageUsage = _cursor.getDouble(dataStorageUsedIndex)
                val _tmp_nestedFiles: String? =
                    if (_cursor.isNull(previewSessionTokenIndex)) null else _cursor.getString(previewSessionTokenIndex)
                _item.previewSessionTokens = JsonUtils.splitCommaList(_tmp_nestedFiles)
                if (_cursor.isNull(landingPageUrlIndex)) {
                    _item.landingPageUrl = null
                } else {
                    val _tmp_landingPageUrl: String? = _cursor.getString(landingPageUrlIndex)
                    _item.landingPageUrl = _tmp_landingPageUrl
                }
                _item.videoInfo = JsonUtils.parseJsonVideoInfo(
                    if (_cursor.isNull(videoInfoIndex)) null else _cursor.getString(
                        videoInfoIndex
                    )
                )
                _item.recursiveCommentCount = _cursor.getInt(itemCommentCountIndex)
                if (_cursor.isNull(permissionIndex)) {
                    _item.permission = null
                } else {
                    val _tmp_permission: String? = _cursor.getString(permissionIndex)
                    _item.permission = _tmp_permission
                }
                _item.saveNum = _cursor.getInt(nthSaveIndex)
                _item.nthSaveGamed = _cursor.getInt(nthSaveGamedIndex) != 0
                _item.favorite = _cursor.getInt(isFavoriteIndex) != 0
                if (_cursor.isNull(creatorTokenIndex)) {
                    _item.creatorToken = null
                } else {
                    val _tmp_itemCreatorToken: String? = _cursor.getString(creatorTokenIndex)
                    _item.creatorToken = _tmp_itemCreatorToken
                }
                val _tmp_tags: String? = if (_cursor.isNull(tagsIndex)) null else _cursor.getString(
                    tagsIndex
                )
                _item.tags = JsonUtils.splitCommaList(_tmp_tags)
                if (_cursor.isNull(articleStatusIndex)) {
                    _item.articleStatus = null
                } else {
                    val _tmp_articleStatus: String? = _cursor.getString(articleStatusIndex)
                    _item.articleStatus = _tmp_articleStatus
                }
                if (_cursor.isNull(systemUpdatedAtIndex)) {
                    _item.systemUpdatedAt = null
                } else {
                    val _tmp_systemUpdatedAt: String? = _cursor.getString(systemUpdatedAtIndex)
                    _item.systemUpdatedAt = _tmp_systemUpdatedAt
                }
                if (_cursor.isNull(localLinkUrlIndex)) {
                    _item.andLocalLinkUrl = null
                } else {
                    val _tmp_localLinkUrl: String? = _cursor.getString(localLinkUrlIndex)
                    _item.andLocalLinkUrl = _tmp_localLinkUrl
                }
                _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(itemTypeIndex))
                _item.sortOrder = _cursor.getInt(randomIntIndex)
                // Given the WHERE clause, this is always true for rows of this query.
                _item.pinned = _cursor.getInt(offlineDirectIndex) != 0
                if (_cursor.isNull(deviceItemTokenIndex)) {
                    _item.extraInfo = null
                } else {
                    val _tmp_extraInfo: String? = _cursor.getString(deviceItemTokenIndex)
                    _item.extraInfo = _tmp_extraInfo
                }
                // offline_status is never NULL here because the query excluded NULL statuses, so
                // extraLabel is always set on items from getAll.
                if (_cursor.isNull(offlineStatusIndex)) {
                    _item.extraLabel = null
                } else {
                    val _tmp_extraLabel: String? = _cursor.getString(offlineStatusIndex)
                    _item.extraLabel = _tmp_extraLabel
                }
                _item.publishedAt = _cursor.getLong(offlineLastSyncIndex)
                _item.modifiedAt = _cursor.getLong(offlineStorageUsedIndex)
                val _tmp_offlineError: String? = if (_cursor.isNull(offlineErrorIndex)) null else _cursor.getString(
                    offlineErrorIndex
                )
                _item.offlineError = JsonUtils.parseJsonErrorResponse(_tmp_offlineError)
                _item.creatorInfo = _tmp_creator_info
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Finds items whose preview_session_token text contains new_parent anywhere. That column is
     * the comma-joined list the mappers split into previewSessionTokens.
     */
    override fun getByParent(new_parent: String?): ArrayList<MyStuffItem> {
        // '%' || ? || '%' wraps the argument in a LIKE pattern. 'ab' gives '%ab%', which matches a
        // stored 'x,ab,y' and also any text with ab inside a longer token, such as 'xaby'. Any %
        // or _ in the argument acts as a wildcard, and SQLite's LIKE ignores ASCII case by
        // default. The outer SELECT * FROM (...) passes the inner rows through with the same
        // column names, so the lookups below still resolve.
        val _sql: String = "SELECT * FROM ( SELECT * FROM items WHERE preview_session_token LIK" +
                "E '%' || ? || '%' )"
        val _count: Int = 1
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _count)
        var _argIndex: Int = 1
        // A null argument turns the whole pattern into NULL through ||, and LIKE NULL is never
        // true, so the list comes back empty. An empty string gives '%%', which matches every row
        // with a non-null preview_session_token.
        if (new_parent == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(
                _argIndex,
                new_parent
            )
        }
        database.assertNotMainThread()
        val _cursor: Cursor = query(
            db = database,
            sqLiteQuery = _statement,
            maybeCopy = false
        )
        try {
            val tokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "token"
            )
            val updatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "updated_at"
            )
            val createdAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "create_at"
            )
            val nameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "name"
            )
            val descriptionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "description"
            )
            val folderTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "folder_token"
            )
            val sourceIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "source"
            )
            val locationLabelIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "location_label"
            )
            val imageInfoTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "image_info_token"
            )
            val videoEmbeddedUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_embedded_url"
            )
            val inTrashIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "in_trash"
            )
            val visualCompletionStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "visual_completion_status"
            )
            val loadingMessageIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "loading_message"
            )
            val reactionsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "reactions"
            )
            val dataStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "data_storage_used"
            )
            val previewSessionTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "preview_session_token"
            )
            val landingPageUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "landing_page_url"
            )
            val videoInfoIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "video_info"
            )
            val itemCommentCountIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_comment_count"
            )
            val permissionIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "permission"
            )
            val nthSaveIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save"
            )
            val nthSaveGamedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "nth_save_gamed"
            )
            val isFavoriteIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "is_favorite"
            )
            val creatorTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_token"
            )
            val tagsIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "tags"
            )
            val articleStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "article_status"
            )
            val systemUpdatedAtIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "system_updated_at"
            )
            val localLinkUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "local_link_url"
            )
            val itemTypeIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "item_type"
            )
            val randomIntIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "random_int"
            )
            val offlineDirectIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_direct"
            )
            val deviceItemTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "device_item_token"
            )
            val offlineStatusIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_status"
            )
            val offlineLastSyncIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_last_sync"
            )
            val offlineStorageUsedIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_storage_used"
            )
            val offlineErrorIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "offline_error"
            )
            val creatorUserNameIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_user_name"
            )
            val creatorThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_thumb_url"
            )
            val creatorAvatarTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_avatar_token"
            )
            val creatorUpdaterTokenIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_updater_token"
            )
            val creatorLocalThumbUrlIndex: Int = getColumnIndexOrThrow(
                _cursor,
                "creator_info_local_thumb_url"
            )
            // Presized like the other list queries. A LIKE pattern that starts with % cannot use
            // an index on the column, so SQLite scans the whole table to fill this list.
            val _result: ArrayList<MyStuffItem> = ArrayList<MyStuffItem>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MyStuffItem
                val _tmp_creator_info: Contributor?
                val _tmp: Contributor? = if (_cursor.isNull(creatorUserNameIndex) && _cursor.isNull(creatorThumbUrlIndex) && _cursor.isNull(
                        creatorAvatarTokenIndex
                    ) && _cursor.isNull(creatorUpdaterTokenIndex) && _cursor.isNull(
                        creatorLocalThumbUrlIndex
                    )
                ) {
                    null
                } else {
                    Contributor()
                }
                if (_tmp != null) {
                    if (_cursor.isNull(creatorUserNameIndex)) {
                        _tmp.username = null
                    } else {
                        val _tmp_username: String? = _cursor.getString(creatorUserNameIndex)
                        _tmp.username = _tmp_username
                    }
                    if (_cursor.isNull(creatorThumbUrlIndex)) {
                        _tmp.avatarThumbUrl = null
                    } else {
                        val _tmp_avatarThumbUrl: String? = _cursor.getString(creatorThumbUrlIndex)
                        _tmp.avatarThumbUrl = _tmp_avatarThumbUrl
                    }
                    if (_cursor.isNull(creatorAvatarTokenIndex)) {
                        _tmp.creatorToken = null
                    } else {
                        val _tmp_creatorToken: String? = _cursor.getString(creatorAvatarTokenIndex)
                        _tmp.creatorToken = _tmp_creatorToken
                    }
                    if (_cursor.isNull(creatorUpdaterTokenIndex)) {
                        _tmp.lastUpdaterToken = null
                    } else {
                        val _tmp_lastUpdaterToken: String? = _cursor.getString(creatorUpdaterTokenIndex)
                        _tmp.lastUpdaterToken = _tmp_lastUpdaterToken
                    }
                    if (_cursor.isNull(creatorLocalThumbUrlIndex)) {
                        _tmp.localThumbUrl = null
                    } else {
                        val _tmp_localThumbUrl: String? = _cursor.getString(creatorLocalThumbUrlIndex)
                        _tmp.localThumbUrl = _tmp_localThumbUrl
                    }
                    _tmp_creator_info = _tmp
                } else {
                    _tmp_creator_info = null
                }
                _item = MyStuffItem()
                if (_cursor.isNull(tokenIndex)) {
                    _item.token = null
                } else {
                    val _tmp_token: String? = _cursor.getString(tokenIndex)
                    _item.token = _tmp_token
                }
                if (_cursor.isNull(updatedAtIndex)) {
                    _item.updatedAt = null
                } else {
                    val _tmp_updatedAt: String? = _cursor.getString(updatedAtIndex)
                    _item.updatedAt = _tmp_updatedAt
                }
                if (_cursor.isNull(createdAtIndex)) {
                    _item.createdAt = null
                } else {
                    val _tmp_createdAt: String? = _cursor.getString(createdAtIndex)
                    _item.createdAt = _tmp_createdAt
                }
                if (_cursor.isNull(nameIndex)) {
                    _item.name = null
                } else {
                    val _tmp_name: String? = _cursor.getString(nameIndex)
                    _item.name = _tmp_name
                }
                if (_cursor.isNull(descriptionIndex)) {
                    _item.description = null
                } else {
                    val _tmp_description: String? = _cursor.getString(descriptionIndex)
                    _item.description = _tmp_description
                }
                if (_cursor.isNull(folderTokenIndex)) {
                    _item.folderToken = null
                } else {
                    val _tmp_folderToken: String? = _cursor.getString(folderTokenIndex)
                    _item.folderToken = _tmp_folderToken
                }
                _item.source = JsonUtils.parseJsonContentItem(
                    if (_cursor.isNull(sourceIndex)) null else _cursor.getString(
                        sourceIndex
                    )
                )
                if (_cursor.isNull(locationLabelIndex)) {
                    _item.locationLabel = null
                } else {
                    val _tmp_locationLabel: String? = _cursor.getString(locationLabelIndex)
                    _item.locationLabel = _tmp_locationLabel
                }
                if (_cursor.isNull(imageInfoTokenIndex)) {
                    _item.fileUrl = null
                } else {
                    val _tmp_fileUrl: String? = _cursor.getString(imageInfoTokenIndex)
                    _item.fileUrl = _tmp_fileUrl
                }
                if (_cursor.isNull(videoEmbeddedUrlIndex)) {
                    _item.videoEmbeddedUrl = null
                } else {
                    val _tmp_videoEmbeddedUrl: String? = _cursor.getString(videoEmbeddedUrlIndex)
                    _item.videoEmbeddedUrl = _tmp_videoEmbeddedUrl
                }
                _item.inTrash = _cursor.getInt(inTrashIndex) != 0
                if (_cursor.isNull(visualCompletionStatusIndex)) {
                    _item.visualCompletionStatus = null
                } else {
                    val _tmp_visualCompletionStatus: String? = _cursor.getString(visualCompletionStatusIndex)
                    _item.visualCompletionStatus = _tmp_visualCompletionStatus
                }
                if (_cursor.isNull(loadingMessageIndex)) {
                    _item.loadingMessage = null
                } else {
                    val _tmp_loadingMessage: String? = _cursor.getString(loadingMessageIndex)
                    _item.loadingMessage = _tmp_loadingMessage
                }
                _item.reactions = JsonUtils.parseJsonReactionSummary(
                    if (_cursor.isNull(reactionsIndex)) null else _cursor.getString(
                        reactionsIndex
                    )
                )
                _item.dataStorageUsage = _cursor.getDouble(dataStorageUsedIndex)
                val _tmp_nestedFiles: String? =
                    if (_cursor.isNull(previewSessionTokenIndex)) null else _cursor.getString(previewSessionTokenIndex)
                _item.previewSessionTokens = JsonUtils.splitCommaList(_tmp_nestedFiles)
                if (_cursor.isNull(landingPageUrlIndex)) {
                    _item.landingPageUrl = null
                } else {
                    val _tmp_landingPageUrl: String? = _cursor.getString(landingPageUrlIndex)
                    _item.landingPageUrl = _tmp_landingPageUrl
                }
                _item.videoInfo = JsonUtils.parseJsonVideoInfo(
                    if (_cursor.isNull(videoInfoIndex)) null else _cursor.getString(
                        videoInfoIndex
                    )
                )
                _item.recursiveCommentCount = _cursor.getInt(itemCommentCountIndex)
                if (_cursor.isNull(permissionIndex)) {
                    _item.permission = null
                } else {
                    val _tmp_permission: String? = _cursor.getString(permissionIndex)
                    _item.permission = _tmp_permission
                }
                _item.saveNum = _cursor.getInt(nthSaveIndex)
                _item.nthSaveGamed = _cursor.getInt(nthSaveGamedIndex) != 0
                _item.favorite = _cursor.getInt(isFavoriteIndex) != 0
                if (_cursor.isNull(creatorTokenIndex)) {
                    _item.creatorToken = null
                } else {
                    val _tmp_itemCreatorToken: String? = _cursor.getString(creatorTokenIndex)
                    _item.creatorToken = _tmp_itemCreatorToken
                }
                val _tmp_tags: String? = if (_cursor.isNull(tagsIndex)) null else _cursor.getString(
                    tagsIndex
                )
                _item.tags = JsonUtils.splitCommaList(_tmp_tags)
                if (_cursor.isNull(articleStatusIndex)) {
                    _item.articleStatus = null
                } else {
                    val _tmp_articleStatus: String? = _cursor.getString(articleStatusIndex)
                    _item.articleStatus = _tmp_articleStatus
                }
                if (_cursor.isNull(systemUpdatedAtIndex)) {
                    _item.systemUpdatedAt = null
                } else {
                    val _tmp_systemUpdatedAt: String? = _cursor.getString(systemUpdatedAtIndex)
                    _item.systemUpdatedAt = _tmp_systemUpdatedAt
                }
                if (_cursor.isNull(localLinkUrlIndex)) {
                    _item.andLocalLinkUrl = null
                } else {
                    val _tmp_localLinkUrl: String? = _cursor.getString(localLinkUrlIndex)
                    _item.andLocalLinkUrl = _tmp_localLinkUrl
                }
                _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(itemTypeIndex))
                _item.sortOrder = _cursor.getInt(randomIntIndex)
                _item.pinned = _cursor.getInt(offlineDirectIndex) != 0
                if (_cursor.isNull(deviceItemTokenIndex)) {
                    _item.extraInfo = null
                } else {
                    val _tmp_extraInfo: String? = _cursor.getString(deviceItemTokenIndex)
                    _item.extraInfo = _tmp_extraInfo
                }
                if (_cursor.isNull(offlineStatusIndex)) {
                    _item.extraLabel = null
                } else {
                    val _tmp_extraLabel: String? = _cursor.getString(offlineStatusIndex)
                    _item.extraLabel = _tmp_extraLabel
                }
                _item.publishedAt = _cursor.getLong(offlineLastSyncIndex)
                _item.modifiedAt = _cursor.getLong(offlineStorageUsedIndex)
                val _tmp_offlineError: String? = if (_cursor.isNull(offlineErrorIndex)) null else _cursor.getString(
                    offlineErrorIndex
                )
                _item.offlineError = JsonUtils.parseJsonErrorResponse(_tmp_offlineError)
                _item.creatorInfo = _tmp_creator_info
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Bind order is name, description, location_label, source JSON, then token. It must match the
     * placeholder order in itemDetailsStatement's SQL.
     */
    override fun updateDetails(
        token: String?,
        name: String?,
        description: String?,
        location_label: String?,
        source: ContentItem,
    ) {
        // Blocking write: it checks the thread, binds five arguments, then executes once in a
        // transaction.
        database.assertNotMainThread()
        val _stmt: SupportSQLiteStatement = itemDetailsStatement.acquire()
        var _argIndex: Int = 1
        if (name == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, name)
        }
        _argIndex = 2
        if (description == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, description)
        }
        _argIndex = 3
        if (location_label == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, location_label)
        }
        _argIndex = 4
        // toJsonContentItem returns String?, and a null result binds NULL at position 4 even
        // though source itself is non-null.
        val _tmp: String? = JsonUtils.toJsonContentItem(source)
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmp)
        }
        _argIndex = 5
        if (token == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, token)
        }
        database.beginTransaction()
        try {
            // The changed-row count is discarded, so a token that matches no row gives the caller
            // no signal.
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // Released after endTransaction on both the success path and the failure path.
            itemDetailsStatement.release(_stmt)
        }
    }

    /**
     * Suspends while CoroutinesRoom runs SetOfflineStatusTask; true asks Room to run the task
     * inside a transaction. The task receives offline_status before id, the reverse of this
     * method's parameter order.
     */
    override suspend fun setErrorState(id: String, offline_status: String?): Unit = CoroutinesRoom.execute(
        database,
        true,
        SetOfflineStatusTask(
            this@ItemDao2,
            offline_status,
            id
        )
    )

    /**
     * Hands the offline_last_sync parameter and id to SetOfflineLastSyncTask and suspends until
     * Room has run it inside a transaction.
     */
    override suspend fun setStorageUsed(id: String, offline_last_sync: Long): Unit = CoroutinesRoom.execute(
        database,
        true,
        SetOfflineLastSyncTask(
            this@ItemDao2,
            offline_last_sync,
            id
        )
    )

    /**
     * Hands the offline_storage_used parameter and id to SetOfflineStorageUsedTask, which Room
     * runs in a transaction while the caller suspends.
     */
    override suspend fun setLastSync(id: String, offline_storage_used: Long): Unit = CoroutinesRoom.execute(
        database,
        true,
        SetOfflineStorageUsedTask(
            this@ItemDao2,
            offline_storage_used,
            id
        )
    )

    /**
     * Serializes errorResponse with JsonUtils.toJsonErrorResponse, binds the text at position 1
     * and the id at position 2, and runs offlineErrorStatement once in a transaction.
     */
    override fun updateStatus(errorResponse: ErrorResponse, id: String?) {
        database.assertNotMainThread()
        val _stmt: SupportSQLiteStatement = offlineErrorStatement.acquire()
        var _argIndex: Int = 1
        // toJsonErrorResponse returns String?, and a null result binds NULL in place of the JSON.
        val _tmp: String? = JsonUtils.toJsonErrorResponse(errorResponse)
        if (_tmp == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmp)
        }
        _argIndex = 2
        if (id == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, id)
        }
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            offlineErrorStatement.release(_stmt)
        }
    }

    /**
     * Runs deleteAllStatement once inside a transaction and returns the number of rows that
     * executeUpdateDelete reports as changed, which is 0 when nothing was affected.
     */
    override fun count(): Int {
        database.assertNotMainThread()
        // This shared statement has no arguments to bind, so it executes as acquired.
        val _stmt: SupportSQLiteStatement = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            val _result: Int = _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
            deleteAllStatement.release(_stmt)
        }
    }

    /**
     * Stores the item's comment count (SetItemCommentCountTask's UPDATE) in a transaction.
     */
    override suspend fun setCommentCount(commentCount: Int, token: String): Unit = CoroutinesRoom.execute(
        database,
        true,
            SetItemCommentCountTask(
                this,
                commentCount,
                token
            )
        )

    /**
     * Wraps the inherited updateReactions in a transaction so every write it makes commits or
     * rolls back together.
     */
    override fun updateReactions(reactions: ReactionSummary, token: String) {
        database.beginTransaction()
        try {
            super.updateReactions(reactions, token)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Shared statement for deleteByToken, which binds remove_from_offline and then a token before
     * each run.
     */
    val clearOfflineStatement: OfflineStatusUpdate = OfflineStatusUpdate(database = database)

    @JvmField
    val setOfflineStatusStatement: OfflineStatusUpdateAlt = OfflineStatusUpdateAlt(database = database)

    @JvmField
    val offlineLastSyncStatement: OfflineLastSyncUpdate =
        OfflineLastSyncUpdate(database = database)

    /**
     * Shared statement run by count(), with nothing bound.
     */
    val deleteAllStatement: DeleteAllItems = DeleteAllItems(database = database)

    /**
     * Shared statement for updateDetails. Its five placeholders are filled in the order given in
     * that method's doc comment.
     */
    @JvmField
    val itemDetailsStatement: ItemDetailsUpdate = ItemDetailsUpdate(database = database)

    @JvmField
    val commentCountStatement: CommentCountUpdate = CommentCountUpdate(database = database)

    val offlineStorageStatement: OfflineStorageUpdate = OfflineStorageUpdate(database = database)

    /**
     * Shared statement for updateStatus: JSON error text at position 1 and the id at position 2.
     */
    val offlineErrorStatement: OfflineErrorUpdate =
        OfflineErrorUpdate(database = database)
}
