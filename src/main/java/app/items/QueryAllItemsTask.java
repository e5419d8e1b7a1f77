/*
 * Runs the bound RoomSQLiteQuery it is given against an ItemDao2's database and turns every
 * returned row into a MyStuffItem, returning them as a list. Column positions are looked up by
 * name once, and then each row is copied field by field. Text, int, long and double columns are
 * copied directly, JSON and comma-separated columns go through JsonUtils, and the five
 * creator_info columns are folded into an optional Contributor. All of this work happens inside
 * call, on whatever thread invokes it.
 */
package app.items;

import android.database.Cursor;

import app.data.convert.JsonUtils;

import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class QueryAllItemsTask implements Callable<List<MyStuffItem>> {
    /**
     * Only its database field is used, as the target of DBUtil.query.
     */
    public final ItemDao2 itemDao;
    /**
     * Bound and ready before the task runs; call releases it in finally whether mapping succeeds
     * or throws, so it must not be used again afterwards.
     */
    public final RoomSQLiteQuery query;

    public QueryAllItemsTask(ItemDao2 itemDao, RoomSQLiteQuery query) {
        this.itemDao = itemDao;
        this.query = query;
    }

    @Override
    public final List<MyStuffItem> call() throws Exception {
        // The false argument is passed unchanged to DBUtil.query; the cursor it opens is closed in
        // finally.
        final Cursor _cursor = DBUtil.query(this.itemDao.database, query, false);
        try {
            // Every index is resolved by column name before any row is read, so the order of
            // columns in the SELECT does not matter. The query must still return all of these
            // columns: if one is absent, getColumnIndexOrThrow throws and no item is built.
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_token");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfLocationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "location_label");
            // The column string decides which property a value lands in, not the variable's name:
            // image_info_token is copied into fileUrl below. The same holds for the other indices
            // whose names differ from their columns, such as preview_session_token, random_int and
            // the offline_* columns.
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
            // These five creator_info columns feed only the nested Contributor, never
            // MyStuffItem's own fields.
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_user_name");
            final int _cursorIndexOfLocalThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_thumb_url");
            final int _cursorIndexOfAvatarToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_avatar_token");
            final int _cursorIndexOfLastUpdaterToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_updater_token");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_local_thumb_url");
            // Sized from getCount so the list never has to grow; with zero rows it stays empty,
            // and an empty list, never null, is returned.
            final List<MyStuffItem> _result = new ArrayList<MyStuffItem>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances and tests for
            // the end; rows are appended in the order the query produced them.
            while (_cursor.moveToNext()) {
                final Contributor _tmpCreatorInfo;
                // A Contributor is created only when at least one of the five creator_info columns
                // is non-null; when all five are NULL the item gets a null creatorInfo instead of
                // an empty Contributor. For example, a row with only creator_info_user_name set
                // yields a Contributor whose username is that value and whose other four
                // properties are null.
                if ((!_cursor.isNull(_cursorIndexOfUserName)) || (!_cursor.isNull(_cursorIndexOfLocalThumbUrl)) || (!_cursor.isNull(_cursorIndexOfAvatarToken)) || (!_cursor.isNull(_cursorIndexOfLastUpdaterToken)) || (!_cursor.isNull(_cursorIndexOfThumbUrl))) {
                    _tmpCreatorInfo = new Contributor();
                    String _tmp_1;
                    // isNull is checked before getString so that an SQL NULL becomes a Java null
                    // explicitly; the same two-step read repeats for every nullable text column
                    // below.
                    if (_cursor.isNull(_cursorIndexOfUserName)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfUserName);
                    }
                    _tmpCreatorInfo.setUsername(_tmp_1);
                    String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfLocalThumbUrl)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfLocalThumbUrl);
                    }
                    // creator_info_thumb_url goes to setAvatarThumbUrl, while
                    // creator_info_local_thumb_url is read later into setLocalThumbUrl; keeping
                    // these pairings is what keeps the two thumbnail values apart.
                    _tmpCreatorInfo.setAvatarThumbUrl(_tmp_2);
                    String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfAvatarToken)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfAvatarToken);
                    }
                    // The Contributor's creator token comes from creator_info_avatar_token, which
                    // is separate from the item's own creator_token column read further down.
                    _tmpCreatorInfo.setCreatorToken(_tmp_3);
                    String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfLastUpdaterToken)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfLastUpdaterToken);
                    }
                    _tmpCreatorInfo.setLastUpdaterToken(_tmp_4);
                    String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfThumbUrl);
                    }
                    _tmpCreatorInfo.setLocalThumbUrl(_tmp_5);
                } else {
                    _tmpCreatorInfo = null;
                }
                // A fresh MyStuffItem is made for each row and filled in the same order the
                // indices were looked up; its creatorInfo is attached last, after all other
                // fields.
                final MyStuffItem _item = new MyStuffItem();
                String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfToken);
                }
                _item.setToken(_tmp_6);
                String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _item.setUpdatedAt(_tmp_7);
                String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCreateAt)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfCreateAt);
                }
                _item.setCreatedAt(_tmp_8);
                String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmp_9);
                String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmp_10);
                String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfFolderToken)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfFolderToken);
                }
                _item.setFolderToken(_tmp_11);
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfSource);
                }
                // The raw source text, or null for an SQL NULL, is handed to
                // JsonUtils.parseJsonContentItem, and whatever it returns is stored; the null case
                // reaches the parser rather than being skipped.
                _item.setSource(JsonUtils.parseJsonContentItem(_tmp_12));
                String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfLocationLabel)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfLocationLabel);
                }
                _item.setLocationLabel(_tmp_13);
                String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfFileUrl)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfFileUrl);
                }
                // fileUrl is assigned directly as a field rather than through a setter, and it
                // holds the image_info_token column.
                _item.fileUrl = _tmp_14;
                String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfVideoEmbeddedUrl);
                }
                _item.setVideoEmbeddedUrl(_tmp_15);
                final boolean _tmp_16;
                // Booleans are stored as integers: any non-zero value reads as true and 0 as
                // false. An SQL NULL also reads as false, because getInt returns 0 for NULL.
                _tmp_16 = _cursor.getInt(_cursorIndexOfInTrash) != 0;
                _item.setInTrash(_tmp_16);
                String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfVisualCompletionStatus);
                }
                _item.setVisualCompletionStatus(_tmp_17);
                String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfLoadingMessage)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfLoadingMessage);
                }
                _item.setLoadingMessage(_tmp_18);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfReactions)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfReactions);
                }
                // reactions is another JSON column; like source, a NULL reaches the parser as
                // null.
                _item.setReactions(JsonUtils.parseJsonReactionSummary(_tmp_19));
                // getDouble has no null check, so a NULL data_storage_used becomes 0.0 rather than
                // being left unset.
                _item.setDataStorageUsage(_cursor.getDouble(_cursorIndexOfDataStorageUsed));
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfNames)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfNames);
                }
                // preview_session_token holds comma-separated text that JsonUtils.splitCommaList
                // turns into the names field; a NULL is passed through to it as null.
                _item.names = JsonUtils.splitCommaList(_tmp_20);
                String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getString(_cursorIndexOfLandingPageUrl);
                }
                _item.setLandingPageUrl(_tmp_21);
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfVideoInfo);
                }
                _item.setVideoInfo(JsonUtils.parseJsonVideoInfo(_tmp_22));
                // Plain int columns such as item_comment_count and nth_save are read without a
                // null check, so NULL becomes 0.
                _item.setRecursiveCommentCount(_cursor.getInt(_cursorIndexOfRecursiveCommentCount));
                String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(_cursorIndexOfPermission);
                }
                _item.setPermission(_tmp_23);
                _item.setSaveNum(_cursor.getInt(_cursorIndexOfSaveNum));
                final boolean _tmp_24;
                // nth_save_gamed is read as a flag for setGm using the same non-zero test as
                // in_trash; is_favorite follows the same rule.
                _tmp_24 = _cursor.getInt(_cursorIndexOfGm) != 0;
                _item.setGm(_tmp_24);
                final boolean _tmp_25;
                _tmp_25 = _cursor.getInt(_cursorIndexOfFavorite) != 0;
                _item.setFavorite(_tmp_25);
                String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfCreatorToken)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getString(_cursorIndexOfCreatorToken);
                }
                _item.setCreatorToken(_tmp_26);
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfTags);
                }
                // tags goes through the same comma splitter as names, so both list fields are
                // rebuilt from one text column each.
                _item.setTags(JsonUtils.splitCommaList(_tmp_27));
                String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfArticleStatus)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfArticleStatus);
                }
                _item.setArticleStatus(_tmp_28);
                String _tmp_29;
                if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) {
                    _tmp_29 = null;
                } else {
                    _tmp_29 = _cursor.getString(_cursorIndexOfSystemUpdatedAt);
                }
                _item.setSystemUpdatedAt(_tmp_29);
                String _tmp_30;
                if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _cursor.getString(_cursorIndexOfLocalLinkUrl);
                }
                _item.setAndLocalLinkUrl(_tmp_30);
                // item_type is stored as an int and converted by JsonUtils.itemTypeAt; a NULL
                // arrives as 0 because getInt is called without an isNull check.
                _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(_cursorIndexOfItemType));
                // sortOrder is taken from random_int, and pinned comes from offline_direct being
                // non-zero.
                _item.sortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                final boolean _tmp_31;
                _tmp_31 = _cursor.getInt(_cursorIndexOfPinned) != 0;
                _item.pinned = _tmp_31;
                String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfExtraInfo)) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _cursor.getString(_cursorIndexOfExtraInfo);
                }
                // extraInfo and extraLabel are plain string fields filled from device_item_token
                // and offline_status, and each keeps null for an SQL NULL.
                _item.extraInfo = _tmp_32;
                String _tmp_33;
                if (_cursor.isNull(_cursorIndexOfExtraLabel)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getString(_cursorIndexOfExtraLabel);
                }
                _item.extraLabel = _tmp_33;
                // The long fields become 0 for NULL: publishedAt comes from offline_last_sync and
                // modifiedAt from offline_storage_used.
                _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt);
                _item.modifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                final String _tmp_34;
                if (_cursor.isNull(_cursorIndexOfOfflineError)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getString(_cursorIndexOfOfflineError);
                }
                // offline_error text is parsed by JsonUtils.parseJsonErrorResponse before being
                // set.
                _item.setOfflineError(JsonUtils.parseJsonErrorResponse(_tmp_34));
                // Attached after the item's own fields; null here means all five creator_info
                // columns were NULL for this row.
                _item.setCreatorInfo(_tmpCreatorInfo);
                _result.add(_item);
            }
            // Reached only after every row has been mapped; if any row throws, no partial list is
            // returned, but finally still runs.
            return _result;
        } finally {
            // The cursor is closed first and the query is then handed back to Room, and both steps
            // run even when mapping throws.
            _cursor.close();
            query.release();
        }
    }
}
