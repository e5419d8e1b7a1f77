/*
 * Implements the Room database for six tables. It supplies the open callback that creates, drops
 * and validates those tables, and it hands out the DAO and repository objects that callers reach
 * through the overridden accessors. createOpenHelper wraps a RoomOpenHelper delegate around the
 * helper factory from the configuration. On a new database the delegate runs createAllTables and
 * then the registered callbacks; on every open it stores the database and starts invalidation
 * tracking; after migrations onValidateSchema compares each live table with its expected columns.
 * The same six table names recur in the CREATE, DROP, DELETE and tracker lists and in the
 * validation maps, so they have to change together. Each accessor builds its object lazily on
 * first use, passing this database, and returns that same object afterwards.
 */
package com.tallatia.tallatia.app.data.db

import app.data.dao.ItemDao2
import app.data.dao.GalleNexDaoImpl

import app.data.dao.FolderDao
import app.data.dao.FolderDaoImpl
import app.data.dao.FolderRepository
import app.data.dao.ImageInfoDaoImpl2
import app.items.ItemDao
import app.data.dao.SuggestedItemDao
import app.data.dao.MemberDao
import app.data.dao.MemberDao2
import app.data.dao.MemberDao3
import app.data.dao.RollDaoImpl

import java.util.Arrays
import java.util.Collections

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
 * Backs six tables with one DAO or repository per accessor. The table set must be the same in
 * createAllTables, dropAllTables, onValidateSchema and createInvalidationTracker; a table missing from any of
 * these falls out of step with the others.
 */
class TallatiaInMemoryDataBase_Impl : TallatiaInMemoryDataBase() {
  /**
   * Created on the first read of itemDao through Kotlin's default synchronized lazy, so concurrent
   * first reads still build a single instance. The declared type is ItemDao, but the object built
   * is the fully qualified app.items.ItemDao2, which is a different class from the imported
   * app.data.dao.ItemDao2 used for _imageInfoDao.
   */
  private val _itemDao: Lazy<ItemDao> = lazy {
    app.items.ItemDao2(this)
  }

  /**
   * Declared as ItemDao2 and built as ImageInfoDaoImpl2 with this database. Like every field here,
   * it is constructed at most once, when imageInfoDao is first read.
   */
  private val _imageInfoDao: Lazy<ItemDao2> = lazy {
    ImageInfoDaoImpl2(this)
  }

  /**
   * Builds a GalleNexDaoImpl typed as FolderDao. _folderDao below builds the same class through
   * its own Lazy, so galleNexDao and folderDao return two separate objects, each created on its
   * own first read.
   */
  private val _galleNexDao: Lazy<FolderDao> = lazy {
    GalleNexDaoImpl(this)
  }

  /**
   * Makes the same constructor call as _galleNexDao but uses a separate Lazy, so reading folderDao
   * never reuses the object already made for galleNexDao, and the reverse holds as well.
   */
  private val _folderDao: Lazy<FolderDao> = lazy {
    GalleNexDaoImpl(this)
  }

  /**
   * Typed as FolderRepository but built from SuggestedItemDao(this). _suggestedItemDao constructs
   * the same class separately, so folderRepository and suggestedItemDao hand out distinct
   * instances.
   */
  private val _folderRepository: Lazy<FolderRepository> = lazy {
    SuggestedItemDao(this)
  }

  /**
   * A second, independent SuggestedItemDao, built on the first read of suggestedItemDao and
   * unrelated to the instance behind folderRepository.
   */
  private val _suggestedItemDao: Lazy<SuggestedItemDao> = lazy {
    SuggestedItemDao(this)
  }

  /**
   * Declared as MemberDao and built as MemberDao2 with this database, on the first read of
   * memberDao.
   */
  private val _memberDao: Lazy<MemberDao> = lazy {
    MemberDao2(this)
  }

  /**
   * Declared as MemberDao3 and built as RollDaoImpl; it backs the rollDao accessor.
   */
  private val _rollDao: Lazy<MemberDao3> = lazy {
    RollDaoImpl(this)
  }

