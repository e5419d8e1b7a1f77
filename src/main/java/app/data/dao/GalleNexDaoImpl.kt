/*
 * Reads and writes rows of the bubbling_up table through Room, turning each row into a FeedItem
 * with an optional embedded Contributor. getFolder and getAllFolders acquire a pooled
 * RoomSQLiteQuery, look up every column index by name, and copy the columns into new FeedItem
 * objects, passing JSON and list columns through JsonUtils. Both close their cursor and release
 * their statement in a finally block. The write methods take a prepared statement from a holder
 * built in the constructor, bind arguments by position, and run it inside a transaction that is
 * marked successful only after the statement returns. Several methods instead return a
 * CompletableFromCallable that wraps a task holding this DAO, so that work happens only when the
 * Completable is subscribed.
 */
package app.data.dao

import android.database.Cursor
import app.data.convert.JsonUtils
import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.ContentItem
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.internal.operators.completable.CompletableFromCallable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * Implements FolderDao on top of one database instance. The constructor argument is typed
 * TallatiaInMemoryDataBase but is stored as a RoomDatabase, so every query, transaction check and
 * statement holder below goes through that single instance. The class keeps no per-call state
 * beyond the statements it acquires and releases inside each method.
 */
class GalleNexDaoImpl(__db: TallatiaInMemoryDataBase) : FolderDao() {
  /**
   * Every query, transaction and transaction assertion in this class runs against this one
   * database, which is set once in init and never reassigned.
   */
  @JvmField
  val __db: RoomDatabase

  /**
   * insertFolders is the only method here that uses this adapter, and it always calls it inside
   * its own transaction.
   */
  @JvmField
  val __insertionAdapterOfGalleNex: GalleNexInsertAdapter

  @JvmField
  val __updateAdapterOfGalleNex: GalleNexUpdateStatement

  @JvmField
  val __updateAdapterOfGalleNex_1: GalleNexDeleteAllStatement

  @JvmField
  val __updateAdapterOfGalleNex_2: GalleNexDeleteByTokenStatement

  /**
   * updateFolder is the only user of this holder. It binds five positional arguments in this
   * order: title, description, applyState, the tags JSON, and the token.
   */
  val __updateAdapterOfTokenDetails: UpdateBubblingDetailsQuery

  /**
   * updateFolderMembership is the only user of this holder. It binds two arguments: the serialized
   * ReactionSummary at 1 and the id at 2.
   */
  val __updateAdapterOfStatus: UpdateBubblingReactionsQuery

  @JvmField
  val __updateAdapterOfFavoriteCount: UpdateBubblingCommentCountQuery

  /**
   * setFavorite is the only user of this holder, despite the field's name. It binds the 1/0 flag
   * at index 1 and the token at index 2.
   */
  val __updateAdapterOfTrashStatus: UpdateBubblingFavoriteQuery

  /**
   * updatePermission is the only user of this holder. It binds the serialized ContentItem first
   * and the id second.
   */
  val __updateAdapterOfTokenOwner: GalleNexSourceQuery

  /**
   * Each statement holder is built once per DAO, all against the same database. The write methods
   * therefore acquire and release the holder's statement on every call instead of building a new
   * statement each time.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfGalleNex = GalleNexInsertAdapter(__db)
    GalleNexDeleteAdapter(__db)
    this.__updateAdapterOfGalleNex = GalleNexUpdateStatement(__db)
    this.__updateAdapterOfGalleNex_1 = GalleNexDeleteAllStatement(__db)
    this.__updateAdapterOfGalleNex_2 = GalleNexDeleteByTokenStatement(__db)
    this.__updateAdapterOfTokenDetails = UpdateBubblingDetailsQuery(__db)
    this.__updateAdapterOfStatus = UpdateBubblingReactionsQuery(__db)
    this.__updateAdapterOfFavoriteCount = UpdateBubblingCommentCountQuery(__db)
    this.__updateAdapterOfTrashStatus = UpdateBubblingFavoriteQuery(__db)
    this.__updateAdapterOfTokenOwner = GalleNexSourceQuery(__db)
  }

  /**
   * Building the Completable runs nothing. FolderOfflineSyncUpdateTask receives this DAO and the
   * token exactly as given, null included, and the task runs again on each subscription.
   */
  public override fun observeFolder(token: String?): CompletableFromCallable = CompletableFromCallable(FolderOfflineSyncUpdateTask(this, token))

  /**
   * Same pattern as observeFolder, but FolderResetTask gets only this DAO and no arguments.
   * Subscribing twice runs the task twice.
   */
  public override fun observeAllFolders(): CompletableFromCallable = CompletableFromCallable(FolderResetTask(this))

