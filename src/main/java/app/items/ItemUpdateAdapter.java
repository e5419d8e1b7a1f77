package app.items;

import app.data.convert.JsonUtils;
import app.workdb.SqlHelpers;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import f5.f_2;
import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i_2;

/**
 * Binds one MyStuffItem to the update statement. Indexes 1 to 41 set the columns in the same order
 * as the insert adapter, and index 42 is the WHERE key.
 */
public final class ItemUpdateAdapter extends i_2 {
   public ItemUpdateAdapter(a0_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      // There are 42 placeholders: 41 assignments plus the token in the WHERE clause. UPDATE OR
      // ABORT stops the statement on a constraint conflict instead of replacing rows.
      return "UPDATE OR ABORT `items` SET `token` = ?,`updated_at` = ?,`create_at` = ?,`name` = ?,`description` = ?,`folder_token` = ?,`source` = ?,`location_label` = ?,`image_info_token` = ?,`video_embedded_url` = ?,`in_trash` = ?,`visual_completion_status` = ?,`loading_message` = ?,`reactions` = ?,`data_storage_used` = ?,`preview_session_token` = ?,`landing_page_url` = ?,`video_info` = ?,`item_comment_count` = ?,`permission` = ?,`nth_save` = ?,`nth_save_gamed` = ?,`is_favorite` = ?,`creator_token` = ?,`tags` = ?,`article_status` = ?,`system_updated_at` = ?,`local_link_url` = ?,`item_type` = ?,`random_int` = ?,`offline_direct` = ?,`device_item_token` = ?,`offline_status` = ?,`offline_last_sync` = ?,`offline_storage_used` = ?,`offline_error` = ?,`creator_info_user_name` = ?,`creator_info_thumb_url` = ?,`creator_info_avatar_token` = ?,`creator_info_updater_token` = ?,`creator_info_local_thumb_url` = ? WHERE `token` = ?";
   }

