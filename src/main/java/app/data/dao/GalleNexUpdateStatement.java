/*
 * Writes a FeedItem back to its bubbling_up row, matched by token. createQuery supplies one UPDATE
 * OR REPLACE statement with 57 SET placeholders plus a WHERE placeholder, and bind fills
 * parameters 1 to 58 in that exact column order from the item's getters. Nullable text becomes
 * NULL, booleans become 1 or 0, and nested values such as the folder, source, reactions, video
 * info and offline error are turned into text by JsonUtils or toJson. Creator info is spread over
 * five flat columns, and the token is bound twice, once as a value and once as the match key.
 */
package app.data.dao;

import com.tallatia.tallatia.app.data.models.FeedItem;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.workdb.SqlHelpers;
import app.data.convert.JsonUtils;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * Extends Room's update adapter, which pairs this query with bind for each FeedItem it is asked to
 * update.
 */
public final class GalleNexUpdateStatement extends EntityDeletionOrUpdateAdapter {
  public GalleNexUpdateStatement(RoomDatabase _db) {
    super(_db);
  }

  @Override
  public final String createQuery() {
    // Placeholders are positional: the SET values take 1 to 57 and the WHERE token takes 58, so
    // adding or moving a column here means renumbering every later index in bind. OR REPLACE tells
    // SQLite that if the new values break a unique constraint held by another row, that other row
    // is deleted instead of the update failing.
    final String _query = "UPDATE OR REPLACE `bubbling_up` SET `score` = ?,`category` = ?,`raw_category` = ?,`time_order` = ?,`my_feed_type` = ?,`owned` = ?,`folder` = ?,`preference_key` = ?,`url` = ?,`snippet` = ?,`snapshot_type` = ?,`method` = ?,`content_type` = ?,`suggestion_type` = ?,`published_at` = ?,`suggestion_highlights` = ?,`token` = ?,`updated_at` = ?,`create_at` = ?,`name` = ?,`description` = ?,`folder_token` = ?,`source` = ?,`location_label` = ?,`image_info_token` = ?,`video_embedded_url` = ?,`in_trash` = ?,`visual_completion_status` = ?,`loading_message` = ?,`reactions` = ?,`data_storage_used` = ?,`preview_session_token` = ?,`landing_page_url` = ?,`video_info` = ?,`item_comment_count` = ?,`permission` = ?,`nth_save` = ?,`nth_save_gamed` = ?,`is_favorite` = ?,`creator_token` = ?,`tags` = ?,`article_status` = ?,`system_updated_at` = ?,`local_link_url` = ?,`item_type` = ?,`random_int` = ?,`offline_direct` = ?,`device_item_token` = ?,`offline_status` = ?,`offline_last_sync` = ?,`offline_storage_used` = ?,`offline_error` = ?,`creator_info_user_name` = ?,`creator_info_thumb_url` = ?,`creator_info_avatar_token` = ?,`creator_info_updater_token` = ?,`creator_info_local_thumb_url` = ? WHERE `token` = ?";
    return _query;
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    // The adapter hands over an untyped object. Anything other than a FeedItem fails here with
    // ClassCastException before any parameter is bound.
    final FeedItem entity = (FeedItem) o;
    // Each parameter index is assigned as an absolute number rather than incremented, so every
    // index must match the column's position in the SET list.
    int _argIndex = 1;
    if (entity.getScore() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getScore());
    }
    _argIndex = 2;
    if (entity.getCategory() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getCategory());
    }
    _argIndex = 3;
    if (entity.getRawCategory() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getRawCategory());
    }
    _argIndex = 4;
    statement.bindLong(_argIndex, (long) (entity.selected ? 1 : 0));
    _argIndex = 5;
    if (entity.getMyfeedType() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getMyfeedType());
    }
    _argIndex = 6;
    // Booleans are stored as integers, true as 1 and false as 0. in_trash, nth_save_gamed,
    // is_favorite and offline_direct follow the same rule.
    statement.bindLong(_argIndex, (long) (entity.isOwned() ? 1 : 0));
    _argIndex = 7;
    final Folder2 _tmpfolder;
    _tmpfolder = entity.getFolder();
    final String _tmp;
    // A missing folder is stored as an empty string, not as NULL
    if (_tmpfolder == null) {
      _tmp = "";
    } else {
      _tmp = _tmpfolder.toJson();
    }
    // A missing folder has already become an empty string, so NULL is bound here only when toJson
    // itself returns null.
    if (_tmp == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 8;
    if (entity.getPreferenceKey() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getPreferenceKey());
    }
    _argIndex = 9;
    if (entity.getUrl() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getUrl());
    }
    _argIndex = 10;
    if (entity.getSnippet() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getSnippet());
    }
    _argIndex = 11;
    if (entity.getSnapshotType() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getSnapshotType());
    }
    _argIndex = 12;
    if (entity.getMethod() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getMethod());
    }
    _argIndex = 13;
    if (entity.getContentType() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getContentType());
    }
    _argIndex = 14;
    if (entity.getSuggestionType() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getSuggestionType());
    }
    _argIndex = 15;
    // published_at is bound as a plain integer with no null check, unlike the text columns around
    // it.
    statement.bindLong(_argIndex, entity.getPublishedAt());
    _argIndex = 16;
    final String _tmp_1;
    // The highlights are stored as text produced by JsonUtils. Whatever that converter returns
    // decides the column, and a null result binds NULL.
    _tmp_1 = JsonUtils.toJsonHighlights(entity.getSuggestionHighlights());
    if (_tmp_1 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp_1);
    }
    // The token is written to its own SET column here and bound again as parameter 58 for the
    // WHERE clause, so the row keeps the token it is matched by.
    _argIndex = 17;
    if (entity.getToken() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getToken());
    }
    _argIndex = 18;
    if (entity.getUpdatedAt() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getUpdatedAt());
    }
    _argIndex = 19;
    if (entity.getCreatedAt() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getCreatedAt());
    }
    _argIndex = 20;
    if (entity.getName() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getName());
    }
    _argIndex = 21;
    if (entity.getDescription() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getDescription());
    }
    _argIndex = 22;
    if (entity.getFolderToken() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getFolderToken());
    }
    _argIndex = 23;
    final String _tmp_2;
    // source is a nested value converted to text by JsonUtils.toJsonContentItem, and a null result
    // is stored as NULL like the other converted columns.
    _tmp_2 = JsonUtils.toJsonContentItem(entity.getSource());
    if (_tmp_2 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 24;
    if (entity.getLocationLabel() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getLocationLabel());
    }
    _argIndex = 25;
    if (entity.getImageInfoToken() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getImageInfoToken());
    }
    _argIndex = 26;
    if (entity.getVideoEmbeddedUrl() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getVideoEmbeddedUrl());
    }
    _argIndex = 27;
    statement.bindLong(_argIndex, (long) (entity.isInTrash() ? 1 : 0));
    _argIndex = 28;
    if (entity.getVisualCompletionStatus() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getVisualCompletionStatus());
    }
    _argIndex = 29;
    if (entity.getLoadingMessage() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getLoadingMessage());
    }
    _argIndex = 30;
    final String _tmp_3;
    _tmp_3 = JsonUtils.toJsonReactionSummary(entity.getReactions());
    if (_tmp_3 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 31;
    // data_storage_used is the only column bound as a floating-point value.
    statement.bindDouble(_argIndex, entity.getDataStorageUsage());
    _argIndex = 32;
    final String _tmp_4;
    // The preview session token list is flattened into one text value by JsonUtils.joinWithCommas.
    // Tags at parameter 41 use the same helper.
    _tmp_4 = JsonUtils.joinWithCommas(entity.getPreviewSessionTokens());
    if (_tmp_4 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 33;
    if (entity.getLandingPageUrl() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getLandingPageUrl());
    }
    _argIndex = 34;
    final String _tmp_5;
    _tmp_5 = JsonUtils.toJsonVideoInfo(entity.getVideoInfo());
    if (_tmp_5 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 35;
    // Column and getter names diverge here and at nth_save: item_comment_count takes
    // getRecursiveCommentCount, and nth_save takes getSaveNum.
    statement.bindLong(_argIndex, entity.getRecursiveCommentCount());
    _argIndex = 36;
    if (entity.getPermission() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getPermission());
    }
    _argIndex = 37;
    statement.bindLong(_argIndex, entity.getSaveNum());
    _argIndex = 38;
    statement.bindLong(_argIndex, (long) (entity.getNthSaveGamed() ? 1 : 0));
    _argIndex = 39;
    statement.bindLong(_argIndex, (long) (entity.isFavorite() ? 1 : 0));
    _argIndex = 40;
    if (entity.getCreatorToken() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getCreatorToken());
    }
    _argIndex = 41;
    final String _tmp_6;
    _tmp_6 = JsonUtils.joinWithCommas(entity.getTags());
    if (_tmp_6 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 42;
    if (entity.getArticleStatus() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getArticleStatus());
    }
    _argIndex = 43;
    if (entity.getSystemUpdatedAt() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getSystemUpdatedAt());
    }
    _argIndex = 44;
    if (entity.getLocalLinkUrl() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getLocalLinkUrl());
    }
    _argIndex = 45;
    // item_type is stored as the integer that JsonUtils.itemTypeOrMinusOne derives from the item's
    // type, not as text.
    statement.bindLong(_argIndex, JsonUtils.itemTypeOrMinusOne(entity.getItemType()));
    _argIndex = 46;
    // random_int, offline_last_sync and offline_storage_used are bound as integers straight from
    // their getters, with no null handling.
    statement.bindLong(_argIndex, entity.getRandomInt());
    _argIndex = 47;
    statement.bindLong(_argIndex, (long) (entity.getOfflineDirect() ? 1 : 0));
    _argIndex = 48;
    if (entity.getDeviceItemToken() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getDeviceItemToken());
    }
    _argIndex = 49;
    if (entity.getOfflineStatus() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getOfflineStatus());
    }
    _argIndex = 50;
    statement.bindLong(_argIndex, entity.getOfflineLastSync());
    _argIndex = 51;
    statement.bindLong(_argIndex, entity.getOfflineStorageUsed());
    _argIndex = 52;
    final String _tmp_7;
    // offline_error uses JsonUtils.toJsonErrorResponse, the same converter
    // UploadRequestInsertStatement uses for last_known_error.
    _tmp_7 = JsonUtils.toJsonErrorResponse(entity.getOfflineError());
    if (_tmp_7 == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 53;
    final Contributor _tmpI;
    // Creator info is not stored as one value but spread over parameters 53 to 57: user name,
    // avatar thumb URL, creator token, last updater token and local thumb URL.
    _tmpI = entity.getCreatorInfo();
    if (_tmpI != null) {
      if (_tmpI.getUsername() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpI.getUsername());
      }
      _argIndex = 54;
      if (_tmpI.getAvatarThumbUrl() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpI.getAvatarThumbUrl());
      }
      _argIndex = 55;
      if (_tmpI.getCreatorToken() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpI.getCreatorToken());
      }
      _argIndex = 56;
      if (_tmpI.getLastUpdaterToken() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpI.getLastUpdaterToken());
      }
      _argIndex = 57;
      if (_tmpI.getLocalThumbUrl() == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _tmpI.getLocalThumbUrl());
      }
    } else {
      // With no creator info, all five creator_info columns are still given a value so no earlier
      // binding of the reused statement lingers. The helper is given 53 to 56, and 57 is nulled
      // directly.
      SqlHelpers.bindNulls(statement, 53, 54, 55, 56);
      statement.bindNull(57);
    }
    // This is the match key. If the token is null, NULL is bound, and WHERE token = NULL is never
    // true in SQL, so no row is updated.
    _argIndex = 58;
    if (entity.getToken() == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, entity.getToken());
    }
  }
}
