/*
 * Declares the SQLite schema of eight tables and hooks it into Room's create, open, migrate and
 * validate cycle. createOpenHelper hands a RoomOpenHelper delegate to the helper factory from the
 * configuration. On a fresh database the delegate runs createAllTables and stamps the identity
 * hash. On every open it keeps the database handle and starts the invalidation tracker. After
 * creating or migrating, it checks each table against an expected TableInfo. The same eight table
 * names appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so a schema change must touch all five together, while DAO objects are built on
 * first use and then shared through the accessor methods.
 */
package com.tallatia.tallatia.app.data.db

import app.data.tasks.ChecklistDao
import app.data.tasks.TaskDatabase
import app.data.dao.ImageInfoDao
import app.data.dao.ImageInfoDaoImpl
import app.items.ItemDao
import app.items.ItemDao2 as ItemRoomDao
import app.data.dao.UserDao
import app.data.dao.UserDao2
import app.data.dao.ItemDao2
import app.data.dao.FolderDaoImpl
import java.util.Arrays
import java.util.Collections
import app.drarotro.FolderSettingsDao
import app.drarotro.FolderSettingsDaoImpl
import app.data.dao.UploadRequestDao
import app.data.dao.UploadRequestDaoImpl
import app.webhistory2.WebHistoryDao
import app.webhistory2.WebHistoryDaoImpl
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Concrete database class: it supplies the open helper, the invalidation tracker, the bulk clear
 * and the DAO accessors that TallatiaDatabase declares, and it reads and writes the inherited
 * mDatabase and mCallbacks fields.
 */
class TallatiaDatabase_Impl : TallatiaDatabase() {
  /**
   * Each DAO field wraps its constructor in lazy, so no DAO object exists until its accessor is
   * first called, and every later call returns that same object. Kotlin's default lazy mode
   * synchronizes the first initialization, so two threads calling an accessor at once still end up
   * sharing one instance. Each constructor receives this database, which the DAO uses to run its
   * queries.
   */
  private val _userDao: Lazy<UserDao2> = lazy {
    UserDao2(this)
  }

  private val _imageInfoDao: Lazy<ImageInfoDaoImpl> = lazy {
    ImageInfoDaoImpl(this)
  }

  private val _folderDao: Lazy<FolderDaoImpl> = lazy {
    FolderDaoImpl(this)
  }

  private val _itemDao: Lazy<ItemRoomDao> = lazy {
    ItemRoomDao(this)
  }

  /**
   * Although the field is named for checklists, it holds a TaskDatabase built from this database,
   * and checklistDao() hands that object out as its ChecklistDao.
   */
  private val _checklistDao: Lazy<TaskDatabase> = lazy {
    TaskDatabase(this)
  }

  private val _uploadRequestDao: Lazy<UploadRequestDaoImpl> = lazy {
    UploadRequestDaoImpl(this)
  }

  /**
   * Backs offlineFolderSettingsDao(). The DAO it builds works on the offline_folder_settings
   * table, whose sort and layout columns reject null.
   */
  private val _offlineFolderSettingsDao: Lazy<FolderSettingsDaoImpl> = lazy {
    FolderSettingsDaoImpl(this)
  }

  private val _webHistoryDao: Lazy<WebHistoryDaoImpl> = lazy {
    WebHistoryDaoImpl(this)
  }