   @Override
   public final void e(f_2 sqlStatement, Object entity) {
      // The cast assumes only MyStuffItem instances are passed. Any other type throws
      // ClassCastException before anything is bound.
      MyStuffItem myStuffItem = (MyStuffItem) entity;
      if (myStuffItem.getToken() == null) {
         sqlStatement.L0(1);
      } else {
         sqlStatement.j0(1, myStuffItem.getToken());
      }

      if (myStuffItem.getUpdatedAt() == null) {
         sqlStatement.L0(2);
      } else {
         sqlStatement.j0(2, myStuffItem.getUpdatedAt());
      }

      if (myStuffItem.getCreatedAt() == null) {
         sqlStatement.L0(3);
      } else {
         sqlStatement.j0(3, myStuffItem.getCreatedAt());
      }

      if (myStuffItem.getDisplayTitle() == null) {
         sqlStatement.L0(4);
      } else {
         sqlStatement.j0(4, myStuffItem.getDisplayTitle());
      }

      if (myStuffItem.getDescriptionOrEmpty() == null) {
         sqlStatement.L0(5);
      } else {
         sqlStatement.j0(5, myStuffItem.getDescriptionOrEmpty());
      }

      if (myStuffItem.getFolderToken() == null) {
         sqlStatement.L0(6);
      } else {
         sqlStatement.j0(6, myStuffItem.getFolderToken());
      }

      // The source is stored as a converted string. When the conversion returns null, the null
      // branch is taken for column 7.
      String converted = JsonUtils.sourceToJson(myStuffItem.getSource());
      if (converted == null) {
         sqlStatement.L0(7);
      } else {
         sqlStatement.j0(7, converted);
      }

      if (myStuffItem.getLocationLabel() == null) {
         sqlStatement.L0(8);
      } else {
         sqlStatement.j0(8, myStuffItem.getLocationLabel());
      }

      if (myStuffItem.fileUrl == null) {
         sqlStatement.L0(9);
      } else {
         sqlStatement.j0(9, myStuffItem.fileUrl);
      }

      if (myStuffItem.getVideoEmbeddedUrl() == null) {
         sqlStatement.L0(10);
      } else {
         sqlStatement.j0(10, myStuffItem.getVideoEmbeddedUrl());
      }

      // Booleans are stored as 1 or 0. The flag variable is reused for columns 11, 22 and 23.
      int flag;
      if (myStuffItem.isInTrash()) {
         flag = 1;
      } else {
         flag = 0;
      }

      sqlStatement.s0((long)flag, 11);
      if (myStuffItem.getVisualCompletionStatus() == null) {
         sqlStatement.L0(12);
      } else {
         sqlStatement.j0(12, myStuffItem.getVisualCompletionStatus());
      }

      if (myStuffItem.pickLoadingMessage() == null) {
         sqlStatement.L0(13);
      } else {
         sqlStatement.j0(13, myStuffItem.pickLoadingMessage());
      }

      converted = JsonUtils.reactionsToJson(myStuffItem.getReactions());
      if (converted == null) {
         sqlStatement.L0(14);
      } else {
         sqlStatement.j0(14, converted);
      }

      // Storage usage goes through H0, unlike the s0 and j0 calls used elsewhere.
      sqlStatement.H0(myStuffItem.getDataStorageUsage(), 15);
      // The names list is joined with commas into preview_session_token.
      converted = JsonUtils.joinWithCommas(myStuffItem.names);
      if (converted == null) {
         sqlStatement.L0(16);
      } else {
         sqlStatement.j0(16, converted);
      }

      if (myStuffItem.getLandingPageUrl() == null) {
         sqlStatement.L0(17);
      } else {
         sqlStatement.j0(17, myStuffItem.getLandingPageUrl());
      }

      String videoInfoJson = JsonUtils.videoInfoToJson(myStuffItem.getVideoInfo());
      if (videoInfoJson == null) {
         sqlStatement.L0(18);
      } else {
         sqlStatement.j0(18, videoInfoJson);
      }

      sqlStatement.s0((long)myStuffItem.getRecursiveCommentCount(), 19);
      if (myStuffItem.getPermissionOrDefault() == null) {
         sqlStatement.L0(20);
      } else {
         sqlStatement.j0(20, myStuffItem.getPermissionOrDefault());
      }

      sqlStatement.s0((long)myStuffItem.getSaveNum(), 21);
      if (myStuffItem.isGm()) {
         flag = 1;
      } else {
         flag = 0;
      }

      sqlStatement.s0((long)flag, 22);
      if (myStuffItem.isFavorite()) {
         flag = 1;
      } else {
         flag = 0;
      }

      sqlStatement.s0((long)flag, 23);
      if (myStuffItem.getCreatorToken() == null) {
         sqlStatement.L0(24);
      } else {
         sqlStatement.j0(24, myStuffItem.getCreatorToken());
      }

      converted = JsonUtils.joinWithCommas(myStuffItem.getTags());
      if (converted == null) {
         sqlStatement.L0(25);
      } else {
         sqlStatement.j0(25, converted);
      }

      if (myStuffItem.getArticleStatus() == null) {
         sqlStatement.L0(26);
      } else {
         sqlStatement.j0(26, myStuffItem.getArticleStatus());
      }

      if (myStuffItem.getSystemUpdatedAt() == null) {
         sqlStatement.L0(27);
      } else {
         sqlStatement.j0(27, myStuffItem.getSystemUpdatedAt());
      }

      if (myStuffItem.getAndLocalLinkUrl() == null) {
         sqlStatement.L0(28);
      } else {
         sqlStatement.j0(28, myStuffItem.getAndLocalLinkUrl());
      }

      // A missing or unknown item type is stored as -1.
      sqlStatement.s0((long)JsonUtils.itemTypeOrMinusOne(myStuffItem.getItemType()), 29);
      // sortOrder fills random_int and pinned fills offline_direct. Columns are matched by
      // position only.
      sqlStatement.s0((long)myStuffItem.sortOrder, 30);
      long pinnedFlag;
      boolean pinned = myStuffItem.pinned;
      if (pinned) {
         pinnedFlag = 1L;
      } else {
         pinnedFlag = 0L;
      }

      sqlStatement.s0(pinnedFlag, 31);
      if (myStuffItem.extraInfo == null) {
         sqlStatement.L0(32);
      } else {
         sqlStatement.j0(32, myStuffItem.extraInfo);
      }

      if (myStuffItem.extraLabel == null) {
         sqlStatement.L0(33);
      } else {
         sqlStatement.j0(33, myStuffItem.extraLabel);
      }

      // publishedAt and modifiedAt are bound to offline_last_sync and offline_storage_used, with
      // no null handling.
      sqlStatement.s0(myStuffItem.publishedAt, 34);
      sqlStatement.s0(myStuffItem.modifiedAt, 35);
      converted = JsonUtils.offlineErrorToJson(myStuffItem.getOfflineError());
      if (converted == null) {
         sqlStatement.L0(36);
      } else {
         sqlStatement.j0(36, converted);
      }

      // Columns 37 to 41 come from the creator object. Both branches must reach every index up to
      // 41 before the key at 42 is bound.
      Contributor creatorInfo = myStuffItem.getCreatorInfo();
      if (creatorInfo != null) {
         if (creatorInfo.getUsername() == null) {
            sqlStatement.L0(37);
         } else {
            sqlStatement.j0(37, creatorInfo.getUsername());
         }

         if (creatorInfo.getAvatarThumbUrl() == null) {
            sqlStatement.L0(38);
         } else {
            sqlStatement.j0(38, creatorInfo.getAvatarThumbUrl());
         }

         if (creatorInfo.getCreatorToken() == null) {
            sqlStatement.L0(39);
         } else {
            sqlStatement.j0(39, creatorInfo.getCreatorToken());
         }

         if (creatorInfo.getLastUpdaterToken() == null) {
            sqlStatement.L0(40);
         } else {
            sqlStatement.j0(40, creatorInfo.getLastUpdaterToken());
         }

         if (creatorInfo.getLocalThumbUrl() == null) {
            sqlStatement.L0(41);
         } else {
            sqlStatement.j0(41, creatorInfo.getLocalThumbUrl());
         }
      } else {
         // No creator info: clear the creator_info_* columns.
         SqlHelpers.bindInts(sqlStatement, 37, 38, 39, 40);
         // Index 41 is handled on its own, apart from indexes 37 to 40.
         sqlStatement.L0(41);
      }

      // Parameter of the WHERE clause.
      if (myStuffItem.getToken() == null) {
         // Token is bound twice: at index 1 as the new value and at index 42 as the row selector.
         // Both are read from the same item, so the key itself is written back unchanged. A null
         // token makes `token = NULL`, which matches no row.
         sqlStatement.L0(42);
      } else {
         sqlStatement.j0(42, myStuffItem.getToken());
      }

   }
}
