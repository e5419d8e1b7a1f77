/*
 * Turns each page of rows loaded by Room's limit/offset paging into FeedItem objects. The
 * constructor hands the database, the query and the observed table names to LimitOffsetDataSource,
 * which runs the paged query and passes each page's cursor to convertRows. convertRows resolves
 * every column index once. For each row it then builds an optional Contributor from the
 * creator_info_ columns and a FeedItem from the remaining columns, decoding several text columns
 * through JsonUtils converters. The contributor is attached last, and items are returned in the
 * order the cursor delivers them.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.paging.LimitOffsetDataSource;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.mystuff.data.Contributor;
import app.data.convert.JsonUtils;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

/**
 * Room's LimitOffsetDataSource does the paging work: it counts rows, runs the query with LIMIT and
 * OFFSET for each requested range, and calls convertRows with that range's cursor. The only job
 * left to this class is mapping columns onto objects.
 */
public final class FeedItemMapper extends LimitOffsetDataSource<FeedItem> {

    /**
     * False is passed as the in-transaction flag, so page loads are not wrapped in a transaction.
     * The table names are registered so the source is invalidated when any of them changes. The
     * query must select every column that convertRows looks up by name.
     */
    public FeedItemMapper(RoomDatabase database, RoomSQLiteQuery paramQuery, String[] tables) {
        super(database, paramQuery, false, tables);
    }

