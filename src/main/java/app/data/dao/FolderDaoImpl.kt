/*
 * Maps rows of the Folder table to Folder2 objects and runs the folder writes through Room. The
 * blocking reads (getAllTokens, getByToken, count) acquire a pooled RoomSQLiteQuery and query on
 * the calling thread. Each copies every column of a row into a fresh Folder2, then closes the
 * cursor and releases the query in a finally block. JSON-valued columns become objects through
 * JsonUtils along the way. Suspending methods other than findByToken hand this DAO and their
 * arguments to callable classes that CoroutinesRoom.execute runs inside a transaction. The
 * adapters and shared statements declared as fields are built once per DAO instance from the same
 * database.
 */
package app.data.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.tallatia.tallatia.app.data.db.TallatiaDatabase
import com.tallatia.tallatia.mystuff.data.Folder2
import app.data.convert.JsonUtils
import api.errors.ErrorResponse

/**
 * Takes the app's TallatiaDatabase and overrides the abstract queries of ImageInfoDao. The
 * constructor parameter is stored in the database field below, and the adapter and statement
 * initializers further down receive it too.
 */
class FolderDaoImpl(
    database: TallatiaDatabase
) : ImageInfoDao() {

    @JvmField
    val database: RoomDatabase = database

    /**
     * Suspends until the callable has run. Passing true makes CoroutinesRoom run it inside a
     * database transaction, so if the callable throws, its changes are rolled back and the
     * exception reaches the caller.
     */
    override suspend fun upsert(f: Folder2) {
        return CoroutinesRoom.execute(database, true, callable = InsertMemberCallable(
            this,
            f
        ))
    }
    /**
     * Returns a complete Folder2 for every row in the table. There is no WHERE or ORDER BY, so the
     * list order is whatever SQLite yields, and an empty table gives an empty list. The method
     * blocks the calling thread, so coroutine callers should use a dispatcher that allows
     * blocking.
     */
    override fun getAllTokens(): MutableList<Folder2>{
        val sql: String = "SELECT * from Folder"
        // Takes no bind arguments. The query object comes from Room's shared pool, and release()
        // in the finally block hands it back for reuse, so it must not be touched after that.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0)
        // Throws IllegalStateException when called from a coroutine context inherited from a
        // suspending transaction but running outside that transaction's thread. This keeps a
        // blocking read from racing a transaction it cannot see.
        this.database.assertNotSuspendingTransaction()
        // The final false tells Room not to copy the cursor into memory first. The cursor stays
        // tied to the database and must be closed, which the finally block does even when mapping
        // throws.
        val _cursor: Cursor = query(this.database, _statement, false)
        try {
            // Indices are resolved once by column name before the loop. getColumnIndexOrThrow
            // throws if a name is missing from the result, so each string must match the table
            // column exactly. Several columns differ from the Folder2 property they fill:
            // exampleEntity, recursiveCommentCount, isFavorite, isRootOfOrganization,
            // isMembershipManagedbyOrg, sofUndoTimestamp, view (layout), offline_error and
            // and_offline_folder_thumb_color_url.
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfHasChildren: Int = getColumnIndexOrThrow(_cursor, "hasChildren")
            val _cursorIndexOfHasItems: Int = getColumnIndexOrThrow(_cursor, "hasItems")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
            val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
            val _cursorIndexOfIsGroupFolder: Int = getColumnIndexOrThrow(_cursor, "isGroupFolder")
            val _cursorIndexOfRootOfGroupFolder: Int =
                getColumnIndexOrThrow(_cursor, "isRootOfGF")
            val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_cursor, "permission")
            val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_cursor, "imageToken")
            val _cursorIndexOfCreatorInfo: Int = getColumnIndexOrThrow(_cursor, "creatorInfo")
            val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_cursor, "inTrash")
            val _cursorIndexOfWarningInfo: Int = getColumnIndexOrThrow(_cursor, "warningInfo")
            val _cursorIndexOfVisualCompletionStatus: Int =
                getColumnIndexOrThrow(_cursor, "visualCompletionStatus")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_cursor, "folderType")
            val _cursorIndexOfAliasToken: Int = getColumnIndexOrThrow(_cursor, "aliasToken")
            val _cursorIndexOfShareToken: Int = getColumnIndexOrThrow(_cursor, "shareToken")
            val _cursorIndexOfNotificationMuted: Int =
                getColumnIndexOrThrow(_cursor, "areNotificationsMuted")
            val _cursorIndexOfBgColorRgb: Int = getColumnIndexOrThrow(_cursor, "bgColorRgb")
            val _cursorIndexOfDisplayMode: Int = getColumnIndexOrThrow(_cursor, "displayMode")
            val _cursorIndexOfCommentCount: Int =
                getColumnIndexOrThrow(_cursor, "recursiveCommentCount")
            val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "isFavorite")
            val _cursorIndexOfBrandingMode: Int = getColumnIndexOrThrow(_cursor, "brandingMode")
            val _cursorIndexOfBrandingObjectId: Int =
                getColumnIndexOrThrow(_cursor, "brandingObjectId")
            val _cursorIndexOfAliasPermissions: Int =
                getColumnIndexOrThrow(_cursor, "aliasPermissions")
            val _cursorIndexOfExampleFolder: Int = getColumnIndexOrThrow(_cursor, "exampleEntity")
            val _cursorIndexOfContainsGroupFolder: Int =
                getColumnIndexOrThrow(_cursor, "containsGroupFolder")
            val _cursorIndexOfOrganizationRoot: Int =
                getColumnIndexOrThrow(_cursor, "isRootOfOrganization")
            val _cursorIndexOfManagedByOrganization: Int =
                getColumnIndexOrThrow(_cursor, "isMembershipManagedbyOrg")
            val _cursorIndexOfTrashFolderToken: Int =
                getColumnIndexOrThrow(_cursor, "trashFolderToken")
            val _cursorIndexOfReviewLaterFolderToken: Int =
                getColumnIndexOrThrow(_cursor, "reviewLaterFolderToken")
            val _cursorIndexOfEmailFolderToken: Int =
                getColumnIndexOrThrow(_cursor, "emailFolderToken")
            val _cursorIndexOfOrganizationFolderToken: Int =
                getColumnIndexOrThrow(_cursor, "organizationFolderToken")
            val _cursorIndexOfOrganizationName: Int =
                getColumnIndexOrThrow(_cursor, "organizationName")
            val _cursorIndexOfOrganizationToken: Int =
                getColumnIndexOrThrow(_cursor, "organizationToken")
            val _cursorIndexOfUndoTimeStamp: Int =
                getColumnIndexOrThrow(_cursor, "sofUndoTimestamp")
            val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_cursor, "sort")
            val _cursorIndexOfLayout: Int = getColumnIndexOrThrow(_cursor, "view")
            val _cursorIndexOfUi: Int = getColumnIndexOrThrow(_cursor, "ui")
            val _cursorIndexOfOfflineLastSync: Int =
                getColumnIndexOrThrow(_cursor, "offlineLastSync")
            val _cursorIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_cursor, "offlineStatus")
            val _cursorIndexOfOfflineStorageUsed: Int =
                getColumnIndexOrThrow(_cursor, "offlineStorageUsed")
            val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_cursor, "offline_error")
            val _cursorIndexOfThumbColorUrl: Int =
                getColumnIndexOrThrow(_cursor, "and_offline_folder_thumb_color_url")
            // Sized from the row count up front. A table with no rows never enters the loop body,
            // and this list is returned empty.
            val _result: MutableList<Folder2> = ArrayList(_cursor.getCount())
            // moveToNext starts before the first row and returns false past the last, so each row
            // is visited once and turned into its own Folder2.
            while (_cursor.moveToNext()) {
                val _item: Folder2
                // Text columns are read behind an explicit isNull check, so a NULL cell becomes a
                // Kotlin null in the matching property.
                val _tmpToken: String?
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                // Flag columns hold integers read with getInt, and any non-zero value becomes
                // true. A NULL cell reads as 0 from an SQLite cursor, so it becomes false rather
                // than null. For example, 1 or 2 give true, while 0 or NULL give false.
                val _tmpHasChildren: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfHasChildren)
                _tmpHasChildren = _tmp != 0
                val _tmpHasItems: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasItems)
                _tmpHasItems = _tmp_1 != 0
                val _tmpCreatedAt: String?
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
                }
                val _tmpUpdatedAt: String?
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null
                } else {
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
                }
                val _tmpGroupFolder: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupFolder)
                _tmpGroupFolder = _tmp_2 != 0
                val _tmpRootOfGroupFolder: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfRootOfGroupFolder)
                _tmpRootOfGroupFolder = _tmp_3 != 0
                val _tmpPermission: String?
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                    _tmpPermission = null
                } else {
                    _tmpPermission = _cursor.getString(_cursorIndexOfPermission)
                }
                val _tmpImageInfoToken: String?
                if (_cursor.isNull(_cursorIndexOfImageInfoToken)) {
                    _tmpImageInfoToken = null
                } else {
                    _tmpImageInfoToken = _cursor.getString(_cursorIndexOfImageInfoToken)
                }
                // creatorInfo holds serialized text. It is read raw here and turned into an object
                // only by parseJsonContributor below.
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfCreatorInfo)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCreatorInfo)
                }

                // The raw string, which may be null, goes straight to JsonUtils. Whatever that
                // parser returns for null or malformed text is what the folder's creatorInfo
                // receives.
                val _tmp_4 = JsonUtils.parseJsonContributor(_tmp_5)

                val _tmpInTrash: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_cursorIndexOfInTrash)
                _tmpInTrash = _tmp_6 != 0
                // warningInfo is read as text and converted to an ErrorResponse. The same
                // conversion is applied to the offline_error column further down.
                val _tmp_7: ErrorResponse?
                val _tmp_8: String?
                if (_cursor.isNull(_cursorIndexOfWarningInfo)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfWarningInfo)
                }

                _tmp_7 = JsonUtils.parseJsonErrorResponse(_tmp_8)

                val _tmpVisualCompletionStatus: String?
                if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) {
                    _tmpVisualCompletionStatus = null
                } else {
                    _tmpVisualCompletionStatus = _cursor.getString(_cursorIndexOfVisualCompletionStatus)
                }
                val _tmpFolderType: String?
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType)
                }
                val _tmpAliasToken: String?
                if (_cursor.isNull(_cursorIndexOfAliasToken)) {
                    _tmpAliasToken = null
                } else {
                    _tmpAliasToken = _cursor.getString(_cursorIndexOfAliasToken)
                }
                val _tmpShareToken: String?
                if (_cursor.isNull(_cursorIndexOfShareToken)) {
                    _tmpShareToken = null
                } else {
                    _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken)
                }
                val _tmpNotificationMuted: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfNotificationMuted)
                _tmpNotificationMuted = _tmp_9 != 0
                val _tmp_11: String?
                if (_cursor.isNull(_cursorIndexOfBgColorRgb)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfBgColorRgb)
                }

                // bgColorRgb is stored as text and parsed into an int array, so the stored form
                // must be one JsonUtils.parseIntArray accepts.
                val _tmp_10 = JsonUtils.parseIntArray(_tmp_11)

                val _tmpDisplayMode: String?
                if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
                    _tmpDisplayMode = null
                } else {
                    _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode)
                }
                // commentCount comes from the recursiveCommentCount column through getInt with no
                // null check, so a NULL count becomes 0.
                val _tmpCommentCount: Int
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount)
                val _tmpFavorite: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfFavorite)
                _tmpFavorite = _tmp_12 != 0
                val _tmpBrandingMode: String?
                if (_cursor.isNull(_cursorIndexOfBrandingMode)) {
                    _tmpBrandingMode = null
                } else {
                    _tmpBrandingMode = _cursor.getString(_cursorIndexOfBrandingMode)
                }
                val _tmpBrandingObjectId: String?
                if (_cursor.isNull(_cursorIndexOfBrandingObjectId)) {
                    _tmpBrandingObjectId = null
                } else {
                    _tmpBrandingObjectId = _cursor.getString(_cursorIndexOfBrandingObjectId)
                }
                val _tmpAliasPermissions: String?
                if (_cursor.isNull(_cursorIndexOfAliasPermissions)) {
                    _tmpAliasPermissions = null
                } else {
                    _tmpAliasPermissions = _cursor.getString(_cursorIndexOfAliasPermissions)
                }
                val _tmpExampleFolder: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfExampleFolder)
                _tmpExampleFolder = _tmp_13 != 0
                val _tmpContainsGroupFolder: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfContainsGroupFolder)
                _tmpContainsGroupFolder = _tmp_14 != 0
                val _tmpOrganizationRoot: Boolean
                val _tmp_15: Int
                _tmp_15 = _cursor.getInt(_cursorIndexOfOrganizationRoot)
                _tmpOrganizationRoot = _tmp_15 != 0
                val _tmpManagedByOrganization: Boolean
                val _tmp_16: Int
                _tmp_16 = _cursor.getInt(_cursorIndexOfManagedByOrganization)
                _tmpManagedByOrganization = _tmp_16 != 0
                val _tmpTrashFolderToken: String?
                if (_cursor.isNull(_cursorIndexOfTrashFolderToken)) {
                    _tmpTrashFolderToken = null
                } else {
                    _tmpTrashFolderToken = _cursor.getString(_cursorIndexOfTrashFolderToken)
                }
                val _tmpReviewLaterFolderToken: String?
                if (_cursor.isNull(_cursorIndexOfReviewLaterFolderToken)) {
                    _tmpReviewLaterFolderToken = null
                } else {
                    _tmpReviewLaterFolderToken = _cursor.getString(_cursorIndexOfReviewLaterFolderToken)
                }
                val _tmpEmailFolderToken: String?
                if (_cursor.isNull(_cursorIndexOfEmailFolderToken)) {
                    _tmpEmailFolderToken = null
                } else {
                    _tmpEmailFolderToken = _cursor.getString(_cursorIndexOfEmailFolderToken)
                }
                val _tmpOrganizationFolderToken: String?
                if (_cursor.isNull(_cursorIndexOfOrganizationFolderToken)) {
                    _tmpOrganizationFolderToken = null
                } else {
                    _tmpOrganizationFolderToken = _cursor.getString(_cursorIndexOfOrganizationFolderToken)
                }
                val _tmpOrganizationName: String?
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _tmpOrganizationName = null
                } else {
                    _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName)
                }
                val _tmpOrganizationToken: String?
                if (_cursor.isNull(_cursorIndexOfOrganizationToken)) {
                    _tmpOrganizationToken = null
                } else {
                    _tmpOrganizationToken = _cursor.getString(_cursorIndexOfOrganizationToken)
                }
                val _tmpUndoTimeStamp: String?
                if (_cursor.isNull(_cursorIndexOfUndoTimeStamp)) {
                    _tmpUndoTimeStamp = null
                } else {
                    _tmpUndoTimeStamp = _cursor.getString(_cursorIndexOfUndoTimeStamp)
                }
                // The sort, view and ui columns each hold serialized preferences, and each goes
                // through its own JsonUtils parser.
                val _tmp_17: String?
                if (_cursor.isNull(_cursorIndexOfSort)) {
                    _tmp_17 = null
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfSort)
                }

                val _tmpSort = JsonUtils.parseJsonSortPreferences(_tmp_17)

                // The column is named view, but it fills Folder2.layout.
                val _tmp_18: String?
                if (_cursor.isNull(_cursorIndexOfLayout)) {
                    _tmp_18 = null
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfLayout)
                }

                val _tmpLayout = JsonUtils.parseJsonFolderPreferences(_tmp_18)

                val _tmp_19: String?
                if (_cursor.isNull(_cursorIndexOfUi)) {
                    _tmp_19 = null
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfUi)
                }

                // If the stored form of sort, view or ui changes, the matching JsonUtils parser
                // here must change with it, or existing rows will no longer read back.
                val _tmpUi = JsonUtils.parseJsonFolderUi(_tmp_19)

                // The numeric offline fields are read with getLong and no null check. A NULL cell
                // gives 0, so offlineLastSync and offlineStorageUsed are never null on the object.
                val _tmpOfflineLastSync: Long
                _tmpOfflineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync)
                val _tmpOfflineStatus: String?
                if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
                    _tmpOfflineStatus = null
                } else {
                    _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus)
                }
                val _tmpOfflineStorageUsed: Long
                _tmpOfflineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed)
                val _tmpOfflineError: ErrorResponse?
                val _tmp_20: String?
                if (_cursor.isNull(_cursorIndexOfOfflineError)) {
                    _tmp_20 = null
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfOfflineError)
                }

                // bindToken serializes errors with JsonUtils.toJsonErrorResponse. For a value
                // written there to read back intact here, that function and parseJsonErrorResponse
                // must agree on the format.
                _tmpOfflineError = JsonUtils.parseJsonErrorResponse(_tmp_20)

                val _tmpThumbColorUrl: String?
                if (_cursor.isNull(_cursorIndexOfThumbColorUrl)) {
                    _tmpThumbColorUrl = null
                } else {
                    _tmpThumbColorUrl = _cursor.getString(_cursorIndexOfThumbColorUrl)
                }
                // Folder2 is built with its no-argument constructor and filled through setters, so
                // each property assigned below is overwritten from the row. Any property not
                // assigned here keeps its default.
                _item = Folder2()
                _item.token = _tmpToken
                _item.name = _tmpName
                _item.description = _tmpDescription
                _item.hasChildren = _tmpHasChildren
                _item.hasItems = _tmpHasItems
                _item.createdAt = _tmpCreatedAt
                _item.updatedAt = _tmpUpdatedAt
                _item.isGroupFolder = _tmpGroupFolder
                _item.isRootOfGF = _tmpRootOfGroupFolder
                _item.permission = _tmpPermission
                _item.imageToken = _tmpImageInfoToken
                _item.creatorInfo = _tmp_4
                _item.inTrash = _tmpInTrash
                _item.warningInfo = _tmp_7
                _item.visualCompletionStatus = _tmpVisualCompletionStatus
                _item.folderType = _tmpFolderType
                _item.aliasToken = _tmpAliasToken
                _item.shareToken = _tmpShareToken
                _item.areNotificationsMuted = _tmpNotificationMuted
                _item.bgColorRgb = _tmp_10
                _item.displayMode = _tmpDisplayMode
                _item.commentCount = _tmpCommentCount
                _item.favorite = _tmpFavorite
                _item.brandingMode = _tmpBrandingMode
                _item.brandingObjectId = _tmpBrandingObjectId
                _item.aliasPermissions = _tmpAliasPermissions
                _item.exampleFolder = _tmpExampleFolder
                _item.containsGroupFolder = _tmpContainsGroupFolder
                _item.organizationRoot = _tmpOrganizationRoot
                _item.managedByOrganization = _tmpManagedByOrganization
                _item.trashFolderToken = _tmpTrashFolderToken
                _item.reviewLaterFolderToken = _tmpReviewLaterFolderToken
                _item.emailFolderToken = _tmpEmailFolderToken
                _item.organizationFolderToken = _tmpOrganizationFolderToken
                _item.organizationName = _tmpOrganizationName
                _item.organizationToken = _tmpOrganizationToken
                _item.undoTimeStamp = _tmpUndoTimeStamp
                _item.sort = _tmpSort
                _item.layout = _tmpLayout
                _item.ui = _tmpUi
                _item.offlineLastSync = _tmpOfflineLastSync
                _item.offlineStatus = _tmpOfflineStatus
                _item.offlineStorageUsed = _tmpOfflineStorageUsed
                _item.offlineError = _tmpOfflineError
                _item.thumbColorUrl = _tmpThumbColorUrl
                // Rows are appended in cursor order.
                _result.add(_item)
            }
            // The list is returned before the finally block runs, and that block still closes the
            // cursor and releases the query.
            return _result
        } finally {
            // The cursor is closed before the statement is released. Both steps run even if a
            // column lookup or a JSON parser throws, and the exception then propagates to the
            // caller.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up one folder by token on the calling thread. IN with a single placeholder matches the
     * same rows as token = ?. A null token is bound as NULL, and since NULL never compares equal
     * in SQL, it finds no row and the method returns null.
     */
    override fun getByToken(token: String?): Folder2? {
        val sql: String = "SELECT * from Folder WHERE token IN (?)"
        // One bind slot. Room bind indices start at 1.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 1)
        var _argIndex: Int = 1
        if (token == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, token)
        }
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(this.database, _statement, false)
        try {
            // Column resolution and row mapping repeat getAllTokens, so the column-name notes
            // there apply here too.
            val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfHasChildren: Int = getColumnIndexOrThrow(_cursor, "hasChildren")
            val _cursorIndexOfHasItems: Int = getColumnIndexOrThrow(_cursor, "hasItems")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
            val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
            val _cursorIndexOfIsGroupFolder: Int = getColumnIndexOrThrow(_cursor, "isGroupFolder")
            val _cursorIndexOfRootOfGroupFolder: Int =
                getColumnIndexOrThrow(_cursor, "isRootOfGF")
            val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_cursor, "permission")
            val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_cursor, "imageToken")
            val _cursorIndexOfCreatorInfo: Int = getColumnIndexOrThrow(_cursor, "creatorInfo")
            val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_cursor, "inTrash")
            val _cursorIndexOfWarningInfo: Int = getColumnIndexOrThrow(_cursor, "warningInfo")
            val _cursorIndexOfVisualCompletionStatus: Int =
                getColumnIndexOrThrow(_cursor, "visualCompletionStatus")
            val _cursorIndexOfFolderType: Int = getColumnIndexOrThrow(_cursor, "folderType")
            val _cursorIndexOfAliasToken: Int = getColumnIndexOrThrow(_cursor, "aliasToken")
            val _cursorIndexOfShareToken: Int = getColumnIndexOrThrow(_cursor, "shareToken")
            val _cursorIndexOfNotificationMuted: Int =
                getColumnIndexOrThrow(_cursor, "areNotificationsMuted")
            val _cursorIndexOfBgColorRgb: Int = getColumnIndexOrThrow(_cursor, "bgColorRgb")
            val _cursorIndexOfDisplayMode: Int = getColumnIndexOrThrow(_cursor, "displayMode")
            val _cursorIndexOfCommentCount: Int =
                getColumnIndexOrThrow(_cursor, "recursiveCommentCount")
            val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "isFavorite")
            val _cursorIndexOfBrandingMode: Int = getColumnIndexOrThrow(_cursor, "brandingMode")
            val _cursorIndexOfBrandingObjectId: Int =
                getColumnIndexOrThrow(_cursor, "brandingObjectId")
            val _cursorIndexOfAliasPermissions: Int =
                getColumnIndexOrThrow(_cursor, "aliasPermissions")
            val _cursorIndexOfExampleFolder: Int = getColumnIndexOrThrow(_cursor, "exampleEntity")
            val _cursorIndexOfContainsGroupFolder: Int =
                getColumnIndexOrThrow(_cursor, "containsGroupFolder")
            val _cursorIndexOfOrganizationRoot: Int =
                getColumnIndexOrThrow(_cursor, "isRootOfOrganization")
            val _cursorIndexOfManagedByOrganization: Int =
                getColumnIndexOrThrow(_cursor, "isMembershipManagedbyOrg")
            val _cursorIndexOfTrashFolderToken: Int =
                getColumnIndexOrThrow(_cursor, "trashFolderToken")
            val _cursorIndexOfReviewLaterFolderToken: Int =
                getColumnIndexOrThrow(_cursor, "reviewLaterFolderToken")
            val _cursorIndexOfEmailFolderToken: Int =
                getColumnIndexOrThrow(_cursor, "emailFolderToken")
            val _cursorIndexOfOrganizationFolderToken: Int =
                getColumnIndexOrThrow(_cursor, "organizationFolderToken")
            val _cursorIndexOfOrganizationName: Int =
                getColumnIndexOrThrow(_cursor, "organizationName")
            val _cursorIndexOfOrganizationToken: Int =
                getColumnIndexOrThrow(_cursor, "organizationToken")
            val _cursorIndexOfUndoTimeStamp: Int =
                getColumnIndexOrThrow(_cursor, "sofUndoTimestamp")
            val _cursorIndexOfSort: Int = getColumnIndexOrThrow(_cursor, "sort")
            val _cursorIndexOfLayout: Int = getColumnIndexOrThrow(_cursor, "view")
            val _cursorIndexOfUi: Int = getColumnIndexOrThrow(_cursor, "ui")
            val _cursorIndexOfOfflineLastSync: Int =
                getColumnIndexOrThrow(_cursor, "offlineLastSync")
            val _cursorIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_cursor, "offlineStatus")
            val _cursorIndexOfOfflineStorageUsed: Int =
                getColumnIndexOrThrow(_cursor, "offlineStorageUsed")
            val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_cursor, "offline_error")
            val _cursorIndexOfThumbColorUrl: Int =
                getColumnIndexOrThrow(_cursor, "and_offline_folder_thumb_color_url")
            // Only the first row is used: if several rows share the token the rest are ignored,
            // and no row at all gives null. The mapping below repeats getAllTokens column for
            // column, so a schema change must be made in both methods.
            val _result: Folder2?
            if (_cursor.moveToFirst()) {
                val _tmpToken: String?
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDescription: String?
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
                }
                val _tmpHasChildren: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfHasChildren)
                _tmpHasChildren = _tmp != 0
                val _tmpHasItems: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasItems)
                _tmpHasItems = _tmp_1 != 0
                val _tmpCreatedAt: String?
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt)
                }
                val _tmpUpdatedAt: String?
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null
                } else {
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt)
                }
                val _tmpGroupFolder: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupFolder)
                _tmpGroupFolder = _tmp_2 != 0
                val _tmpRootOfGroupFolder: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfRootOfGroupFolder)
                _tmpRootOfGroupFolder = _tmp_3 != 0
                val _tmpPermission: String?
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                    _tmpPermission = null
                } else {
                    _tmpPermission = _cursor.getString(_cursorIndexOfPermission)
                }
                val _tmpImageInfoToken: String?
                if (_cursor.isNull(_cursorIndexOfImageInfoToken)) {
                    _tmpImageInfoToken = null
                } else {
                    _tmpImageInfoToken = _cursor.getString(_cursorIndexOfImageInfoToken)
                }
                val _tmp_4: String?
                if (_cursor.isNull(_cursorIndexOfCreatorInfo)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfCreatorInfo)
                }

                // Same conversion as in getAllTokens. The temporaries are numbered differently
                // here, so the _tmp_N names do not correspond between the two methods.
                val _tmpCreatorInfo = JsonUtils.parseJsonContributor(_tmp_4)


                val _tmpInTrash: Boolean
                val _tmp_5: Int
                _tmp_5 = _cursor.getInt(_cursorIndexOfInTrash)
                _tmpInTrash = _tmp_5 != 0
                val _tmpWarningInfo: ErrorResponse?
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfWarningInfo)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfWarningInfo)

                }
                _tmpWarningInfo = JsonUtils.parseJsonErrorResponse(_tmp_6)
                val _tmpVisualCompletionStatus: String?
                if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) {
                    _tmpVisualCompletionStatus = null
                } else {
                    _tmpVisualCompletionStatus = _cursor.getString(_cursorIndexOfVisualCompletionStatus)
                }
                val _tmpFolderType: String?
                if (_cursor.isNull(_cursorIndexOfFolderType)) {
                    _tmpFolderType = null
                } else {
                    _tmpFolderType = _cursor.getString(_cursorIndexOfFolderType)
                }
                val _tmpAliasToken: String?
                if (_cursor.isNull(_cursorIndexOfAliasToken)) {
                    _tmpAliasToken = null
                } else {
                    _tmpAliasToken = _cursor.getString(_cursorIndexOfAliasToken)
                }
                val _tmpShareToken: String?
                if (_cursor.isNull(_cursorIndexOfShareToken)) {
                    _tmpShareToken = null
                } else {
                    _tmpShareToken = _cursor.getString(_cursorIndexOfShareToken)
                }
                val _tmpNotificationMuted: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_cursorIndexOfNotificationMuted)
                _tmpNotificationMuted = _tmp_7 != 0
                val _tmp_8: String?
                if (_cursor.isNull(_cursorIndexOfBgColorRgb)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfBgColorRgb)
                }
                val _tmpBgColorRgb = JsonUtils.parseIntArray(_tmp_8)

                val _tmpDisplayMode: String?
                if (_cursor.isNull(_cursorIndexOfDisplayMode)) {
                    _tmpDisplayMode = null
                } else {
                    _tmpDisplayMode = _cursor.getString(_cursorIndexOfDisplayMode)
                }
                val _tmpCommentCount: Int
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount)
                val _tmpFavorite: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_cursorIndexOfFavorite)
                _tmpFavorite = _tmp_9 != 0
                val _tmpBrandingMode: String?
                if (_cursor.isNull(_cursorIndexOfBrandingMode)) {
                    _tmpBrandingMode = null
                } else {
                    _tmpBrandingMode = _cursor.getString(_cursorIndexOfBrandingMode)
                }
                val _tmpBrandingObjectId: String?
                if (_cursor.isNull(_cursorIndexOfBrandingObjectId)) {
                    _tmpBrandingObjectId = null
                } else {
                    _tmpBrandingObjectId = _cursor.getString(_cursorIndexOfBrandingObjectId)
                }
                val _tmpAliasPermissions: String?
                if (_cursor.isNull(_cursorIndexOfAliasPermissions)) {
                    _tmpAliasPermissions = null
                } else {
                    _tmpAliasPermissions = _cursor.getString(_cursorIndexOfAliasPermissions)
                }
                val _tmpExampleFolder: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_cursorIndexOfExampleFolder)
                _tmpExampleFolder = _tmp_10 != 0
                val _tmpContainsGroupFolder: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfContainsGroupFolder)
                _tmpContainsGroupFolder = _tmp_11 != 0
                val _tmpOrganizationRoot: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfOrganizationRoot)
                _tmpOrganizationRoot = _tmp_12 != 0
                val _tmpManagedByOrganization: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfManagedByOrganization)
                _tmpManagedByOrganization = _tmp_13 != 0
                val _tmpTrashFolderToken: String?
                if (_cursor.isNull(_cursorIndexOfTrashFolderToken)) {
                    _tmpTrashFolderToken = null
                } else {
                    _tmpTrashFolderToken = _cursor.getString(_cursorIndexOfTrashFolderToken)
                }
                val _tmpReviewLaterFolderToken: String?
                if (_cursor.isNull(_cursorIndexOfReviewLaterFolderToken)) {
                    _tmpReviewLaterFolderToken = null
                } else {
                    _tmpReviewLaterFolderToken = _cursor.getString(_cursorIndexOfReviewLaterFolderToken)
                }
                val _tmpEmailFolderToken: String?
                if (_cursor.isNull(_cursorIndexOfEmailFolderToken)) {
                    _tmpEmailFolderToken = null
                } else {
                    _tmpEmailFolderToken = _cursor.getString(_cursorIndexOfEmailFolderToken)
                }
                val _tmpOrganizationFolderToken: String?
                if (_cursor.isNull(_cursorIndexOfOrganizationFolderToken)) {
                    _tmpOrganizationFolderToken = null
                } else {
                    _tmpOrganizationFolderToken = _cursor.getString(_cursorIndexOfOrganizationFolderToken)
                }
                val _tmpOrganizationName: String?
                if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
                    _tmpOrganizationName = null
                } else {
                    _tmpOrganizationName = _cursor.getString(_cursorIndexOfOrganizationName)
                }
                val _tmpOrganizationToken: String?
                if (_cursor.isNull(_cursorIndexOfOrganizationToken)) {
                    _tmpOrganizationToken = null
                } else {
                    _tmpOrganizationToken = _cursor.getString(_cursorIndexOfOrganizationToken)
                }
                val _tmpUndoTimeStamp: String?
                if (_cursor.isNull(_cursorIndexOfUndoTimeStamp)) {
                    _tmpUndoTimeStamp = null
                } else {
                    _tmpUndoTimeStamp = _cursor.getString(_cursorIndexOfUndoTimeStamp)
                }
                val _tmp_14: String?
                if (_cursor.isNull(_cursorIndexOfSort)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfSort)
                }
                val _tmpSort = JsonUtils.parseJsonSortPreferences(_tmp_14)

                val _tmp_15: String?
                if (_cursor.isNull(_cursorIndexOfLayout)) {
                    _tmp_15 = null
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfLayout)
                }
                val _tmpLayout = JsonUtils.parseJsonFolderPreferences(_tmp_15)

                val _tmp_16: String?
                if (_cursor.isNull(_cursorIndexOfUi)) {
                    _tmp_16 = null
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfUi)
                }
                val _tmpUi = JsonUtils.parseJsonFolderUi(_tmp_16)

                val _tmpOfflineLastSync: Long
                _tmpOfflineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync)
                val _tmpOfflineStatus: String?
                if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
                    _tmpOfflineStatus = null
                } else {
                    _tmpOfflineStatus = _cursor.getString(_cursorIndexOfOfflineStatus)
                }
                val _tmpOfflineStorageUsed: Long
                _tmpOfflineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed)
                val _tmpOfflineError: ErrorResponse?
                val _tmp_17: String?
                if (_cursor.isNull(_cursorIndexOfOfflineError)) {
                    _tmp_17 = null
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfOfflineError)
                }
                _tmpOfflineError = JsonUtils.parseJsonErrorResponse(_tmp_17)

                val _tmpThumbColorUrl: String?
                if (_cursor.isNull(_cursorIndexOfThumbColorUrl)) {
                    _tmpThumbColorUrl = null
                } else {
                    _tmpThumbColorUrl = _cursor.getString(_cursorIndexOfThumbColorUrl)
                }
                // A new object per call, so separate callers never share a Folder2 instance.
                val _item = Folder2()
                _item.token = _tmpToken
                _item.name = _tmpName
                _item.description = _tmpDescription
                _item.hasChildren = _tmpHasChildren
                _item.hasItems = _tmpHasItems
                _item.createdAt = _tmpCreatedAt
                _item.updatedAt = _tmpUpdatedAt
                _item.isGroupFolder = _tmpGroupFolder
                _item.isRootOfGF = _tmpRootOfGroupFolder
                _item.permission = _tmpPermission
                _item.imageToken = _tmpImageInfoToken
                _item.creatorInfo = _tmpCreatorInfo
                _item.inTrash = _tmpInTrash
                _item.warningInfo = _tmpWarningInfo
                _item.visualCompletionStatus = _tmpVisualCompletionStatus
                _item.folderType = _tmpFolderType
                _item.aliasToken = _tmpAliasToken
                _item.shareToken = _tmpShareToken
                _item.areNotificationsMuted = _tmpNotificationMuted
                _item.bgColorRgb = _tmpBgColorRgb
                _item.displayMode = _tmpDisplayMode
                _item.commentCount = _tmpCommentCount
                _item.favorite = _tmpFavorite
                _item.brandingMode = _tmpBrandingMode
                _item.brandingObjectId = _tmpBrandingObjectId
                _item.aliasPermissions = _tmpAliasPermissions
                _item.exampleFolder = _tmpExampleFolder
                _item.containsGroupFolder = _tmpContainsGroupFolder
                _item.organizationRoot = _tmpOrganizationRoot
                _item.managedByOrganization = _tmpManagedByOrganization
                _item.trashFolderToken = _tmpTrashFolderToken
                _item.reviewLaterFolderToken = _tmpReviewLaterFolderToken
                _item.emailFolderToken = _tmpEmailFolderToken
                _item.organizationFolderToken = _tmpOrganizationFolderToken
                _item.organizationName = _tmpOrganizationName
                _item.organizationToken = _tmpOrganizationToken
                _item.undoTimeStamp = _tmpUndoTimeStamp
                _item.sort = _tmpSort
                _item.layout = _tmpLayout
                _item.ui = _tmpUi
                _item.offlineLastSync = _tmpOfflineLastSync
                _item.offlineStatus = _tmpOfflineStatus
                _item.offlineStorageUsed = _tmpOfflineStorageUsed
                _item.offlineError = _tmpOfflineError
                _item.thumbColorUrl = _tmpThumbColorUrl
                _result = _item
            } else {
                _result = null
            }
            return _result
        } finally {
            // Cleanup mirrors getAllTokens: the cursor is closed and the pooled query released
            // whether or not a row was found.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns a LiveData instead of querying now. Room re-runs FolderLoader with the bound
     * statement whenever the Folder table is reported changed while the LiveData is observed. The
     * statement is not released here; its lifetime is left to FolderLoader.
     */
    override fun observeByToken(token: String): LiveData<Folder2?>{
        val _sql: String = "SELECT * FROM Folder WHERE token IN (?)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // token is non-null in this signature, so bindString is used without the null branch that
        // getByToken needs.
        _statement.bindString(1, token)
        // The array names the tables whose invalidation triggers a reload, and false means the
        // loader is not wrapped in a transaction. If the query ever reads another table, that
        // table must be added here, or changes to it will not refresh observers.
        return database.invalidationTracker.createLiveData(arrayOf("Folder"), false, FolderLoader(this, _statement))
    }

    /**
     * Selects by the imageToken column, not token, and suspends instead of blocking. A null
     * argument is bound as NULL, which matches no row in SQL.
     */
    override suspend fun findByToken(imageToken: String?): List<Folder2> {
        val _sql: String = "SELECT * from Folder WHERE imageToken IN (?)"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (imageToken == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, imageToken)
        }
        // Passed to CoroutinesRoom so that cancelling the calling coroutine also cancels the
        // running query.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // false runs the loader as a plain read on Room's query executor, with no transaction. The
        // loader receives the bound statement and produces the List<Folder2>.
        return CoroutinesRoom.execute(
            database,
            false,
            _cancellationSignal,
            FolderListLoader(
                this,
                _statement
            ),
        )
    }
    /**
     * Counts rows whose token is not NULL, since COUNT(column) skips NULLs; for example, three
     * rows with one NULL token give 2. An aggregate query always yields one row, so the 0 fallback
     * only covers an empty cursor.
     */
    override fun count(): Int {
        val _sql: String = "SELECT COUNT(token) FROM Folder"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false)
        try {
            // The count is the only result column, so it is read by position 0.
            return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
    /**
     * Same transactional pattern as upsert but with a different callable. Which insert or update
     * runs is decided by FolderUpsertCallable2.
     */
    override suspend fun insertOrUpdate(it: Folder2) {
        return CoroutinesRoom.execute(database, true, callable = FolderUpsertCallable2(
            this,
            it
        ))
    }
    /**
     * Runs the callable with the token inside a transaction and suspends until it finishes. The
     * method returns Unit, so no affected-row count reaches the caller.
     */
    override suspend fun deleteByToken(token: String) {
        return CoroutinesRoom.execute(database, true, callable = RemoveFromOfflineTask(
            this,
            token
        ))
    }
    /**
     * The folder is passed to InsertMemberRecordCallable, which runs inside a transaction. Which
     * rows change depends entirely on that callable.
     */
    override suspend fun delete(folder: Folder2) {
        return CoroutinesRoom.execute(database, true, callable = InsertMemberRecordCallable(
            this,
            folder
        ))
    }


    /**
     * Property initializers run in declaration order after the primary constructor, so this field
     * and the ones below exist before any method can be called. Each is built from the
     * constructor's database argument. As a SharedSQLiteStatement subclass, the insertion adapter
     * keeps its compiled INSERT for reuse.
     */
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<Folder2> =
        FolderInsertAdapter(database)
    /**
     * Kept separate from updateAdapter because each EntityDeletionOrUpdateAdapter wraps exactly
     * one compiled SQL statement.
     */
    @JvmField
    val deletionAdapter: EntityDeletionOrUpdateAdapter<Folder2> =
        FolderDeleteAdapter(database)

    @JvmField
    val updateAdapter: EntityDeletionOrUpdateAdapter<Folder2> =
        FolderUpdateAdapter(database)

    /**
     * The three offline query objects are created eagerly with the DAO, and their SQL is defined
     * in their own classes.
     */
    @JvmField
    val offlineSyncQuery = FolderOfflineSyncQuery(database)

    @JvmField
    val offlineStatusQuery = FolderOfflineStatusQuery(database)

    @JvmField
    val offlineStatusAltQuery = FolderOfflineStatusAltQuery(database)

    /**
     * As a SharedSQLiteStatement it compiles its SQL once and hands out that statement through
     * acquire(). Callers must release() it afterwards. An acquire() made while the statement is
     * already held gets a freshly compiled one instead.
     */
    @JvmField
    val updateOfflineStorageQuery: SharedSQLiteStatement =
        UpdateFolderOfflineStorageQuery(database)

    /**
     * Used by bindToken, which binds parameter 1 to the serialized error and parameter 2 to the
     * token. Any change to its SQL must keep that parameter order.
     */
    @JvmField
    val updateOfflineErrorQuery: SharedSQLiteStatement =
        UpdateFolderOfflineErrorQuery(database)

    /**
     * The callable receives fileSize before token, the reverse of this method's parameter order.
     * The write runs inside a transaction.
     */
    override suspend fun updateFileSize(token: String, fileSize: Long) {
        return CoroutinesRoom.execute(database, true, callable = LongStringUpdateTask(
            this,
            fileSize,
            token
        ))
    }
    

    // Stores the serialized offline error for the folder with the given token
    override fun bindToken(error: ErrorResponse?, token: String?) {
        // Same thread check as the blocking reads above, applied before any statement is touched.
        this.database.assertNotSuspendingTransaction()
       // Acquires the shared compiled statement. It is handed back in the finally block only after
       // the transaction ends.
       val _stmt: SupportSQLiteStatement = this.updateOfflineErrorQuery.acquire()
        // The ErrorResponse is serialized before binding, and a null serialization is bound as SQL
        // NULL.
        val _tmp: String? = JsonUtils.toJsonErrorResponse(error)
        if (_tmp == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, _tmp)
        }
        // A null token is bound as NULL rather than rejected.
        if (token == null) {
            _stmt.bindNull(2)
        } else {
            _stmt.bindString(2, token)
        }
        // The update runs in its own transaction. setTransactionSuccessful is reached only if
        // executeUpdateDelete returns, so an exception ends the transaction unmarked and the
        // change is rolled back. If the caller already holds a transaction, this one nests inside
        // it.
        this.database.beginTransaction()
        try {
            // Returns the number of changed rows, which is discarded here, so a token with no
            // matching row goes unreported.
            _stmt.executeUpdateDelete()
            this.database.setTransactionSuccessful()
        } finally {
            // endTransaction commits or rolls back depending on whether success was marked. The
            // statement is released only after that, since release frees it for the next
            // acquire().
            this.database.endTransaction()
            this.updateOfflineErrorQuery.release(_stmt)
        }
    }
    /**
     * url and token are passed to the callable in this method's own parameter order, and the
     * callable runs inside a transaction.
     */
    override suspend fun updateUrl(url: String, token: String ){
        return CoroutinesRoom.execute(database, true, callable = UpdateStringPairTask(
            this,
            url,
            token
        ))
    }
    /**
     * Has the same signature and argument order as updateFileSize but uses a different callable,
     * so the two methods are not interchangeable.
     */
    override suspend fun updateStorage(token: String, fileSize: Long) {
        return CoroutinesRoom.execute(database, true, callable = LongStringUpdateAltTask(
            this,
            fileSize,
            token
        ))
    }

}