  // Builds the open helper that creates, drops and validates the schema (version 6).
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The number passed to Delegate is the schema version the helper compares against the file's
    // stored version to decide between creating, migrating or just opening. The two hash strings
    // passed after the delegate are the accepted identity hashes. On each open, RoomOpenHelper
    // reads the hash stored in room_master_table and throws if it matches neither, so the first
    // string must stay identical to the one inserted in createAllTables.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(6) {
      // Creates every table and stores the identity hash.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The primary key is user_user_token, which is TEXT NOT NULL. user_token is a separate,
        // nullable column and does not identify the row. user_is_premium_account is the only
        // column here with a SQL default (0), so an insert that omits it stores 0 instead of
        // failing the NOT NULL check. The other NOT NULL columns have no default and must always
        // be supplied.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_token` TEXT, `user_email` TEXT, `user_full_name` TEXT, `user_first_name` TEXT, `user_last_name` TEXT, `user_handle` TEXT, `user_avatar_url` TEXT, `user_avatar_token` TEXT, `user_avatar_thumb_url` TEXT, `user_avatar_full_url` TEXT, `user_avatar_unset_password` INTEGER NOT NULL, `user_requested_new_email` TEXT, `user_is_verified` INTEGER NOT NULL, `user_user_token` TEXT NOT NULL, `user_is_premium_account` INTEGER NOT NULL DEFAULT 0, `user_info_features` TEXT, `user_login_provider` TEXT, `user_premium_level` TEXT, `user_secondary_email` TEXT, `user_requested_secondary_email` TEXT, `allowPrivateContent` INTEGER NOT NULL, `privateContentGraceEndDate` TEXT, `limits_storage_gb` INTEGER, `limits_max_domains` INTEGER, `limits_max_upload_size` INTEGER, `max_offline_folder_count` INTEGER, `max_offline_item_count` INTEGER, `limits_remaining_ai_requests` INTEGER, `limits_max_external_domains` INTEGER, `limits_max_branding_objects` INTEGER, `limits_storage_limit_gb_org` INTEGER, `limits_max_premium_images` INTEGER, `limits_max_rolls` INTEGER, `limits_max_checklist_tasks` INTEGER, `limits_max_folders` INTEGER, `limits_max_items_per_folder` INTEGER, `limits_storage_limit_gb_f` REAL, `subscription_premium_level` TEXT, `subscription_storage_level` INTEGER, `column_gf_name` TEXT, `column_gf_acceptance_status` TEXT, `column_gf_error_message` TEXT, `promotion_premium_level` TEXT, `promotion_storage_limit` INTEGER, `promotion_end_date` TEXT, `max_domains` INTEGER, `max_external_domains` INTEGER, `max_upload_size_mb` INTEGER, `max_branding_objects` INTEGER, `max_concurrent_downloads` INTEGER, `max_premium_images` INTEGER, `max_rolls` INTEGER, `max_storage_limit_gb` INTEGER, `max_offline_folders` INTEGER, `max_offline_items` INTEGER, `max_checklist_tasks` INTEGER, `max_ai_assistant_requests` INTEGER, PRIMARY KEY(`user_user_token`))")
        // Keyed by the text token. Width, height, size and local-storage flag columns are NOT NULL
        // without defaults, while every URL and colour column may be null. A row therefore always
        // carries numeric dimensions, even when an image variant has no URL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImageInfo` (`token` TEXT NOT NULL, `thumbUrl` TEXT, `thumbWidth` INTEGER NOT NULL, `thumbHeight` INTEGER NOT NULL, `fullUrl` TEXT, `fullWidth` INTEGER NOT NULL, `fullHeight` INTEGER NOT NULL, `rgbDominant` TEXT, `rgbTint` TEXT, `status` TEXT, `full_image_file_size` REAL NOT NULL, `thumb_image_file_size` REAL NOT NULL, `mediumUrl` TEXT, `mediumWidth` INTEGER NOT NULL, `mediumHeight` INTEGER NOT NULL, `mediumFileSize` REAL NOT NULL, `originalWidth` INTEGER NOT NULL, `originalHeight` INTEGER NOT NULL, `localFullStorage` INTEGER NOT NULL, `localFullURL` TEXT, `localMediumStorage` INTEGER NOT NULL, `localMediumURL` TEXT, `localThumbStorage` INTEGER NOT NULL, `localThumbURL` TEXT, PRIMARY KEY(`token`))")
        // No foreign keys tie Folder to items or ImageInfo. Columns such as imageToken and the
        // various folder tokens are plain nullable TEXT, so the database does not check that they
        // point at existing rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`token` TEXT NOT NULL, `name` TEXT, `description` TEXT, `hasChildren` INTEGER NOT NULL, `hasItems` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `isGroupFolder` INTEGER NOT NULL, `isRootOfGF` INTEGER NOT NULL, `permission` TEXT, `imageToken` TEXT, `creatorInfo` TEXT, `inTrash` INTEGER NOT NULL, `warningInfo` TEXT, `visualCompletionStatus` TEXT, `folderType` TEXT, `aliasToken` TEXT, `shareToken` TEXT, `areNotificationsMuted` INTEGER NOT NULL, `bgColorRgb` TEXT, `displayMode` TEXT, `recursiveCommentCount` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `brandingMode` TEXT, `brandingObjectId` TEXT, `aliasPermissions` TEXT, `exampleEntity` INTEGER NOT NULL, `containsGroupFolder` INTEGER NOT NULL, `isRootOfOrganization` INTEGER NOT NULL, `isMembershipManagedbyOrg` INTEGER NOT NULL, `trashFolderToken` TEXT, `reviewLaterFolderToken` TEXT, `emailFolderToken` TEXT, `organizationFolderToken` TEXT, `organizationName` TEXT, `organizationToken` TEXT, `sofUndoTimestamp` TEXT, `sort` TEXT, `view` TEXT, `ui` TEXT, `offlineLastSync` INTEGER NOT NULL, `offlineStatus` TEXT, `offlineStorageUsed` INTEGER NOT NULL, `offline_error` TEXT, `and_offline_folder_thumb_color_url` TEXT, PRIMARY KEY(`token`))")
        // item_type is the only INTEGER column in items that accepts null. Every other integer
        // column (in_trash, nth_save, random_int, offline_last_sync and so on) is NOT NULL without
        // a default. folder_token and image_info_token are plain TEXT with no foreign-key check
        // against Folder or ImageInfo.
        db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // job_id is declared INTEGER PRIMARY KEY AUTOINCREMENT. SQLite therefore assigns each new
        // row an id above every id it has handed out before, and records the highest one in
        // sqlite_sequence. Ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UploadRequestModel` (`job_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `client_id` TEXT, `folder_token` TEXT, `display_name` TEXT, `upload_url` TEXT, `status` TEXT, `last_known_error` TEXT, `last_updated_timestamp` INTEGER NOT NULL, `size_of_upload` INTEGER NOT NULL, `upload_type` TEXT, `thumbnail_image_url` TEXT, `title` TEXT, `description` TEXT, `media_service_image_token` TEXT, `upload_progress` TEXT, `require_approval` INTEGER NOT NULL, `force_upload_cellular` INTEGER NOT NULL, `pre_signed_url` TEXT, `acl` TEXT, `Expires` TEXT, `key` TEXT, `policy` TEXT, `success_action_status` TEXT, `x_amz_algorithm` TEXT, `x_amz_credential` TEXT, `x_amz_date` TEXT, `x_amz_signature` TEXT, `post_response_location` TEXT, `post_response_bucket` TEXT, `post_response_key` TEXT)")
        // can_toggle defaults to 1 and is_group_folder to 0. These defaults apply only when an
        // insert leaves the column out, and onValidateSchema expects exactly these default
        // strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChecklistTasks` (`token` TEXT NOT NULL, `name` TEXT, `checkmark` TEXT, `created_at` TEXT, `updated_at` TEXT, `can_toggle` INTEGER NOT NULL DEFAULT 1, `is_group_folder` INTEGER NOT NULL DEFAULT 0, `due_at` TEXT, `task_creator` TEXT, `task_assignee` TEXT, `item_token` TEXT, PRIMARY KEY(`token`))")
        // The auto-incremented key web_history_item_id is declared after the three data columns.
        // Only web_history_timestamp, besides the key, is NOT NULL, so title and url may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WebHistoryItems` (`web_history_title` TEXT, `web_history_url` TEXT, `web_history_timestamp` INTEGER NOT NULL, `web_history_item_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // All three columns are NOT NULL with no default. An insert or update that supplies a null
        // sort or layout fails with a constraint error instead of storing the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_folder_settings` (`token` TEXT NOT NULL, `sort` TEXT NOT NULL, `layout` TEXT NOT NULL, PRIMARY KEY(`token`))")
        // room_master_table holds the identity hash that RoomOpenHelper checks on every open. It
        // is created last, after all entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keyed on id 42 keeps a single row, so rerunning this statement
        // overwrites the hash instead of adding a second one. The hash literal must equal the
        // first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b522e1822ebd03c8828b341dd0cc671')")
      }

      // Drops every table.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // These drops run when the helper falls back to a destructive reset, and createAllTables
        // then rebuilds the tables. No table declares foreign keys, so the order of the drops does
        // not matter. IF EXISTS keeps a partly built file from failing here.
        db.execSQL("DROP TABLE IF EXISTS `user`")
        db.execSQL("DROP TABLE IF EXISTS `ImageInfo`")
        db.execSQL("DROP TABLE IF EXISTS `Folder`")
        db.execSQL("DROP TABLE IF EXISTS `items`")
        db.execSQL("DROP TABLE IF EXISTS `UploadRequestModel`")
        db.execSQL("DROP TABLE IF EXISTS `ChecklistTasks`")
        db.execSQL("DROP TABLE IF EXISTS `WebHistoryItems`")
        db.execSQL("DROP TABLE IF EXISTS `offline_folder_settings`")
        // mCallbacks is read from the enclosing database. A null list means no callbacks were
        // registered, and the loop is then skipped.
        val _callbacks = this@TallatiaDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            // each callback is told of the destructive reset
            _callbacks[i].onDestructiveMigration(db)
          }
        }
      }

      // Called after a brand-new database has had its tables created, so callbacks can seed rows
      // into an empty schema. It is not called on later opens or after migrations.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@TallatiaDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            // each callback is told the database was created
            _callbacks[i].onCreate(db)
          }
        }
      }

      // Keeps the opened database and passes it on to every callback.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The handle is stored before the invalidation tracker starts and before the callbacks
        // run, so anything they trigger that goes through this database sees the opened
        // connection.
        this@TallatiaDatabase_Impl.mDatabase = db
        // Sets up the tracker's change-tracking state on this connection. It must come after
        // mDatabase is set and before callbacks run, or the queries they issue would miss
        // table-change notifications.
        this@TallatiaDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@TallatiaDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (i in 0 until _callbacks.size) {
            _callbacks[i].onOpen(db)
          }
        }
      }

      // Nothing extra runs after migrations. Schema checking still follows, because the helper
      // calls onValidateSchema on its own.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Before any migration runs, this removes Room's FTS content-sync triggers from the file
        // so migrations can alter tables freely. None of the eight tables here is an FTS table, so
        // it acts only on triggers that already exist in the file.
        dropFtsSyncTriggers(db)
      }

      // Compares each expected table with the one found in the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 57 is the column count of the user table, including the last column.
        val _columnsUser = HashMap<String, TableInfo.Column>(57)
        // TableInfo.Column takes the name, the declared SQL type, the not-null flag, the
        // primary-key position (0 when not part of the key) and the default value text. Validation
        // compares these against what TableInfo.read finds. The columns go into a HashMap keyed by
        // name, so the order of the puts does not affect equality.
        _columnsUser.put("user_token", TableInfo.Column("user_token", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_email", TableInfo.Column("user_email", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_full_name", TableInfo.Column("user_full_name", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_first_name", TableInfo.Column("user_first_name", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_last_name", TableInfo.Column("user_last_name", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_handle", TableInfo.Column("user_handle", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_avatar_url", TableInfo.Column("user_avatar_url", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_avatar_token", TableInfo.Column("user_avatar_token", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_avatar_thumb_url", TableInfo.Column("user_avatar_thumb_url", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_avatar_full_url", TableInfo.Column("user_avatar_full_url", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_avatar_unset_password",
            TableInfo.Column("user_avatar_unset_password", "INTEGER", true, 0, null, 1))
        _columnsUser.put("user_requested_new_email",
            TableInfo.Column("user_requested_new_email", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_is_verified", TableInfo.Column("user_is_verified", "INTEGER", true, 0, null, 1))
        // Primary-key position 1 marks user_user_token as the single key column. Every other user
        // column has 0, which matches PRIMARY KEY(`user_user_token`) in the create statement.
        _columnsUser.put("user_user_token", TableInfo.Column("user_user_token", "TEXT", true, 1, null, 1))
        // The default is given as the string "0" to match DEFAULT 0 in the create statement. If
        // the SQL default changes but this value does not, validation of a freshly created
        // database reports a mismatch.
        _columnsUser.put("user_is_premium_account",
            TableInfo.Column("user_is_premium_account", "INTEGER", true, 0, "0", 1))
        _columnsUser.put("user_info_features", TableInfo.Column("user_info_features", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_login_provider", TableInfo.Column("user_login_provider", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_premium_level", TableInfo.Column("user_premium_level", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_secondary_email", TableInfo.Column("user_secondary_email", "TEXT", false, 0, null, 1))
        _columnsUser.put("user_requested_secondary_email",
            TableInfo.Column("user_requested_secondary_email", "TEXT", false, 0, null, 1))
        _columnsUser.put("allowPrivateContent", TableInfo.Column("allowPrivateContent", "INTEGER", true, 0, null, 1))
        _columnsUser.put("privateContentGraceEndDate",
            TableInfo.Column("privateContentGraceEndDate", "TEXT", false, 0, null, 1))
        _columnsUser.put("limits_storage_gb", TableInfo.Column("limits_storage_gb", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_domains", TableInfo.Column("limits_max_domains", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_upload_size",
            TableInfo.Column("limits_max_upload_size", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_offline_folder_count",
            TableInfo.Column("max_offline_folder_count", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_offline_item_count",
            TableInfo.Column("max_offline_item_count", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_remaining_ai_requests",
            TableInfo.Column("limits_remaining_ai_requests", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_external_domains",
            TableInfo.Column("limits_max_external_domains", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_branding_objects",
            TableInfo.Column("limits_max_branding_objects", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_storage_limit_gb_org",
            TableInfo.Column("limits_storage_limit_gb_org", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_premium_images",
            TableInfo.Column("limits_max_premium_images", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_rolls", TableInfo.Column("limits_max_rolls", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_checklist_tasks",
            TableInfo.Column("limits_max_checklist_tasks", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_folders", TableInfo.Column("limits_max_folders", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_max_items_per_folder",
            TableInfo.Column("limits_max_items_per_folder", "INTEGER", false, 0, null, 1))
        _columnsUser.put("limits_storage_limit_gb_f",
            TableInfo.Column("limits_storage_limit_gb_f", "REAL", false, 0, null, 1))
        _columnsUser.put("subscription_premium_level",
            TableInfo.Column("subscription_premium_level", "TEXT", false, 0, null, 1))
        _columnsUser.put("subscription_storage_level",
            TableInfo.Column("subscription_storage_level", "INTEGER", false, 0, null, 1))
        _columnsUser.put("column_gf_name", TableInfo.Column("column_gf_name", "TEXT", false, 0, null, 1))
        _columnsUser.put("column_gf_acceptance_status",
            TableInfo.Column("column_gf_acceptance_status", "TEXT", false, 0, null, 1))
        _columnsUser.put("column_gf_error_message", TableInfo.Column("column_gf_error_message", "TEXT", false, 0, null, 1))
        _columnsUser.put("promotion_premium_level", TableInfo.Column("promotion_premium_level", "TEXT", false, 0, null, 1))
        _columnsUser.put("promotion_storage_limit",
            TableInfo.Column("promotion_storage_limit", "INTEGER", false, 0, null, 1))
        _columnsUser.put("promotion_end_date", TableInfo.Column("promotion_end_date", "TEXT", false, 0, null, 1))
        _columnsUser.put("max_domains", TableInfo.Column("max_domains", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_external_domains", TableInfo.Column("max_external_domains", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_upload_size_mb", TableInfo.Column("max_upload_size_mb", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_branding_objects", TableInfo.Column("max_branding_objects", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_concurrent_downloads",
            TableInfo.Column("max_concurrent_downloads", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_premium_images", TableInfo.Column("max_premium_images", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_rolls", TableInfo.Column("max_rolls", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_storage_limit_gb", TableInfo.Column("max_storage_limit_gb", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_offline_folders", TableInfo.Column("max_offline_folders", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_offline_items", TableInfo.Column("max_offline_items", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_checklist_tasks", TableInfo.Column("max_checklist_tasks", "INTEGER", false, 0, null, 1))
        _columnsUser.put("max_ai_assistant_requests", TableInfo.Column("max_ai_assistant_requests", "INTEGER", false, 0, null, 1))
        // Both sets are empty because the user table declares no foreign keys and no indices.
        // Adding an index to the create statement without listing it here would make the tables
        // compare unequal.
        val _foreignKeysUser = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUser = HashSet<TableInfo.Index>(0)
        val _infoUser = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        val _existingUser = TableInfo.read(db, "user")
        // Example: an install whose user table lacks max_ai_assistant_requests reads back 56
        // columns against the 57 expected here. equals is then false, and this branch returns a
        // failed result. The helper turns that result into an exception carrying the message, so
        // the database does not open.
        if (!_infoUser.equals(_existingUser)) {
          // The message names the table and its entity class, then prints the expected and found
          // TableInfo. Tables are checked in a fixed order and the first mismatch returns at once,
          // so a bad user table hides any later problems.
          return RoomOpenHelper.ValidationResult(false, "user(com.tallatia.tallatia.usersettings.data.User).\n Expected:\n" +
              _infoUser + "\n Found:\n" + _existingUser)
        }
        // 24 is the column count of ImageInfo, used as the map's initial capacity.
        val _columnsImageInfo = HashMap<String, TableInfo.Column>(24)
        _columnsImageInfo.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsImageInfo.put("thumbUrl", TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("thumbWidth", TableInfo.Column("thumbWidth", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("thumbHeight", TableInfo.Column("thumbHeight", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("fullUrl", TableInfo.Column("fullUrl", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("fullWidth", TableInfo.Column("fullWidth", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("fullHeight", TableInfo.Column("fullHeight", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("rgbDominant", TableInfo.Column("rgbDominant", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("rgbTint", TableInfo.Column("rgbTint", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        // The three file-size columns are REAL NOT NULL, so validation expects type REAL and
        // not-null for each. Changing them to INTEGER in the create statement would fail this
        // check.
        _columnsImageInfo.put("full_image_file_size", TableInfo.Column("full_image_file_size", "REAL", true, 0, null, 1))
        _columnsImageInfo.put("thumb_image_file_size", TableInfo.Column("thumb_image_file_size", "REAL", true, 0, null, 1))
        _columnsImageInfo.put("mediumUrl", TableInfo.Column("mediumUrl", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("mediumWidth", TableInfo.Column("mediumWidth", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("mediumHeight", TableInfo.Column("mediumHeight", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("mediumFileSize", TableInfo.Column("mediumFileSize", "REAL", true, 0, null, 1))
        _columnsImageInfo.put("originalWidth", TableInfo.Column("originalWidth", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("originalHeight", TableInfo.Column("originalHeight", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("localFullStorage", TableInfo.Column("localFullStorage", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("localFullURL", TableInfo.Column("localFullURL", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("localMediumStorage", TableInfo.Column("localMediumStorage", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("localMediumURL", TableInfo.Column("localMediumURL", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("localThumbStorage", TableInfo.Column("localThumbStorage", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("localThumbURL", TableInfo.Column("localThumbURL", "TEXT", false, 0, null, 1))
        val _foreignKeysImageInfo = HashSet<TableInfo.ForeignKey>(0)
        val _indicesImageInfo = HashSet<TableInfo.Index>(0)
        val _infoImageInfo = TableInfo("ImageInfo", _columnsImageInfo, _foreignKeysImageInfo, _indicesImageInfo)
        val _existingImageInfo = TableInfo.read(db, "ImageInfo")
        // Same pattern as the user table: on the first difference, the check returns a failure
        // holding the expected and found ImageInfo structures, and the remaining tables are not
        // examined.
        if (!_infoImageInfo.equals(_existingImageInfo)) {
          return RoomOpenHelper.ValidationResult(false, "ImageInfo(com.tallatia.tallatia.mystuff.data.ImageInfo).\n Expected:\n" +
              _infoImageInfo + "\n Found:\n" + _existingImageInfo)
        }
        // 45 is the column count of the Folder table, used as the map's initial capacity.
        val _columnsFolder = HashMap<String, TableInfo.Column>(45)
        _columnsFolder.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsFolder.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsFolder.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsFolder.put("hasChildren", TableInfo.Column("hasChildren", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("hasItems", TableInfo.Column("hasItems", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, 1))
        _columnsFolder.put("updatedAt", TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1))
        _columnsFolder.put("isGroupFolder", TableInfo.Column("isGroupFolder", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("isRootOfGF", TableInfo.Column("isRootOfGF", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("permission", TableInfo.Column("permission", "TEXT", false, 0, null, 1))
        _columnsFolder.put("imageToken", TableInfo.Column("imageToken", "TEXT", false, 0, null, 1))
        _columnsFolder.put("creatorInfo", TableInfo.Column("creatorInfo", "TEXT", false, 0, null, 1))
        _columnsFolder.put("inTrash", TableInfo.Column("inTrash", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("warningInfo", TableInfo.Column("warningInfo", "TEXT", false, 0, null, 1))
        _columnsFolder.put("visualCompletionStatus", TableInfo.Column("visualCompletionStatus", "TEXT", false, 0, null, 1))
        _columnsFolder.put("folderType", TableInfo.Column("folderType", "TEXT", false, 0, null, 1))
        _columnsFolder.put("aliasToken", TableInfo.Column("aliasToken", "TEXT", false, 0, null, 1))
        _columnsFolder.put("shareToken", TableInfo.Column("shareToken", "TEXT", false, 0, null, 1))
        _columnsFolder.put("areNotificationsMuted", TableInfo.Column("areNotificationsMuted", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("bgColorRgb", TableInfo.Column("bgColorRgb", "TEXT", false, 0, null, 1))
        _columnsFolder.put("displayMode", TableInfo.Column("displayMode", "TEXT", false, 0, null, 1))
        _columnsFolder.put("recursiveCommentCount", TableInfo.Column("recursiveCommentCount", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("brandingMode", TableInfo.Column("brandingMode", "TEXT", false, 0, null, 1))
        _columnsFolder.put("brandingObjectId", TableInfo.Column("brandingObjectId", "TEXT", false, 0, null, 1))
        _columnsFolder.put("aliasPermissions", TableInfo.Column("aliasPermissions", "TEXT", false, 0, null, 1))
        _columnsFolder.put("exampleEntity", TableInfo.Column("exampleEntity", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("containsGroupFolder", TableInfo.Column("containsGroupFolder", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("isRootOfOrganization", TableInfo.Column("isRootOfOrganization", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("isMembershipManagedbyOrg",
            TableInfo.Column("isMembershipManagedbyOrg", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("trashFolderToken", TableInfo.Column("trashFolderToken", "TEXT", false, 0, null, 1))
        _columnsFolder.put("reviewLaterFolderToken", TableInfo.Column("reviewLaterFolderToken", "TEXT", false, 0, null, 1))
        _columnsFolder.put("emailFolderToken", TableInfo.Column("emailFolderToken", "TEXT", false, 0, null, 1))
        _columnsFolder.put("organizationFolderToken",
            TableInfo.Column("organizationFolderToken", "TEXT", false, 0, null, 1))
        _columnsFolder.put("organizationName", TableInfo.Column("organizationName", "TEXT", false, 0, null, 1))
        _columnsFolder.put("organizationToken", TableInfo.Column("organizationToken", "TEXT", false, 0, null, 1))
        _columnsFolder.put("sofUndoTimestamp", TableInfo.Column("sofUndoTimestamp", "TEXT", false, 0, null, 1))
        _columnsFolder.put("sort", TableInfo.Column("sort", "TEXT", false, 0, null, 1))
        _columnsFolder.put("view", TableInfo.Column("view", "TEXT", false, 0, null, 1))
        _columnsFolder.put("ui", TableInfo.Column("ui", "TEXT", false, 0, null, 1))
        _columnsFolder.put("offlineLastSync", TableInfo.Column("offlineLastSync", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("offlineStatus", TableInfo.Column("offlineStatus", "TEXT", false, 0, null, 1))
        _columnsFolder.put("offlineStorageUsed", TableInfo.Column("offlineStorageUsed", "INTEGER", true, 0, null, 1))
        _columnsFolder.put("offline_error", TableInfo.Column("offline_error", "TEXT", false, 0, null, 1))
        _columnsFolder.put("and_offline_folder_thumb_color_url", TableInfo.Column("and_offline_folder_thumb_color_url", "TEXT", false, 0, null, 1))
        val _foreignKeysFolder = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFolder = HashSet<TableInfo.Index>(0)
        val _infoFolder = TableInfo("Folder", _columnsFolder, _foreignKeysFolder, _indicesFolder)
        val _existingFolder = TableInfo.read(db, "Folder")
        // A failed Folder comparison stops validation here. The items, upload, checklist,
        // web-history and offline-settings tables are then never read.
        if (!_infoFolder.equals(_existingFolder)) {
          return RoomOpenHelper.ValidationResult(false, "Folder(com.tallatia.tallatia.mystuff.data.Folder).\n Expected:\n" +
              _infoFolder + "\n Found:\n" + _existingFolder)
        }
        // The map is sized for the 41 columns of the items table. The table name checked below is
        // "items", while the entity class in the message is Item.
        val _columnsItem = HashMap<String, TableInfo.Column>(41)
        _columnsItem.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsItem.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
        _columnsItem.put("create_at", TableInfo.Column("create_at", "TEXT", false, 0, null, 1))
        _columnsItem.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsItem.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsItem.put("folder_token", TableInfo.Column("folder_token", "TEXT", false, 0, null, 1))
        _columnsItem.put("source", TableInfo.Column("source", "TEXT", false, 0, null, 1))
        _columnsItem.put("location_label", TableInfo.Column("location_label", "TEXT", false, 0, null, 1))
        _columnsItem.put("image_info_token", TableInfo.Column("image_info_token", "TEXT", false, 0, null, 1))
        _columnsItem.put("video_embedded_url", TableInfo.Column("video_embedded_url", "TEXT", false, 0, null, 1))
        _columnsItem.put("in_trash", TableInfo.Column("in_trash", "INTEGER", true, 0, null, 1))
        _columnsItem.put("visual_completion_status",
            TableInfo.Column("visual_completion_status", "TEXT", false, 0, null, 1))
        _columnsItem.put("loading_message", TableInfo.Column("loading_message", "TEXT", false, 0, null, 1))
        _columnsItem.put("reactions", TableInfo.Column("reactions", "TEXT", false, 0, null, 1))
        _columnsItem.put("data_storage_used", TableInfo.Column("data_storage_used", "REAL", true, 0, null, 1))
        _columnsItem.put("preview_session_token", TableInfo.Column("preview_session_token", "TEXT", false, 0, null, 1))
        _columnsItem.put("landing_page_url", TableInfo.Column("landing_page_url", "TEXT", false, 0, null, 1))
        _columnsItem.put("video_info", TableInfo.Column("video_info", "TEXT", false, 0, null, 1))
        _columnsItem.put("item_comment_count", TableInfo.Column("item_comment_count", "INTEGER", true, 0, null, 1))
        _columnsItem.put("permission", TableInfo.Column("permission", "TEXT", false, 0, null, 1))
        _columnsItem.put("nth_save", TableInfo.Column("nth_save", "INTEGER", true, 0, null, 1))
        _columnsItem.put("nth_save_gamed", TableInfo.Column("nth_save_gamed", "INTEGER", true, 0, null, 1))
        _columnsItem.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1))
        _columnsItem.put("creator_token", TableInfo.Column("creator_token", "TEXT", false, 0, null, 1))
        _columnsItem.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
        _columnsItem.put("article_status", TableInfo.Column("article_status", "TEXT", false, 0, null, 1))
        _columnsItem.put("system_updated_at", TableInfo.Column("system_updated_at", "TEXT", false, 0, null, 1))
        _columnsItem.put("local_link_url", TableInfo.Column("local_link_url", "TEXT", false, 0, null, 1))
        // item_type is the single nullable INTEGER in items, so its not-null flag is false. It
        // must stay false as long as the create statement omits NOT NULL.
        _columnsItem.put("item_type", TableInfo.Column("item_type", "INTEGER", false, 0, null, 1))
        _columnsItem.put("random_int", TableInfo.Column("random_int", "INTEGER", true, 0, null, 1))
        _columnsItem.put("offline_direct", TableInfo.Column("offline_direct", "INTEGER", true, 0, null, 1))
        _columnsItem.put("device_item_token", TableInfo.Column("device_item_token", "TEXT", false, 0, null, 1))
        _columnsItem.put("offline_status", TableInfo.Column("offline_status", "TEXT", false, 0, null, 1))
        _columnsItem.put("offline_last_sync", TableInfo.Column("offline_last_sync", "INTEGER", true, 0, null, 1))
        _columnsItem.put("offline_storage_used", TableInfo.Column("offline_storage_used", "INTEGER", true, 0, null, 1))
        _columnsItem.put("offline_error", TableInfo.Column("offline_error", "TEXT", false, 0, null, 1))
        _columnsItem.put("creator_info_user_name", TableInfo.Column("creator_info_user_name", "TEXT", false, 0, null, 1))
        _columnsItem.put("creator_info_thumb_url", TableInfo.Column("creator_info_thumb_url", "TEXT", false, 0, null, 1))
        _columnsItem.put("creator_info_avatar_token",
            TableInfo.Column("creator_info_avatar_token", "TEXT", false, 0, null, 1))
        _columnsItem.put("creator_info_updater_token",
            TableInfo.Column("creator_info_updater_token", "TEXT", false, 0, null, 1))
        _columnsItem.put("creator_info_local_thumb_url", TableInfo.Column("creator_info_local_thumb_url", "TEXT", false, 0, null, 1))
        val _foreignKeysItem = HashSet<TableInfo.ForeignKey>(0)
        val _indicesItem = HashSet<TableInfo.Index>(0)
        val _infoItem = TableInfo("items", _columnsItem, _foreignKeysItem, _indicesItem)
        val _existingItem = TableInfo.read(db, "items")
        if (!_infoItem.equals(_existingItem)) {
          return RoomOpenHelper.ValidationResult(false, "items(com.tallatia.tallatia.mystuff.data.Item).\n Expected:\n" +
              _infoItem + "\n Found:\n" + _existingItem)
        }
        // 30 is the column count of UploadRequestModel, used as the map's initial capacity.
        val _columnsUploadRequestModel = HashMap<String, TableInfo.Column>(30)
        // job_id is expected as INTEGER, not-null and key position 1. This matches INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL in the create statement.
        _columnsUploadRequestModel.put("job_id", TableInfo.Column("job_id", "INTEGER", true, 1, null, 1))
        _columnsUploadRequestModel.put("client_id", TableInfo.Column("client_id", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("folder_token", TableInfo.Column("folder_token", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("display_name", TableInfo.Column("display_name", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("upload_url", TableInfo.Column("upload_url", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("last_known_error", TableInfo.Column("last_known_error", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("last_updated_timestamp",
            TableInfo.Column("last_updated_timestamp", "INTEGER", true, 0, null, 1))
        _columnsUploadRequestModel.put("size_of_upload", TableInfo.Column("size_of_upload", "INTEGER", true, 0, null, 1))
        _columnsUploadRequestModel.put("upload_type", TableInfo.Column("upload_type", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("thumbnail_image_url",
            TableInfo.Column("thumbnail_image_url", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("media_service_image_token",
            TableInfo.Column("media_service_image_token", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("upload_progress", TableInfo.Column("upload_progress", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("require_approval", TableInfo.Column("require_approval", "INTEGER", true, 0, null, 1))
        _columnsUploadRequestModel.put("force_upload_cellular",
            TableInfo.Column("force_upload_cellular", "INTEGER", true, 0, null, 1))
        _columnsUploadRequestModel.put("pre_signed_url", TableInfo.Column("pre_signed_url", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("acl", TableInfo.Column("acl", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("Expires", TableInfo.Column("Expires", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("key", TableInfo.Column("key", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("policy", TableInfo.Column("policy", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("success_action_status",
            TableInfo.Column("success_action_status", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("x_amz_algorithm", TableInfo.Column("x_amz_algorithm", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("x_amz_credential", TableInfo.Column("x_amz_credential", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("x_amz_date", TableInfo.Column("x_amz_date", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("x_amz_signature", TableInfo.Column("x_amz_signature", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("post_response_location",
            TableInfo.Column("post_response_location", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("post_response_bucket",
            TableInfo.Column("post_response_bucket", "TEXT", false, 0, null, 1))
        _columnsUploadRequestModel.put("post_response_key", TableInfo.Column("post_response_key", "TEXT", false, 0, null, 1))
        val _foreignKeysUploadRequestModel = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUploadRequestModel = HashSet<TableInfo.Index>(0)
        val _infoUploadRequestModel = TableInfo("UploadRequestModel", _columnsUploadRequestModel,
            _foreignKeysUploadRequestModel, _indicesUploadRequestModel)
        val _existingUploadRequestModel = TableInfo.read(db, "UploadRequestModel")
        // Validation for the upload table compares only columns, foreign keys and indices. The
        // AUTOINCREMENT keyword itself is not part of the comparison.
        if (!_infoUploadRequestModel.equals(_existingUploadRequestModel)) {
          return RoomOpenHelper.ValidationResult(false, "UploadRequestModel(com.tallatia.tallatia.app.data.models.UploadRequestModel).\n Expected:\n" +
              _infoUploadRequestModel + "\n Found:\n" + _existingUploadRequestModel)
        }
        // 11 is the column count of ChecklistTasks, used as the map's initial capacity.
        val _columnsChecklistTasks = HashMap<String, TableInfo.Column>(11)
        _columnsChecklistTasks.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsChecklistTasks.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsChecklistTasks.put("checkmark", TableInfo.Column("checkmark", "TEXT", false, 0, null, 1))
        _columnsChecklistTasks.put("created_at", TableInfo.Column("created_at", "TEXT", false, 0, null, 1))
        _columnsChecklistTasks.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
        // The defaults "1" and "0" mirror DEFAULT 1 and DEFAULT 0 in the create statement. They
        // must change together with it, or validation fails.
        _columnsChecklistTasks.put("can_toggle", TableInfo.Column("can_toggle", "INTEGER", true, 0, "1", 1))
        _columnsChecklistTasks.put("is_group_folder", TableInfo.Column("is_group_folder", "INTEGER", true, 0, "0", 1))
        _columnsChecklistTasks.put("due_at", TableInfo.Column("due_at", "TEXT", false, 0, null, 1))
        _columnsChecklistTasks.put("task_creator", TableInfo.Column("task_creator", "TEXT", false, 0, null, 1))
        _columnsChecklistTasks.put("task_assignee", TableInfo.Column("task_assignee", "TEXT", false, 0, null, 1))
        _columnsChecklistTasks.put("item_token", TableInfo.Column("item_token", "TEXT", false, 0, null, 1))
        val _foreignKeysChecklistTasks = HashSet<TableInfo.ForeignKey>(0)
        val _indicesChecklistTasks = HashSet<TableInfo.Index>(0)
        val _infoChecklistTasks = TableInfo("ChecklistTasks", _columnsChecklistTasks,
            _foreignKeysChecklistTasks, _indicesChecklistTasks)
        val _existingChecklistTasks = TableInfo.read(db, "ChecklistTasks")
        if (!_infoChecklistTasks.equals(_existingChecklistTasks)) {
          return RoomOpenHelper.ValidationResult(false, "ChecklistTasks(com.tallatia.tallatia.app.presentation.features.checklist.models.ChecklistTask).\n Expected:\n" +
              _infoChecklistTasks + "\n Found:\n" + _existingChecklistTasks)
        }
        // Only four columns, with web_history_item_id as the auto-incremented key.
        val _columnsWebHistoryItems = HashMap<String, TableInfo.Column>(4)
        _columnsWebHistoryItems.put("web_history_title", TableInfo.Column("web_history_title", "TEXT", false, 0, null, 1))
        _columnsWebHistoryItems.put("web_history_url", TableInfo.Column("web_history_url", "TEXT", false, 0, null, 1))
        _columnsWebHistoryItems.put("web_history_timestamp",
            TableInfo.Column("web_history_timestamp", "INTEGER", true, 0, null, 1))
        // Unlike the other tables, the key column web_history_item_id comes last in the create
        // statement. So here it is the key column, with primary-key position 1, that is put last.
        _columnsWebHistoryItems.put("web_history_item_id", TableInfo.Column("web_history_item_id", "INTEGER", true, 1, null, 1))
        val _foreignKeysWebHistoryItems = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWebHistoryItems = HashSet<TableInfo.Index>(0)
        val _infoWebHistoryItems = TableInfo("WebHistoryItems", _columnsWebHistoryItems,
            _foreignKeysWebHistoryItems, _indicesWebHistoryItems)
        val _existingWebHistoryItems = TableInfo.read(db, "WebHistoryItems")
        if (!_infoWebHistoryItems.equals(_existingWebHistoryItems)) {
          return RoomOpenHelper.ValidationResult(false, "WebHistoryItems(com.tallatia.tallatia.theweb.data.WebHistoryItem).\n Expected:\n" +
              _infoWebHistoryItems + "\n Found:\n" + _existingWebHistoryItems)
        }
        // Three columns, token being the key.
        val _columnsOfflineFolderSettings = HashMap<String, TableInfo.Column>(3)
        _columnsOfflineFolderSettings.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        // sort and layout are expected not-null, unlike most TEXT columns in this schema. An
        // existing table that allowed null there would fail this check.
        _columnsOfflineFolderSettings.put("sort", TableInfo.Column("sort", "TEXT", true, 0, null, 1))
        _columnsOfflineFolderSettings.put("layout", TableInfo.Column("layout", "TEXT", true, 0, null, 1))
        val _foreignKeysOfflineFolderSettings = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfflineFolderSettings = HashSet<TableInfo.Index>(0)
        val _infoOfflineFolderSettings = TableInfo("offline_folder_settings", _columnsOfflineFolderSettings,
            _foreignKeysOfflineFolderSettings, _indicesOfflineFolderSettings)
        val _existingOfflineFolderSettings = TableInfo.read(db, "offline_folder_settings")
        if (!_infoOfflineFolderSettings.equals(_existingOfflineFolderSettings)) {
          return RoomOpenHelper.ValidationResult(false, "offline_folder_settings(com.tallatia.tallatia.app.data.models.OfflineFolderSettings).\n Expected:\n" +
              _infoOfflineFolderSettings + "\n Found:\n" + _existingOfflineFolderSettings)
        }
        // Reached only when all eight tables matched. A true result with no message lets the
        // helper go on to write the identity hash and finish opening.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8b522e1822ebd03c8828b341dd0cc671", "5105d8165222306b56f37bc5bdabd86c")
    // The configuration uses the database name and context from Room's DatabaseConfiguration and
    // sets _openCallback as the callback. Through that callback, creation, upgrade and open events
    // reach the delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The factory chosen when the database was built creates the actual SupportSQLiteOpenHelper.
    // No file is opened here, because opening happens on the first request for a readable or
    // writable database.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  // Tracks changes on all eight tables.
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty: there are no FTS shadow tables and no views, so every tracked name
    // stands only for itself.
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // The tracked names must match the table names in createAllTables exactly. A table missing
    // from this list would have its writes go unnoticed by observers of that table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "ImageInfo", "Folder",
        "items", "UploadRequestModel", "ChecklistTasks", "WebHistoryItems",
        "offline_folder_settings")
  }

  // Deletes the rows of every table, then checkpoints the WAL and vacuums.
  public override fun clearAllTables() {
    // super.assertNotMainThread() runs before the write handle is taken, and the deletes then run inside the
    // transaction opened by super.beginTransaction().
    super.assertNotMainThread()
    // Asking for the writable database opens or creates the file if needed, which can run
    // createAllTables or migrations before any delete happens.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Plain DELETE empties each table but leaves SQLite's sqlite_sequence entries in place.
      // Example: if the last UploadRequestModel row had job_id 7, the first insert after clearing
      // gets job_id 8, not 1. The same holds for web_history_item_id.
      _db.execSQL("DELETE FROM `user`")
      _db.execSQL("DELETE FROM `ImageInfo`")
      _db.execSQL("DELETE FROM `Folder`")
      _db.execSQL("DELETE FROM `items`")
      _db.execSQL("DELETE FROM `UploadRequestModel`")
      _db.execSQL("DELETE FROM `ChecklistTasks`")
      _db.execSQL("DELETE FROM `WebHistoryItems`")
      _db.execSQL("DELETE FROM `offline_folder_settings`")
      // super.setTransactionSuccessful() is reached only if every delete succeeded. If any delete throws, the finally
      // block still ends the transaction, without this call.
      super.setTransactionSuccessful()
    } finally {
      // Ends the transaction, committing if it was marked successful and rolling back otherwise.
      // The checkpoint and vacuum below run either way, even after a failed delete.
      super.endTransaction()
      // A full WAL checkpoint writes the log's pages back into the main database file. The query
      // is used only for its side effect, so its cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside an open transaction in SQLite, so it is skipped whenever _db.inTransaction()
      // is true.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the pages freed by the deletes are returned, shrinking the
        // database on disk.
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No automatic migrations are declared, so the list is empty and any version change must come
   * from manual migrations or a destructive fallback.
   */
  public override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return Arrays.asList(*arrayOf<Migration>())
  }

  /**
   * An empty set: no AutoMigrationSpec classes have to be provided when the database is built.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val set: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return set
  }

  /**
   * Maps each DAO interface to the type-converter classes it requires. Each list here is empty, so
   * no converter instances must be registered for any of the eight DAO types listed.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val typeToConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    typeToConvertersMap.put(UserDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(ItemDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(ImageInfoDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(ItemDao2::class.java, Collections.emptyList())
    typeToConvertersMap.put(ChecklistDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(UploadRequestDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(WebHistoryDao::class.java, Collections.emptyList())
    typeToConvertersMap.put(FolderSettingsDao::class.java, Collections.emptyList())
    return typeToConvertersMap
  }

  /**
   * Returns the single UserDao2 held in _userDao, building it on the first call.
   */
  public override fun userDao(): UserDao {
    return _userDao.value
  }

  /**
   * Returns the ItemRoomDao instance (app.items.ItemDao2 imported under that alias), built once on
   * first use.
   */
  public override fun itemDao(): ItemDao {
    return _itemDao.value
  }

  /**
   * Returns the object built from ImageInfoDaoImpl, typed as ItemDao2.
   */
  public override fun imageInfoDao(): ItemDao2 {
    return _imageInfoDao.value
  }

  /**
   * Returns the object built from FolderDaoImpl, typed as ImageInfoDao.
   */
  public override fun folderDao(): ImageInfoDao {
    return _folderDao.value
  }

  /**
   * Returns the shared TaskDatabase instance as the ChecklistDao.
   */
  public override fun checklistDao(): ChecklistDao {
    return _checklistDao.value
  }

  /**
   * Returns the shared UploadRequestDaoImpl, whose table's job_id keeps increasing across
   * clearAllTables.
   */
  public override fun uploadRequestDao(): UploadRequestDao {
    return _uploadRequestDao.value
  }

  /**
   * Returns the shared FolderSettingsDaoImpl for the offline_folder_settings table.
   */
  public override fun offlineFolderSettingsDao(): FolderSettingsDao {
    return _offlineFolderSettingsDao.value
  }

  /**
   * Returns the shared WebHistoryDaoImpl for the WebHistoryItems table.
   */
  public override fun webHistoryDao(): WebHistoryDao {
    return _webHistoryDao.value
  }
}
