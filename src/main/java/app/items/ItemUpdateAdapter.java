/*
 * Rewrites every column of the items row whose token matches a given MyStuffItem. Room turns
 * createQuery into a statement, calls bind for each entity and runs it. bind fills the 41 SET
 * placeholders in the same order and with the same conversions as ItemInsertAdapter. It then binds
 * the token again as the 42nd placeholder, for the WHERE clause. Adding a column means adding it
 * to the SET list and to bind at matching positions, with the WHERE index moving up by one.
 */
package app.items;

import app.data.convert.JsonUtils;
import app.workdb.SqlHelpers;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ItemUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public ItemUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // With OR ABORT, a constraint violation makes SQLite undo this statement's changes and raise
      // an error, leaving earlier statements of the enclosing transaction in place. `token` is
      // both set and matched, and both values come from getToken(), so this update never changes
      // an item's token.
      return "UPDATE OR ABORT `items` SET `token` = ?,`updated_at` = ?,`create_at` = ?,`name` = ?,`description` = ?,`folder_token` = ?,`source` = ?,`location_label` = ?,`image_info_token` = ?,`video_embedded_url` = ?,`in_trash` = ?,`visual_completion_status` = ?,`loading_message` = ?,`reactions` = ?,`data_storage_used` = ?,`preview_session_token` = ?,`landing_page_url` = ?,`video_info` = ?,`item_comment_count` = ?,`permission` = ?,`nth_save` = ?,`nth_save_gamed` = ?,`is_favorite` = ?,`creator_token` = ?,`tags` = ?,`article_status` = ?,`system_updated_at` = ?,`local_link_url` = ?,`item_type` = ?,`random_int` = ?,`offline_direct` = ?,`device_item_token` = ?,`offline_status` = ?,`offline_last_sync` = ?,`offline_storage_used` = ?,`offline_error` = ?,`creator_info_user_name` = ?,`creator_info_thumb_url` = ?,`creator_info_avatar_token` = ?,`creator_info_updater_token` = ?,`creator_info_local_thumb_url` = ? WHERE `token` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement sqlStatement, Object entity) {
      // The cast throws ClassCastException if anything other than a MyStuffItem is passed, before
      // any placeholder is bound.
      MyStuffItem myStuffItem = (MyStuffItem) entity;
      // Nullable values go to bindNull instead of bindString, which rejects null in Android's
      // SQLite bindings. Every text column below repeats this test-then-bind pattern.
      if (myStuffItem.getToken() == null) {
         sqlStatement.bindNull(1);
      } else {
         sqlStatement.bindString(1, myStuffItem.getToken());
      }

      if (myStuffItem.getUpdatedAt() == null) {
         sqlStatement.bindNull(2);
      } else {
         sqlStatement.bindString(2, myStuffItem.getUpdatedAt());
      }

      if (myStuffItem.getCreatedAt() == null) {
         sqlStatement.bindNull(3);
      } else {
         sqlStatement.bindString(3, myStuffItem.getCreatedAt());
      }

      // Column 4, name, takes getDisplayTitle(), and column 5, description, takes
      // getDescriptionOrEmpty(). Both are still null-tested.
      if (myStuffItem.getDisplayTitle() == null) {
         sqlStatement.bindNull(4);
      } else {
         sqlStatement.bindString(4, myStuffItem.getDisplayTitle());
      }

      if (myStuffItem.getDescriptionOrEmpty() == null) {
         sqlStatement.bindNull(5);
      } else {
         sqlStatement.bindString(5, myStuffItem.getDescriptionOrEmpty());
      }

      if (myStuffItem.getFolderToken() == null) {
         sqlStatement.bindNull(6);
      } else {
         sqlStatement.bindString(6, myStuffItem.getFolderToken());
      }

      // Column 7, source, stores the converter's String for getSource(), or NULL when that String
      // is null.
      String converted = JsonUtils.toJsonContentItem(myStuffItem.getSource());
      if (converted == null) {
         sqlStatement.bindNull(7);
      } else {
         sqlStatement.bindString(7, converted);
      }

      if (myStuffItem.getLocationLabel() == null) {
         sqlStatement.bindNull(8);
      } else {
         sqlStatement.bindString(8, myStuffItem.getLocationLabel());
      }

      // Column 9, image_info_token, is read from the public fileUrl field.
      if (myStuffItem.fileUrl == null) {
         sqlStatement.bindNull(9);
      } else {
         sqlStatement.bindString(9, myStuffItem.fileUrl);
      }

      if (myStuffItem.getVideoEmbeddedUrl() == null) {
         sqlStatement.bindNull(10);
      } else {
         sqlStatement.bindString(10, myStuffItem.getVideoEmbeddedUrl());
      }

      // Booleans become 1 or 0: an item that is in the trash writes in_trash = 1. The same flag
      // variable carries columns 22 and 23 further down.
      int flag;
      if (myStuffItem.isInTrash()) {
         flag = 1;
      } else {
         flag = 0;
      }

      sqlStatement.bindLong(11, (long)flag);
      if (myStuffItem.getVisualCompletionStatus() == null) {
         sqlStatement.bindNull(12);
      } else {
         sqlStatement.bindString(12, myStuffItem.getVisualCompletionStatus());
      }

      // pickLoadingMessage() runs twice, once for the test and once for the bind, so the null test
      // only holds if both calls return the same value. Each getter tested this way has the same
      // need.
      if (myStuffItem.pickLoadingMessage() == null) {
         sqlStatement.bindNull(13);
      } else {
         sqlStatement.bindString(13, myStuffItem.pickLoadingMessage());
      }

      converted = JsonUtils.toJsonReactionSummary(myStuffItem.getReactions());
      if (converted == null) {
         sqlStatement.bindNull(14);
      } else {
         sqlStatement.bindString(14, converted);
      }

      // Storage usage goes through bindDouble, unlike the bindLong and bindString calls used elsewhere.
      sqlStatement.bindDouble(15, myStuffItem.getDataStorageUsage());
      // Column 16, preview_session_token, stores the public names field joined by
      // JsonUtils.joinWithCommas, or NULL when the join gives null.
      converted = JsonUtils.joinWithCommas(myStuffItem.names);
      if (converted == null) {
         sqlStatement.bindNull(16);
      } else {
         sqlStatement.bindString(16, converted);
      }

      if (myStuffItem.getLandingPageUrl() == null) {
         sqlStatement.bindNull(17);
      } else {
         sqlStatement.bindString(17, myStuffItem.getLandingPageUrl());
      }

      String videoInfoJson = JsonUtils.toJsonVideoInfo(myStuffItem.getVideoInfo());
      if (videoInfoJson == null) {
         sqlStatement.bindNull(18);
      } else {
         sqlStatement.bindString(18, videoInfoJson);
      }

      // Column 19, item_comment_count, takes getRecursiveCommentCount() with no null branch.
      // Column 20, permission, takes getPermissionOrDefault().
      sqlStatement.bindLong(19, (long)myStuffItem.getRecursiveCommentCount());
      if (myStuffItem.getPermissionOrDefault() == null) {
         sqlStatement.bindNull(20);
      } else {
         sqlStatement.bindString(20, myStuffItem.getPermissionOrDefault());
      }

      // Column 21, nth_save, takes getSaveNum(); column 22, nth_save_gamed, takes isGm() as 1 or
      // 0.
      sqlStatement.bindLong(21, (long)myStuffItem.getSaveNum());
      if (myStuffItem.isGm()) {
         flag = 1;
      } else {
         flag = 0;
      }

      sqlStatement.bindLong(22, (long)flag);
      if (myStuffItem.isFavorite()) {
         flag = 1;
      } else {
         flag = 0;
      }

      sqlStatement.bindLong(23, (long)flag);
      if (myStuffItem.getCreatorToken() == null) {
         sqlStatement.bindNull(24);
      } else {
         sqlStatement.bindString(24, myStuffItem.getCreatorToken());
      }

      // Column 25, tags, is the tag list joined by JsonUtils.joinWithCommas.
      converted = JsonUtils.joinWithCommas(myStuffItem.getTags());
      if (converted == null) {
         sqlStatement.bindNull(25);
      } else {
         sqlStatement.bindString(25, converted);
      }

      if (myStuffItem.getArticleStatus() == null) {
         sqlStatement.bindNull(26);
      } else {
         sqlStatement.bindString(26, myStuffItem.getArticleStatus());
      }

      if (myStuffItem.getSystemUpdatedAt() == null) {
         sqlStatement.bindNull(27);
      } else {
         sqlStatement.bindString(27, myStuffItem.getSystemUpdatedAt());
      }

      if (myStuffItem.getAndLocalLinkUrl() == null) {
         sqlStatement.bindNull(28);
      } else {
         sqlStatement.bindString(28, myStuffItem.getAndLocalLinkUrl());
      }

      // Column 29, item_type, takes the integer JsonUtils.itemTypeOrMinusOne returns for
      // getItemType().
      sqlStatement.bindLong(29, (long)JsonUtils.itemTypeOrMinusOne(myStuffItem.getItemType()));
      // Column 30, random_int, takes the public sortOrder field. Column 31, offline_direct, takes
      // pinned as 1L or 0L.
      sqlStatement.bindLong(30, (long)myStuffItem.sortOrder);
      long pinnedFlag;
      boolean pinned = myStuffItem.pinned;
      if (pinned) {
         pinnedFlag = 1L;
      } else {
         pinnedFlag = 0L;
      }

      sqlStatement.bindLong(31, pinnedFlag);
      // Columns 32 and 33, device_item_token and offline_status, come from the public extraInfo
      // and extraLabel fields.
      if (myStuffItem.extraInfo == null) {
         sqlStatement.bindNull(32);
      } else {
         sqlStatement.bindString(32, myStuffItem.extraInfo);
      }

      if (myStuffItem.extraLabel == null) {
         sqlStatement.bindNull(33);
      } else {
         sqlStatement.bindString(33, myStuffItem.extraLabel);
      }

      // Columns 34 and 35, offline_last_sync and offline_storage_used, take publishedAt and
      // modifiedAt through bindLong, with no null branch.
      sqlStatement.bindLong(34, myStuffItem.publishedAt);
      sqlStatement.bindLong(35, myStuffItem.modifiedAt);
      // Column 36, offline_error, holds the converter's String for getOfflineError(), or NULL.
      converted = JsonUtils.toJsonErrorResponse(myStuffItem.getOfflineError());
      if (converted == null) {
         sqlStatement.bindNull(36);
      } else {
         sqlStatement.bindString(36, converted);
      }

      // The Contributor's username, avatar thumb URL, creator token, last updater token and local
      // thumb URL fill placeholders 37 to 41 in that order.
      Contributor creatorInfo = myStuffItem.getCreatorInfo();
      if (creatorInfo != null) {
         if (creatorInfo.getUsername() == null) {
            sqlStatement.bindNull(37);
         } else {
            sqlStatement.bindString(37, creatorInfo.getUsername());
         }

         if (creatorInfo.getAvatarThumbUrl() == null) {
            sqlStatement.bindNull(38);
         } else {
            sqlStatement.bindString(38, creatorInfo.getAvatarThumbUrl());
         }

         if (creatorInfo.getCreatorToken() == null) {
            sqlStatement.bindNull(39);
         } else {
            sqlStatement.bindString(39, creatorInfo.getCreatorToken());
         }

         if (creatorInfo.getLastUpdaterToken() == null) {
            sqlStatement.bindNull(40);
         } else {
            sqlStatement.bindString(40, creatorInfo.getLastUpdaterToken());
         }

         if (creatorInfo.getLocalThumbUrl() == null) {
            sqlStatement.bindNull(41);
         } else {
            sqlStatement.bindString(41, creatorInfo.getLocalThumbUrl());
         }
      } else {
         // No creator info: clear the creator_info_* columns.
         SqlHelpers.bindNulls(sqlStatement, 37, 38, 39, 40);
         // Placeholder 41 is bound here separately from the bindNulls call that covers 37 to 40.
         sqlStatement.bindNull(41);
      }

      // Parameter of the WHERE clause.
      if (myStuffItem.getToken() == null) {
         // With a null token the WHERE clause compares `token` = NULL, which is never true in SQL,
         // so no row is updated even though all 41 SET values were bound.
         sqlStatement.bindNull(42);
      } else {
         sqlStatement.bindString(42, myStuffItem.getToken());
      }

   }
}
