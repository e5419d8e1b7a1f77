/*
 * Writes a FeedItem as one row of the bubbling_up table. Its 57 values are bound in a fixed order
 * into an INSERT OR REPLACE statement, so a row that clashes on a key is overwritten rather than
 * rejected. Plain strings and numbers are bound directly. Nested objects and lists are turned into
 * single strings through JsonUtils or the folder's own toJson. The creator's details are spread
 * over five creator_info_ columns. The token bound here is the same column the delete adapter
 * matches on.
 */
package app.data.dao;

import app.data.convert.JsonUtils;
import app.workdb.SqlHelpers;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * Room compiles the createQuery statement once for the given database and calls bind for each
 * entity before executing the insert.
 */
public final class GalleNexInsertAdapter extends EntityInsertionAdapter {
    public GalleNexInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column order here sets the meaning of every bind index below. Adding, removing or
        // reordering a column means renumbering the binds to match, and keeping the placeholder
        // count equal to the column count (57).
        return "INSERT OR REPLACE INTO `bubbling_up` (`score`,`category`,`raw_category`,`time_order`,`my_feed_type`,`owned`,`folder`,`preference_key`,`url`,`snippet`,`snapshot_type`,`method`,`content_type`,`suggestion_type`,`published_at`,`suggestion_highlights`,`token`,`updated_at`,`create_at`,`name`,`description`,`folder_token`,`source`,`location_label`,`image_info_token`,`video_embedded_url`,`in_trash`,`visual_completion_status`,`loading_message`,`reactions`,`data_storage_used`,`preview_session_token`,`landing_page_url`,`video_info`,`item_comment_count`,`permission`,`nth_save`,`nth_save_gamed`,`is_favorite`,`creator_token`,`tags`,`article_status`,`system_updated_at`,`local_link_url`,`item_type`,`random_int`,`offline_direct`,`device_item_token`,`offline_status`,`offline_last_sync`,`offline_storage_used`,`offline_error`,`creator_info_user_name`,`creator_info_thumb_url`,`creator_info_avatar_token`,`creator_info_updater_token`,`creator_info_local_thumb_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Indexes are 1-based and follow the column list in order. For example, 17 fills `token`, 45
     * fills `item_type` and 57 fills `creator_info_local_thumb_url`.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        // Any object other than a FeedItem fails here with ClassCastException before anything is
        // bound.
        FeedItem feedItem = (FeedItem) obj;
        // Each nullable string follows the same pattern: bindNull when absent, otherwise
        // bindString. A missing value is therefore stored as SQL NULL, not as an empty string.
        if (feedItem.getScore() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, feedItem.getScore());
        }
        if (feedItem.getCategory() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, feedItem.getCategory());
        }
        if (feedItem.getRawCategory() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, feedItem.getRawCategory());
        }
        // Column 4, `time_order`, receives the item's selected flag as 1 or 0.
        sqlStatement.bindLong(4, (long) (feedItem.selected ? 1 : 0));
        if (feedItem.getMyfeedType() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, feedItem.getMyfeedType());
        }
        // Booleans are stored as 1 for true and 0 for false. The same rule applies to in_trash,
        // nth_save_gamed, is_favorite and offline_direct.
        sqlStatement.bindLong(6, (long) (feedItem.isOwned() ? 1 : 0));
        // A folder is stored as its JSON, which the readers parse back (parseJsonFolder2).
        Folder2 folder = feedItem.getFolder();
        // A missing folder is stored as an empty string, not as NULL
        String folderValue = folder == null ? "" : folder.toJson();
        // Because of the empty-string default above, this branch reaches bindNull only if toJson
        // itself returns null.
        if (folderValue == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, folderValue);
        }
        if (feedItem.getPreferenceKey() == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindString(8, feedItem.getPreferenceKey());
        }
        if (feedItem.getUrl() == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindString(9, feedItem.getUrl());
        }
        if (feedItem.getSnippet() == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, feedItem.getSnippet());
        }
        if (feedItem.getSnapshotType() == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, feedItem.getSnapshotType());
        }
        if (feedItem.getMethod() == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindString(12, feedItem.getMethod());
        }
        if (feedItem.getContentType() == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindString(13, feedItem.getContentType());
        }
        if (feedItem.getSuggestionType() == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, feedItem.getSuggestionType());
        }
        // The publish time is bound as a number, with no null branch.
        sqlStatement.bindLong(15, feedItem.getPublishedAt());
        // Converted values are bound as NULL whenever the JsonUtils converter returns null. The
        // same holds for source, reactions, video_info and offline_error below.
        String suggestionHighlights = JsonUtils.toJsonHighlights(feedItem.getSuggestionHighlights());
        if (suggestionHighlights == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindString(16, suggestionHighlights);
        }
        // The token is the value the delete adapter matches rows on. A row stored with a NULL
        // token cannot be removed through that adapter.
        if (feedItem.getToken() == null) {
            sqlStatement.bindNull(17);
        } else {
            sqlStatement.bindString(17, feedItem.getToken());
        }
        if (feedItem.getUpdatedAt() == null) {
            sqlStatement.bindNull(18);
        } else {
            sqlStatement.bindString(18, feedItem.getUpdatedAt());
        }
        if (feedItem.getCreatedAt() == null) {
            sqlStatement.bindNull(19);
        } else {
            sqlStatement.bindString(19, feedItem.getCreatedAt());
        }
        if (feedItem.getName() == null) {
            sqlStatement.bindNull(20);
        } else {
            sqlStatement.bindString(20, feedItem.getName());
        }
        if (feedItem.getDescription() == null) {
            sqlStatement.bindNull(21);
        } else {
            sqlStatement.bindString(21, feedItem.getDescription());
        }
        if (feedItem.getFolderToken() == null) {
            sqlStatement.bindNull(22);
        } else {
            sqlStatement.bindString(22, feedItem.getFolderToken());
        }
        // The source object is stored as a JSON string in column 23 and must be parsed back by
        // whatever reads the row.
        String source = JsonUtils.toJsonContentItem(feedItem.getSource());
        if (source == null) {
            sqlStatement.bindNull(23);
        } else {
            sqlStatement.bindString(23, source);
        }
        if (feedItem.getLocationLabel() == null) {
            sqlStatement.bindNull(24);
        } else {
            sqlStatement.bindString(24, feedItem.getLocationLabel());
        }
        String imageInfoToken = feedItem.getImageInfoToken();
        if (imageInfoToken == null) {
            sqlStatement.bindNull(25);
        } else {
            sqlStatement.bindString(25, imageInfoToken);
        }
        if (feedItem.getVideoEmbeddedUrl() == null) {
            sqlStatement.bindNull(26);
        } else {
            sqlStatement.bindString(26, feedItem.getVideoEmbeddedUrl());
        }
        sqlStatement.bindLong(27, (long) (feedItem.isInTrash() ? 1 : 0));
        if (feedItem.getVisualCompletionStatus() == null) {
            sqlStatement.bindNull(28);
        } else {
            sqlStatement.bindString(28, feedItem.getVisualCompletionStatus());
        }
        if (feedItem.getLoadingMessage() == null) {
            sqlStatement.bindNull(29);
        } else {
            sqlStatement.bindString(29, feedItem.getLoadingMessage());
        }
        String reactions = JsonUtils.toJsonReactionSummary(feedItem.getReactions());
        if (reactions == null) {
            sqlStatement.bindNull(30);
        } else {
            sqlStatement.bindString(30, reactions);
        }
        // Storage usage is stored as a floating-point number, not as an integer like the other
        // sizes.
        sqlStatement.bindDouble(31, feedItem.getDataStorageUsage());
        // The preview session token list is flattened to one string by JsonUtils.joinWithCommas.
        // The tags list in column 41 is handled the same way.
        String previewSessionToken = JsonUtils.joinWithCommas(feedItem.getPreviewSessionTokens());
        if (previewSessionToken == null) {
            sqlStatement.bindNull(32);
        } else {
            sqlStatement.bindString(32, previewSessionToken);
        }
        if (feedItem.getLandingPageUrl() == null) {
            sqlStatement.bindNull(33);
        } else {
            sqlStatement.bindString(33, feedItem.getLandingPageUrl());
        }
        String videoInfo = JsonUtils.toJsonVideoInfo(feedItem.getVideoInfo());
        if (videoInfo == null) {
            sqlStatement.bindNull(34);
        } else {
            sqlStatement.bindString(34, videoInfo);
        }
        // The recursive comment count goes into `item_comment_count` as a plain integer.
        sqlStatement.bindLong(35, feedItem.getRecursiveCommentCount());
        if (feedItem.getPermission() == null) {
            sqlStatement.bindNull(36);
        } else {
            sqlStatement.bindString(36, feedItem.getPermission());
        }
        // The save number fills `nth_save`. The boolean in the next column fills `nth_save_gamed`.
        sqlStatement.bindLong(37, feedItem.getSaveNum());
        sqlStatement.bindLong(38, (long) (feedItem.getNthSaveGamed() ? 1 : 0));
        sqlStatement.bindLong(39, (long) (feedItem.isFavorite() ? 1 : 0));
        if (feedItem.getCreatorToken() == null) {
            sqlStatement.bindNull(40);
        } else {
            sqlStatement.bindString(40, feedItem.getCreatorToken());
        }
        String tags = JsonUtils.joinWithCommas(feedItem.getTags());
        if (tags == null) {
            sqlStatement.bindNull(41);
        } else {
            sqlStatement.bindString(41, tags);
        }
        if (feedItem.getArticleStatus() == null) {
            sqlStatement.bindNull(42);
        } else {
            sqlStatement.bindString(42, feedItem.getArticleStatus());
        }
        if (feedItem.getSystemUpdatedAt() == null) {
            sqlStatement.bindNull(43);
        } else {
            sqlStatement.bindString(43, feedItem.getSystemUpdatedAt());
        }
        if (feedItem.getLocalLinkUrl() == null) {
            sqlStatement.bindNull(44);
        } else {
            sqlStatement.bindString(44, feedItem.getLocalLinkUrl());
        }
        // The item type is stored as an integer through JsonUtils.itemTypeOrMinusOne rather than
        // as text, so readers must map the number back.
        sqlStatement.bindLong(45, JsonUtils.itemTypeOrMinusOne(feedItem.getItemType()));
        sqlStatement.bindLong(46, feedItem.getRandomInt());
        sqlStatement.bindLong(47, (long) (feedItem.getOfflineDirect() ? 1 : 0));
        String deviceItemToken = feedItem.getDeviceItemToken();
        if (deviceItemToken == null) {
            sqlStatement.bindNull(48);
        } else {
            sqlStatement.bindString(48, deviceItemToken);
        }
        String offlineStatus = feedItem.getOfflineStatus();
        if (offlineStatus == null) {
            sqlStatement.bindNull(49);
        } else {
            sqlStatement.bindString(49, offlineStatus);
        }
        // The last sync time and storage used are bound as integers without null branches.
        sqlStatement.bindLong(50, feedItem.getOfflineLastSync());
        sqlStatement.bindLong(51, feedItem.getOfflineStorageUsed());
        String offlineError = JsonUtils.toJsonErrorResponse(feedItem.getOfflineError());
        if (offlineError == null) {
            sqlStatement.bindNull(52);
        } else {
            sqlStatement.bindString(52, offlineError);
        }
        // The creator's details are not stored as JSON. Each field gets its own column, 53 to 57.
        Contributor creatorInfo = feedItem.getCreatorInfo();
        if (creatorInfo != null) {
            // The mapping follows the column list as written. Username goes to user_name, the
            // avatar thumb URL to thumb_url, the creator token to avatar_token, the last updater
            // token to updater_token and the local thumb URL to local_thumb_url.
            if (creatorInfo.getUsername() == null) {
                sqlStatement.bindNull(53);
            } else {
                sqlStatement.bindString(53, creatorInfo.getUsername());
            }
            if (creatorInfo.getAvatarThumbUrl() == null) {
                sqlStatement.bindNull(54);
            } else {
                sqlStatement.bindString(54, creatorInfo.getAvatarThumbUrl());
            }
            if (creatorInfo.getCreatorToken() == null) {
                sqlStatement.bindNull(55);
            } else {
                sqlStatement.bindString(55, creatorInfo.getCreatorToken());
            }
            if (creatorInfo.getLastUpdaterToken() == null) {
                sqlStatement.bindNull(56);
            } else {
                sqlStatement.bindString(56, creatorInfo.getLastUpdaterToken());
            }
            if (creatorInfo.getLocalThumbUrl() == null) {
                sqlStatement.bindNull(57);
            } else {
                sqlStatement.bindString(57, creatorInfo.getLocalThumbUrl());
            }
        } else {
            // With no creator info, all five creator columns become NULL: four through
            // SqlHelpers.bindNulls and the fifth on the next line. A new creator column must be
            // added to both branches.
            SqlHelpers.bindNulls(sqlStatement, 53, 54, 55, 56);
            sqlStatement.bindNull(57);
        }
    }
}