    /**
     * Called once per loaded page with a cursor already limited to that page and positioned before
     * its first row, which is why the loop advances with moveToNext before each read. An empty
     * page gives an empty list. The cursor is not closed here.
     */
    @Override
    protected final ArrayList<FeedItem> convertRows(Cursor _cursor) {
        // Every column position is resolved once, before the loop, and reused for each row.
        // getColumnIndexOrThrow throws when a name is absent from the result, so a projection
        // missing even one of these columns fails the whole page rather than leaving one field
        // unset.
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfRawCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_category");
        final int cursorIndexOfTimeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "time_order");
        final int _cursorIndexOfMyfeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "my_feed_type");
        final int _cursorIndexOfOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "owned");
        final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
        final int _cursorIndexOfPreferenceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preference_key");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfSnippet = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
        final int _cursorIndexOfSnapshotType = CursorUtil.getColumnIndexOrThrow(_cursor, "snapshot_type");
        final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
        final int _cursorIndexOfSuggestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion_type");
        final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
        final int _cursorIndexOfSuggestionHighlights = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion_highlights");
        final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        // The created-at value is looked up under the column name create_at; renaming that column
        // means changing this string too.
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfFolderToken = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_token");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfLocationLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "location_label");
        final int _cursorIndexOfImageInfoToken = CursorUtil.getColumnIndexOrThrow(_cursor, "image_info_token");
        final int _cursorIndexOfVideoEmbeddedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_embedded_url");
        final int _cursorIndexOfInTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "in_trash");
        final int _cursorIndexOfVisualCompletionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "visual_completion_status");
        final int _cursorIndexOfLoadingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "loading_message");
        final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
        final int _cursorIndexOfDataStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "data_storage_used");
        final int _cursorIndexOfPreviewSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_session_token");
        final int _cursorIndexOfLandingPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "landing_page_url");
        final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
        final int _cursorIndexOfItemCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_comment_count");
        final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
        final int _cursorIndexOfSaveNum = CursorUtil.getColumnIndexOrThrow(_cursor, "nth_save");
        final int _cursorIndexOfGm = CursorUtil.getColumnIndexOrThrow(_cursor, "nth_save_gamed");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
        final int _cursorIndexOfCreatorToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_token");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfArticleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "article_status");
        final int _cursorIndexOfSystemUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "system_updated_at");
        final int _cursorIndexOfAndLocalLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "local_link_url");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
        final int _cursorIndexOfRandomInt = CursorUtil.getColumnIndexOrThrow(_cursor, "random_int");
        final int _cursorIndexOfOfflineDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_direct");
        final int _cursorIndexOfDeviceItemToken = CursorUtil.getColumnIndexOrThrow(_cursor, "device_item_token");
        final int _cursorIndexOfOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_status");
        final int _cursorIndexOfOfflineLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_last_sync");
        final int _cursorIndexOfOfflineStorageUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_storage_used");
        final int _cursorIndexOfOfflineError = CursorUtil.getColumnIndexOrThrow(_cursor, "offline_error");
        // The five creator_info_ columns form one embedded group that becomes the item's
        // Contributor, built before the FeedItem itself.
        final int _cursorIndexOfCreatorInfoUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_user_name");
        final int _cursorIndexOfCreatorInfoThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_thumb_url");
        final int _cursorIndexOfCreatorInfoAvatarToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_avatar_token");
        final int _cursorIndexOfCreatorInfoLastUpdaterToken = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_updater_token");
        final int _cursorIndexOfCreatorInfoLocalThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "creator_info_local_thumb_url");
        // Presized to the cursor's row count, so a page of 20 rows fills the list without it
        // having to grow.
        ArrayList<FeedItem> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {

            // The embedded creator info stays null when all of its columns are null
            final Contributor _tmpCreatorInfo;
            // A single non-null column is enough to create the Contributor. For example, a row
            // with only creator_info_user_name set yields a Contributor whose username is filled
            // and whose other four fields are null.
            if (_cursor.isNull(_cursorIndexOfCreatorInfoUserName)
                    && _cursor.isNull(_cursorIndexOfCreatorInfoThumbUrl)
                    && _cursor.isNull(_cursorIndexOfCreatorInfoAvatarToken)
                    && _cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken)
                    && _cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)
            ) {
                _tmpCreatorInfo = null;
            } else {
                // Each of the five fields below follows the same pattern: isNull is checked first,
                // so a SQL NULL becomes Java null and getString is called only for present values,
                // then the matching setter is applied.
                _tmpCreatorInfo = new Contributor();
                {
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCreatorInfoUserName)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfCreatorInfoUserName);
                    }
                    _tmpCreatorInfo.setUsername(_tmp);
                }
                {
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCreatorInfoThumbUrl)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreatorInfoThumbUrl);
                    }
                    _tmpCreatorInfo.setAvatarThumbUrl(_tmp_1);
                }
                {
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatorInfoAvatarToken)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatorInfoAvatarToken);
                    }
                    // The Contributor's creator token comes from creator_info_avatar_token. The
                    // item's own creator_token column is read separately further down and goes
                    // into FeedItem.setCreatorToken.
                    _tmpCreatorInfo.setCreatorToken(_tmp_2);
                }
                {
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfCreatorInfoLastUpdaterToken);
                    }
                    // creator_info_updater_token is stored through setLastUpdaterToken.
                    _tmpCreatorInfo.setLastUpdaterToken(_tmp_3);
                }
                {
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfCreatorInfoLocalThumbUrl);
                    }
                    _tmpCreatorInfo.setLocalThumbUrl(_tmp_4);
                }
            }

            // The FeedItem is filled field by field in the order the column indexes were resolved.
            // The contributor built above is attached only after all other fields.
            final FeedItem _item = new FeedItem();
            {
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfScore)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfScore);
                }
                // Score is kept as text: the column is read with getString and stored without any
                // numeric parsing.
                _item.setScore(_tmp_5);
            }
            {
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmp_6);
            }
            {
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfRawCategory)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfRawCategory);
                }
                _item.setRawCategory(_tmp_7);
            }
            // time_order is read as an integer and written to the public selected field as a
            // boolean: 0 gives false, and any other value, such as 1 or 5, gives true.
            _item.selected = _cursor.getInt(cursorIndexOfTimeOrder) != 0;
            {
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfMyfeedType)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfMyfeedType);
                }
                _item.setMyfeedType(_tmp_8);
            }
            final boolean _tmp_9;
            // Boolean columns are stored as integers, and getInt(...) != 0 maps 0 to false and
            // every nonzero value to true. This primitive field has no isNull branch, unlike the
            // string fields.
            _tmp_9 = _cursor.getInt(_cursorIndexOfOwned) != 0;
            _item.setOwned(_tmp_9);
            {
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfFolder);
                }
                // The folder column holds serialized text that JsonUtils.parseJsonFolder2 turns
                // into the object given to setFolder. A NULL column reaches the converter as Java
                // null.
                _item.setFolder(JsonUtils.parseJsonFolder2(_tmp_10));
            }
            {
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfPreferenceKey)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfPreferenceKey);
                }
                _item.setPreferenceKey(_tmp_12);
            }
            {
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmp_13);
            }
            {
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfSnippet)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfSnippet);
                }
                _item.setSnippet(_tmp_14);
            }
            {
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfSnapshotType)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfSnapshotType);
                }
                _item.setSnapshotType(_tmp_15);
            }
            {
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfMethod)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfMethod);
                }
                _item.setMethod(_tmp_16);
            }
            {
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getString(_cursorIndexOfContentType);
                }
                _item.setContentType(_tmp_17);
            }
            {
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfSuggestionType)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getString(_cursorIndexOfSuggestionType);
                }
                _item.setSuggestionType(_tmp_18);
            }
            {
                final long _tmp_19;
                // published_at is read directly with getLong and has no null branch, because the
                // setter takes a primitive long. updated_at and create_at, by contrast, are kept
                // as strings.
                _tmp_19 = _cursor.getLong(_cursorIndexOfPublishedAt);
                _item.setPublishedAt(_tmp_19);
            }
            {
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfSuggestionHighlights)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfSuggestionHighlights);
                }
                // suggestion_highlights is stored as text and decoded by
                // JsonUtils.parseJsonHighlights. The possibly null string is forwarded to the
                // converter unchanged.
                _item.setSuggestionHighlights(JsonUtils.parseJsonHighlights(_tmp_20));
            }
            {
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfToken);
                }
                _item.setToken(_tmp_22);
            }
            {
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                _item.setUpdatedAt(_tmp_23);
            }
            {
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                _item.setCreatedAt(_tmp_24);
            }
            {
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmp_25);
            }
            {
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmp_26);
            }
            {
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfFolderToken)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfFolderToken);
                }
                _item.setFolderToken(_tmp_27);
            }
            {
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmp_28 = null;
                } else {
                    _tmp_28 = _cursor.getString(_cursorIndexOfSource);
                }
                // The source column is decoded with JsonUtils.parseJsonContentItem rather than
                // stored as plain text.
                _item.setSource(JsonUtils.parseJsonContentItem(_tmp_28));
            }
            {
                final String _tmp_30;
                if (_cursor.isNull(_cursorIndexOfLocationLabel)) {
                    _tmp_30 = null;
                } else {
                    _tmp_30 = _cursor.getString(_cursorIndexOfLocationLabel);
                }
                _item.setLocationLabel(_tmp_30);
            }
            {
                final String _tmp_31;
                if (_cursor.isNull(_cursorIndexOfImageInfoToken)) {
                    _tmp_31 = null;
                } else {
                    _tmp_31 = _cursor.getString(_cursorIndexOfImageInfoToken);
                }
                _item.setImageInfoToken(_tmp_31);
            }
            {
                final String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) {
                    _tmp_32 = null;
                } else {
                    _tmp_32 = _cursor.getString(_cursorIndexOfVideoEmbeddedUrl);
                }
                _item.setVideoEmbeddedUrl(_tmp_32);
            }
            final boolean _tmp_33;
            // in_trash follows the same rule as owned, with 0 giving false and any nonzero value
            // giving true.
            _tmp_33 = _cursor.getInt(_cursorIndexOfInTrash) != 0;
            _item.setInTrash(_tmp_33);
            {
                final String _tmp_34;
                if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) {
                    _tmp_34 = null;
                } else {
                    _tmp_34 = _cursor.getString(_cursorIndexOfVisualCompletionStatus);
                }
                _item.setVisualCompletionStatus(_tmp_34);
            }
            {
                final String _tmp_35;
                if (_cursor.isNull(_cursorIndexOfLoadingMessage)) {
                    _tmp_35 = null;
                } else {
                    _tmp_35 = _cursor.getString(_cursorIndexOfLoadingMessage);
                }
                _item.setLoadingMessage(_tmp_35);
            }
            {
                final String _tmp_36;
                if (_cursor.isNull(_cursorIndexOfReactions)) {
                    _tmp_36 = null;
                } else {
                    _tmp_36 = _cursor.getString(_cursorIndexOfReactions);
                }
                // reactions text is decoded into the value given to setReactions by
                // JsonUtils.parseJsonReactionSummary.
                _item.setReactions(JsonUtils.parseJsonReactionSummary(_tmp_36));
            }
            {
                final double _tmp_38;
                // data_storage_used is read as a double and passed to setDataStorageUsage.
                // offline_storage_used further down is read as a long instead.
                _tmp_38 = _cursor.getDouble(_cursorIndexOfDataStorageUsed);
                _item.setDataStorageUsage(_tmp_38);
            }
            {
                final String _tmp_39;
                if (_cursor.isNull(_cursorIndexOfPreviewSessionToken)) {
                    _tmp_39 = null;
                } else {
                    _tmp_39 = _cursor.getString(_cursorIndexOfPreviewSessionToken);
                }
                // preview_session_token holds one string that JsonUtils.splitCommaList turns into
                // the list given to setPreviewSessionTokens. The tags column below goes through
                // the same helper.
                _item.setPreviewSessionTokens(JsonUtils.splitCommaList(_tmp_39));
            }
            {
                final String _tmp_40;
                if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) {
                    _tmp_40 = null;
                } else {
                    _tmp_40 = _cursor.getString(_cursorIndexOfLandingPageUrl);
                }
                _item.setLandingPageUrl(_tmp_40);
            }
            {
                final String _tmp_41;
                if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                    _tmp_41 = null;
                } else {
                    _tmp_41 = _cursor.getString(_cursorIndexOfVideoInfo);
                }
                // video_info text is decoded by JsonUtils.parseJsonVideoInfo before it is stored.
                _item.setVideoInfo(JsonUtils.parseJsonVideoInfo(_tmp_41));
            }
            {
                final int _tmp_43;
                _tmp_43 = _cursor.getInt(_cursorIndexOfItemCommentCount);
                // item_comment_count is read as a primitive int and stored through
                // setRecursiveCommentCount.
                _item.setRecursiveCommentCount(_tmp_43);
            }
            {
                final String _tmp_44;
                if (_cursor.isNull(_cursorIndexOfPermission)) {
                    _tmp_44 = null;
                } else {
                    _tmp_44 = _cursor.getString(_cursorIndexOfPermission);
                }
                _item.setPermission(_tmp_44);
            }
            {
                final int _tmp_45;
                // nth_save is read as a primitive int into setSaveNum, with no null branch.
                _tmp_45 = _cursor.getInt(_cursorIndexOfSaveNum);
                _item.setSaveNum(_tmp_45);
            }
            final boolean _tmp_46;
            // nth_save_gamed and is_favorite use the same rule as owned, where nonzero means true.
            // is_favorite is passed straight to its setter without a temporary.
            _tmp_46 = _cursor.getInt(_cursorIndexOfGm) != 0;
            _item.setGm(_tmp_46);
            _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
            {
                final String _tmp_47;
                if (_cursor.isNull(_cursorIndexOfCreatorToken)) {
                    _tmp_47 = null;
                } else {
                    _tmp_47 = _cursor.getString(_cursorIndexOfCreatorToken);
                }
                _item.setCreatorToken(_tmp_47);
            }
            {
                final String _tmp_48;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_48 = null;
                } else {
                    _tmp_48 = _cursor.getString(_cursorIndexOfTags);
                }
                // tags are split by the same comma-list helper as preview_session_token.
                _item.setTags(JsonUtils.splitCommaList(_tmp_48));
            }
            {
                final String _tmp_49;
                if (_cursor.isNull(_cursorIndexOfArticleStatus)) {
                    _tmp_49 = null;
                } else {
                    _tmp_49 = _cursor.getString(_cursorIndexOfArticleStatus);
                }
                _item.setArticleStatus(_tmp_49);
            }
            {
                final String _tmp_50;
                if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) {
                    _tmp_50 = null;
                } else {
                    _tmp_50 = _cursor.getString(_cursorIndexOfSystemUpdatedAt);
                }
                _item.setSystemUpdatedAt(_tmp_50);
            }
            {
                final String _tmp_51;
                if (_cursor.isNull(_cursorIndexOfAndLocalLinkUrl)) {
                    _tmp_51 = null;
                } else {
                    _tmp_51 = _cursor.getString(_cursorIndexOfAndLocalLinkUrl);
                }
                _item.setAndLocalLinkUrl(_tmp_51);
            }
            {
                final int _tmp_52;
                _tmp_52 = _cursor.getInt(_cursorIndexOfItemType);
                // item_type is stored as an int and converted through JsonUtils.itemTypeAt into
                // the public itemType field.
                _item.itemType = JsonUtils.itemTypeAt(_tmp_52);
            }
            {
                final int _tmp_54;
                // random_int is copied as stored, with no null branch.
                _tmp_54 = _cursor.getInt(_cursorIndexOfRandomInt);
                _item.setRandomInt(_tmp_54);
            }
            final boolean _tmp_55;
            // offline_direct follows the same rule as owned: 0 gives false and any other value
            // gives true.
            _tmp_55 = _cursor.getInt(_cursorIndexOfOfflineDirect) != 0;
            _item.setOfflineDirect(_tmp_55);
            {
                final String _tmp_56;
                if (_cursor.isNull(_cursorIndexOfDeviceItemToken)) {
                    _tmp_56 = null;
                } else {
                    _tmp_56 = _cursor.getString(_cursorIndexOfDeviceItemToken);
                }
                _item.setDeviceItemToken(_tmp_56);
            }
            {
                final String _tmp_57;
                if (_cursor.isNull(_cursorIndexOfOfflineStatus)) {
                    _tmp_57 = null;
                } else {
                    _tmp_57 = _cursor.getString(_cursorIndexOfOfflineStatus);
                }
                _item.setOfflineStatus(_tmp_57);
            }
            {
                final long _tmp_58;
                // offline_last_sync and offline_storage_used are both read with getLong, without
                // null checks, because their setters take primitives.
                _tmp_58 = _cursor.getLong(_cursorIndexOfOfflineLastSync);
                _item.setOfflineLastSync(_tmp_58);
            }
            {
                final long _tmp_59;
                _tmp_59 = _cursor.getLong(_cursorIndexOfOfflineStorageUsed);
                _item.setOfflineStorageUsed(_tmp_59);
            }
            {
                final String _tmp_60;
                if (_cursor.isNull(_cursorIndexOfOfflineError)) {
                    _tmp_60 = null;
                } else {
                    _tmp_60 = _cursor.getString(_cursorIndexOfOfflineError);
                }
                // offline_error text is decoded by JsonUtils.parseJsonErrorResponse, the same
                // converter the upload request mapping uses for last_known_error.
                _item.setOfflineError(JsonUtils.parseJsonErrorResponse(_tmp_60));
            }
            // The contributor is attached after every other field. It is null only when all five
            // creator_info_ columns were null.
            _item.setCreatorInfo(_tmpCreatorInfo);
            // Items are appended in cursor order, so the page keeps whatever ordering the query
            // produced.
            _result.add(_item);
        }
        // The list holds exactly one item for each row in the page cursor.
        return _result;
    }

}
