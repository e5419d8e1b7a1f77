/*
 * Runs a Room query and turns every row of its cursor into a MyStuffItem, returning them as a list
 * in cursor order. call() opens the cursor through the DAO's database and looks up all column
 * indexes once. It then walks the rows, building for each an optional Contributor from the
 * creator_info_ columns and an item filled through setters, public fields and JsonUtils
 * converters. An empty result gives an empty list, never null. In the finally block the cursor is
 * closed and the query is released, so each instance serves a single call().
 */
package app.items;

import android.database.Cursor;

import app.data.convert.JsonUtils;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * call() returns Object; the value is always a List of MyStuffItem, so callers cast it and may
 * rely on it being non-null.
 */
public final class ItemListQuery implements Callable {
  /**
   * DAO implementation whose database field is the Room database the query runs against.
   */
  public final ItemDaoImpl database;

  /**
   * Query run once by call(); it must return every column looked up below, and it is released when
   * call() finishes.
   */
  public final RoomSQLiteQuery query;

  public ItemListQuery(ItemDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public final Object call() throws Exception {
    // false as the last argument tells Room not to copy the cursor into memory, so rows come
    // straight from the cursor it returns.
    final Cursor _cursor = DBUtil.query(database.database, query, false);
    try {
      // Indexes are resolved before the loop so each lookup happens once per call rather than once
      // per row; a missing column name throws from getColumnIndexOrThrow before any row is read.
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The lookup string is create_at and must match the column name in the result exactly, or
      // this line throws.
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_token");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfLocationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "location_label");
      // The image_info_token column is what fills the fileUrl field.
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_info_token");
      final int _cursorIndexOfVideoEmbeddedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_embedded_url");
      final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "in_trash");
      final int _cursorIndexOfVisualCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_completion_status");
      final int _cursorIndexOfLoadingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "loading_message");
      final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
      final int _cursorIndexOfDataStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "data_storage_used");
      // The preview_session_token column is what fills each item's names list.
      final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_session_token");
      final int _cursorIndexOfLandingPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_page_url");
      final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
      final int _cursorIndexOfRecursiveCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_comment_count");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "nth_save");
      final int _cursorIndexOfGm = CursorUtil.getColumnIndexOrThrow(_cursor, "nth_save_gamed");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfCreatorToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_token");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfArticleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "article_status");
      final int _cursorIndexOfSystemUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "system_updated_at");
      final int _cursorIndexOfLocalLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "local_link_url");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      // From here to offline_storage_used the column names differ from the fields they fill
      // (sortOrder, pinned, extraInfo, extraLabel, publishedAt, modifiedAt); the column strings
      // are what matter.
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "random_int");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_direct");
      final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_item_token");
      final int _cursorIndexOfExtraLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_status");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_last_sync");
      final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_storage_used");
      final int _cursorIndexOfOfflineError = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_error");
      // These five creator_info_ indexes feed only the nested Contributor;
      // _cursorIndexOfCreatorToken_1 points at creator_info_avatar_token, not at creator_token.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_user_name");
      final int _cursorIndexOfAvatarThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_thumb_url");
      final int _cursorIndexOfCreatorToken_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_avatar_token");
      final int _cursorIndexOfLastUpdaterToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_updater_token");
      final int _cursorIndexOfLocalThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_local_thumb_url");
      // getCount() presizes the list to the row count, so adding one item per row does not grow
      // the backing array.
      final List<MyStuffItem> _result = new ArrayList<MyStuffItem>(_cursor.getCount());
      // moveToNext starts from before the first row, so the loop visits every row once; with zero
      // rows the body never runs and the empty list is returned.
      while(_cursor.moveToNext()) {
        // The creator info stays null when all of its columns are null.
        final Contributor _tmp;
        // A new Contributor is decided per row. Example: a row whose only non-NULL creator column
        // is creator_info_thumb_url still gets a Contributor, with just avatarThumbUrl set.
        if (!(_cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfAvatarThumbUrl) && _cursor.isNull(_cursorIndexOfCreatorToken_1) && _cursor.isNull(_cursorIndexOfLastUpdaterToken) && _cursor.isNull(_cursorIndexOfLocalThumbUrl))) {
          _tmp = new Contributor();
          final String _tmpUsername;
          if (_cursor.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          }
          _tmp.setUsername(_tmpUsername);
          final String _tmpAvatarThumbUrl;
          if (_cursor.isNull(_cursorIndexOfAvatarThumbUrl)) {
            _tmpAvatarThumbUrl = null;
          } else {
            _tmpAvatarThumbUrl = _cursor.getString(_cursorIndexOfAvatarThumbUrl);
          }
          _tmp.setAvatarThumbUrl(_tmpAvatarThumbUrl);
          final String _tmpCreatorToken;
          // This avatar token column is what Contributor.setCreatorToken receives; the item's
          // creatorToken is read later from creator_token.
          if (_cursor.isNull(_cursorIndexOfCreatorToken_1)) {
            _tmpCreatorToken = null;
          } else {
            _tmpCreatorToken = _cursor.getString(_cursorIndexOfCreatorToken_1);
          }
          _tmp.setCreatorToken(_tmpCreatorToken);
          final String _tmpLastUpdaterToken;
          if (_cursor.isNull(_cursorIndexOfLastUpdaterToken)) {
            _tmpLastUpdaterToken = null;
          } else {
            _tmpLastUpdaterToken = _cursor.getString(_cursorIndexOfLastUpdaterToken);
          }
          _tmp.setLastUpdaterToken(_tmpLastUpdaterToken);
          final String _tmpLocalThumbUrl;
          if (_cursor.isNull(_cursorIndexOfLocalThumbUrl)) {
            _tmpLocalThumbUrl = null;
          } else {
            _tmpLocalThumbUrl = _cursor.getString(_cursorIndexOfLocalThumbUrl);
          }
          _tmp.setLocalThumbUrl(_tmpLocalThumbUrl);
        } else {
          _tmp = null;
        }
        final MyStuffItem _item;
        // A fresh MyStuffItem is created for each row, so the list never holds the same instance
        // twice.
        _item = new MyStuffItem();
        final String _tmpToken;
        // Nullable text columns are all handled the same way: isNull first, then getString, so a
        // SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        _item.setToken(_tmpToken);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpFolderToken;
        if (_cursor.isNull(_cursorIndexOfFolderToken)) {
          _tmpFolderToken = null;
        } else {
          _tmpFolderToken = _cursor.getString(_cursorIndexOfFolderToken);
        }
        _item.setFolderToken(_tmpFolderToken);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSource);
        }
        // parseJsonContentItem is called on every row, receiving null whenever source is NULL.
        _item.setSource(JsonUtils.parseJsonContentItem(_tmp_1));
        final String _tmpLocationLabel;
        if (_cursor.isNull(_cursorIndexOfLocationLabel)) {
          _tmpLocationLabel = null;
        } else {
          _tmpLocationLabel = _cursor.getString(_cursorIndexOfLocationLabel);
        }
        _item.setLocationLabel(_tmpLocationLabel);
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        // fileUrl, like names, itemType, sortOrder, pinned, extraInfo, extraLabel, publishedAt and
        // modifiedAt, is written as a public field rather than through a setter.
        _item.fileUrl = _tmpFileUrl;
        final String _tmpVideoEmbeddedUrl;
        if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) {
          _tmpVideoEmbeddedUrl = null;
        } else {
          _tmpVideoEmbeddedUrl = _cursor.getString(_cursorIndexOfVideoEmbeddedUrl);
        }
        _item.setVideoEmbeddedUrl(_tmpVideoEmbeddedUrl);
        final boolean _tmpInTrash;
        final int _tmp_2;
        // Boolean values are read as ints with no NULL check; any non-zero value counts as true,
        // so 0 gives false and 1 or 5 give true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfInTrash);
        _tmpInTrash = _tmp_2 != 0;
        _item.setInTrash(_tmpInTrash);
        final String _tmpVisualCompletionStatus;
        if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) {
          _tmpVisualCompletionStatus = null;
        } else {
          _tmpVisualCompletionStatus = _cursor.getString(_cursorIndexOfVisualCompletionStatus);
        }
        _item.setVisualCompletionStatus(_tmpVisualCompletionStatus);
        final String _tmpLoadingMessage;
        if (_cursor.isNull(_cursorIndexOfLoadingMessage)) {
          _tmpLoadingMessage = null;
        } else {
          _tmpLoadingMessage = _cursor.getString(_cursorIndexOfLoadingMessage);
        }
        _item.setLoadingMessage(_tmpLoadingMessage);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReactions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReactions);
        }
        _item.setReactions(JsonUtils.parseJsonReactionSummary(_tmp_3));
        final double _tmpDataStorageUsage;
        // data_storage_used is read as a double directly, without a NULL check.
        _tmpDataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsed);
        _item.setDataStorageUsage(_tmpDataStorageUsage);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNames)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfNames);
        }
        // splitCommaList converts the stored text into the names list and is handed null when the
        // column is NULL.
        _item.names = JsonUtils.splitCommaList(_tmp_4);
        final String _tmpLandingPageUrl;
        if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) {
          _tmpLandingPageUrl = null;
        } else {
          _tmpLandingPageUrl = _cursor.getString(_cursorIndexOfLandingPageUrl);
        }
        _item.setLandingPageUrl(_tmpLandingPageUrl);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfVideoInfo);
        }
        _item.setVideoInfo(JsonUtils.parseJsonVideoInfo(_tmp_5));
        final int _tmpRecursiveCommentCount;
        _tmpRecursiveCommentCount = _cursor.getInt(_cursorIndexOfRecursiveCommentCount);
        _item.setRecursiveCommentCount(_tmpRecursiveCommentCount);
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        _item.setPermission(_tmpPermission);
        final int _tmpSaveNum;
        _tmpSaveNum = _cursor.getInt(_cursorIndexOfSaveNum);
        _item.setSaveNum(_tmpSaveNum);
        final boolean _tmpGm;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfGm);
        _tmpGm = _tmp_6 != 0;
        // nth_save_gamed becomes the gm flag under the same non-zero rule as in_trash.
        _item.setGm(_tmpGm);
        final boolean _tmpFavorite;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp_7 != 0;
        _item.setFavorite(_tmpFavorite);
        final String _tmpCreatorToken_1;
        if (_cursor.isNull(_cursorIndexOfCreatorToken)) {
          _tmpCreatorToken_1 = null;
        } else {
          _tmpCreatorToken_1 = _cursor.getString(_cursorIndexOfCreatorToken);
        }
        _item.setCreatorToken(_tmpCreatorToken_1);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTags);
        }
        // tags uses the same comma splitter as names.
        _item.setTags(JsonUtils.splitCommaList(_tmp_8));
        final String _tmpArticleStatus;
        if (_cursor.isNull(_cursorIndexOfArticleStatus)) {
          _tmpArticleStatus = null;
        } else {
          _tmpArticleStatus = _cursor.getString(_cursorIndexOfArticleStatus);
        }
        _item.setArticleStatus(_tmpArticleStatus);
        final String _tmpSystemUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) {
          _tmpSystemUpdatedAt = null;
        } else {
          _tmpSystemUpdatedAt = _cursor.getString(_cursorIndexOfSystemUpdatedAt);
        }
        _item.setSystemUpdatedAt(_tmpSystemUpdatedAt);
        final String _tmpLocalLinkUrl;
        if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) {
          _tmpLocalLinkUrl = null;
        } else {
          _tmpLocalLinkUrl = _cursor.getString(_cursorIndexOfLocalLinkUrl);
        }
        // setAndLocalLinkUrl is the setter that receives local_link_url.
        _item.setAndLocalLinkUrl(_tmpLocalLinkUrl);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfItemType);
        // JsonUtils.itemTypeAt maps the stored int to the item's type; the mapping is defined in
        // that helper.
        _item.itemType = JsonUtils.itemTypeAt(_tmp_9);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _item.sortOrder = _tmpSortOrder;
        final boolean _tmpPinned;
        final int _tmp_10;
        // offline_direct becomes pinned by the non-zero rule.
        _tmp_10 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_10 != 0;
        _item.pinned = _tmpPinned;
        final String _tmpExtraInfo;
        if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
          _tmpExtraInfo = null;
        } else {
          _tmpExtraInfo = _cursor.getString(_cursorIndexOfExtraInfo);
        }
        _item.extraInfo = _tmpExtraInfo;
        final String _tmpExtraLabel;
        if (_cursor.isNull(_cursorIndexOfExtraLabel)) {
          _tmpExtraLabel = null;
        } else {
          _tmpExtraLabel = _cursor.getString(_cursorIndexOfExtraLabel);
        }
        _item.extraLabel = _tmpExtraLabel;
        final long _tmpPublishedAt;
        // offline_last_sync and offline_storage_used are read as longs into publishedAt and
        // modifiedAt.
        _tmpPublishedAt = _cursor.getLong(_cursorIndexOfPublishedAt);
        _item.publishedAt = _tmpPublishedAt;
        final long _tmpModifiedAt;
        _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
        _item.modifiedAt = _tmpModifiedAt;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfOfflineError)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfOfflineError);
        }
        // parseJsonErrorResponse receives the offline_error text, or null when that column is
        // NULL.
        _item.setOfflineError(JsonUtils.parseJsonErrorResponse(_tmp_11));
        // _tmp is null for rows whose creator_info_ columns are all NULL, so such items end up
        // with no creator info.
        _item.setCreatorInfo(_tmp);
        // Items are appended in cursor order, so the list keeps whatever ordering the query's SQL
        // produced.
        _result.add(_item);
      }
      // The list is returned even when empty; an exception thrown mid-loop discards the items
      // built so far.
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal and the exception
      // path.
      _cursor.close();
      // Releasing here returns the RoomSQLiteQuery to Room, so calling call() again on this
      // instance would reuse a released query.
      query.release();
    }
  }
}
