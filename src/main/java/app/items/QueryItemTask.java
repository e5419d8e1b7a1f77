/*
 * Looks up at most one item. It runs the RoomSQLiteQuery it was built with against an ItemDao2's
 * database, maps only the first returned row into a MyStuffItem, and returns null when there is no
 * row. Columns are found by name up front, and each value is copied with explicit NULL handling.
 * JSON and comma-list text goes through JsonUtils, and the creator_info columns become an optional
 * Contributor. The whole lookup runs inside call on the invoking thread.
 */
package app.items;

import android.database.Cursor;

import app.data.convert.JsonUtils;

import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class QueryItemTask implements Callable<MyStuffItem> {
    /**
     * Supplies the database that DBUtil.query reads from; nothing else on it is touched.
     */
    public final ItemDao2 itemDao;
    /**
     * Bound before the task is built and reused by every call, since it is released only from
     * finalize below.
     */
    public final RoomSQLiteQuery query;

    public QueryItemTask(ItemDao2 itemDao, RoomSQLiteQuery query) {
        this.itemDao = itemDao;
        this.query = query;
    }

    @Override
    public final MyStuffItem call() throws Exception {
        // Opens the cursor through DBUtil.query with the flag false; the cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(this.itemDao.database, this.query, false);
        try {
            // All 41 indices are resolved before moveToFirst, so a query that lacks any of these
            // columns fails with an exception even when it returns no rows.
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_token");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfLocationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "location_label");
            // Values land in the property keyed by the column string, not by the variable name.
            // image_info_token ends up in fileUrl, random_int in sortOrder, offline_direct in
            // pinned and device_item_token in extraInfo. offline_status goes to extraLabel,
            // offline_last_sync to publishedAt and offline_storage_used to modifiedAt.
            final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_info_token");
            final int _cursorIndexOfVideoEmbeddedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_embedded_url");
            final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "in_trash");
            final int _cursorIndexOfVisualCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_completion_status");
            final int _cursorIndexOfLoadingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "loading_message");
            final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
            final int _cursorIndexOfDataStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "data_storage_used");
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
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "random_int");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_direct");
            final int _cursorIndexOfExtraInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "device_item_token");
            final int _cursorIndexOfExtraLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_status");
            final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_last_sync");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_storage_used");
            final int _cursorIndexOfOfflineError = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_error");
            // The last five indices serve only the nested Contributor built below.
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_user_name");
            final int _cursorIndexOfLocalThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_thumb_url");
            final int _cursorIndexOfAvatarToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_avatar_token");
            final int _cursorIndexOfLastUpdaterToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_updater_token");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_local_thumb_url");
            // Declared final without a value, so each branch of the moveToFirst test must assign
            // it exactly once.
            final MyStuffItem _result;
            // moveToFirst returns false for an empty result, which sends control to the null
            // branch. When several rows come back, only the first is mapped and the rest are never
            // read; for example, three matching rows yield the item built from row one.
            if (_cursor.moveToFirst()) {
                final Contributor _tmpCreatorInfo;
                // Builds a Contributor only if any creator_info column holds a value; when all
                // five are NULL, creatorInfo is null and no empty Contributor is present. With
                // only creator_info_updater_token set, the Contributor has lastUpdaterToken filled
                // and its other four properties null.
                if ((!_cursor.isNull(_cursorIndexOfUserName)) || (!_cursor.isNull(_cursorIndexOfLocalThumbUrl)) || (!_cursor.isNull(_cursorIndexOfAvatarToken)) || (!_cursor.isNull(_cursorIndexOfLastUpdaterToken)) || (!_cursor.isNull(_cursorIndexOfThumbUrl))) {
                    _tmpCreatorInfo = new Contributor();
                    String _tmp;
                    // Each nullable text column is tested with isNull before getString, turning
                    // SQL NULL into Java null; the same pattern repeats for every string read in
                    // this method.
                    if (_cursor.isNull(_cursorIndexOfUserName)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfUserName);
                    }
                    _tmpCreatorInfo.setUsername(_tmp);
                    String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfLocalThumbUrl)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfLocalThumbUrl);
                    }
                    // creator_info_thumb_url feeds setAvatarThumbUrl;
                    // creator_info_local_thumb_url, read last, feeds setLocalThumbUrl.
                    _tmpCreatorInfo.setAvatarThumbUrl(_tmp_1);
                    String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfAvatarToken)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfAvatarToken);
                    }
                    // The Contributor's creator token is taken from creator_info_avatar_token, not
                    // from the item's creator_token column, which is read separately later.
                    _tmpCreatorInfo.setCreatorToken(_tmp_2);
                    String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfLastUpdaterToken)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfLastUpdaterToken);
                    }
                    _tmpCreatorInfo.setLastUpdaterToken(_tmp_3);
                    String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfThumbUrl);
                    }
                    _tmpCreatorInfo.setLocalThumbUrl(_tmp_4);
                } else {
                    _tmpCreatorInfo = null;
                }
                // Created only when a row exists; its properties are filled in the order the
                // indices were resolved, with creatorInfo set last.
                _result = new MyStuffItem();
                String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfToken);
                }
                _result.setToken(_tmp_5);
                String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _result.setUpdatedAt(_tmp_6);
                String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCreateAt)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfCreateAt);
                }
                _result.setCreatedAt(_tmp_7);
                String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmp_8);
                String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(_tmp_9);
                String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFolderToken)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfFolderToken);
                }
                _result.setFolderToken(_tmp_10);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfSource);
                }
                // Source text, null included, goes to JsonUtils.parseJsonContentItem, and the
                // value it returns is what the item stores.
                _result.setSource(JsonUtils.parseJsonContentItem(_tmp_11));
                String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfLocationLabel)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfLocationLabel);
                }
                _result.setLocationLabel(_tmp_12);
                String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfFileUrl);
                }
                // fileUrl is written directly as a field, unlike most properties here, which go
                // through setters.
                _result.fileUrl = _tmp_13;
                String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfVideoEmbeddedUrl);
                }
                _result.setVideoEmbeddedUrl(_tmp_14);
                final boolean _tmp_15;
                // in_trash uses integer truth: non-zero is true and 0 is false. An SQL NULL is
                // read by getInt as 0, so it also gives false.
                _tmp_15 = _cursor.getInt(_cursorIndexOfInTrash) != 0;
                _result.setInTrash(_tmp_15);
                String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfVisualCompletionStatus);
                }
                _result.setVisualCompletionStatus(_tmp_16);
                String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfLoadingMessage)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfLoadingMessage);
                }
                _result.setLoadingMessage(_tmp_17);
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfReactions)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfReactions);
                }
                // reactions, like source, stays as text in the table and is parsed by JsonUtils on
                // every read.
                _result.setReactions(JsonUtils.parseJsonReactionSummary(_tmp_18));
                // getDouble is called without an isNull check, so a NULL data_storage_used yields
                // 0.0.
                _result.setDataStorageUsage(_cursor.getDouble(_cursorIndexOfDataStorageUsed));
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfNames)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfNames);
                }
                // JsonUtils.splitCommaList rebuilds the names list from preview_session_token
                // text; a NULL is handed to it unchanged.
                _result.names = JsonUtils.splitCommaList(_tmp_19);
                String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfLandingPageUrl);
                }
                _result.setLandingPageUrl(_tmp_20);
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfVideoInfo);
                }
                // video_info is parsed by JsonUtils.parseJsonVideoInfo, which receives null when
                // the column is NULL.
                _result.setVideoInfo(JsonUtils.parseJsonVideoInfo(_tmp_21));
                // Int columns like item_comment_count and nth_save have no null check, so a NULL
                // becomes 0.
                _result.setRecursiveCommentCount(_cursor.getInt(_cursorIndexOfRecursiveCommentCount));
                String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfPermission);
                }
                _result.setPermission(_tmp_22);
                _result.setSaveNum(_cursor.getInt(_cursorIndexOfSaveNum));
                final boolean _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfGm) != 0;
                // setGm takes the nth_save_gamed flag and setFavorite below takes is_favorite,
                // both by the same non-zero rule as in_trash.
                _result.setGm(_tmp_23);
                final boolean _tmp_24;
                _tmp_24 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                _result.setFavorite(_tmp_24);
                String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfCreatorToken)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_cursorIndexOfCreatorToken);
                }
                _result.setCreatorToken(_tmp_25);
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getString(_cursorIndexOfTags);
                }
                // tags is split with the same helper as names, so both lists share one
                // comma-separated storage format.
                _result.setTags(JsonUtils.splitCommaList(_tmp_26));
                String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfArticleStatus)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfArticleStatus);
                }
                _result.setArticleStatus(_tmp_27);
                String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfSystemUpdatedAt);
                }
                _result.setSystemUpdatedAt(_tmp_28);
                String _tmp_29;
                if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getString(_cursorIndexOfLocalLinkUrl);
                }
                _result.setAndLocalLinkUrl(_tmp_29);
                // JsonUtils.itemTypeAt converts the stored integer for itemType; because there is
                // no isNull check, a NULL item_type arrives as 0.
                _result.itemType = JsonUtils.itemTypeAt(_cursor.getInt(_cursorIndexOfItemType));
                _result.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                final boolean _tmp_30;
                _tmp_30 = _cursor.getInt(_cursorIndexOfPinned) != 0;
                // pinned, like the other flags, is true for any non-zero value.
                _result.pinned = _tmp_30;
                String _tmp_31;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                    _tmp_31 = null;
                } else {
                    _tmp_31 = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                // extraInfo and extraLabel keep Java null for NULL columns, unlike the numeric
                // fields next to them.
                _result.extraInfo = _tmp_31;
                String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfExtraLabel)) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _cursor.getString(_cursorIndexOfExtraLabel);
                }
                _result.extraLabel = _tmp_32;
                // getLong has no null check, so a NULL in either source column gives 0L for
                // publishedAt or modifiedAt.
                _result.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt);
                _result.modifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                final String _tmp_33;
                if (_cursor.isNull(_cursorIndexOfOfflineError)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getString(_cursorIndexOfOfflineError);
                }
                // The offline_error text goes through JsonUtils.parseJsonErrorResponse before
                // being set.
                _result.setOfflineError(JsonUtils.parseJsonErrorResponse(_tmp_33));
                // creatorInfo is attached last and is null when no creator_info column had a
                // value.
                _result.setCreatorInfo(_tmpCreatorInfo);
            } else {
                // An empty result returns null rather than throwing, so callers must handle a
                // missing item.
                _result = null;
            }
            return _result;
        } finally {
            // Only the cursor is closed here; query stays bound for another call.
            _cursor.close();
        }
    }

    /**
     * query is released only when the task is finalized, not at the end of call, so call can run
     * again with the same bound query until this object is garbage-collected.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
