package com.tallatia.tallatia.app.data.db

import androidx.fragment.app.o_2
import dao.ChecklistDao
import dao.ChecklistDaoImpl
import app.data.dao.ImageInfoDao
import app.data.dao.ImageInfoDaoImpl
import dao.ItemDao
import dao.ItemDaoImpl
import app.data.dao.UserDao
import dao.UserDaoImpl
import folders.FolderDao
import app.data.dao.FolderDaoImpl
import java.util.Arrays
import java.util.Collections
import app.drarotro.FolderSettingsDao
import drarotro.FolderSettingsDaoImpl
import app.data.tasks.UploadRequestDao
import app.data.dao.UploadRequestDaoImpl
import app.webhistory2.WebHistoryDao
import webhistory.WebHistoryDaoImpl
import app.invalidation.ipc.e0_2
import app.invalidation.ipc.g_2
import app.invalidation.ipc.n_2

/**
 * Each DAO below is built only on first use and then reused, so every getter returns the same
 * instance for the life of this database object. Kotlin's default lazy is synchronized, so two
 * threads asking at once still get a single instance.
 */
class TallatiaDatabase_Impl : TallatiaDatabase() {
  private val _userDao: Lazy<UserDaoImpl> = lazy {
    UserDaoImpl(this)
  }

  private val _imageInfoDao: Lazy<ImageInfoDaoImpl> = lazy {
    ImageInfoDaoImpl(this)
  }

  private val _folderDao: Lazy<FolderDaoImpl> = lazy {
    FolderDaoImpl(this)
  }

  private val _itemDao: Lazy<ItemDaoImpl> = lazy {
    ItemDaoImpl(this)
  }

  private val _checklistDao: Lazy<ChecklistDaoImpl> = lazy {
    ChecklistDaoImpl(this)
  }

  private val _uploadRequestDao: Lazy<UploadRequestDaoImpl> = lazy {
    UploadRequestDaoImpl(this)
  }

  private val _offlineFolderSettingsDao: Lazy<FolderSettingsDaoImpl> = lazy {
    FolderSettingsDaoImpl(this)
  }

  private val _webHistoryDao: Lazy<WebHistoryDaoImpl> = lazy {
    WebHistoryDaoImpl(this)
  }