  /**
   * Returns the FeedItem for one token, or null when no row matches. The query, cursor and
   * statement all live within this call: the cursor is closed and the statement released before
   * the caller sees the result.
   */
  public override fun getFolder(token: String?): FeedItem? {
    // With a single placeholder, IN (?) acts like an equality test. For a null token, SQL
    // evaluates token IN (NULL) as not true for every row, so a null token matches nothing and
    // this method returns null.
    val _sql: String = "SELECT * from bubbling_up WHERE token  IN (?)"
    // Acquires a pooled query object sized for exactly one bind argument. It goes back to the pool
    // through release() in the finally block below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    run  {
      // Index 1 is always bound on one of the two branches, so the statement never runs with an
      // unbound argument.
      if (token == null) {
        _statement.bindNull(1)
      } else {
        _statement.bindString(1, token)
      }
    }
    // Room's guard against making this blocking query inside a suspending transaction. It throws
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction()
    // Runs the query through Room's query helper. The false argument skips the helper's optional
    // copy of the cursor, so the rows are read from the cursor it returns.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // Every index is resolved by column name before any row is read, so the physical column
      // order of the table does not matter. If any listed column is missing from the result,
      // getColumnIndexOrThrow throws, and the finally block still closes the cursor.
      val _cursorIndexOfScore: Int = getColumnIndexOrThrow(_cursor, "score")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfRawCategory: Int = getColumnIndexOrThrow(_cursor, "raw_category")
      // The selected flag is read from the time_order column. Changing either name must keep this
      // pairing, and the same pairing appears again in getAllFolders.
      val _cursorIndexOfSelected: Int = getColumnIndexOrThrow(_cursor, "time_order")
      val _cursorIndexOfMyfeedType: Int = getColumnIndexOrThrow(_cursor, "my_feed_type")
      val _cursorIndexOfOwned: Int = getColumnIndexOrThrow(_cursor, "owned")
      val _cursorIndexOfFolder: Int = getColumnIndexOrThrow(_cursor, "folder")
      val _cursorIndexOfPreferenceKey: Int = getColumnIndexOrThrow(_cursor, "preference_key")
      val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfSnippet: Int = getColumnIndexOrThrow(_cursor, "snippet")
      val _cursorIndexOfSnapshotType: Int = getColumnIndexOrThrow(_cursor, "snapshot_type")
      val _cursorIndexOfMethod: Int = getColumnIndexOrThrow(_cursor, "method")
      val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
      val _cursorIndexOfSuggestionType: Int = getColumnIndexOrThrow(_cursor, "suggestion_type")
      val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_cursor, "published_at")
      val _cursorIndexOfSuggestionHighlights: Int = getColumnIndexOrThrow(_cursor,
          "suggestion_highlights")
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
      // The column is named create_at, without the d, and it feeds createdAt.
      val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "create_at")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_cursor, "folder_token")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_cursor, "location_label")
      val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_cursor, "image_info_token")
      val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_cursor,
          "video_embedded_url")
      val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_cursor, "in_trash")
      val _cursorIndexOfVisualCompletionStatus: Int = getColumnIndexOrThrow(_cursor,
          "visual_completion_status")
      val _cursorIndexOfLoadingMessage: Int = getColumnIndexOrThrow(_cursor, "loading_message")
      val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_cursor, "reactions")
      val _cursorIndexOfDataStorageUsage: Int = getColumnIndexOrThrow(_cursor, "data_storage_used")
      // The singular column preview_session_token fills the list-valued previewSessionTokens
      // further down.
      val _cursorIndexOfPreviewSessionTokens: Int = getColumnIndexOrThrow(_cursor,
          "preview_session_token")
      val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_cursor, "landing_page_url")
      val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_cursor, "video_info")
      val _cursorIndexOfItemCommentCount: Int = getColumnIndexOrThrow(_cursor, "item_comment_count")
      val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_cursor, "permission")
      val _cursorIndexOfNthSave: Int = getColumnIndexOrThrow(_cursor, "nth_save")
      val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_cursor, "nth_save_gamed")
      val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "is_favorite")
      val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_token")
      val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
      val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_cursor, "article_status")
      val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "system_updated_at")
      val _cursorIndexOfLocalLinkUrl: Int = getColumnIndexOrThrow(_cursor, "local_link_url")
      val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_cursor, "item_type")
      // sortOrder is filled from the random_int column.
      val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "random_int")
      val _cursorIndexOfDirect: Int = getColumnIndexOrThrow(_cursor, "offline_direct")
      val _cursorIndexOfDeviceItemToken: Int = getColumnIndexOrThrow(_cursor, "device_item_token")
      val _cursorIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_cursor, "offline_status")
      val _cursorIndexOfOfflineLastSync: Int = getColumnIndexOrThrow(_cursor, "offline_last_sync")
      val _cursorIndexOfOfflineStorageUsed: Int = getColumnIndexOrThrow(_cursor,
          "offline_storage_used")
      val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_cursor, "offline_error")
      // These five creator_info_ columns are the only source of the embedded Contributor. Their
      // null check below decides whether creatorInfo is set at all.
      val _cursorIndexOfCreatorInfoUserName: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_user_name")
      val _cursorIndexOfCreatorInfoThumbUrl: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_thumb_url")
      val _cursorIndexOfCreatorInfoAvatarToken: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_avatar_token")
      val _cursorIndexOfCreatorInfoUpdaterToken: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_updater_token")
      val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_local_thumb_url")
      // Declared without a value and assigned exactly once, on one of the two branches below.
      val _result: FeedItem?
      if (_cursor.moveToFirst()) {
        val _tmpCreatorInfo: Contributor?
        // The embedded creator info stays null when all of its columns are null
        if (_cursor.isNull(_cursorIndexOfCreatorInfoUserName) &&
            _cursor.isNull(_cursorIndexOfCreatorInfoThumbUrl) &&
            _cursor.isNull(_cursorIndexOfCreatorInfoAvatarToken) &&
            _cursor.isNull(_cursorIndexOfCreatorInfoUpdaterToken) &&
            _cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
          _tmpCreatorInfo = null
        } else {
          // A Contributor is built as soon as any one of the five columns is non-null, and each
          // field then takes its own value or null. For example, a row with only
          // creator_info_user_name set gives a Contributor with a username and four null fields.
          _tmpCreatorInfo = Contributor()
          _tmpCreatorInfo.username = if (_cursor.isNull(_cursorIndexOfCreatorInfoUserName)) null
              else _cursor.getString(_cursorIndexOfCreatorInfoUserName)
          _tmpCreatorInfo.setAvatarThumbUrl(if (_cursor.isNull(_cursorIndexOfCreatorInfoThumbUrl))
              null else _cursor.getString(_cursorIndexOfCreatorInfoThumbUrl))
          // creatorToken is filled from the creator_info_avatar_token column, not from the
          // top-level creator_token column, which goes to FeedItem.creatorToken.
          _tmpCreatorInfo.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoAvatarToken))
              null else _cursor.getString(_cursorIndexOfCreatorInfoAvatarToken)
          _tmpCreatorInfo.lastUpdaterToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoUpdaterToken))
              null else _cursor.getString(_cursorIndexOfCreatorInfoUpdaterToken)
          _tmpCreatorInfo.localThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl))
              null else _cursor.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
        }
        // A fresh FeedItem is filled field by field. creatorInfo is attached last, after all the
        // other columns.
        _result = FeedItem()
        // Each nullable text column follows the same pattern: isNull is checked first, so an SQL
        // NULL becomes a Kotlin null and getString is only called on non-NULL values.
        _result.score = if (_cursor.isNull(_cursorIndexOfScore)) null else _cursor.getString(_cursorIndexOfScore)
        _result.category = if (_cursor.isNull(_cursorIndexOfCategory)) null else _cursor.getString(_cursorIndexOfCategory)
        _result.rawCategory = if (_cursor.isNull(_cursorIndexOfRawCategory)) null else _cursor.getString(_cursorIndexOfRawCategory)
        val _tmp: Int
        // Boolean columns are stored as integers and read with getInt, without an isNull check.
        // Any non-zero value counts as true: 0 gives false, while 1 or 5 both give true.
        _tmp = _cursor.getInt(_cursorIndexOfSelected)
        _result.selected = _tmp != 0
        _result.myfeedType = if (_cursor.isNull(_cursorIndexOfMyfeedType)) null else _cursor.getString(_cursorIndexOfMyfeedType)
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfOwned)
        _result.owned = _tmp_1 != 0
        // JsonUtils.parseJsonFolder2 receives either null or the raw stored text. What it returns
        // for null or malformed text depends on JsonUtils, not on this method.
        _result.folder = JsonUtils.parseJsonFolder2(if (_cursor.isNull(_cursorIndexOfFolder)) null else _cursor.getString(_cursorIndexOfFolder))
        _result.preferenceKey = if (_cursor.isNull(_cursorIndexOfPreferenceKey)) null else _cursor.getString(_cursorIndexOfPreferenceKey)
        // url is assigned through the setUrl method instead of a property assignment.
        _result.setUrl(if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl))
        _result.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
        _result.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
        _result.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
        _result.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
        _result.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
        val _tmpPublishedAt: Long
        // publishedAt is read with getLong and no isNull check, so whatever primitive the cursor
        // returns for a NULL column is stored unchanged.
        _tmpPublishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
        _result.publishedAt = _tmpPublishedAt
        // As with folder, the text or null is handed to JsonUtils, and the parsed value goes
        // straight into suggestionHighlights.
        _result.suggestionHighlights = JsonUtils.parseJsonHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights))
            null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
        _result.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
        _result.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
        _result.createdAt = if (_cursor.isNull(_cursorIndexOfCreatedAt)) null else _cursor.getString(_cursorIndexOfCreatedAt)
        _result.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _result.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
        _result.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
        // The source column's text, or null, goes through JsonUtils.parseJsonContentItem.
        // updateFolder and updatePermission serialize their ContentItem arguments with
        // JsonUtils.toJsonContentItem.
        _result.source = JsonUtils.parseJsonContentItem(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _result.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
        _result.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
        _result.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfInTrash)
        _result.inTrash = _tmp_2 != 0
        _result.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus))
            null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
        _result.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
        // The reactions column is parsed by JsonUtils.parseJsonReactionSummary, while
        // updateFolderMembership writes a ReactionSummary serialized by
        // JsonUtils.toJsonReactionSummary.
        _result.reactions = JsonUtils.parseJsonReactionSummary(if (_cursor.isNull(_cursorIndexOfReactions)) null
            else _cursor.getString(_cursorIndexOfReactions))
        // data_storage_used is read as a double with no null check. The offline storage column
        // further down is read as a long.
        _result.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
        // preview_session_token is passed through JsonUtils.splitCommaList, the same helper used
        // for tags below.
        _result.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens))
            null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
        _result.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
        _result.videoInfo = JsonUtils.parseJsonVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null
            else _cursor.getString(_cursorIndexOfVideoInfo))
        // The comment count, like nthSave and sortOrder, is read with a plain getInt and no isNull
        // check.
        _result.itemCommentCount = _cursor.getInt(_cursorIndexOfItemCommentCount)
        _result.permission = if (_cursor.isNull(_cursorIndexOfPermission)) null else _cursor.getString(_cursorIndexOfPermission)
        _result.nthSave = _cursor.getInt(_cursorIndexOfNthSave)
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfNthSaveGamed)
        _result.nthSaveGamed = _tmp_3 != 0
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite)
        _result.favorite = _tmp_4 != 0
        _result.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorToken)
        _result.tags = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfTags)) null else _cursor.getString(_cursorIndexOfTags))
        _result.articleStatus = if (_cursor.isNull(_cursorIndexOfArticleStatus)) null else _cursor.getString(_cursorIndexOfArticleStatus)
        _result.systemUpdatedAt = if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) null else _cursor.getString(_cursorIndexOfSystemUpdatedAt)
        _result.localLinkUrl = if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) null else _cursor.getString(_cursorIndexOfLocalLinkUrl)
        val _tmpItemType: Int
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType)
        // item_type is stored as an integer and turned into the itemType value by
        // JsonUtils.itemTypeAt. Any integer the column holds is passed to it unchecked.
        _result.itemType = JsonUtils.itemTypeAt(_tmpItemType)
        _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfDirect)
        _result.offlineDirect = _tmp_5 != 0
        _result.deviceItemToken = if (_cursor.isNull(_cursorIndexOfDeviceItemToken)) null else _cursor.getString(_cursorIndexOfDeviceItemToken)
        _result.offlineStatus = if (_cursor.isNull(_cursorIndexOfOfflineStatus)) null else _cursor.getString(_cursorIndexOfOfflineStatus)
        val _tmpOfflineLastSync: Long
        // The offline sync time and the offline storage count are both read as longs without null
        // checks.
        _tmpOfflineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync)
        _result.offlineLastSync = _tmpOfflineLastSync
        val _tmpOfflineStorageUsed: Long
        _tmpOfflineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed)
        _result.offlineStorageUsed = _tmpOfflineStorageUsed
        // offline_error text, or null, is parsed by JsonUtils.parseJsonErrorResponse.
        _result.offlineError = JsonUtils.parseJsonErrorResponse(if (_cursor.isNull(_cursorIndexOfOfflineError))
            null else _cursor.getString(_cursorIndexOfOfflineError))
        // creatorInfo is either null, meaning all five creator_info_ columns were NULL, or the
        // Contributor built above.
        _result.creatorInfo = _tmpCreatorInfo
      } else {
        _result = null
      }
      // The return happens inside try, so the finally block still closes the cursor and releases
      // the statement after _result has been computed.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Maps every row of bubbling_up into its own FeedItem. The mapping mirrors getFolder column for
   * column, so a schema change must be applied in both methods.
   */
  public override fun getAllFolders(): ArrayList<FeedItem> {
    val _sql: String = "SELECT * from bubbling_up"
    // This query has no placeholders, so the pooled query object is acquired with an argument
    // count of 0 and nothing is bound.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // This is the same column list as getFolder, including time_order for selected and
      // random_int for sortOrder. Any column missing from the result throws before any row is
      // read.
      val _cursorIndexOfScore: Int = getColumnIndexOrThrow(_cursor, "score")
      val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
      val _cursorIndexOfRawCategory: Int = getColumnIndexOrThrow(_cursor, "raw_category")
      val _cursorIndexOfSelected: Int = getColumnIndexOrThrow(_cursor, "time_order")
      val _cursorIndexOfMyfeedType: Int = getColumnIndexOrThrow(_cursor, "my_feed_type")
      val _cursorIndexOfOwned: Int = getColumnIndexOrThrow(_cursor, "owned")
      val _cursorIndexOfFolder: Int = getColumnIndexOrThrow(_cursor, "folder")
      val _cursorIndexOfPreferenceKey: Int = getColumnIndexOrThrow(_cursor, "preference_key")
      val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfSnippet: Int = getColumnIndexOrThrow(_cursor, "snippet")
      val _cursorIndexOfSnapshotType: Int = getColumnIndexOrThrow(_cursor, "snapshot_type")
      val _cursorIndexOfMethod: Int = getColumnIndexOrThrow(_cursor, "method")
      val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
      val _cursorIndexOfSuggestionType: Int = getColumnIndexOrThrow(_cursor, "suggestion_type")
      val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_cursor, "published_at")
      val _cursorIndexOfSuggestionHighlights: Int = getColumnIndexOrThrow(_cursor,
          "suggestion_highlights")
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
      val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "create_at")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_cursor, "folder_token")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_cursor, "location_label")
      val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_cursor, "image_info_token")
      val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_cursor,
          "video_embedded_url")
      val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_cursor, "in_trash")
      val _cursorIndexOfVisualCompletionStatus: Int = getColumnIndexOrThrow(_cursor,
          "visual_completion_status")
      val _cursorIndexOfLoadingMessage: Int = getColumnIndexOrThrow(_cursor, "loading_message")
      val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_cursor, "reactions")
      val _cursorIndexOfDataStorageUsage: Int = getColumnIndexOrThrow(_cursor, "data_storage_used")
      val _cursorIndexOfPreviewSessionTokens: Int = getColumnIndexOrThrow(_cursor,
          "preview_session_token")
      val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_cursor, "landing_page_url")
      val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_cursor, "video_info")
      val _cursorIndexOfItemCommentCount: Int = getColumnIndexOrThrow(_cursor, "item_comment_count")
      val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_cursor, "permission")
      val _cursorIndexOfNthSave: Int = getColumnIndexOrThrow(_cursor, "nth_save")
      val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_cursor, "nth_save_gamed")
      val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "is_favorite")
      val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_token")
      val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
      val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_cursor, "article_status")
      val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "system_updated_at")
      val _cursorIndexOfLocalLinkUrl: Int = getColumnIndexOrThrow(_cursor, "local_link_url")
      val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_cursor, "item_type")
      val _cursorIndexOfSortOrder: Int = getColumnIndexOrThrow(_cursor, "random_int")
      val _cursorIndexOfDirect: Int = getColumnIndexOrThrow(_cursor, "offline_direct")
      val _cursorIndexOfDeviceItemToken: Int = getColumnIndexOrThrow(_cursor, "device_item_token")
      val _cursorIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_cursor, "offline_status")
      val _cursorIndexOfOfflineLastSync: Int = getColumnIndexOrThrow(_cursor, "offline_last_sync")
      val _cursorIndexOfOfflineStorageUsed: Int = getColumnIndexOrThrow(_cursor,
          "offline_storage_used")
      val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_cursor, "offline_error")
      val _cursorIndexOfCreatorInfoUserName: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_user_name")
      val _cursorIndexOfCreatorInfoThumbUrl: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_thumb_url")
      val _cursorIndexOfCreatorInfoAvatarToken: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_avatar_token")
      val _cursorIndexOfCreatorInfoUpdaterToken: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_updater_token")
      val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = getColumnIndexOrThrow(_cursor,
          "creator_info_local_thumb_url")
      // The list is presized to the cursor's row count, so adding one item per row does not grow
      // it.
      val _result: ArrayList<FeedItem> = ArrayList<FeedItem>(_cursor.getCount())
      // moveToNext starts from before the first row, so the loop visits every row once. An empty
      // table gives an empty list, never null.
      while (_cursor.moveToNext()) {
        val _item: FeedItem
        // The creator info is decided per row by the same all-five-columns-NULL rule used in
        // getFolder. One row can carry a Contributor while the next has none.
        val _tmpCreatorInfo: Contributor?
        // The embedded creator info stays null when all of its columns are null
        if (_cursor.isNull(_cursorIndexOfCreatorInfoUserName) &&
            _cursor.isNull(_cursorIndexOfCreatorInfoThumbUrl) &&
            _cursor.isNull(_cursorIndexOfCreatorInfoAvatarToken) &&
            _cursor.isNull(_cursorIndexOfCreatorInfoUpdaterToken) &&
            _cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
          _tmpCreatorInfo = null
        } else {
          _tmpCreatorInfo = Contributor()
          _tmpCreatorInfo.username = if (_cursor.isNull(_cursorIndexOfCreatorInfoUserName)) null
              else _cursor.getString(_cursorIndexOfCreatorInfoUserName)
          _tmpCreatorInfo.setAvatarThumbUrl(if (_cursor.isNull(_cursorIndexOfCreatorInfoThumbUrl))
              null else _cursor.getString(_cursorIndexOfCreatorInfoThumbUrl))
          _tmpCreatorInfo.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoAvatarToken))
              null else _cursor.getString(_cursorIndexOfCreatorInfoAvatarToken)
          _tmpCreatorInfo.lastUpdaterToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoUpdaterToken))
              null else _cursor.getString(_cursorIndexOfCreatorInfoUpdaterToken)
          _tmpCreatorInfo.localThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl))
              null else _cursor.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
        }
        // Each row gets its own FeedItem and its own Contributor, so no two list entries share an
        // object.
        _item = FeedItem()
        _item.score = if (_cursor.isNull(_cursorIndexOfScore)) null else _cursor.getString(_cursorIndexOfScore)
        _item.category = if (_cursor.isNull(_cursorIndexOfCategory)) null else _cursor.getString(_cursorIndexOfCategory)
        _item.rawCategory = if (_cursor.isNull(_cursorIndexOfRawCategory)) null else _cursor.getString(_cursorIndexOfRawCategory)
        val _tmp: Int
        _tmp = _cursor.getInt(_cursorIndexOfSelected)
        _item.selected = _tmp != 0
        _item.myfeedType = if (_cursor.isNull(_cursorIndexOfMyfeedType)) null else _cursor.getString(_cursorIndexOfMyfeedType)
        val _tmp_1: Int
        _tmp_1 = _cursor.getInt(_cursorIndexOfOwned)
        _item.owned = _tmp_1 != 0
        _item.folder = JsonUtils.parseJsonFolder2(if (_cursor.isNull(_cursorIndexOfFolder)) null else _cursor.getString(_cursorIndexOfFolder))
        _item.preferenceKey = if (_cursor.isNull(_cursorIndexOfPreferenceKey)) null else _cursor.getString(_cursorIndexOfPreferenceKey)
        _item.setUrl(if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl))
        _item.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
        _item.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
        _item.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
        _item.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
        _item.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
        val _tmpPublishedAt: Long
        _tmpPublishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
        _item.publishedAt = _tmpPublishedAt
        _item.suggestionHighlights = JsonUtils.parseJsonHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights))
            null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
        _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
        _item.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
        _item.createdAt = if (_cursor.isNull(_cursorIndexOfCreatedAt)) null else _cursor.getString(_cursorIndexOfCreatedAt)
        _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
        _item.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
        _item.source = JsonUtils.parseJsonContentItem(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _item.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
        _item.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
        _item.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfInTrash)
        _item.inTrash = _tmp_2 != 0
        _item.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus))
            null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
        _item.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
        _item.reactions = JsonUtils.parseJsonReactionSummary(if (_cursor.isNull(_cursorIndexOfReactions)) null
            else _cursor.getString(_cursorIndexOfReactions))
        _item.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
        _item.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens))
            null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
        _item.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
        _item.videoInfo = JsonUtils.parseJsonVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null
            else _cursor.getString(_cursorIndexOfVideoInfo))
        _item.itemCommentCount = _cursor.getInt(_cursorIndexOfItemCommentCount)
        _item.permission = if (_cursor.isNull(_cursorIndexOfPermission)) null else _cursor.getString(_cursorIndexOfPermission)
        _item.nthSave = _cursor.getInt(_cursorIndexOfNthSave)
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfNthSaveGamed)
        _item.nthSaveGamed = _tmp_3 != 0
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfFavorite)
        _item.favorite = _tmp_4 != 0
        _item.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorToken)
        _item.tags = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfTags)) null else _cursor.getString(_cursorIndexOfTags))
        _item.articleStatus = if (_cursor.isNull(_cursorIndexOfArticleStatus)) null else _cursor.getString(_cursorIndexOfArticleStatus)
        _item.systemUpdatedAt = if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) null else _cursor.getString(_cursorIndexOfSystemUpdatedAt)
        _item.localLinkUrl = if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) null else _cursor.getString(_cursorIndexOfLocalLinkUrl)
        val _tmpItemType: Int
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType)
        _item.itemType = JsonUtils.itemTypeAt(_tmpItemType)
        _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfDirect)
        _item.offlineDirect = _tmp_5 != 0
        _item.deviceItemToken = if (_cursor.isNull(_cursorIndexOfDeviceItemToken)) null else _cursor.getString(_cursorIndexOfDeviceItemToken)
        _item.offlineStatus = if (_cursor.isNull(_cursorIndexOfOfflineStatus)) null else _cursor.getString(_cursorIndexOfOfflineStatus)
        val _tmpOfflineLastSync: Long
        _tmpOfflineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync)
        _item.offlineLastSync = _tmpOfflineLastSync
        val _tmpOfflineStorageUsed: Long
        _tmpOfflineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed)
        _item.offlineStorageUsed = _tmpOfflineStorageUsed
        // Here the offline error text is read into a local first, but it is parsed by the same
        // JsonUtils call as in getFolder and gives the same result.
        val _tmpOfflineError: String?
        _tmpOfflineError = if (_cursor.isNull(_cursorIndexOfOfflineError)) null else _cursor.getString(_cursorIndexOfOfflineError)
        _item.offlineError = JsonUtils.parseJsonErrorResponse(_tmpOfflineError)
        _item.creatorInfo = _tmpCreatorInfo
        // List order is the order the cursor yields rows. The SQL has no ORDER BY, so it does not
        // fix that order.
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the open cursor over every row. Closing it is the caller's job, because this method
   * does no cleanup of its own and makes no transaction assertion.
   */
  public override fun getFolderCursor(): Cursor {
    val _sql: String = "SELECT * from bubbling_up"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return __db.query(_statement)
  }

  /**
   * No query runs here. The acquired statement and this DAO are handed to FeedItemPagingFactory,
   * which decides when the query is executed.
   */
  public override fun getRootFolder(): FeedItemPagingFactory {
    val _sql: String = "SELECT * from bubbling_up"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return FeedItemPagingFactory(this, _statement)
  }

  /**
   * The insert runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only when the adapter
   * returns without throwing, and __db.endTransaction() runs in every case.
   */
  public override fun insertFolders(folders: List<FeedItem?>): LongArray {
    // The assertion runs before the transaction is opened, so a call from inside a suspending
    // transaction fails without starting one.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All items of the list are inserted inside one transaction. If the adapter throws part way,
      // endTransaction runs without setTransactionSuccessful, and rows already inserted by this
      // call are rolled back. For example, with three items where the third fails, none of the
      // three is kept.
      val _result: LongArray = __insertionAdapterOfGalleNex.insertAndReturnIdsArray(folders)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * FolderUpsertCallable receives this DAO and the folder. Nothing is written until the
   * Completable is subscribed, and each subscription runs it again.
   */
  public override fun upsertFolder(folder: FeedItem): CompletableFromCallable = CompletableFromCallable(FolderUpsertCallable(this, folder))

  /**
   * Writes title, description, applyState and the serialized tags for one token, and returns the
   * number of rows the statement changed.
   */
  public override fun updateFolder(
    token: String?,
    title: String?,
    description: String?,
    applyState: String?,
    tags: ContentItem
  ): Int {
    __db.assertNotSuspendingTransaction()
    // The statement comes from the UpdateBubblingDetailsQuery holder. Bind positions 1 to 5 must
    // match the placeholder order of the SQL that holder supplies.
    val _stmt: SupportSQLiteStatement = __updateAdapterOfTokenDetails.acquire()
    var _argIndex: Int = 1
    // Each nullable argument binds NULL when null, so a null title writes NULL instead of skipping
    // the column.
    if (title == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, title)
    }
    _argIndex = 2
    if (description == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, description)
    }
    _argIndex = 3
    if (applyState == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, applyState)
    }
    _argIndex = 4
    // tags is serialized with JsonUtils.toJsonContentItem. If that returns null, index 4 is bound
    // to NULL.
    val _tmp: String? = JsonUtils.toJsonContentItem(tags)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 5
    // The token is bound last, at index 5, after all four values.
    if (token == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, token)
    }
    // All five arguments are bound before the transaction begins, so the transaction covers only
    // the execution itself.
    __db.beginTransaction()
    try {
      // The value from _stmt.executeUpdateDelete() is returned only after __db.setTransactionSuccessful() has run. If it throws, the
      // exception propagates, and both __db.endTransaction() and the statement hand-back still run.
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      // The result is the affected-row count reported by executeUpdateDelete. For example, a token
      // that matches no row returns 0.
      return _result
    } finally {
      __db.endTransaction()
      __updateAdapterOfTokenDetails.release(_stmt)
    }
  }

  public override
      /**
       * postId and feedback are passed unchanged to FolderOfflineStatusUpdateTask, along with this
       * DAO. As with the other Completable methods, the task runs only on subscription.
       */
      fun observeFoldersByType(postId: Int, feedback: String?): CompletableFromCallable =
      CompletableFromCallable(FolderOfflineStatusUpdateTask(this, postId, feedback))

  /**
   * Writes the favorite flag for one token through the UpdateBubblingFavoriteQuery statement.
   * Unlike updateFolder, it returns nothing.
   */
  public override fun setFavorite(token: String?, status: Boolean) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __updateAdapterOfTrashStatus.acquire()
    var _argIndex: Int = 1
    // The boolean is stored as an integer: true binds 1 and false binds 0. This matches the
    // reading side, where any non-zero value is read back as true.
    val _tmp: Int = if (status) 1 else 0
    _stmt.bindLong(_argIndex, _tmp.toLong())
    _argIndex = 2
    if (token == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, token)
    }
    // The single statement runs inside its own transaction, and the statement goes back to its
    // holder in finally even if the write throws.
    __db.beginTransaction()
    try {
      // The value from executeUpdateDelete() is discarded here, so callers cannot tell whether any row matched the
      // token.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __updateAdapterOfTrashStatus.release(_stmt)
    }
  }

  /**
   * Stores a ReactionSummary, serialized with JsonUtils.toJsonReactionSummary, against an id
   * through the UpdateBubblingReactionsQuery statement. It returns no count.
   */
  public override fun updateFolderMembership(cover: ReactionSummary, id: String?) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __updateAdapterOfStatus.acquire()
    var _argIndex: Int = 1
    // If the serializer returns null for the given summary, NULL is bound at index 1.
    val _tmp: String? = JsonUtils.toJsonReactionSummary(cover)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 2
    // A null id binds NULL at index 2 rather than being rejected before the statement runs.
    if (id == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    __db.beginTransaction()
    try {
      // As in setFavorite, the value from executeUpdateDelete() is discarded, so callers cannot tell how many rows
      // changed.
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __updateAdapterOfStatus.release(_stmt)
    }
  }

  /**
   * The ContentItem goes through the same serializer as updateFolder's tags and is bound at 1,
   * with id at 2. The statement comes from GalleNexSourceQuery.
   */
  public override fun updatePermission(id: String?, feedback: ContentItem): Int {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __updateAdapterOfTokenOwner.acquire()
    var _argIndex: Int = 1
    // If JsonUtils.toJsonContentItem returns null, index 1 is bound to NULL instead of the
    // serialized value.
    val _tmp: String? = JsonUtils.toJsonContentItem(feedback)
    if (_tmp == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, _tmp)
    }
    _argIndex = 2
    if (id == null) {
      // A null id is bound as NULL, and the statement still runs.
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindString(_argIndex, id)
    }
    __db.beginTransaction()
    try {
      // The value from executeUpdateDelete() is returned only after __db.setTransactionSuccessful() has run, while __db.endTransaction() and the
      // statement hand-back run even on failure.
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      // The returned count is the number of rows the statement changed. It is 0 when nothing
      // matched.
      return _result
    } finally {
      __db.endTransaction()
      __updateAdapterOfTokenOwner.release(_stmt)
    }
  }
}