  /**
   * Builds the open callback with the schema hooks below and both identity strings, then hands it
   * to config.sqliteOpenHelperFactory to produce the returned helper. Nothing is opened or created until that helper is
   * used.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 6 passed to Delegate is the schema version this helper works against. The two strings
    // that close this call are identity hashes, and the first one equals the value createAllTables
    // writes into room_master_table. RoomOpenHelper compares the stored identity with these
    // strings when the database opens. If a CREATE statement or validation map is edited without
    // updating the stored hash row and these strings together, the existing database is rejected
    // on open.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(6) {
      // Creates every table, then writes the identity row. IF NOT EXISTS lets this run again over
      // existing tables without error, but it never alters a table whose columns already differ.
      // Any such mismatch is only caught later by onValidateSchema.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // The NOT NULL flags here must match the last boolean of each column entry in onValidateSchema. For
        // example, is_owner is NOT NULL here and true there, while thumbWidth is nullable here and
        // false there. Changing one side without the other makes onValidateSchema report a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`display_name` TEXT, `is_owner` INTEGER NOT NULL, `is_me` INTEGER NOT NULL, `member_token` TEXT NOT NULL, `user_token` TEXT, `role` TEXT, `display_role` TEXT, `avatar_url` TEXT, `handle` TEXT, `isMemberOfFolder` INTEGER NOT NULL, `email` TEXT, `team_tokens` TEXT, `org_member_token` TEXT, `full_name` TEXT, `max_role` TEXT, `invite_role` TEXT, `direct` INTEGER NOT NULL, `max_invite_role` TEXT, `user_id` TEXT, `restricted_from_contributing` INTEGER NOT NULL, `token` TEXT, `thumbUrl` TEXT, `thumbWidth` INTEGER, `thumbHeight` INTEGER, `fullUrl` TEXT, `fullWidth` INTEGER, `fullHeight` INTEGER, PRIMARY KEY(`member_token`))")
        // ImageInfo keeps every width, height and file size NOT NULL, unlike the thumb and full
        // columns with the same names in members, which are nullable. token is the only key column
        // and is TEXT NOT NULL, so inserting a row without a token fails with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImageInfo` (`token` TEXT NOT NULL, `thumbUrl` TEXT, `thumbWidth` INTEGER NOT NULL, `thumbHeight` INTEGER NOT NULL, `fullUrl` TEXT, `fullWidth` INTEGER NOT NULL, `fullHeight` INTEGER NOT NULL, `rgbDominant` TEXT, `rgbTint` TEXT, `status` TEXT, `full_image_file_size` REAL NOT NULL, `thumb_image_file_size` REAL NOT NULL, `mediumUrl` TEXT, `mediumWidth` INTEGER NOT NULL, `mediumHeight` INTEGER NOT NULL, `mediumFileSize` REAL NOT NULL, `originalWidth` INTEGER NOT NULL, `originalHeight` INTEGER NOT NULL, `localFullStorage` INTEGER NOT NULL, `localFullURL` TEXT, `localMediumStorage` INTEGER NOT NULL, `localMediumURL` TEXT, `localThumbStorage` INTEGER NOT NULL, `localThumbURL` TEXT, PRIMARY KEY(`token`))")
        // items defines the 41-column block, from token through creator_info_local_thumb_url, that
        // bubbling_up, suggested_item_link and rolls repeat word for word after their own columns.
        // A change to that block therefore has to be made in all four CREATE statements and in all
        // four matching validation maps.
        db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // bubbling_up has 16 columns of its own followed by the 41 columns of items, in the same
        // order. That gives 57 columns, which is the HashMap capacity used for it in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bubbling_up` (`score` TEXT, `category` TEXT, `raw_category` TEXT, `time_order` INTEGER NOT NULL, `my_feed_type` TEXT, `owned` INTEGER NOT NULL, `folder` TEXT, `preference_key` TEXT, `url` TEXT, `snippet` TEXT, `snapshot_type` TEXT, `method` TEXT, `content_type` TEXT, `suggestion_type` TEXT, `published_at` INTEGER NOT NULL, `suggestion_highlights` TEXT, `token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // suggested_item_link adds 8 columns, url through suggestion_highlights, ahead of the
        // 41-column items block. That gives 49, which is the capacity of its validation map. These
        // 8 columns are also the last 8 of bubbling_up's own 16.
        db.execSQL("CREATE TABLE IF NOT EXISTS `suggested_item_link` (`url` TEXT, `snippet` TEXT, `snapshot_type` TEXT, `method` TEXT, `content_type` TEXT, `suggestion_type` TEXT, `published_at` INTEGER NOT NULL, `suggestion_highlights` TEXT, `token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // rolls adds 14 columns, sub_title through clone_data, before the items block. That gives
        // 14 + 41 = 55, the capacity used for _columnsRolls. Its storage column is REAL NOT NULL
        // and is separate from the shared data_storage_used column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rolls` (`sub_title` TEXT, `roll_status` TEXT, `authored_roll_type` TEXT, `author_token` TEXT, `source_folder_token` TEXT, `my_stuff_display_token` TEXT, `root_content_section_token` TEXT, `author` TEXT, `authored_roll_url` TEXT, `domain` TEXT, `id` TEXT, `storage` REAL NOT NULL, `is_protected` INTEGER NOT NULL, `clone_data` TEXT, `token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // The identity table is created here, but dropAllTables does not drop it. The stored hash
        // therefore survives a destructive migration and is written again by the next line
        // whenever createAllTables runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Because the id is fixed and the statement uses INSERT OR REPLACE, the table keeps a
        // single row: running this again replaces the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8abfa1addbf35b92169621a2b3881992')")
      }

      // Drops exactly the six tables created in createAllTables. The identity table is not dropped
      // here, and a table added there but not listed here would survive this step.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `members`")
        db.execSQL("DROP TABLE IF EXISTS `ImageInfo`")
        db.execSQL("DROP TABLE IF EXISTS `items`")
        db.execSQL("DROP TABLE IF EXISTS `bubbling_up`")
        db.execSQL("DROP TABLE IF EXISTS `suggested_item_link`")
        db.execSQL("DROP TABLE IF EXISTS `rolls`")
        // mCallbacks is read only after all six drops have run, so each callback's
        // onDestructiveMigration already finds those tables gone. When no callbacks are registered
        // the list is null and only the drops take effect.
        val _callbacks = this@TallatiaInMemoryDataBase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            // Each callback is told of the destructive migration, in list order.
            _callbacks.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // RoomOpenHelper calls createAllTables before this on a new database, so callbacks find all
      // six tables and the identity row already in place. Nothing in this method creates tables
      // itself.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = this@TallatiaInMemoryDataBase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            // Each callback's onCreate runs with the new db, in list order.
            _callbacks.get(_i).onCreate(db)
          }
        }
      }

      // Stores db in mDatabase before calling internalInitInvalidationTracker and the callbacks.
      // Code run from either can therefore already see it there.
      override fun onOpen(db: SupportSQLiteDatabase) {
        this@TallatiaInMemoryDataBase_Impl.mDatabase = db
        // Invalidation tracking is set up on every open, not only on creation, using the same db
        // that was just stored in mDatabase.
        this@TallatiaInMemoryDataBase_Impl.internalInitInvalidationTracker(db)
        val _callbacks = this@TallatiaInMemoryDataBase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            // Like dropAllTables and onCreate, this loop invokes each callback with the open db, in
            // list order. If mCallbacks is null, no callback runs.
            _callbacks.get(_i).onOpen(db)
          }
        }
      }

      // Left empty, so nothing runs at this hook after a migration.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Removes the full-text-search sync triggers that Room manages. It runs before any migration
      // step, so those triggers are absent while tables are altered, and onPostMigrate puts
      // nothing back.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Checks the six tables one at a time in a fixed order, members first and rolls last. It
      // returns at the first table whose live shape differs from the expected TableInfo, so later
      // tables are not inspected in that call. Each check builds a name-to-Column map, pairs it
      // with empty foreign-key and index sets, reads the actual table with TableInfo.read and
      // compares the two with equals. A false result carries the table name, the class named in
      // parentheses and both descriptions.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 27 equals the number of columns put below, one per column of the members
        // CREATE statement. The map is keyed by name, so the puts do not have to follow the CREATE
        // order; only the names and their attributes take part in the comparison.
        val _columnsMembers: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
        _columnsMembers.put("display_name", TableInfo.Column("display_name", "TEXT", false, 0, null, 1))
        _columnsMembers.put("is_owner", TableInfo.Column("is_owner", "INTEGER", true, 0, null, 1))
        _columnsMembers.put("is_me", TableInfo.Column("is_me", "INTEGER", true, 0, null, 1))
        // member_token has primary-key position 1 and is the only members column with a nonzero
        // position, matching PRIMARY KEY(`member_token`); every other entry here has 0.
        _columnsMembers.put("member_token", TableInfo.Column("member_token", "TEXT", true, 1, null, 1))
        _columnsMembers.put("user_token", TableInfo.Column("user_token", "TEXT", false, 0, null, 1))
        _columnsMembers.put("role", TableInfo.Column("role", "TEXT", false, 0, null, 1))
        _columnsMembers.put("display_role", TableInfo.Column("display_role", "TEXT", false, 0, null, 1))
        _columnsMembers.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1))
        _columnsMembers.put("handle", TableInfo.Column("handle", "TEXT", false, 0, null, 1))
        _columnsMembers.put("isMemberOfFolder", TableInfo.Column("isMemberOfFolder", "INTEGER", true, 0, null, 1))
        _columnsMembers.put("email", TableInfo.Column("email", "TEXT", false, 0, null, 1))
        _columnsMembers.put("team_tokens", TableInfo.Column("team_tokens", "TEXT", false, 0, null, 1))
        _columnsMembers.put("org_member_token", TableInfo.Column("org_member_token", "TEXT", false, 0, null, 1))
        _columnsMembers.put("full_name", TableInfo.Column("full_name", "TEXT", false, 0, null, 1))
        _columnsMembers.put("max_role", TableInfo.Column("max_role", "TEXT", false, 0, null, 1))
        _columnsMembers.put("invite_role", TableInfo.Column("invite_role", "TEXT", false, 0, null, 1))
        _columnsMembers.put("direct", TableInfo.Column("direct", "INTEGER", true, 0, null, 1))
        _columnsMembers.put("max_invite_role", TableInfo.Column("max_invite_role", "TEXT", false, 0, null, 1))
        _columnsMembers.put("user_id", TableInfo.Column("user_id", "TEXT", false, 0, null, 1))
        _columnsMembers.put("restricted_from_contributing", TableInfo.Column("restricted_from_contributing", "INTEGER", true, 0, null, 1))
        // In members, token is an ordinary nullable TEXT column and the key is member_token. This
        // entry therefore has notNull false and position 0, following the members DDL; in the
        // other five tables token is the NOT NULL key.
        _columnsMembers.put("token", TableInfo.Column("token", "TEXT", false, 0, null, 1))
        _columnsMembers.put("thumbUrl", TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1))
        _columnsMembers.put("thumbWidth", TableInfo.Column("thumbWidth", "INTEGER", false, 0, null, 1))
        _columnsMembers.put("thumbHeight", TableInfo.Column("thumbHeight", "INTEGER", false, 0, null, 1))
        _columnsMembers.put("fullUrl", TableInfo.Column("fullUrl", "TEXT", false, 0, null, 1))
        _columnsMembers.put("fullWidth", TableInfo.Column("fullWidth", "INTEGER", false, 0, null, 1))
        _columnsMembers.put("fullHeight", TableInfo.Column("fullHeight", "INTEGER", false, 0, null, 1))
        // The CREATE statements declare no foreign keys or indices, so these sets must stay empty.
        // Adding an entry here without the matching DDL in createAllTables, or the reverse, makes the comparison
        // fail.
        val _foreignKeysMembers: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesMembers: HashSet<Nothing> = HashSet<Nothing>(0)
        // TableInfo.read looks up this same table name next, and both sides must carry the same
        // name for equals to succeed.
        val _infoMembers: TableInfo = TableInfo("members", _columnsMembers, _foreignKeysMembers,
            _indicesMembers)
        // Reads the columns, foreign keys and indices that members actually has in db. This is the
        // definition the expected one is compared against.
        val _existingMembers: TableInfo = TableInfo.read(db, "members")
        // equals compares the name, columns, foreign keys and indices. A single column with a
        // different nullability, type affinity or key position is enough to make it fail.
        if (!_infoMembers.equals(_existingMembers)) {
          // Returns at once, so ImageInfo and the four later tables are not checked in this call.
          // The message places the expected description after Expected: and the one read from db
          // after Found:, on separate lines.
          return RoomOpenHelper.ValidationResult(false, "members(com.tallatia.tallatia.mystuff.data.Member).\n Expected:\n" + _infoMembers +
              "\n Found:\n" + _existingMembers)
        }
        // Holds 24 entries, matching the 24 columns of the ImageInfo CREATE statement.
        val _columnsImageInfo: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
        // token is notNull true with key position 1 here, matching PRIMARY KEY(`token`) in the
        // ImageInfo DDL.
        _columnsImageInfo.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsImageInfo.put("thumbUrl", TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1))
        // thumbWidth and thumbHeight are notNull true in ImageInfo, while the members entries with
        // the same names are false. Each map has to follow its own table's DDL, not the other
        // table's.
        _columnsImageInfo.put("thumbWidth", TableInfo.Column("thumbWidth", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("thumbHeight", TableInfo.Column("thumbHeight", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("fullUrl", TableInfo.Column("fullUrl", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("fullWidth", TableInfo.Column("fullWidth", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("fullHeight", TableInfo.Column("fullHeight", "INTEGER", true, 0, null, 1))
        _columnsImageInfo.put("rgbDominant", TableInfo.Column("rgbDominant", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("rgbTint", TableInfo.Column("rgbTint", "TEXT", false, 0, null, 1))
        _columnsImageInfo.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        // Both file sizes are REAL NOT NULL. TableInfo.Column derives a type affinity from the
        // declared type string, so writing INTEGER here for a REAL column would fail the
        // comparison.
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
        val _foreignKeysImageInfo: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesImageInfo: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoImageInfo: TableInfo = TableInfo("ImageInfo", _columnsImageInfo, _foreignKeysImageInfo,
            _indicesImageInfo)
        val _existingImageInfo: TableInfo = TableInfo.read(db, "ImageInfo")
        // A mismatch stops validation here, leaving items, bubbling_up, suggested_item_link and
        // rolls unchecked.
        if (!_infoImageInfo.equals(_existingImageInfo)) {
          return RoomOpenHelper.ValidationResult(false, "ImageInfo(com.tallatia.tallatia.mystuff.data.ImageInfo).\n Expected:\n" + _infoImageInfo +
              "\n Found:\n" + _existingImageInfo)
        }
        // Holds 41 entries, which form the block the next three tables repeat after their own
        // columns.
        val _columnsItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(41)
        _columnsItems.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsItems.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
        _columnsItems.put("create_at", TableInfo.Column("create_at", "TEXT", false, 0, null, 1))
        _columnsItems.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsItems.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsItems.put("folder_token", TableInfo.Column("folder_token", "TEXT", false, 0, null, 1))
        _columnsItems.put("source", TableInfo.Column("source", "TEXT", false, 0, null, 1))
        _columnsItems.put("location_label", TableInfo.Column("location_label", "TEXT", false, 0, null, 1))
        _columnsItems.put("image_info_token", TableInfo.Column("image_info_token", "TEXT", false, 0, null, 1))
        _columnsItems.put("video_embedded_url", TableInfo.Column("video_embedded_url", "TEXT", false, 0, null, 1))
        _columnsItems.put("in_trash", TableInfo.Column("in_trash", "INTEGER", true, 0, null, 1))
        _columnsItems.put("visual_completion_status", TableInfo.Column("visual_completion_status", "TEXT", false, 0, null, 1))
        _columnsItems.put("loading_message", TableInfo.Column("loading_message", "TEXT", false, 0, null, 1))
        _columnsItems.put("reactions", TableInfo.Column("reactions", "TEXT", false, 0, null, 1))
        // data_storage_used is REAL NOT NULL, while offline_storage_used further down is INTEGER
        // NOT NULL. The two storage columns have different types, and each must keep its type in
        // the DDL and in every copy of this block.
        _columnsItems.put("data_storage_used", TableInfo.Column("data_storage_used", "REAL", true, 0, null, 1))
        _columnsItems.put("preview_session_token", TableInfo.Column("preview_session_token", "TEXT", false, 0, null, 1))
        _columnsItems.put("landing_page_url", TableInfo.Column("landing_page_url", "TEXT", false, 0, null, 1))
        _columnsItems.put("video_info", TableInfo.Column("video_info", "TEXT", false, 0, null, 1))
        _columnsItems.put("item_comment_count", TableInfo.Column("item_comment_count", "INTEGER", true, 0, null, 1))
        _columnsItems.put("permission", TableInfo.Column("permission", "TEXT", false, 0, null, 1))
        _columnsItems.put("nth_save", TableInfo.Column("nth_save", "INTEGER", true, 0, null, 1))
        _columnsItems.put("nth_save_gamed", TableInfo.Column("nth_save_gamed", "INTEGER", true, 0, null, 1))
        _columnsItems.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1))
        _columnsItems.put("creator_token", TableInfo.Column("creator_token", "TEXT", false, 0, null, 1))
        _columnsItems.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
        _columnsItems.put("article_status", TableInfo.Column("article_status", "TEXT", false, 0, null, 1))
        _columnsItems.put("system_updated_at", TableInfo.Column("system_updated_at", "TEXT", false, 0, null, 1))
        _columnsItems.put("local_link_url", TableInfo.Column("local_link_url", "TEXT", false, 0, null, 1))
        // item_type is the one INTEGER column in the shared block that may be null (false),
        // matching `item_type` INTEGER without NOT NULL in createAllTables.
        _columnsItems.put("item_type", TableInfo.Column("item_type", "INTEGER", false, 0, null, 1))
        _columnsItems.put("random_int", TableInfo.Column("random_int", "INTEGER", true, 0, null, 1))
        _columnsItems.put("offline_direct", TableInfo.Column("offline_direct", "INTEGER", true, 0, null, 1))
        _columnsItems.put("device_item_token", TableInfo.Column("device_item_token", "TEXT", false, 0, null, 1))
        _columnsItems.put("offline_status", TableInfo.Column("offline_status", "TEXT", false, 0, null, 1))
        _columnsItems.put("offline_last_sync", TableInfo.Column("offline_last_sync", "INTEGER", true, 0, null, 1))
        _columnsItems.put("offline_storage_used", TableInfo.Column("offline_storage_used", "INTEGER", true, 0, null, 1))
        _columnsItems.put("offline_error", TableInfo.Column("offline_error", "TEXT", false, 0, null, 1))
        _columnsItems.put("creator_info_user_name", TableInfo.Column("creator_info_user_name", "TEXT", false, 0, null, 1))
        _columnsItems.put("creator_info_thumb_url", TableInfo.Column("creator_info_thumb_url", "TEXT", false, 0, null, 1))
        _columnsItems.put("creator_info_avatar_token", TableInfo.Column("creator_info_avatar_token", "TEXT", false, 0, null, 1))
        _columnsItems.put("creator_info_updater_token", TableInfo.Column("creator_info_updater_token", "TEXT", false, 0, null, 1))
        _columnsItems.put("creator_info_local_thumb_url", TableInfo.Column("creator_info_local_thumb_url", "TEXT", false, 0, null, 1))
        val _foreignKeysItems: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesItems: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoItems: TableInfo = TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems)
        val _existingItems: TableInfo = TableInfo.read(db, "items")
        // On a mismatch this returns before bubbling_up, suggested_item_link or rolls are read.
        if (!_infoItems.equals(_existingItems)) {
          return RoomOpenHelper.ValidationResult(false, "items(com.tallatia.tallatia.mystuff.data.Item).\n Expected:\n" + _infoItems +
              "\n Found:\n" + _existingItems)
        }
        val _columnsGalleNex: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(57)
        _columnsGalleNex.put("score", TableInfo.Column("score", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("raw_category", TableInfo.Column("raw_category", "TEXT", false, 0, null, 1))
        // Among bubbling_up's own 16 columns, time_order, owned and published_at are the INTEGER
        // NOT NULL ones; the other 13 are nullable TEXT.
        _columnsGalleNex.put("time_order", TableInfo.Column("time_order", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("my_feed_type", TableInfo.Column("my_feed_type", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("owned", TableInfo.Column("owned", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("folder", TableInfo.Column("folder", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("preference_key", TableInfo.Column("preference_key", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("snippet", TableInfo.Column("snippet", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("snapshot_type", TableInfo.Column("snapshot_type", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("method", TableInfo.Column("method", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("content_type", TableInfo.Column("content_type", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("suggestion_type", TableInfo.Column("suggestion_type", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("published_at", TableInfo.Column("published_at", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("suggestion_highlights", TableInfo.Column("suggestion_highlights", "TEXT", false, 0, null, 1))
        // token starts the shared items block here and holds key position 1, as it does in items.
        _columnsGalleNex.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsGalleNex.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("create_at", TableInfo.Column("create_at", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("folder_token", TableInfo.Column("folder_token", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("source", TableInfo.Column("source", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("location_label", TableInfo.Column("location_label", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("image_info_token", TableInfo.Column("image_info_token", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("video_embedded_url", TableInfo.Column("video_embedded_url", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("in_trash", TableInfo.Column("in_trash", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("visual_completion_status", TableInfo.Column("visual_completion_status", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("loading_message", TableInfo.Column("loading_message", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("reactions", TableInfo.Column("reactions", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("data_storage_used", TableInfo.Column("data_storage_used", "REAL", true, 0, null, 1))
        _columnsGalleNex.put("preview_session_token", TableInfo.Column("preview_session_token", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("landing_page_url", TableInfo.Column("landing_page_url", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("video_info", TableInfo.Column("video_info", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("item_comment_count", TableInfo.Column("item_comment_count", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("permission", TableInfo.Column("permission", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("nth_save", TableInfo.Column("nth_save", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("nth_save_gamed", TableInfo.Column("nth_save_gamed", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("creator_token", TableInfo.Column("creator_token", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("article_status", TableInfo.Column("article_status", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("system_updated_at", TableInfo.Column("system_updated_at", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("local_link_url", TableInfo.Column("local_link_url", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("item_type", TableInfo.Column("item_type", "INTEGER", false, 0, null, 1))
        _columnsGalleNex.put("random_int", TableInfo.Column("random_int", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("offline_direct", TableInfo.Column("offline_direct", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("device_item_token", TableInfo.Column("device_item_token", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("offline_status", TableInfo.Column("offline_status", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("offline_last_sync", TableInfo.Column("offline_last_sync", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("offline_storage_used", TableInfo.Column("offline_storage_used", "INTEGER", true, 0, null, 1))
        _columnsGalleNex.put("offline_error", TableInfo.Column("offline_error", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("creator_info_user_name", TableInfo.Column("creator_info_user_name", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("creator_info_thumb_url", TableInfo.Column("creator_info_thumb_url", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("creator_info_avatar_token", TableInfo.Column("creator_info_avatar_token", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("creator_info_updater_token", TableInfo.Column("creator_info_updater_token", "TEXT", false, 0, null, 1))
        _columnsGalleNex.put("creator_info_local_thumb_url", TableInfo.Column("creator_info_local_thumb_url", "TEXT", false, 0, null, 1))
        val _foreignKeysGalleNex: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesGalleNex: HashSet<Nothing> = HashSet<Nothing>(0)
        // The expected table name is bubbling_up, matching its CREATE statement; the GalleNex
        // prefix appears only on the locals.
        val _infoGalleNex: TableInfo = TableInfo("bubbling_up", _columnsGalleNex, _foreignKeysGalleNex,
            _indicesGalleNex)
        val _existingGalleNex: TableInfo = TableInfo.read(db, "bubbling_up")
        if (!_infoGalleNex.equals(_existingGalleNex)) {
          // The message names bubbling_up and the class in parentheses, so a failure points to
          // this table even though the locals carry the GalleNex prefix.
          return RoomOpenHelper.ValidationResult(false, "bubbling_up(com.tallatia.tallatia.app.data.models.GalleNex).\n Expected:\n" + _infoGalleNex +
              "\n Found:\n" + _existingGalleNex)
        }
        // The capacity is 49: 8 columns of its own plus the 41 shared ones.
        val _columnsSuggestedItemLink: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(49)
        _columnsSuggestedItemLink.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("snippet", TableInfo.Column("snippet", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("snapshot_type", TableInfo.Column("snapshot_type", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("method", TableInfo.Column("method", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("content_type", TableInfo.Column("content_type", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("suggestion_type", TableInfo.Column("suggestion_type", "TEXT", false, 0, null, 1))
        // published_at is the only INTEGER NOT NULL column among the 8 columns specific to
        // suggested_item_link.
        _columnsSuggestedItemLink.put("published_at", TableInfo.Column("published_at", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("suggestion_highlights", TableInfo.Column("suggestion_highlights", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsSuggestedItemLink.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("create_at", TableInfo.Column("create_at", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("folder_token", TableInfo.Column("folder_token", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("source", TableInfo.Column("source", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("location_label", TableInfo.Column("location_label", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("image_info_token", TableInfo.Column("image_info_token", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("video_embedded_url", TableInfo.Column("video_embedded_url", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("in_trash", TableInfo.Column("in_trash", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("visual_completion_status", TableInfo.Column("visual_completion_status", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("loading_message", TableInfo.Column("loading_message", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("reactions", TableInfo.Column("reactions", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("data_storage_used", TableInfo.Column("data_storage_used", "REAL", true, 0, null, 1))
        _columnsSuggestedItemLink.put("preview_session_token", TableInfo.Column("preview_session_token", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("landing_page_url", TableInfo.Column("landing_page_url", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("video_info", TableInfo.Column("video_info", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("item_comment_count", TableInfo.Column("item_comment_count", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("permission", TableInfo.Column("permission", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("nth_save", TableInfo.Column("nth_save", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("nth_save_gamed", TableInfo.Column("nth_save_gamed", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("creator_token", TableInfo.Column("creator_token", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("article_status", TableInfo.Column("article_status", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("system_updated_at", TableInfo.Column("system_updated_at", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("local_link_url", TableInfo.Column("local_link_url", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("item_type", TableInfo.Column("item_type", "INTEGER", false, 0, null, 1))
        _columnsSuggestedItemLink.put("random_int", TableInfo.Column("random_int", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("offline_direct", TableInfo.Column("offline_direct", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("device_item_token", TableInfo.Column("device_item_token", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("offline_status", TableInfo.Column("offline_status", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("offline_last_sync", TableInfo.Column("offline_last_sync", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("offline_storage_used", TableInfo.Column("offline_storage_used", "INTEGER", true, 0, null, 1))
        _columnsSuggestedItemLink.put("offline_error", TableInfo.Column("offline_error", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("creator_info_user_name", TableInfo.Column("creator_info_user_name", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("creator_info_thumb_url", TableInfo.Column("creator_info_thumb_url", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("creator_info_avatar_token", TableInfo.Column("creator_info_avatar_token", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("creator_info_updater_token", TableInfo.Column("creator_info_updater_token", "TEXT", false, 0, null, 1))
        _columnsSuggestedItemLink.put("creator_info_local_thumb_url", TableInfo.Column("creator_info_local_thumb_url", "TEXT", false, 0, null, 1))
        val _foreignKeysSuggestedItemLink: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesSuggestedItemLink: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoSuggestedItemLink: TableInfo = TableInfo("suggested_item_link", _columnsSuggestedItemLink,
            _foreignKeysSuggestedItemLink, _indicesSuggestedItemLink)
        val _existingSuggestedItemLink: TableInfo = TableInfo.read(db, "suggested_item_link")
        if (!_infoSuggestedItemLink.equals(_existingSuggestedItemLink)) {
          // Returning here leaves rolls unchecked.
          return RoomOpenHelper.ValidationResult(false, "suggested_item_link(com.tallatia.tallatia.mystuff.data.SuggestedItemLink).\n Expected:\n" +
              _infoSuggestedItemLink + "\n Found:\n" + _existingSuggestedItemLink)
        }
        // The capacity is 55: 14 columns specific to rolls plus the 41 shared ones.
        val _columnsRolls: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(55)
        _columnsRolls.put("sub_title", TableInfo.Column("sub_title", "TEXT", false, 0, null, 1))
        _columnsRolls.put("roll_status", TableInfo.Column("roll_status", "TEXT", false, 0, null, 1))
        _columnsRolls.put("authored_roll_type", TableInfo.Column("authored_roll_type", "TEXT", false, 0, null, 1))
        _columnsRolls.put("author_token", TableInfo.Column("author_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("source_folder_token", TableInfo.Column("source_folder_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("my_stuff_display_token", TableInfo.Column("my_stuff_display_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("root_content_section_token", TableInfo.Column("root_content_section_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("author", TableInfo.Column("author", "TEXT", false, 0, null, 1))
        _columnsRolls.put("authored_roll_url", TableInfo.Column("authored_roll_url", "TEXT", false, 0, null, 1))
        _columnsRolls.put("domain", TableInfo.Column("domain", "TEXT", false, 0, null, 1))
        // id is a nullable TEXT column and not the key. Like the other item tables, rolls is keyed
        // by token.
        _columnsRolls.put("id", TableInfo.Column("id", "TEXT", false, 0, null, 1))
        // storage and is_protected are the only NOT NULL columns among the 14 columns specific to
        // rolls.
        _columnsRolls.put("storage", TableInfo.Column("storage", "REAL", true, 0, null, 1))
        _columnsRolls.put("is_protected", TableInfo.Column("is_protected", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("clone_data", TableInfo.Column("clone_data", "TEXT", false, 0, null, 1))
        _columnsRolls.put("token", TableInfo.Column("token", "TEXT", true, 1, null, 1))
        _columnsRolls.put("updated_at", TableInfo.Column("updated_at", "TEXT", false, 0, null, 1))
        _columnsRolls.put("create_at", TableInfo.Column("create_at", "TEXT", false, 0, null, 1))
        _columnsRolls.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsRolls.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsRolls.put("folder_token", TableInfo.Column("folder_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("source", TableInfo.Column("source", "TEXT", false, 0, null, 1))
        _columnsRolls.put("location_label", TableInfo.Column("location_label", "TEXT", false, 0, null, 1))
        _columnsRolls.put("image_info_token", TableInfo.Column("image_info_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("video_embedded_url", TableInfo.Column("video_embedded_url", "TEXT", false, 0, null, 1))
        _columnsRolls.put("in_trash", TableInfo.Column("in_trash", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("visual_completion_status", TableInfo.Column("visual_completion_status", "TEXT", false, 0, null, 1))
        _columnsRolls.put("loading_message", TableInfo.Column("loading_message", "TEXT", false, 0, null, 1))
        _columnsRolls.put("reactions", TableInfo.Column("reactions", "TEXT", false, 0, null, 1))
        _columnsRolls.put("data_storage_used", TableInfo.Column("data_storage_used", "REAL", true, 0, null, 1))
        _columnsRolls.put("preview_session_token", TableInfo.Column("preview_session_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("landing_page_url", TableInfo.Column("landing_page_url", "TEXT", false, 0, null, 1))
        _columnsRolls.put("video_info", TableInfo.Column("video_info", "TEXT", false, 0, null, 1))
        _columnsRolls.put("item_comment_count", TableInfo.Column("item_comment_count", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("permission", TableInfo.Column("permission", "TEXT", false, 0, null, 1))
        _columnsRolls.put("nth_save", TableInfo.Column("nth_save", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("nth_save_gamed", TableInfo.Column("nth_save_gamed", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("creator_token", TableInfo.Column("creator_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("tags", TableInfo.Column("tags", "TEXT", false, 0, null, 1))
        _columnsRolls.put("article_status", TableInfo.Column("article_status", "TEXT", false, 0, null, 1))
        _columnsRolls.put("system_updated_at", TableInfo.Column("system_updated_at", "TEXT", false, 0, null, 1))
        _columnsRolls.put("local_link_url", TableInfo.Column("local_link_url", "TEXT", false, 0, null, 1))
        _columnsRolls.put("item_type", TableInfo.Column("item_type", "INTEGER", false, 0, null, 1))
        _columnsRolls.put("random_int", TableInfo.Column("random_int", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("offline_direct", TableInfo.Column("offline_direct", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("device_item_token", TableInfo.Column("device_item_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("offline_status", TableInfo.Column("offline_status", "TEXT", false, 0, null, 1))
        _columnsRolls.put("offline_last_sync", TableInfo.Column("offline_last_sync", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("offline_storage_used", TableInfo.Column("offline_storage_used", "INTEGER", true, 0, null, 1))
        _columnsRolls.put("offline_error", TableInfo.Column("offline_error", "TEXT", false, 0, null, 1))
        _columnsRolls.put("creator_info_user_name", TableInfo.Column("creator_info_user_name", "TEXT", false, 0, null, 1))
        _columnsRolls.put("creator_info_thumb_url", TableInfo.Column("creator_info_thumb_url", "TEXT", false, 0, null, 1))
        _columnsRolls.put("creator_info_avatar_token", TableInfo.Column("creator_info_avatar_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("creator_info_updater_token", TableInfo.Column("creator_info_updater_token", "TEXT", false, 0, null, 1))
        _columnsRolls.put("creator_info_local_thumb_url", TableInfo.Column("creator_info_local_thumb_url", "TEXT", false, 0, null, 1))
        val _foreignKeysRolls: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesRolls: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoRolls: TableInfo = TableInfo("rolls", _columnsRolls, _foreignKeysRolls, _indicesRolls)
        val _existingRolls: TableInfo = TableInfo.read(db, "rolls")
        if (!_infoRolls.equals(_existingRolls)) {
          // rolls is the last table checked, so this is the final place the method can report a
          // failure.
          return RoomOpenHelper.ValidationResult(false, "rolls(com.tallatia.tallatia.app.data.models.AuthoredRoll).\n Expected:\n" + _infoRolls +
              "\n Found:\n" + _existingRolls)
        }
        // Reached only when all six tables matched, in which case no message is attached.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8abfa1addbf35b92169621a2b3881992", "b1852f352c1cab4e5bd8e894b4c558d7")
    // config.context and config.name are forwarded unchanged, and the two false flags are fixed. The
    // only part this class supplies is the open callback.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false)
    // The helper comes from config.sqliteOpenHelperFactory, so its concrete type depends on the caller's configuration,
    // not on this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the six table names with no shadow tables and no views, so both maps are empty with
   * capacity 0. A table added to createAllTables must also be named here.
   */
  // Deletes the rows of the six tables in one transaction, then checkpoints the WAL and vacuums
  // outside it.
  override fun clearAllTables() {
    // Throws when called on the main thread unless the base class allows main-thread queries. The
    // check comes before any database work, so nothing is deleted in that case.
    super.assertNotMainThread()
    // Getting the writable database may open it, which runs the open callback, including creation,
    // migration and validation, before any DELETE executes.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // No table declares foreign keys, so the order of these six deletions does not affect
      // whether they succeed.
      _db.execSQL("DELETE FROM `members`")
      _db.execSQL("DELETE FROM `ImageInfo`")
      _db.execSQL("DELETE FROM `items`")
      _db.execSQL("DELETE FROM `bubbling_up`")
      _db.execSQL("DELETE FROM `suggested_item_link`")
      _db.execSQL("DELETE FROM `rolls`")
      // If any DELETE throws, this line is never reached, and endTransaction rolls all six
      // deletions back together.
      super.setTransactionSuccessful()
    } finally {
      // Runs in every case, committing if setTransactionSuccessful was reached and rolling back
      // otherwise. The checkpoint and VACUUM below it also run in both cases.
      super.endTransaction()
      // The FULL checkpoint copies the write-ahead log back into the main database file. The
      // cursor it returns is closed right away because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it runs only when none is still open. When
      // a caller has wrapped clearAllTables in its own transaction, that transaction is still open
      // here and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Builds a new tracker on each call and hands it this database.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only these six names are tracked, so observers are notified of writes to these tables and no
    // others.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "members", "ImageInfo", "items",
        "bubbling_up", "suggested_item_link", "rolls")
  }

  /**
   * Maps each DAO or repository type to the type converter classes it needs. Every list is empty,
   * so no converter has to be supplied when the database is built. The two FolderDao puts use the
   * same key, so the second replaces the first and the map ends with six entries.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ItemDao2::class.java, Collections.emptyList())
    _typeConvertersMap.put(FolderDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FolderDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FolderRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(SuggestedItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MemberDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty, mutable set, so no auto-migration spec classes are required and none need to
   * be registered.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Ignores autoMigrationSpecs and returns an empty fixed-size list, so no auto-migration is ever
   * added. Any schema upgrade has to come from migrations given to the builder or from destructive
   * fallback.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: List<Migration> = Arrays.asList(*arrayOf<Migration>())
    return _autoMigrations
  }

  /**
   * Returns the one object held by _itemDao, building it on the first call; later calls get the
   * same instance.
   */
  override val itemDao: ItemDao
    get() {
      return _itemDao.value
    }

  /**
   * Follows the same pattern: the ImageInfoDaoImpl2 is built on the first read and reused
   * afterwards.
   */
  override val imageInfoDao: ItemDao2
    get() {
      return _imageInfoDao.value
    }

  /**
   * galleNexDao and folderDao have the same declared type but read different Lazy fields, so they
   * never return the same object.
   */
  override val galleNexDao: FolderDao
    get() {
      return _galleNexDao.value
    }

  /**
   * Returns the GalleNexDaoImpl owned by _folderDao, which is distinct from the one behind
   * galleNexDao.
   */
  override val folderDao: FolderDao
    get() {
      return _folderDao.value
    }

  /**
   * The object returned is a SuggestedItemDao, exposed here only through the FolderRepository
   * type.
   */
  override val folderRepository: FolderRepository
    get() {
      return _folderRepository.value
    }

  /**
   * Returns the SuggestedItemDao held by _suggestedItemDao, a separate instance from the one
   * behind folderRepository.
   */
  override val suggestedItemDao: SuggestedItemDao
    get() {
      return _suggestedItemDao.value
    }

  /**
   * Backed by a MemberDao2 created on the first read and reused afterwards.
   */
  override val memberDao: MemberDao
    get() {
      return _memberDao.value
    }

  /**
   * Typed as MemberDao3; the instance is the RollDaoImpl created on the first read of rollDao and
   * reused afterwards.
   */
  override val rollDao: MemberDao3
    get() {
      return _rollDao.value
    }
}