  // Builds the open helper that creates, drops and validates the schema (version 6).
  public override fun f(config: g_2): f5.c_2 {
    // The 6 given here is the schema version. A file written under another version goes through
    // the open helper's upgrade or downgrade handling, not straight to the create step.
    val _openCallback: e0_2 = e0_2(config, object : e0_2.a_2(6) {
      // Creates every table and stores the identity hash.
      public override fun a(db: g5.c_2) {
        // Every column added to, removed from or retyped in this statement must be changed the
        // same way in the validation of the user table further down. The validation compares name,
        // type, NOT NULL, primary-key position and default, so any difference between the two
        // makes the open check fail.
        db.v("CREATE TABLE IF NOT EXISTS `user` (`user_token` TEXT, `user_email` TEXT, `user_full_name` TEXT, `user_first_name` TEXT, `user_last_name` TEXT, `user_handle` TEXT, `user_avatar_url` TEXT, `user_avatar_token` TEXT, `user_avatar_thumb_url` TEXT, `user_avatar_full_url` TEXT, `user_avatar_unset_password` INTEGER NOT NULL, `user_requested_new_email` TEXT, `user_is_verified` INTEGER NOT NULL, `user_user_token` TEXT NOT NULL, `user_is_premium_account` INTEGER NOT NULL DEFAULT 0, `user_info_features` TEXT, `user_login_provider` TEXT, `user_premium_level` TEXT, `user_secondary_email` TEXT, `user_requested_secondary_email` TEXT, `allowPrivateContent` INTEGER NOT NULL, `privateContentGraceEndDate` TEXT, `limits_storage_gb` INTEGER, `limits_max_domains` INTEGER, `limits_max_upload_size` INTEGER, `max_offline_folder_count` INTEGER, `max_offline_item_count` INTEGER, `limits_remaining_ai_requests` INTEGER, `limits_max_external_domains` INTEGER, `limits_max_branding_objects` INTEGER, `limits_storage_limit_gb_org` INTEGER, `limits_max_premium_images` INTEGER, `limits_max_rolls` INTEGER, `limits_max_checklist_tasks` INTEGER, `limits_max_folders` INTEGER, `limits_max_items_per_folder` INTEGER, `limits_storage_limit_gb_f` REAL, `subscription_premium_level` TEXT, `subscription_storage_level` INTEGER, `column_gf_name` TEXT, `column_gf_acceptance_status` TEXT, `column_gf_error_message` TEXT, `promotion_premium_level` TEXT, `promotion_storage_limit` INTEGER, `promotion_end_date` TEXT, `max_domains` INTEGER, `max_external_domains` INTEGER, `max_upload_size_mb` INTEGER, `max_branding_objects` INTEGER, `max_concurrent_downloads` INTEGER, `max_premium_images` INTEGER, `max_rolls` INTEGER, `max_storage_limit_gb` INTEGER, `max_offline_folders` INTEGER, `max_offline_items` INTEGER, `max_checklist_tasks` INTEGER, `max_ai_assistant_requests` INTEGER, PRIMARY KEY(`user_user_token`))")
        db.v("CREATE TABLE IF NOT EXISTS `ImageInfo` (`token` TEXT NOT NULL, `thumbUrl` TEXT, `thumbWidth` INTEGER NOT NULL, `thumbHeight` INTEGER NOT NULL, `fullUrl` TEXT, `fullWidth` INTEGER NOT NULL, `fullHeight` INTEGER NOT NULL, `rgbDominant` TEXT, `rgbTint` TEXT, `status` TEXT, `full_image_file_size` REAL NOT NULL, `thumb_image_file_size` REAL NOT NULL, `mediumUrl` TEXT, `mediumWidth` INTEGER NOT NULL, `mediumHeight` INTEGER NOT NULL, `mediumFileSize` REAL NOT NULL, `originalWidth` INTEGER NOT NULL, `originalHeight` INTEGER NOT NULL, `localFullStorage` INTEGER NOT NULL, `localFullURL` TEXT, `localMediumStorage` INTEGER NOT NULL, `localMediumURL` TEXT, `localThumbStorage` INTEGER NOT NULL, `localThumbURL` TEXT, PRIMARY KEY(`token`))")
        db.v("CREATE TABLE IF NOT EXISTS `Folder` (`token` TEXT NOT NULL, `name` TEXT, `description` TEXT, `hasChildren` INTEGER NOT NULL, `hasItems` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `isGroupFolder` INTEGER NOT NULL, `isRootOfGF` INTEGER NOT NULL, `permission` TEXT, `imageToken` TEXT, `creatorInfo` TEXT, `inTrash` INTEGER NOT NULL, `warningInfo` TEXT, `visualCompletionStatus` TEXT, `folderType` TEXT, `aliasToken` TEXT, `shareToken` TEXT, `areNotificationsMuted` INTEGER NOT NULL, `bgColorRgb` TEXT, `displayMode` TEXT, `recursiveCommentCount` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `brandingMode` TEXT, `brandingObjectId` TEXT, `aliasPermissions` TEXT, `exampleEntity` INTEGER NOT NULL, `containsGroupFolder` INTEGER NOT NULL, `isRootOfOrganization` INTEGER NOT NULL, `isMembershipManagedbyOrg` INTEGER NOT NULL, `trashFolderToken` TEXT, `reviewLaterFolderToken` TEXT, `emailFolderToken` TEXT, `organizationFolderToken` TEXT, `organizationName` TEXT, `organizationToken` TEXT, `sofUndoTimestamp` TEXT, `sort` TEXT, `view` TEXT, `ui` TEXT, `offlineLastSync` INTEGER NOT NULL, `offlineStatus` TEXT, `offlineStorageUsed` INTEGER NOT NULL, `offline_error` TEXT, `and_offline_folder_thumb_color_url` TEXT, PRIMARY KEY(`token`))")
        db.v("CREATE TABLE IF NOT EXISTS `items` (`token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // AUTOINCREMENT on job_id means SQLite never hands a deleted job's id to a new row. The
        // later validation marks job_id as NOT NULL with primary-key position 1 to match this
        // declaration.
        db.v("CREATE TABLE IF NOT EXISTS `UploadRequestModel` (`job_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` TEXT, `folder_token` TEXT, `display_name` TEXT, `upload_url` TEXT, `status` TEXT, `last_known_error` TEXT, `last_updated_timestamp` INTEGER NOT NULL, `size_of_upload` INTEGER NOT NULL, `upload_type` TEXT, `thumbnail_image_url` TEXT, `title` TEXT, `description` TEXT, `media_service_image_token` TEXT, `upload_progress` TEXT, `require_approval` INTEGER NOT NULL, `force_upload_cellular` INTEGER NOT NULL, `pre_signed_url` TEXT, `acl` TEXT, `Expires` TEXT, `key` TEXT, `policy` TEXT, `success_action_status` TEXT, `x_amz_algorithm` TEXT, `x_amz_credential` TEXT, `x_amz_date` TEXT, `x_amz_signature` TEXT, `post_response_location` TEXT, `post_response_bucket` TEXT, `post_response_key` TEXT)")
        // can_toggle defaults to 1 and is_group_folder to 0 only in the SQL. The validation
        // repeats these as the strings "1" and "0", and both sides have to change together.
        db.v("CREATE TABLE IF NOT EXISTS `ChecklistTasks` (`token` TEXT NOT NULL, `name` TEXT, `checkmark` TEXT, `created_at` TEXT, `updated_at` TEXT, `can_toggle` INTEGER NOT NULL DEFAULT 1, `is_group_folder` INTEGER NOT NULL DEFAULT 0, `due_at` TEXT, `task_creator` TEXT, `task_assignee` TEXT, `item_token` TEXT, PRIMARY KEY(`token`))")
        db.v("CREATE TABLE IF NOT EXISTS `WebHistoryItems` (`web_history_title` TEXT, `web_history_url` TEXT, `web_history_timestamp` INTEGER NOT NULL, `web_history_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // All three columns here are NOT NULL, so an insert with a null sort or layout fails
        // instead of storing an empty row.
        db.v("CREATE TABLE IF NOT EXISTS `offline_folder_settings` (`token` TEXT NOT NULL, `sort` TEXT NOT NULL, `layout` TEXT NOT NULL, PRIMARY KEY(`token`))")
        db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // This hash has to be identical to the first hash string passed to the open helper at the
        // end of this builder, and this is the only row, at the fixed id 42. If the table text or
        // the hash changes without the other, the stored hash and the expected hash will differ
        // when the database is opened again.
        db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b522e1822ebd03c8828b341dd0cc671')")
      }

      // Drops every table.
      public override fun b(db: g5.c_2) {
        // The DROP list has to name the same eight tables as the create step, or a destructive
        // reset leaves an old table behind. That leftover table would then trip the validation
        // against the new schema.
        db.v("DROP TABLE IF EXISTS `user`")
        db.v("DROP TABLE IF EXISTS `ImageInfo`")
        db.v("DROP TABLE IF EXISTS `Folder`")
        db.v("DROP TABLE IF EXISTS `items`")
        db.v("DROP TABLE IF EXISTS `UploadRequestModel`")
        db.v("DROP TABLE IF EXISTS `ChecklistTasks`")
        db.v("DROP TABLE IF EXISTS `WebHistoryItems`")
        db.v("DROP TABLE IF EXISTS `offline_folder_settings`")
        val _callbacks = this@TallatiaDatabase_Impl.g
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            // nothing is called on the callback here
            _callbacks[i]
          }
        }
      }

      public override fun c(db: g5.c_2) {
        val _callbacks = this@TallatiaDatabase_Impl.g
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            // nothing is called on the callback here
            _callbacks[i]
          }
        }
      }

      // Keeps the opened database and passes it on to every callback.
      public override fun d(db: g5.c_2) {
        // The opened handle is stored before the callbacks run, so anything they reach through
        // this database already sees the open connection.
        this@TallatiaDatabase_Impl.a = db
        this@TallatiaDatabase_Impl.l(db)
        val _callbacks = this@TallatiaDatabase_Impl.g
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            _callbacks[i].a(db)
          }
        }
      }

      public override fun e() {
      }

      public override fun f(db: g5.c_2) {
        d5.b_2.a(db)
      }

      // Compares each expected table with the one found in the database.
      public override fun g(db: g5.c_2): e0_2.b_2 {
        // The capacity of 57 is the column count of the user table, including the last column.
        // That last column is not passed to put but is handed to o_2.h together with the map.
        val _columnsUser = HashMap<String, d5.d_2.a_2>(57)
        _columnsUser.put("user_token", d5.d_2.a_2(0, 1, "user_token", "TEXT", null, false))
        _columnsUser.put("user_email", d5.d_2.a_2(0, 1, "user_email", "TEXT", null, false))
        _columnsUser.put("user_full_name", d5.d_2.a_2(0, 1, "user_full_name", "TEXT", null, false))
        _columnsUser.put("user_first_name", d5.d_2.a_2(0, 1, "user_first_name", "TEXT", null, false))
        _columnsUser.put("user_last_name", d5.d_2.a_2(0, 1, "user_last_name", "TEXT", null, false))
        _columnsUser.put("user_handle", d5.d_2.a_2(0, 1, "user_handle", "TEXT", null, false))
        _columnsUser.put("user_avatar_url", d5.d_2.a_2(0, 1, "user_avatar_url", "TEXT", null, false))
        _columnsUser.put("user_avatar_token", d5.d_2.a_2(0, 1, "user_avatar_token", "TEXT", null, false))
        _columnsUser.put("user_avatar_thumb_url", d5.d_2.a_2(0, 1, "user_avatar_thumb_url", "TEXT", null, false))
        _columnsUser.put("user_avatar_full_url", d5.d_2.a_2(0, 1, "user_avatar_full_url", "TEXT", null, false))
        _columnsUser.put("user_avatar_unset_password",
            d5.d_2.a_2(0, 1, "user_avatar_unset_password", "INTEGER", null, true))
        _columnsUser.put("user_requested_new_email",
            d5.d_2.a_2(0, 1, "user_requested_new_email", "TEXT", null, false))
        _columnsUser.put("user_is_verified", d5.d_2.a_2(0, 1, "user_is_verified", "INTEGER", null, true))
        // The first argument is 1 only for a column declared PRIMARY KEY in the create statement
        // and 0 for all others. Here it marks user_user_token, the user table's key.
        _columnsUser.put("user_user_token", d5.d_2.a_2(1, 1, "user_user_token", "TEXT", null, true))
        // The default is compared as the literal text "0", matching DEFAULT 0 in the create
        // statement. A column with no SQL default uses null here instead.
        _columnsUser.put("user_is_premium_account",
            d5.d_2.a_2(0, 1, "user_is_premium_account", "INTEGER", "0", true))
        _columnsUser.put("user_info_features", d5.d_2.a_2(0, 1, "user_info_features", "TEXT", null, false))
        _columnsUser.put("user_login_provider", d5.d_2.a_2(0, 1, "user_login_provider", "TEXT", null, false))
        _columnsUser.put("user_premium_level", d5.d_2.a_2(0, 1, "user_premium_level", "TEXT", null, false))
        _columnsUser.put("user_secondary_email", d5.d_2.a_2(0, 1, "user_secondary_email", "TEXT", null, false))
        _columnsUser.put("user_requested_secondary_email",
            d5.d_2.a_2(0, 1, "user_requested_secondary_email", "TEXT", null, false))
        _columnsUser.put("allowPrivateContent", d5.d_2.a_2(0, 1, "allowPrivateContent", "INTEGER", null, true))
        _columnsUser.put("privateContentGraceEndDate",
            d5.d_2.a_2(0, 1, "privateContentGraceEndDate", "TEXT", null, false))
        _columnsUser.put("limits_storage_gb", d5.d_2.a_2(0, 1, "limits_storage_gb", "INTEGER", null, false))
        _columnsUser.put("limits_max_domains", d5.d_2.a_2(0, 1, "limits_max_domains", "INTEGER", null, false))
        _columnsUser.put("limits_max_upload_size",
            d5.d_2.a_2(0, 1, "limits_max_upload_size", "INTEGER", null, false))
        _columnsUser.put("max_offline_folder_count",
            d5.d_2.a_2(0, 1, "max_offline_folder_count", "INTEGER", null, false))
        _columnsUser.put("max_offline_item_count",
            d5.d_2.a_2(0, 1, "max_offline_item_count", "INTEGER", null, false))
        _columnsUser.put("limits_remaining_ai_requests",
            d5.d_2.a_2(0, 1, "limits_remaining_ai_requests", "INTEGER", null, false))
        _columnsUser.put("limits_max_external_domains",
            d5.d_2.a_2(0, 1, "limits_max_external_domains", "INTEGER", null, false))
        _columnsUser.put("limits_max_branding_objects",
            d5.d_2.a_2(0, 1, "limits_max_branding_objects", "INTEGER", null, false))
        _columnsUser.put("limits_storage_limit_gb_org",
            d5.d_2.a_2(0, 1, "limits_storage_limit_gb_org", "INTEGER", null, false))
        _columnsUser.put("limits_max_premium_images",
            d5.d_2.a_2(0, 1, "limits_max_premium_images", "INTEGER", null, false))
        _columnsUser.put("limits_max_rolls", d5.d_2.a_2(0, 1, "limits_max_rolls", "INTEGER", null, false))
        _columnsUser.put("limits_max_checklist_tasks",
            d5.d_2.a_2(0, 1, "limits_max_checklist_tasks", "INTEGER", null, false))
        _columnsUser.put("limits_max_folders", d5.d_2.a_2(0, 1, "limits_max_folders", "INTEGER", null, false))
        _columnsUser.put("limits_max_items_per_folder",
            d5.d_2.a_2(0, 1, "limits_max_items_per_folder", "INTEGER", null, false))
        _columnsUser.put("limits_storage_limit_gb_f",
            d5.d_2.a_2(0, 1, "limits_storage_limit_gb_f", "REAL", null, false))
        _columnsUser.put("subscription_premium_level",
            d5.d_2.a_2(0, 1, "subscription_premium_level", "TEXT", null, false))
        _columnsUser.put("subscription_storage_level",
            d5.d_2.a_2(0, 1, "subscription_storage_level", "INTEGER", null, false))
        _columnsUser.put("column_gf_name", d5.d_2.a_2(0, 1, "column_gf_name", "TEXT", null, false))
        _columnsUser.put("column_gf_acceptance_status",
            d5.d_2.a_2(0, 1, "column_gf_acceptance_status", "TEXT", null, false))
        _columnsUser.put("column_gf_error_message", d5.d_2.a_2(0, 1, "column_gf_error_message", "TEXT", null, false))
        _columnsUser.put("promotion_premium_level", d5.d_2.a_2(0, 1, "promotion_premium_level", "TEXT", null, false))
        _columnsUser.put("promotion_storage_limit",
            d5.d_2.a_2(0, 1, "promotion_storage_limit", "INTEGER", null, false))
        _columnsUser.put("promotion_end_date", d5.d_2.a_2(0, 1, "promotion_end_date", "TEXT", null, false))
        _columnsUser.put("max_domains", d5.d_2.a_2(0, 1, "max_domains", "INTEGER", null, false))
        _columnsUser.put("max_external_domains", d5.d_2.a_2(0, 1, "max_external_domains", "INTEGER", null, false))
        _columnsUser.put("max_upload_size_mb", d5.d_2.a_2(0, 1, "max_upload_size_mb", "INTEGER", null, false))
        _columnsUser.put("max_branding_objects", d5.d_2.a_2(0, 1, "max_branding_objects", "INTEGER", null, false))
        _columnsUser.put("max_concurrent_downloads",
            d5.d_2.a_2(0, 1, "max_concurrent_downloads", "INTEGER", null, false))
        _columnsUser.put("max_premium_images", d5.d_2.a_2(0, 1, "max_premium_images", "INTEGER", null, false))
        _columnsUser.put("max_rolls", d5.d_2.a_2(0, 1, "max_rolls", "INTEGER", null, false))
        _columnsUser.put("max_storage_limit_gb", d5.d_2.a_2(0, 1, "max_storage_limit_gb", "INTEGER", null, false))
        _columnsUser.put("max_offline_folders", d5.d_2.a_2(0, 1, "max_offline_folders", "INTEGER", null, false))
        _columnsUser.put("max_offline_items", d5.d_2.a_2(0, 1, "max_offline_items", "INTEGER", null, false))
        _columnsUser.put("max_checklist_tasks", d5.d_2.a_2(0, 1, "max_checklist_tasks", "INTEGER", null, false))
        // The last column of each table is passed to o_2.h rather than put into the map directly.
        // Whatever o_2.h returns is used as the foreign-key set of the expected table info. The
        // trailing 0 is passed unchanged for every table.
        val _foreignKeysUser = o_2.h(_columnsUser, "max_ai_assistant_requests",
            d5.d_2.a_2(0, 1, "max_ai_assistant_requests", "INTEGER", null, false), 0)
        // The index set is always empty because none of the create statements above declares an
        // index. Adding an index in SQL without adding it here would make the comparison fail.
        val _indicesUser = HashSet<Any>(0)
        val _infoUser = d5.d_2("user", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser = d5.d_2.a(db, "user")
        // The checks run table by table and return on the first mismatch. A failure therefore
        // names only the first differing table, and the tables after it are not examined. The
        // returned message holds both the expected and the found description, so the differing
        // column can be read from it.
        if (!_infoUser.equals(_existingUser)) {
          return e0_2.b_2(androidx.fragment.app.a_2.d("user(com.tallatia.tallatia.usersettings.data.User).\n Expected:\n",
              _infoUser, "\n Found:\n", _existingUser), false)
        }
        // The capacity of 24 matches the ImageInfo column count.
        val _columnsImageInfo = HashMap<String, d5.d_2.a_2>(24)
        _columnsImageInfo.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        _columnsImageInfo.put("thumbUrl", d5.d_2.a_2(0, 1, "thumbUrl", "TEXT", null, false))
        _columnsImageInfo.put("thumbWidth", d5.d_2.a_2(0, 1, "thumbWidth", "INTEGER", null, true))
        _columnsImageInfo.put("thumbHeight", d5.d_2.a_2(0, 1, "thumbHeight", "INTEGER", null, true))
        _columnsImageInfo.put("fullUrl", d5.d_2.a_2(0, 1, "fullUrl", "TEXT", null, false))
        _columnsImageInfo.put("fullWidth", d5.d_2.a_2(0, 1, "fullWidth", "INTEGER", null, true))
        _columnsImageInfo.put("fullHeight", d5.d_2.a_2(0, 1, "fullHeight", "INTEGER", null, true))
        _columnsImageInfo.put("rgbDominant", d5.d_2.a_2(0, 1, "rgbDominant", "TEXT", null, false))
        _columnsImageInfo.put("rgbTint", d5.d_2.a_2(0, 1, "rgbTint", "TEXT", null, false))
        _columnsImageInfo.put("status", d5.d_2.a_2(0, 1, "status", "TEXT", null, false))
        // The file sizes are REAL NOT NULL, so the validation expects a non-null real type for
        // them, not INTEGER.
        _columnsImageInfo.put("full_image_file_size", d5.d_2.a_2(0, 1, "full_image_file_size", "REAL", null, true))
        _columnsImageInfo.put("thumb_image_file_size", d5.d_2.a_2(0, 1, "thumb_image_file_size", "REAL", null, true))
        _columnsImageInfo.put("mediumUrl", d5.d_2.a_2(0, 1, "mediumUrl", "TEXT", null, false))
        _columnsImageInfo.put("mediumWidth", d5.d_2.a_2(0, 1, "mediumWidth", "INTEGER", null, true))
        _columnsImageInfo.put("mediumHeight", d5.d_2.a_2(0, 1, "mediumHeight", "INTEGER", null, true))
        _columnsImageInfo.put("mediumFileSize", d5.d_2.a_2(0, 1, "mediumFileSize", "REAL", null, true))
        _columnsImageInfo.put("originalWidth", d5.d_2.a_2(0, 1, "originalWidth", "INTEGER", null, true))
        _columnsImageInfo.put("originalHeight", d5.d_2.a_2(0, 1, "originalHeight", "INTEGER", null, true))
        _columnsImageInfo.put("localFullStorage", d5.d_2.a_2(0, 1, "localFullStorage", "INTEGER", null, true))
        _columnsImageInfo.put("localFullURL", d5.d_2.a_2(0, 1, "localFullURL", "TEXT", null, false))
        _columnsImageInfo.put("localMediumStorage", d5.d_2.a_2(0, 1, "localMediumStorage", "INTEGER", null, true))
        _columnsImageInfo.put("localMediumURL", d5.d_2.a_2(0, 1, "localMediumURL", "TEXT", null, false))
        _columnsImageInfo.put("localThumbStorage", d5.d_2.a_2(0, 1, "localThumbStorage", "INTEGER", null, true))
        val _foreignKeysImageInfo = o_2.h(_columnsImageInfo, "localThumbURL",
            d5.d_2.a_2(0, 1, "localThumbURL", "TEXT", null, false), 0)
        val _indicesImageInfo = HashSet<Any>(0)
        val _infoImageInfo = d5.d_2("ImageInfo", _columnsImageInfo, _foreignKeysImageInfo, _indicesImageInfo)
        val _existingImageInfo = d5.d_2.a(db, "ImageInfo")
        if (!_infoImageInfo.equals(_existingImageInfo)) {
          return e0_2.b_2(androidx.fragment.app.a_2.d("ImageInfo(com.tallatia.tallatia.mystuff.data.ImageInfo).\n Expected:\n",
              _infoImageInfo, "\n Found:\n", _existingImageInfo), false)
        }
        // The capacity of 45 matches the Folder column count.
        val _columnsFolder = HashMap<String, d5.d_2.a_2>(45)
        _columnsFolder.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        _columnsFolder.put("name", d5.d_2.a_2(0, 1, "name", "TEXT", null, false))
        _columnsFolder.put("description", d5.d_2.a_2(0, 1, "description", "TEXT", null, false))
        _columnsFolder.put("hasChildren", d5.d_2.a_2(0, 1, "hasChildren", "INTEGER", null, true))
        _columnsFolder.put("hasItems", d5.d_2.a_2(0, 1, "hasItems", "INTEGER", null, true))
        _columnsFolder.put("createdAt", d5.d_2.a_2(0, 1, "createdAt", "TEXT", null, false))
        _columnsFolder.put("updatedAt", d5.d_2.a_2(0, 1, "updatedAt", "TEXT", null, false))
        _columnsFolder.put("isGroupFolder", d5.d_2.a_2(0, 1, "isGroupFolder", "INTEGER", null, true))
        _columnsFolder.put("isRootOfGF", d5.d_2.a_2(0, 1, "isRootOfGF", "INTEGER", null, true))
        _columnsFolder.put("permission", d5.d_2.a_2(0, 1, "permission", "TEXT", null, false))
        _columnsFolder.put("imageToken", d5.d_2.a_2(0, 1, "imageToken", "TEXT", null, false))
        _columnsFolder.put("creatorInfo", d5.d_2.a_2(0, 1, "creatorInfo", "TEXT", null, false))
        _columnsFolder.put("inTrash", d5.d_2.a_2(0, 1, "inTrash", "INTEGER", null, true))
        _columnsFolder.put("warningInfo", d5.d_2.a_2(0, 1, "warningInfo", "TEXT", null, false))
        _columnsFolder.put("visualCompletionStatus", d5.d_2.a_2(0, 1, "visualCompletionStatus", "TEXT", null, false))
        _columnsFolder.put("folderType", d5.d_2.a_2(0, 1, "folderType", "TEXT", null, false))
        _columnsFolder.put("aliasToken", d5.d_2.a_2(0, 1, "aliasToken", "TEXT", null, false))
        _columnsFolder.put("shareToken", d5.d_2.a_2(0, 1, "shareToken", "TEXT", null, false))
        _columnsFolder.put("areNotificationsMuted", d5.d_2.a_2(0, 1, "areNotificationsMuted", "INTEGER", null, true))
        _columnsFolder.put("bgColorRgb", d5.d_2.a_2(0, 1, "bgColorRgb", "TEXT", null, false))
        _columnsFolder.put("displayMode", d5.d_2.a_2(0, 1, "displayMode", "TEXT", null, false))
        _columnsFolder.put("recursiveCommentCount", d5.d_2.a_2(0, 1, "recursiveCommentCount", "INTEGER", null, true))
        _columnsFolder.put("isFavorite", d5.d_2.a_2(0, 1, "isFavorite", "INTEGER", null, true))
        _columnsFolder.put("brandingMode", d5.d_2.a_2(0, 1, "brandingMode", "TEXT", null, false))
        _columnsFolder.put("brandingObjectId", d5.d_2.a_2(0, 1, "brandingObjectId", "TEXT", null, false))
        _columnsFolder.put("aliasPermissions", d5.d_2.a_2(0, 1, "aliasPermissions", "TEXT", null, false))
        _columnsFolder.put("exampleEntity", d5.d_2.a_2(0, 1, "exampleEntity", "INTEGER", null, true))
        _columnsFolder.put("containsGroupFolder", d5.d_2.a_2(0, 1, "containsGroupFolder", "INTEGER", null, true))
        _columnsFolder.put("isRootOfOrganization", d5.d_2.a_2(0, 1, "isRootOfOrganization", "INTEGER", null, true))
        _columnsFolder.put("isMembershipManagedbyOrg",
            d5.d_2.a_2(0, 1, "isMembershipManagedbyOrg", "INTEGER", null, true))
        _columnsFolder.put("trashFolderToken", d5.d_2.a_2(0, 1, "trashFolderToken", "TEXT", null, false))
        _columnsFolder.put("reviewLaterFolderToken", d5.d_2.a_2(0, 1, "reviewLaterFolderToken", "TEXT", null, false))
        _columnsFolder.put("emailFolderToken", d5.d_2.a_2(0, 1, "emailFolderToken", "TEXT", null, false))
        _columnsFolder.put("organizationFolderToken",
            d5.d_2.a_2(0, 1, "organizationFolderToken", "TEXT", null, false))
        _columnsFolder.put("organizationName", d5.d_2.a_2(0, 1, "organizationName", "TEXT", null, false))
        _columnsFolder.put("organizationToken", d5.d_2.a_2(0, 1, "organizationToken", "TEXT", null, false))
        _columnsFolder.put("sofUndoTimestamp", d5.d_2.a_2(0, 1, "sofUndoTimestamp", "TEXT", null, false))
        _columnsFolder.put("sort", d5.d_2.a_2(0, 1, "sort", "TEXT", null, false))
        _columnsFolder.put("view", d5.d_2.a_2(0, 1, "view", "TEXT", null, false))
        _columnsFolder.put("ui", d5.d_2.a_2(0, 1, "ui", "TEXT", null, false))
        _columnsFolder.put("offlineLastSync", d5.d_2.a_2(0, 1, "offlineLastSync", "INTEGER", null, true))
        _columnsFolder.put("offlineStatus", d5.d_2.a_2(0, 1, "offlineStatus", "TEXT", null, false))
        _columnsFolder.put("offlineStorageUsed", d5.d_2.a_2(0, 1, "offlineStorageUsed", "INTEGER", null, true))
        _columnsFolder.put("offline_error", d5.d_2.a_2(0, 1, "offline_error", "TEXT", null, false))
        val _foreignKeysFolder = o_2.h(_columnsFolder, "and_offline_folder_thumb_color_url",
            d5.d_2.a_2(0, 1, "and_offline_folder_thumb_color_url", "TEXT", null, false), 0)
        val _indicesFolder = HashSet<Any>(0)
        val _infoFolder = d5.d_2("Folder", _columnsFolder, _foreignKeysFolder, _indicesFolder)
        val _existingFolder = d5.d_2.a(db, "Folder")
        if (!_infoFolder.equals(_existingFolder)) {
          return e0_2.b_2(androidx.fragment.app.a_2.d("Folder(com.tallatia.tallatia.mystuff.data.Folder).\n Expected:\n",
              _infoFolder, "\n Found:\n", _existingFolder), false)
        }
        // The capacity of 41 matches the items column count.
        val _columnsItem = HashMap<String, d5.d_2.a_2>(41)
        _columnsItem.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        _columnsItem.put("updated_at", d5.d_2.a_2(0, 1, "updated_at", "TEXT", null, false))
        _columnsItem.put("create_at", d5.d_2.a_2(0, 1, "create_at", "TEXT", null, false))
        _columnsItem.put("name", d5.d_2.a_2(0, 1, "name", "TEXT", null, false))
        _columnsItem.put("description", d5.d_2.a_2(0, 1, "description", "TEXT", null, false))
        _columnsItem.put("folder_token", d5.d_2.a_2(0, 1, "folder_token", "TEXT", null, false))
        _columnsItem.put("source", d5.d_2.a_2(0, 1, "source", "TEXT", null, false))
        _columnsItem.put("location_label", d5.d_2.a_2(0, 1, "location_label", "TEXT", null, false))
        _columnsItem.put("image_info_token", d5.d_2.a_2(0, 1, "image_info_token", "TEXT", null, false))
        _columnsItem.put("video_embedded_url", d5.d_2.a_2(0, 1, "video_embedded_url", "TEXT", null, false))
        _columnsItem.put("in_trash", d5.d_2.a_2(0, 1, "in_trash", "INTEGER", null, true))
        _columnsItem.put("visual_completion_status",
            d5.d_2.a_2(0, 1, "visual_completion_status", "TEXT", null, false))
        _columnsItem.put("loading_message", d5.d_2.a_2(0, 1, "loading_message", "TEXT", null, false))
        _columnsItem.put("reactions", d5.d_2.a_2(0, 1, "reactions", "TEXT", null, false))
        _columnsItem.put("data_storage_used", d5.d_2.a_2(0, 1, "data_storage_used", "REAL", null, true))
        _columnsItem.put("preview_session_token", d5.d_2.a_2(0, 1, "preview_session_token", "TEXT", null, false))
        _columnsItem.put("landing_page_url", d5.d_2.a_2(0, 1, "landing_page_url", "TEXT", null, false))
        _columnsItem.put("video_info", d5.d_2.a_2(0, 1, "video_info", "TEXT", null, false))
        _columnsItem.put("item_comment_count", d5.d_2.a_2(0, 1, "item_comment_count", "INTEGER", null, true))
        _columnsItem.put("permission", d5.d_2.a_2(0, 1, "permission", "TEXT", null, false))
        _columnsItem.put("nth_save", d5.d_2.a_2(0, 1, "nth_save", "INTEGER", null, true))
        _columnsItem.put("nth_save_gamed", d5.d_2.a_2(0, 1, "nth_save_gamed", "INTEGER", null, true))
        _columnsItem.put("is_favorite", d5.d_2.a_2(0, 1, "is_favorite", "INTEGER", null, true))
        _columnsItem.put("creator_token", d5.d_2.a_2(0, 1, "creator_token", "TEXT", null, false))
        _columnsItem.put("tags", d5.d_2.a_2(0, 1, "tags", "TEXT", null, false))
        _columnsItem.put("article_status", d5.d_2.a_2(0, 1, "article_status", "TEXT", null, false))
        _columnsItem.put("system_updated_at", d5.d_2.a_2(0, 1, "system_updated_at", "TEXT", null, false))
        _columnsItem.put("local_link_url", d5.d_2.a_2(0, 1, "local_link_url", "TEXT", null, false))
        // item_type is the only INTEGER column in items that allows null. Its last flag is false,
        // matching the create statement, where it has no NOT NULL.
        _columnsItem.put("item_type", d5.d_2.a_2(0, 1, "item_type", "INTEGER", null, false))
        _columnsItem.put("random_int", d5.d_2.a_2(0, 1, "random_int", "INTEGER", null, true))
        _columnsItem.put("offline_direct", d5.d_2.a_2(0, 1, "offline_direct", "INTEGER", null, true))
        _columnsItem.put("device_item_token", d5.d_2.a_2(0, 1, "device_item_token", "TEXT", null, false))
        _columnsItem.put("offline_status", d5.d_2.a_2(0, 1, "offline_status", "TEXT", null, false))
        _columnsItem.put("offline_last_sync", d5.d_2.a_2(0, 1, "offline_last_sync", "INTEGER", null, true))
        _columnsItem.put("offline_storage_used", d5.d_2.a_2(0, 1, "offline_storage_used", "INTEGER", null, true))
        _columnsItem.put("offline_error", d5.d_2.a_2(0, 1, "offline_error", "TEXT", null, false))
        _columnsItem.put("creator_info_user_name", d5.d_2.a_2(0, 1, "creator_info_user_name", "TEXT", null, false))
        _columnsItem.put("creator_info_thumb_url", d5.d_2.a_2(0, 1, "creator_info_thumb_url", "TEXT", null, false))
        _columnsItem.put("creator_info_avatar_token",
            d5.d_2.a_2(0, 1, "creator_info_avatar_token", "TEXT", null, false))
        _columnsItem.put("creator_info_updater_token",
            d5.d_2.a_2(0, 1, "creator_info_updater_token", "TEXT", null, false))
        val _foreignKeysItem = o_2.h(_columnsItem, "creator_info_local_thumb_url",
            d5.d_2.a_2(0, 1, "creator_info_local_thumb_url", "TEXT", null, false), 0)
        val _indicesItem = HashSet<Any>(0)
        val _infoItem = d5.d_2("items", _columnsItem, _foreignKeysItem, _indicesItem)
        val _existingItem = d5.d_2.a(db, "items")
        if (!_infoItem.equals(_existingItem)) {
          return e0_2.b_2(androidx.fragment.app.a_2.d("items(com.tallatia.tallatia.mystuff.data.Item).\n Expected:\n",
              _infoItem, "\n Found:\n", _existingItem), false)
        }
        // The capacity of 30 matches the UploadRequestModel column count, with job_id as its only
        // key column.
        val _columnsUploadRequestModel = HashMap<String, d5.d_2.a_2>(30)
        _columnsUploadRequestModel.put("job_id", d5.d_2.a_2(1, 1, "job_id", "INTEGER", null, true))
        _columnsUploadRequestModel.put("client_id", d5.d_2.a_2(0, 1, "client_id", "TEXT", null, false))
        _columnsUploadRequestModel.put("folder_token", d5.d_2.a_2(0, 1, "folder_token", "TEXT", null, false))
        _columnsUploadRequestModel.put("display_name", d5.d_2.a_2(0, 1, "display_name", "TEXT", null, false))
        _columnsUploadRequestModel.put("upload_url", d5.d_2.a_2(0, 1, "upload_url", "TEXT", null, false))
        _columnsUploadRequestModel.put("status", d5.d_2.a_2(0, 1, "status", "TEXT", null, false))
        _columnsUploadRequestModel.put("last_known_error", d5.d_2.a_2(0, 1, "last_known_error", "TEXT", null, false))
        _columnsUploadRequestModel.put("last_updated_timestamp",
            d5.d_2.a_2(0, 1, "last_updated_timestamp", "INTEGER", null, true))
        _columnsUploadRequestModel.put("size_of_upload", d5.d_2.a_2(0, 1, "size_of_upload", "INTEGER", null, true))
        _columnsUploadRequestModel.put("upload_type", d5.d_2.a_2(0, 1, "upload_type", "TEXT", null, false))
        _columnsUploadRequestModel.put("thumbnail_image_url",
            d5.d_2.a_2(0, 1, "thumbnail_image_url", "TEXT", null, false))
        _columnsUploadRequestModel.put("title", d5.d_2.a_2(0, 1, "title", "TEXT", null, false))
        _columnsUploadRequestModel.put("description", d5.d_2.a_2(0, 1, "description", "TEXT", null, false))
        _columnsUploadRequestModel.put("media_service_image_token",
            d5.d_2.a_2(0, 1, "media_service_image_token", "TEXT", null, false))
        _columnsUploadRequestModel.put("upload_progress", d5.d_2.a_2(0, 1, "upload_progress", "TEXT", null, false))
        _columnsUploadRequestModel.put("require_approval", d5.d_2.a_2(0, 1, "require_approval", "INTEGER", null, true))
        _columnsUploadRequestModel.put("force_upload_cellular",
            d5.d_2.a_2(0, 1, "force_upload_cellular", "INTEGER", null, true))
        _columnsUploadRequestModel.put("pre_signed_url", d5.d_2.a_2(0, 1, "pre_signed_url", "TEXT", null, false))
        _columnsUploadRequestModel.put("acl", d5.d_2.a_2(0, 1, "acl", "TEXT", null, false))
        _columnsUploadRequestModel.put("Expires", d5.d_2.a_2(0, 1, "Expires", "TEXT", null, false))
        _columnsUploadRequestModel.put("key", d5.d_2.a_2(0, 1, "key", "TEXT", null, false))
        _columnsUploadRequestModel.put("policy", d5.d_2.a_2(0, 1, "policy", "TEXT", null, false))
        _columnsUploadRequestModel.put("success_action_status",
            d5.d_2.a_2(0, 1, "success_action_status", "TEXT", null, false))
        _columnsUploadRequestModel.put("x_amz_algorithm", d5.d_2.a_2(0, 1, "x_amz_algorithm", "TEXT", null, false))
        _columnsUploadRequestModel.put("x_amz_credential", d5.d_2.a_2(0, 1, "x_amz_credential", "TEXT", null, false))
        _columnsUploadRequestModel.put("x_amz_date", d5.d_2.a_2(0, 1, "x_amz_date", "TEXT", null, false))
        _columnsUploadRequestModel.put("x_amz_signature", d5.d_2.a_2(0, 1, "x_amz_signature", "TEXT", null, false))
        _columnsUploadRequestModel.put("post_response_location",
            d5.d_2.a_2(0, 1, "post_response_location", "TEXT", null, false))
        _columnsUploadRequestModel.put("post_response_bucket",
            d5.d_2.a_2(0, 1, "post_response_bucket", "TEXT", null, false))
        val _foreignKeysUploadRequestModel = o_2.h(_columnsUploadRequestModel, "post_response_key",
            d5.d_2.a_2(0, 1, "post_response_key", "TEXT", null, false), 0)
        val _indicesUploadRequestModel = HashSet<Any>(0)
        val _infoUploadRequestModel = d5.d_2("UploadRequestModel", _columnsUploadRequestModel,
            _foreignKeysUploadRequestModel, _indicesUploadRequestModel)
        val _existingUploadRequestModel = d5.d_2.a(db, "UploadRequestModel")
        if (!_infoUploadRequestModel.equals(_existingUploadRequestModel)) {
          return e0_2.b_2(androidx.fragment.app.a_2.d("UploadRequestModel(com.tallatia.tallatia.app.data.models.UploadRequestModel).\n Expected:\n",
              _infoUploadRequestModel, "\n Found:\n", _existingUploadRequestModel), false)
        }
        // The capacity of 11 matches the ChecklistTasks column count.
        val _columnsChecklistTasks = HashMap<String, d5.d_2.a_2>(11)
        _columnsChecklistTasks.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        _columnsChecklistTasks.put("name", d5.d_2.a_2(0, 1, "name", "TEXT", null, false))
        _columnsChecklistTasks.put("checkmark", d5.d_2.a_2(0, 1, "checkmark", "TEXT", null, false))
        _columnsChecklistTasks.put("created_at", d5.d_2.a_2(0, 1, "created_at", "TEXT", null, false))
        _columnsChecklistTasks.put("updated_at", d5.d_2.a_2(0, 1, "updated_at", "TEXT", null, false))
        _columnsChecklistTasks.put("can_toggle", d5.d_2.a_2(0, 1, "can_toggle", "INTEGER", "1", true))
        _columnsChecklistTasks.put("is_group_folder", d5.d_2.a_2(0, 1, "is_group_folder", "INTEGER", "0", true))
        _columnsChecklistTasks.put("due_at", d5.d_2.a_2(0, 1, "due_at", "TEXT", null, false))
        _columnsChecklistTasks.put("task_creator", d5.d_2.a_2(0, 1, "task_creator", "TEXT", null, false))
        _columnsChecklistTasks.put("task_assignee", d5.d_2.a_2(0, 1, "task_assignee", "TEXT", null, false))
        val _foreignKeysChecklistTasks = o_2.h(_columnsChecklistTasks, "item_token",
            d5.d_2.a_2(0, 1, "item_token", "TEXT", null, false), 0)
        val _indicesChecklistTasks = HashSet<Any>(0)
        val _infoChecklistTasks = d5.d_2("ChecklistTasks", _columnsChecklistTasks,
            _foreignKeysChecklistTasks, _indicesChecklistTasks)
        val _existingChecklistTasks = d5.d_2.a(db, "ChecklistTasks")
        if (!_infoChecklistTasks.equals(_existingChecklistTasks)) {
          return e0_2.b_2(androidx.fragment.app.a_2.d("ChecklistTasks(com.tallatia.tallatia.app.presentation.features.checklist.models.ChecklistTask).\n Expected:\n",
              _infoChecklistTasks, "\n Found:\n", _existingChecklistTasks), false)
        }
        val _columnsWebHistoryItems = HashMap<String, d5.d_2.a_2>(4)
        _columnsWebHistoryItems.put("web_history_title", d5.d_2.a_2(0, 1, "web_history_title", "TEXT", null, false))
        _columnsWebHistoryItems.put("web_history_url", d5.d_2.a_2(0, 1, "web_history_url", "TEXT", null, false))
        _columnsWebHistoryItems.put("web_history_timestamp",
            d5.d_2.a_2(0, 1, "web_history_timestamp", "INTEGER", null, true))
        // Unlike the other tables, the key column web_history_item_id comes last in the create
        // statement. So here it is the key column, with primary-key position 1, that is passed to
        // o_2.h.
        val _foreignKeysWebHistoryItems = o_2.h(_columnsWebHistoryItems, "web_history_item_id",
            d5.d_2.a_2(1, 1, "web_history_item_id", "INTEGER", null, true), 0)
        val _indicesWebHistoryItems = HashSet<Any>(0)
        val _infoWebHistoryItems = d5.d_2("WebHistoryItems", _columnsWebHistoryItems,
            _foreignKeysWebHistoryItems, _indicesWebHistoryItems)
        val _existingWebHistoryItems = d5.d_2.a(db, "WebHistoryItems")
        if (!_infoWebHistoryItems.equals(_existingWebHistoryItems)) {
          return e0_2.b_2(androidx.fragment.app.a_2.d("WebHistoryItems(com.tallatia.tallatia.theweb.data.WebHistoryItem).\n Expected:\n",
              _infoWebHistoryItems, "\n Found:\n", _existingWebHistoryItems), false)
        }
        val _columnsOfflineFolderSettings = HashMap<String, d5.d_2.a_2>(3)
        _columnsOfflineFolderSettings.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        // In offline_folder_settings every column is expected as NOT NULL, matching the create
        // statement.
        _columnsOfflineFolderSettings.put("sort", d5.d_2.a_2(0, 1, "sort", "TEXT", null, true))
        val _foreignKeysOfflineFolderSettings = o_2.h(_columnsOfflineFolderSettings, "layout",
            d5.d_2.a_2(0, 1, "layout", "TEXT", null, true), 0)
        val _indicesOfflineFolderSettings = HashSet<Any>(0)
        val _infoOfflineFolderSettings = d5.d_2("offline_folder_settings", _columnsOfflineFolderSettings,
            _foreignKeysOfflineFolderSettings, _indicesOfflineFolderSettings)
        val _existingOfflineFolderSettings = d5.d_2.a(db, "offline_folder_settings")
        if (!_infoOfflineFolderSettings.equals(_existingOfflineFolderSettings)) {
          return e0_2.b_2(androidx.fragment.app.a_2.d("offline_folder_settings(com.tallatia.tallatia.app.data.models.OfflineFolderSettings).\n Expected:\n",
              _infoOfflineFolderSettings, "\n Found:\n", _existingOfflineFolderSettings), false)
        }
        // Reaching this line means all eight tables matched, and the open is reported as valid
        // with no message.
        return e0_2.b_2(null, true)
      }
    }, "8b522e1822ebd03c8828b341dd0cc671", "5105d8165222306b56f37bc5bdabd86c")
    // This builds the open configuration from the first two fields of the passed-in configuration
    // and the callback above. The two false flags are passed as they stand.
    val _sqliteConfig: f5.c_2.b_2 = f5.c_2.b_2(config.a, config.b, _openCallback, false, false)
    return config.c.a(_sqliteConfig)
  }

  // Tracks changes on all eight tables.
  public override fun e(): n_2 {
    // Both maps are empty because none of the tables is a shadow table or a view.
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // The tracked names must spell each table exactly as it is created, case included. A table
    // left out of this list would not raise change notifications.
    return n_2(this, _shadowTablesMap, _viewTables, "user", "ImageInfo", "Folder",
        "items", "UploadRequestModel", "ChecklistTasks", "WebHistoryItems",
        "offline_folder_settings")
  }

  // Deletes the rows of every table, then checkpoints the WAL and vacuums.
  public override fun d() {
    // super.a() runs before the write handle is taken, and the deletes then run inside the
    // transaction opened by super.c().
    super.a()
    val _db: f5.b_2 = super.h().z0()
    try {
      super.c()
      // DELETE keeps each table and its schema and removes only rows, so no validation is
      // affected. For the two AUTOINCREMENT tables, new ids continue after the highest one used
      // before.
      _db.v("DELETE FROM `user`")
      _db.v("DELETE FROM `ImageInfo`")
      _db.v("DELETE FROM `Folder`")
      _db.v("DELETE FROM `items`")
      _db.v("DELETE FROM `UploadRequestModel`")
      _db.v("DELETE FROM `ChecklistTasks`")
      _db.v("DELETE FROM `WebHistoryItems`")
      _db.v("DELETE FROM `offline_folder_settings`")
      // super.q() is reached only if every delete succeeded. If any delete throws, the finally
      // block still ends the transaction, without this call.
      super.q()
    } finally {
      // The transaction is ended first because both the checkpoint and VACUUM below have to run
      // outside it.
      super.k()
      // The cursor from the checkpoint query is closed at once, since only the side effect is
      // wanted. A FULL checkpoint copies the WAL contents back into the main database file before
      // the vacuum.
      _db.A0("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside an open transaction in SQLite, so it is skipped whenever _db.N0()
      // is true.
      if (!_db.N0()) {
        _db.v("VACUUM")
      }
    }
  }

  public override fun g(map: LinkedHashMap<*, *>): List<a5.a_2> {
    // The list is always empty, whatever map is passed in, so no automatic migration is supplied
    // here.
    return Arrays.asList(*arrayOf<a5.a_2>())
  }

  public override fun i(): Set<Class<out fq.a0_2>> {
    // The set is always empty.
    val set: HashSet<Class<out fq.a0_2>> = HashSet<Class<out fq.a0_2>>()
    return set
  }

  public override fun j(): Map<Class<*>, List<Class<*>>> {
    // Each of the eight DAO interfaces is listed with an empty list, so none of them is given any
    // type converter.
    val typeToConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    typeToConvertersMap.put(UserDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(ItemDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(ImageInfoDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(FolderDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(ChecklistDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(UploadRequestDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(WebHistoryDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(FolderSettingsDao::class.java, Collections.emptyList())
    return typeToConvertersMap
  }

  public override fun getUserDao(): UserDao {
    return _userDao.value
  }

  public override fun getItemDao(): ItemDao {
    return _itemDao.value
  }

  public override fun getImageInfoDao(): ImageInfoDao {
    return _imageInfoDao.value
  }

  public override fun getFolderDao(): FolderDao {
    return _folderDao.value
  }

  public override fun getChecklistDao(): ChecklistDao {
    return _checklistDao.value
  }

  public override fun getUploadRequestDao(): UploadRequestDao {
    return _uploadRequestDao.value
  }

  public override fun getOfflineFolderSettingsDao(): FolderSettingsDao {
    return _offlineFolderSettingsDao.value
  }

  public override fun getWebHistoryDao(): WebHistoryDao {
    return _webHistoryDao.value
  }
}
