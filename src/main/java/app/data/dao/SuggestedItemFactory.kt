package app.data.dao

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.util.getColumnIndexOrThrow
import app.data.convert.JsonUtils
import com.tallatia.tallatia.mystuff.data.Contributor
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
      // Same column reads as SuggestedItemDao.getAllFolders, one page of rows at a time.
      override fun convertRows(_cursor: Cursor): List<SuggestedItemLink> {
          val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
          val _cursorIndexOfSnippet: Int = getColumnIndexOrThrow(_cursor, "snippet")
          val _cursorIndexOfSnapshotType: Int = getColumnIndexOrThrow(_cursor, "snapshot_type")
          val _cursorIndexOfMethod: Int = getColumnIndexOrThrow(_cursor, "method")
          val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
          val _cursorIndexOfSuggestionType: Int = getColumnIndexOrThrow(_cursor, "suggestion_type")
          val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_cursor, "published_at")
          val _cursorIndexOfSuggestionHighlights: Int = getColumnIndexOrThrow(_cursor, "suggestion_highlights")
          val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
          val _cursorIndexOfCreateAt: Int = getColumnIndexOrThrow(_cursor, "create_at")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
          val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_cursor, "folder_token")
          val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_cursor, "location_label")
          val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_cursor, "image_info_token")
          val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_cursor, "video_embedded_url")
          val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_cursor, "in_trash")
          val _cursorIndexOfVisualCompletionStatus: Int = getColumnIndexOrThrow(_cursor, "visual_completion_status")
          val _cursorIndexOfLoadingMessage: Int = getColumnIndexOrThrow(_cursor, "loading_message")
          val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_cursor, "reactions")
          val _cursorIndexOfDataStorageUsage: Int = getColumnIndexOrThrow(_cursor, "data_storage_used")
          val _cursorIndexOfPreviewSessionTokens: Int = getColumnIndexOrThrow(_cursor, "preview_session_token")
          val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_cursor, "landing_page_url")
          val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_cursor, "video_info")
          val _cursorIndexOfRecursiveCommentCount: Int = getColumnIndexOrThrow(_cursor, "item_comment_count")
          val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_cursor, "permission")
          val _cursorIndexOfSaveNum: Int = getColumnIndexOrThrow(_cursor, "nth_save")
          val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_cursor, "nth_save_gamed")
          val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "is_favorite")
          val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_token")
          val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
          val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_cursor, "article_status")
          val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "system_updated_at")
          val _cursorIndexOfLocalLinkUrl: Int = getColumnIndexOrThrow(_cursor, "local_link_url")
          val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_cursor, "item_type")
          val _cursorIndexOfRandomInt: Int = getColumnIndexOrThrow(_cursor, "random_int")
          val _cursorIndexOfOfflineDirect: Int = getColumnIndexOrThrow(_cursor, "offline_direct")
          val _cursorIndexOfDeviceItemToken: Int = getColumnIndexOrThrow(_cursor, "device_item_token")
          val _cursorIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_cursor, "offline_status")
          val _cursorIndexOfOfflineLastSync: Int = getColumnIndexOrThrow(_cursor, "offline_last_sync")
          val _cursorIndexOfOfflineStorageUsed: Int = getColumnIndexOrThrow(_cursor, "offline_storage_used")
          val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_cursor, "offline_error")
          val _cursorIndexOfCreatorInfoUsername: Int = getColumnIndexOrThrow(_cursor, "creator_info_user_name")
          val _cursorIndexOfCreatorInfoAvatarThumbUrl: Int = getColumnIndexOrThrow(_cursor, "creator_info_thumb_url")
          val _cursorIndexOfCreatorInfoCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_info_avatar_token")
          val _cursorIndexOfCreatorInfoLastUpdaterToken: Int = getColumnIndexOrThrow(_cursor, "creator_info_updater_token")
          val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = getColumnIndexOrThrow(_cursor, "creator_info_local_thumb_url")
        val _result: ArrayList<SuggestedItemLink> = ArrayList<SuggestedItemLink>(_cursor.getCount())
        while (_cursor.moveToNext()) {
            val _tmpCreatorInfo: Contributor?
            if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername) && _cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl) && _cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
              _tmpCreatorInfo = null
            } else {
              _tmpCreatorInfo = Contributor()
              _tmpCreatorInfo.username = if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername)) null else _cursor.getString(_cursorIndexOfCreatorInfoUsername)
              _tmpCreatorInfo.avatarThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoAvatarThumbUrl)
              _tmpCreatorInfo.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoCreatorToken)
              _tmpCreatorInfo.lastUpdaterToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoLastUpdaterToken)
              _tmpCreatorInfo.localThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
            }
            val _item = SuggestedItemLink()
            _item.setUrl(if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl))
            _item.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
            _item.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
            _item.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
            _item.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
            _item.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
            // Non-null numeric columns are read directly. getLong or getInt returns 0 for a NULL cell,
            // so a missing value comes back as 0, not null.
            _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
            _item.suggestionHighlights = JsonUtils.parseJsonHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights)) null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
            _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
            _item.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
            _item.createdAt = if (_cursor.isNull(_cursorIndexOfCreateAt)) null else _cursor.getString(_cursorIndexOfCreateAt)
            _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
            _item.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
            _item.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
            _item.source = JsonUtils.parseJsonContentItem(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
            _item.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
            _item.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
            _item.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
            _item.inTrash = _cursor.getInt(_cursorIndexOfInTrash) != 0
            _item.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
            _item.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
            _item.reactions = JsonUtils.parseJsonReactionSummary(if (_cursor.isNull(_cursorIndexOfReactions)) null else _cursor.getString(_cursorIndexOfReactions))
            _item.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
            _item.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens)) null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
            _item.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
            _item.videoInfo = JsonUtils.parseJsonVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null else _cursor.getString(_cursorIndexOfVideoInfo))
            _item.recursiveCommentCount = _cursor.getInt(_cursorIndexOfRecursiveCommentCount)
            _item.permission = if (_cursor.isNull(_cursorIndexOfPermission)) null else _cursor.getString(_cursorIndexOfPermission)
            _item.saveNum = _cursor.getInt(_cursorIndexOfSaveNum)
            _item.nthSaveGamed = _cursor.getInt(_cursorIndexOfNthSaveGamed) != 0
            _item.favorite = _cursor.getInt(_cursorIndexOfFavorite) != 0
            _item.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorToken)
            _item.tags = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfTags)) null else _cursor.getString(_cursorIndexOfTags))
            _item.articleStatus = if (_cursor.isNull(_cursorIndexOfArticleStatus)) null else _cursor.getString(_cursorIndexOfArticleStatus)
            _item.systemUpdatedAt = if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) null else _cursor.getString(_cursorIndexOfSystemUpdatedAt)
            _item.localLinkUrl = if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) null else _cursor.getString(_cursorIndexOfLocalLinkUrl)
            _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(_cursorIndexOfItemType))
            _item.randomInt = _cursor.getInt(_cursorIndexOfRandomInt)
            _item.offlineDirect = _cursor.getInt(_cursorIndexOfOfflineDirect) != 0
            _item.deviceItemToken = if (_cursor.isNull(_cursorIndexOfDeviceItemToken)) null else _cursor.getString(_cursorIndexOfDeviceItemToken)
            _item.offlineStatus = if (_cursor.isNull(_cursorIndexOfOfflineStatus)) null else _cursor.getString(_cursorIndexOfOfflineStatus)
            _item.offlineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync)
            _item.offlineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed)
            _item.offlineError = JsonUtils.parseJsonErrorResponse(if (_cursor.isNull(_cursorIndexOfOfflineError)) null else _cursor.getString(_cursorIndexOfOfflineError))
            _item.creatorInfo = _tmpCreatorInfo
            _result.add(_item)
        }
        return _result
      }
    }
}
