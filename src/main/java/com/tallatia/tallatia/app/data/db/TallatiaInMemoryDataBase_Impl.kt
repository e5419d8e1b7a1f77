package com.tallatia.tallatia.app.data.db

import bubbling.BubblingUpDao
import app.data.dao.GalleNexDaoImpl

import app.data.dao.FolderDao
import dao.FolderDaoImpl
import app.data.dao.FolderRepository
import dao.FolderRepositoryImpl
import dao.ImageInfoDao
import dao.ImageInfoDaoImpl
import app.items.ItemDao
import app.items.ItemDaoImpl
import app.data.dao.SuggestedItemDao
import dao.SuggestedItemDaoImpl

import java.util.Arrays
import java.util.Collections

import app.invalidation.ipc.e0_2
import app.invalidation.ipc.g_2
import app.invalidation.ipc.n_2

/**
 * Backs six tables with one DAO or repository per accessor. The table set must be the same in
 * creation (a), drop (b), validation (g) and the table-name list in e; a table missing from any of
 * these falls out of step with the others.
 */
class TallatiaInMemoryDataBase_Impl : TallatiaInMemoryDataBase() {
  /**
   * Each DAO is built on first access and then reused. Kotlin's default lazy mode synchronizes
   * that first build, so concurrent first reads still get a single instance. Passing this ties the
   * DAO to this database object.
   */
  private val _itemDao: Lazy<ItemDao> = lazy {
    ItemDaoImpl(this)
  }

  private val _imageInfoDao: Lazy<ImageInfoDao> = lazy {
    ImageInfoDaoImpl(this)
  }

  private val _galleNexDao: Lazy<BubblingUpDao> = lazy {
    GalleNexDaoImpl(this)
  }

  private val _folderDao: Lazy<FolderDao> = lazy {
    FolderDaoImpl(this)
  }

  private val _folderRepository: Lazy<FolderRepository> = lazy {
    FolderRepositoryImpl(this)
  }

  private val _suggestedItemDao: Lazy<SuggestedItemDao> = lazy {
    SuggestedItemDaoImpl(this)
  }

  /**
   * Builds the open callback with the schema hooks below and both identity strings, then hands it
   * to config.c to produce the returned helper. Nothing is opened or created until that helper is
   * used.
   */
  override fun f(config: g_2): f5.c_2 {
    val _openCallback: e0_2 = e0_2(config, object : e0_2.a_2(6) {
      // Creates every table, then writes the identity row. IF NOT EXISTS lets this run again over
      // existing tables without error, but it never alters a table whose columns already differ.
      // Any such mismatch is only caught later by g.
      override fun a(db: g5.c_2) {
        // The NOT NULL flags here must match the last boolean of each column entry in g. For
        // example, is_owner is NOT NULL here and true there, while thumbWidth is nullable here and
        // false there. Changing one side without the other makes g report a mismatch.
        db.v("CREATE TABLE IF NOT EXISTS `members` (`display_name` TEXT, `is_owner` INTEGER NOT NULL, `is_me` INTEGER NOT NULL, `member_token` TEXT NOT NULL, `user_token` TEXT, `role` TEXT, `display_role` TEXT, `avatar_url` TEXT, `handle` TEXT, `isMemberOfFolder` INTEGER NOT NULL, `email` TEXT, `team_tokens` TEXT, `org_member_token` TEXT, `full_name` TEXT, `max_role` TEXT, `invite_role` TEXT, `direct` INTEGER NOT NULL, `max_invite_role` TEXT, `user_id` TEXT, `restricted_from_contributing` INTEGER NOT NULL, `token` TEXT, `thumbUrl` TEXT, `thumbWidth` INTEGER, `thumbHeight` INTEGER, `fullUrl` TEXT, `fullWidth` INTEGER, `fullHeight` INTEGER, PRIMARY KEY(`member_token`))")
        db.v("CREATE TABLE IF NOT EXISTS `ImageInfo` (`token` TEXT NOT NULL, `thumbUrl` TEXT, `thumbWidth` INTEGER NOT NULL, `thumbHeight` INTEGER NOT NULL, `fullUrl` TEXT, `fullWidth` INTEGER NOT NULL, `fullHeight` INTEGER NOT NULL, `rgbDominant` TEXT, `rgbTint` TEXT, `status` TEXT, `full_image_file_size` REAL NOT NULL, `thumb_image_file_size` REAL NOT NULL, `mediumUrl` TEXT, `mediumWidth` INTEGER NOT NULL, `mediumHeight` INTEGER NOT NULL, `mediumFileSize` REAL NOT NULL, `originalWidth` INTEGER NOT NULL, `originalHeight` INTEGER NOT NULL, `localFullStorage` INTEGER NOT NULL, `localFullURL` TEXT, `localMediumStorage` INTEGER NOT NULL, `localMediumURL` TEXT, `localThumbStorage` INTEGER NOT NULL, `localThumbURL` TEXT, PRIMARY KEY(`token`))")
        db.v("CREATE TABLE IF NOT EXISTS `items` (`token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // bubbling_up has 16 columns of its own followed by the 41 columns of items, in the same
        // order. That gives 57 columns, which is the HashMap capacity used for it in g.
        db.v("CREATE TABLE IF NOT EXISTS `bubbling_up` (`score` TEXT, `category` TEXT, `raw_category` TEXT, `time_order` INTEGER NOT NULL, `my_feed_type` TEXT, `owned` INTEGER NOT NULL, `folder` TEXT, `preference_key` TEXT, `url` TEXT, `snippet` TEXT, `snapshot_type` TEXT, `method` TEXT, `content_type` TEXT, `suggestion_type` TEXT, `published_at` INTEGER NOT NULL, `suggestion_highlights` TEXT, `token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // suggested_item_link has 8 own columns plus the same 41 shared columns, 49 in total.
        db.v("CREATE TABLE IF NOT EXISTS `suggested_item_link` (`url` TEXT, `snippet` TEXT, `snapshot_type` TEXT, `method` TEXT, `content_type` TEXT, `suggestion_type` TEXT, `published_at` INTEGER NOT NULL, `suggestion_highlights` TEXT, `token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // rolls has 14 own columns plus the same 41 shared columns, 55 in total. Its `storage`
        // column is REAL NOT NULL, unlike `offline_storage_used`, which is INTEGER.
        db.v("CREATE TABLE IF NOT EXISTS `rolls` (`sub_title` TEXT, `roll_status` TEXT, `authored_roll_type` TEXT, `author_token` TEXT, `source_folder_token` TEXT, `my_stuff_display_token` TEXT, `root_content_section_token` TEXT, `author` TEXT, `authored_roll_url` TEXT, `domain` TEXT, `id` TEXT, `storage` REAL NOT NULL, `is_protected` INTEGER NOT NULL, `clone_data` TEXT, `token` TEXT NOT NULL, `updated_at` TEXT, `create_at` TEXT, `name` TEXT, `description` TEXT, `folder_token` TEXT, `source` TEXT, `location_label` TEXT, `image_info_token` TEXT, `video_embedded_url` TEXT, `in_trash` INTEGER NOT NULL, `visual_completion_status` TEXT, `loading_message` TEXT, `reactions` TEXT, `data_storage_used` REAL NOT NULL, `preview_session_token` TEXT, `landing_page_url` TEXT, `video_info` TEXT, `item_comment_count` INTEGER NOT NULL, `permission` TEXT, `nth_save` INTEGER NOT NULL, `nth_save_gamed` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `creator_token` TEXT, `tags` TEXT, `article_status` TEXT, `system_updated_at` TEXT, `local_link_url` TEXT, `item_type` INTEGER, `random_int` INTEGER NOT NULL, `offline_direct` INTEGER NOT NULL, `device_item_token` TEXT, `offline_status` TEXT, `offline_last_sync` INTEGER NOT NULL, `offline_storage_used` INTEGER NOT NULL, `offline_error` TEXT, `creator_info_user_name` TEXT, `creator_info_thumb_url` TEXT, `creator_info_avatar_token` TEXT, `creator_info_updater_token` TEXT, `creator_info_local_thumb_url` TEXT, PRIMARY KEY(`token`))")
        // The identity table is created after the data tables, so its row is written only once
        // every CREATE above has succeeded.
        db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id means INSERT OR REPLACE always overwrites the same single row, so repeated
        // runs leave one row, not many. The hash text must stay identical to the first string
        // passed after the callback object.
        db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8abfa1addbf35b92169621a2b3881992')")
      }

      // Drops exactly the six tables created in a. The identity table is not dropped here, and a
      // table added to a but not listed here would survive this step.
      override fun b(db: g5.c_2) {
        db.v("DROP TABLE IF EXISTS `members`")
        db.v("DROP TABLE IF EXISTS `ImageInfo`")
        db.v("DROP TABLE IF EXISTS `items`")
        db.v("DROP TABLE IF EXISTS `bubbling_up`")
        db.v("DROP TABLE IF EXISTS `suggested_item_link`")
        db.v("DROP TABLE IF EXISTS `rolls`")
        val _callbacks = this@TallatiaInMemoryDataBase_Impl.g
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            // Each callback entry is only read; no handler runs here.
            this@TallatiaInMemoryDataBase_Impl.g.get(_i)
          }
        }
      }

      override fun c(db: g5.c_2) {
        val _callbacks = this@TallatiaInMemoryDataBase_Impl.g
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            // Each callback entry is only read; no handler runs here.
            this@TallatiaInMemoryDataBase_Impl.g.get(_i)
          }
        }
      }

      // Stores db on the database object before calling l and the callbacks. Code run from l or
      // from a callback can therefore already see it through a.
      override fun d(db: g5.c_2) {
        this@TallatiaInMemoryDataBase_Impl.a = db
        this@TallatiaInMemoryDataBase_Impl.l(db)
        val _callbacks = this@TallatiaInMemoryDataBase_Impl.g
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            // Unlike b and c, this loop invokes each callback with the open db, in list order. If
            // g is null, no callback runs.
            this@TallatiaInMemoryDataBase_Impl.g.get(_i).a(db)
          }
        }
      }

      override fun e() {
      }

      override fun f(db: g5.c_2) {
        d5.b_2.a(db)
      }

      // Compares each expected table description against the one read from db, one table at a
      // time. It returns on the first mismatch, so tables after a failing one are not checked in
      // that pass. The failure message carries both the expected and the found description. Only
      // when all six match does it return success with a null message.
      override fun g(db: g5.c_2): e0_2.b_2 {
        // The capacity equals the column count, here 27, matching the 27 columns in the members
        // CREATE statement.
        val _columnsMembers: HashMap<String, d5.d_2.a_2> = HashMap<String, d5.d_2.a_2>(27)
        _columnsMembers.put("display_name", d5.d_2.a_2(0, 1, "display_name", "TEXT", null, false))
        _columnsMembers.put("is_owner", d5.d_2.a_2(0, 1, "is_owner", "INTEGER", null, true))
        _columnsMembers.put("is_me", d5.d_2.a_2(0, 1, "is_me", "INTEGER", null, true))
        // The first argument is 1 only for the PRIMARY KEY column and 0 elsewhere. For members
        // that is member_token, while token here is an ordinary nullable column with 0 and false.
        _columnsMembers.put("member_token", d5.d_2.a_2(1, 1, "member_token", "TEXT", null, true))
        _columnsMembers.put("user_token", d5.d_2.a_2(0, 1, "user_token", "TEXT", null, false))
        _columnsMembers.put("role", d5.d_2.a_2(0, 1, "role", "TEXT", null, false))
        _columnsMembers.put("display_role", d5.d_2.a_2(0, 1, "display_role", "TEXT", null, false))
        _columnsMembers.put("avatar_url", d5.d_2.a_2(0, 1, "avatar_url", "TEXT", null, false))
        _columnsMembers.put("handle", d5.d_2.a_2(0, 1, "handle", "TEXT", null, false))
        _columnsMembers.put("isMemberOfFolder", d5.d_2.a_2(0, 1, "isMemberOfFolder", "INTEGER", null, true))
        _columnsMembers.put("email", d5.d_2.a_2(0, 1, "email", "TEXT", null, false))
        _columnsMembers.put("team_tokens", d5.d_2.a_2(0, 1, "team_tokens", "TEXT", null, false))
        _columnsMembers.put("org_member_token", d5.d_2.a_2(0, 1, "org_member_token", "TEXT", null, false))
        _columnsMembers.put("full_name", d5.d_2.a_2(0, 1, "full_name", "TEXT", null, false))
        _columnsMembers.put("max_role", d5.d_2.a_2(0, 1, "max_role", "TEXT", null, false))
        _columnsMembers.put("invite_role", d5.d_2.a_2(0, 1, "invite_role", "TEXT", null, false))
        _columnsMembers.put("direct", d5.d_2.a_2(0, 1, "direct", "INTEGER", null, true))
        _columnsMembers.put("max_invite_role", d5.d_2.a_2(0, 1, "max_invite_role", "TEXT", null, false))
        _columnsMembers.put("user_id", d5.d_2.a_2(0, 1, "user_id", "TEXT", null, false))
        _columnsMembers.put("restricted_from_contributing", d5.d_2.a_2(0, 1, "restricted_from_contributing", "INTEGER", null, true))
        _columnsMembers.put("token", d5.d_2.a_2(0, 1, "token", "TEXT", null, false))
        _columnsMembers.put("thumbUrl", d5.d_2.a_2(0, 1, "thumbUrl", "TEXT", null, false))
        _columnsMembers.put("thumbWidth", d5.d_2.a_2(0, 1, "thumbWidth", "INTEGER", null, false))
        _columnsMembers.put("thumbHeight", d5.d_2.a_2(0, 1, "thumbHeight", "INTEGER", null, false))
        _columnsMembers.put("fullUrl", d5.d_2.a_2(0, 1, "fullUrl", "TEXT", null, false))
        _columnsMembers.put("fullWidth", d5.d_2.a_2(0, 1, "fullWidth", "INTEGER", null, false))
        _columnsMembers.put("fullHeight", d5.d_2.a_2(0, 1, "fullHeight", "INTEGER", null, false))
        // The CREATE statements declare no foreign keys or indices, so these sets must stay empty.
        // Adding an entry here without the matching DDL in a, or the reverse, makes the comparison
        // fail.
        val _foreignKeysMembers: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesMembers: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoMembers: d5.d_2 = d5.d_2("members", _columnsMembers, _foreignKeysMembers,
            _indicesMembers)
        val _existingMembers: d5.d_2 = d5.d_2.a(db, "members")
        // A mismatch is reported, not repaired, because false is returned with the diff text and
        // no table is altered here.
        if (!_infoMembers.equals(_existingMembers)) {
          return e0_2.b_2("members(com.tallatia.tallatia.mystuff.data.Member).\n Expected:\n" + _infoMembers +
              "\n Found:\n" + _existingMembers, false)
        }
        // There are 24 ImageInfo columns. Its width, height and size fields are NOT NULL (true),
        // unlike the nullable thumb and full fields in members.
        val _columnsImageInfo: HashMap<String, d5.d_2.a_2> = HashMap<String, d5.d_2.a_2>(24)
        // token is the single primary key column of ImageInfo, so it is the only entry with 1 as
        // its first argument.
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
        _columnsImageInfo.put("localThumbURL", d5.d_2.a_2(0, 1, "localThumbURL", "TEXT", null, false))
        val _foreignKeysImageInfo: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesImageInfo: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoImageInfo: d5.d_2 = d5.d_2("ImageInfo", _columnsImageInfo, _foreignKeysImageInfo,
            _indicesImageInfo)
        val _existingImageInfo: d5.d_2 = d5.d_2.a(db, "ImageInfo")
        if (!_infoImageInfo.equals(_existingImageInfo)) {
          return e0_2.b_2("ImageInfo(com.tallatia.tallatia.mystuff.data.ImageInfo).\n Expected:\n" + _infoImageInfo +
              "\n Found:\n" + _existingImageInfo, false)
        }
        // There are 41 items columns. This same list is repeated in bubbling_up,
        // suggested_item_link and rolls, so a change to one shared column has to be made in all
        // four maps and all four CREATE statements.
        val _columnsItems: HashMap<String, d5.d_2.a_2> = HashMap<String, d5.d_2.a_2>(41)
        _columnsItems.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        _columnsItems.put("updated_at", d5.d_2.a_2(0, 1, "updated_at", "TEXT", null, false))
        _columnsItems.put("create_at", d5.d_2.a_2(0, 1, "create_at", "TEXT", null, false))
        _columnsItems.put("name", d5.d_2.a_2(0, 1, "name", "TEXT", null, false))
        _columnsItems.put("description", d5.d_2.a_2(0, 1, "description", "TEXT", null, false))
        _columnsItems.put("folder_token", d5.d_2.a_2(0, 1, "folder_token", "TEXT", null, false))
        _columnsItems.put("source", d5.d_2.a_2(0, 1, "source", "TEXT", null, false))
        _columnsItems.put("location_label", d5.d_2.a_2(0, 1, "location_label", "TEXT", null, false))
        _columnsItems.put("image_info_token", d5.d_2.a_2(0, 1, "image_info_token", "TEXT", null, false))
        _columnsItems.put("video_embedded_url", d5.d_2.a_2(0, 1, "video_embedded_url", "TEXT", null, false))
        _columnsItems.put("in_trash", d5.d_2.a_2(0, 1, "in_trash", "INTEGER", null, true))
        _columnsItems.put("visual_completion_status", d5.d_2.a_2(0, 1, "visual_completion_status", "TEXT", null, false))
        _columnsItems.put("loading_message", d5.d_2.a_2(0, 1, "loading_message", "TEXT", null, false))
        _columnsItems.put("reactions", d5.d_2.a_2(0, 1, "reactions", "TEXT", null, false))
        _columnsItems.put("data_storage_used", d5.d_2.a_2(0, 1, "data_storage_used", "REAL", null, true))
        _columnsItems.put("preview_session_token", d5.d_2.a_2(0, 1, "preview_session_token", "TEXT", null, false))
        _columnsItems.put("landing_page_url", d5.d_2.a_2(0, 1, "landing_page_url", "TEXT", null, false))
        _columnsItems.put("video_info", d5.d_2.a_2(0, 1, "video_info", "TEXT", null, false))
        _columnsItems.put("item_comment_count", d5.d_2.a_2(0, 1, "item_comment_count", "INTEGER", null, true))
        _columnsItems.put("permission", d5.d_2.a_2(0, 1, "permission", "TEXT", null, false))
        _columnsItems.put("nth_save", d5.d_2.a_2(0, 1, "nth_save", "INTEGER", null, true))
        _columnsItems.put("nth_save_gamed", d5.d_2.a_2(0, 1, "nth_save_gamed", "INTEGER", null, true))
        _columnsItems.put("is_favorite", d5.d_2.a_2(0, 1, "is_favorite", "INTEGER", null, true))
        _columnsItems.put("creator_token", d5.d_2.a_2(0, 1, "creator_token", "TEXT", null, false))
        _columnsItems.put("tags", d5.d_2.a_2(0, 1, "tags", "TEXT", null, false))
        _columnsItems.put("article_status", d5.d_2.a_2(0, 1, "article_status", "TEXT", null, false))
        _columnsItems.put("system_updated_at", d5.d_2.a_2(0, 1, "system_updated_at", "TEXT", null, false))
        _columnsItems.put("local_link_url", d5.d_2.a_2(0, 1, "local_link_url", "TEXT", null, false))
        // item_type is the one INTEGER column in the shared block that may be null (false),
        // matching `item_type` INTEGER without NOT NULL in a.
        _columnsItems.put("item_type", d5.d_2.a_2(0, 1, "item_type", "INTEGER", null, false))
        _columnsItems.put("random_int", d5.d_2.a_2(0, 1, "random_int", "INTEGER", null, true))
        _columnsItems.put("offline_direct", d5.d_2.a_2(0, 1, "offline_direct", "INTEGER", null, true))
        _columnsItems.put("device_item_token", d5.d_2.a_2(0, 1, "device_item_token", "TEXT", null, false))
        _columnsItems.put("offline_status", d5.d_2.a_2(0, 1, "offline_status", "TEXT", null, false))
        _columnsItems.put("offline_last_sync", d5.d_2.a_2(0, 1, "offline_last_sync", "INTEGER", null, true))
        _columnsItems.put("offline_storage_used", d5.d_2.a_2(0, 1, "offline_storage_used", "INTEGER", null, true))
        _columnsItems.put("offline_error", d5.d_2.a_2(0, 1, "offline_error", "TEXT", null, false))
        _columnsItems.put("creator_info_user_name", d5.d_2.a_2(0, 1, "creator_info_user_name", "TEXT", null, false))
        _columnsItems.put("creator_info_thumb_url", d5.d_2.a_2(0, 1, "creator_info_thumb_url", "TEXT", null, false))
        _columnsItems.put("creator_info_avatar_token", d5.d_2.a_2(0, 1, "creator_info_avatar_token", "TEXT", null, false))
        _columnsItems.put("creator_info_updater_token", d5.d_2.a_2(0, 1, "creator_info_updater_token", "TEXT", null, false))
        _columnsItems.put("creator_info_local_thumb_url", d5.d_2.a_2(0, 1, "creator_info_local_thumb_url", "TEXT", null, false))
        val _foreignKeysItems: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesItems: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoItems: d5.d_2 = d5.d_2("items", _columnsItems, _foreignKeysItems, _indicesItems)
        val _existingItems: d5.d_2 = d5.d_2.a(db, "items")
        if (!_infoItems.equals(_existingItems)) {
          return e0_2.b_2("items(com.tallatia.tallatia.mystuff.data.Item).\n Expected:\n" + _infoItems +
              "\n Found:\n" + _existingItems, false)
        }
        // 57 = 16 bubbling_up columns + 41 shared columns.
        val _columnsGalleNex: HashMap<String, d5.d_2.a_2> = HashMap<String, d5.d_2.a_2>(57)
        _columnsGalleNex.put("score", d5.d_2.a_2(0, 1, "score", "TEXT", null, false))
        _columnsGalleNex.put("category", d5.d_2.a_2(0, 1, "category", "TEXT", null, false))
        _columnsGalleNex.put("raw_category", d5.d_2.a_2(0, 1, "raw_category", "TEXT", null, false))
        _columnsGalleNex.put("time_order", d5.d_2.a_2(0, 1, "time_order", "INTEGER", null, true))
        _columnsGalleNex.put("my_feed_type", d5.d_2.a_2(0, 1, "my_feed_type", "TEXT", null, false))
        _columnsGalleNex.put("owned", d5.d_2.a_2(0, 1, "owned", "INTEGER", null, true))
        _columnsGalleNex.put("folder", d5.d_2.a_2(0, 1, "folder", "TEXT", null, false))
        _columnsGalleNex.put("preference_key", d5.d_2.a_2(0, 1, "preference_key", "TEXT", null, false))
        _columnsGalleNex.put("url", d5.d_2.a_2(0, 1, "url", "TEXT", null, false))
        _columnsGalleNex.put("snippet", d5.d_2.a_2(0, 1, "snippet", "TEXT", null, false))
        _columnsGalleNex.put("snapshot_type", d5.d_2.a_2(0, 1, "snapshot_type", "TEXT", null, false))
        _columnsGalleNex.put("method", d5.d_2.a_2(0, 1, "method", "TEXT", null, false))
        _columnsGalleNex.put("content_type", d5.d_2.a_2(0, 1, "content_type", "TEXT", null, false))
        _columnsGalleNex.put("suggestion_type", d5.d_2.a_2(0, 1, "suggestion_type", "TEXT", null, false))
        _columnsGalleNex.put("published_at", d5.d_2.a_2(0, 1, "published_at", "INTEGER", null, true))
        _columnsGalleNex.put("suggestion_highlights", d5.d_2.a_2(0, 1, "suggestion_highlights", "TEXT", null, false))
        // The primary key sits in the middle of the column list. Map order does not matter for the
        // comparison, but the 1 must stay on token.
        _columnsGalleNex.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        _columnsGalleNex.put("updated_at", d5.d_2.a_2(0, 1, "updated_at", "TEXT", null, false))
        _columnsGalleNex.put("create_at", d5.d_2.a_2(0, 1, "create_at", "TEXT", null, false))
        _columnsGalleNex.put("name", d5.d_2.a_2(0, 1, "name", "TEXT", null, false))
        _columnsGalleNex.put("description", d5.d_2.a_2(0, 1, "description", "TEXT", null, false))
        _columnsGalleNex.put("folder_token", d5.d_2.a_2(0, 1, "folder_token", "TEXT", null, false))
        _columnsGalleNex.put("source", d5.d_2.a_2(0, 1, "source", "TEXT", null, false))
        _columnsGalleNex.put("location_label", d5.d_2.a_2(0, 1, "location_label", "TEXT", null, false))
        _columnsGalleNex.put("image_info_token", d5.d_2.a_2(0, 1, "image_info_token", "TEXT", null, false))
        _columnsGalleNex.put("video_embedded_url", d5.d_2.a_2(0, 1, "video_embedded_url", "TEXT", null, false))
        _columnsGalleNex.put("in_trash", d5.d_2.a_2(0, 1, "in_trash", "INTEGER", null, true))
        _columnsGalleNex.put("visual_completion_status", d5.d_2.a_2(0, 1, "visual_completion_status", "TEXT", null, false))
        _columnsGalleNex.put("loading_message", d5.d_2.a_2(0, 1, "loading_message", "TEXT", null, false))
        _columnsGalleNex.put("reactions", d5.d_2.a_2(0, 1, "reactions", "TEXT", null, false))
        _columnsGalleNex.put("data_storage_used", d5.d_2.a_2(0, 1, "data_storage_used", "REAL", null, true))
        _columnsGalleNex.put("preview_session_token", d5.d_2.a_2(0, 1, "preview_session_token", "TEXT", null, false))
        _columnsGalleNex.put("landing_page_url", d5.d_2.a_2(0, 1, "landing_page_url", "TEXT", null, false))
        _columnsGalleNex.put("video_info", d5.d_2.a_2(0, 1, "video_info", "TEXT", null, false))
        _columnsGalleNex.put("item_comment_count", d5.d_2.a_2(0, 1, "item_comment_count", "INTEGER", null, true))
        _columnsGalleNex.put("permission", d5.d_2.a_2(0, 1, "permission", "TEXT", null, false))
        _columnsGalleNex.put("nth_save", d5.d_2.a_2(0, 1, "nth_save", "INTEGER", null, true))
        _columnsGalleNex.put("nth_save_gamed", d5.d_2.a_2(0, 1, "nth_save_gamed", "INTEGER", null, true))
        _columnsGalleNex.put("is_favorite", d5.d_2.a_2(0, 1, "is_favorite", "INTEGER", null, true))
        _columnsGalleNex.put("creator_token", d5.d_2.a_2(0, 1, "creator_token", "TEXT", null, false))
        _columnsGalleNex.put("tags", d5.d_2.a_2(0, 1, "tags", "TEXT", null, false))
        _columnsGalleNex.put("article_status", d5.d_2.a_2(0, 1, "article_status", "TEXT", null, false))
        _columnsGalleNex.put("system_updated_at", d5.d_2.a_2(0, 1, "system_updated_at", "TEXT", null, false))
        _columnsGalleNex.put("local_link_url", d5.d_2.a_2(0, 1, "local_link_url", "TEXT", null, false))
        _columnsGalleNex.put("item_type", d5.d_2.a_2(0, 1, "item_type", "INTEGER", null, false))
        _columnsGalleNex.put("random_int", d5.d_2.a_2(0, 1, "random_int", "INTEGER", null, true))
        _columnsGalleNex.put("offline_direct", d5.d_2.a_2(0, 1, "offline_direct", "INTEGER", null, true))
        _columnsGalleNex.put("device_item_token", d5.d_2.a_2(0, 1, "device_item_token", "TEXT", null, false))
        _columnsGalleNex.put("offline_status", d5.d_2.a_2(0, 1, "offline_status", "TEXT", null, false))
        _columnsGalleNex.put("offline_last_sync", d5.d_2.a_2(0, 1, "offline_last_sync", "INTEGER", null, true))
        _columnsGalleNex.put("offline_storage_used", d5.d_2.a_2(0, 1, "offline_storage_used", "INTEGER", null, true))
        _columnsGalleNex.put("offline_error", d5.d_2.a_2(0, 1, "offline_error", "TEXT", null, false))
        _columnsGalleNex.put("creator_info_user_name", d5.d_2.a_2(0, 1, "creator_info_user_name", "TEXT", null, false))
        _columnsGalleNex.put("creator_info_thumb_url", d5.d_2.a_2(0, 1, "creator_info_thumb_url", "TEXT", null, false))
        _columnsGalleNex.put("creator_info_avatar_token", d5.d_2.a_2(0, 1, "creator_info_avatar_token", "TEXT", null, false))
        _columnsGalleNex.put("creator_info_updater_token", d5.d_2.a_2(0, 1, "creator_info_updater_token", "TEXT", null, false))
        _columnsGalleNex.put("creator_info_local_thumb_url", d5.d_2.a_2(0, 1, "creator_info_local_thumb_url", "TEXT", null, false))
        val _foreignKeysGalleNex: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesGalleNex: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoGalleNex: d5.d_2 = d5.d_2("bubbling_up", _columnsGalleNex, _foreignKeysGalleNex,
            _indicesGalleNex)
        val _existingGalleNex: d5.d_2 = d5.d_2.a(db, "bubbling_up")
        if (!_infoGalleNex.equals(_existingGalleNex)) {
          return e0_2.b_2("bubbling_up(com.tallatia.tallatia.app.data.models.GalleNex).\n Expected:\n" + _infoGalleNex +
              "\n Found:\n" + _existingGalleNex, false)
        }
        // 49 = 8 own columns + 41 shared columns.
        val _columnsSuggestedItemLink: HashMap<String, d5.d_2.a_2> = HashMap<String, d5.d_2.a_2>(49)
        _columnsSuggestedItemLink.put("url", d5.d_2.a_2(0, 1, "url", "TEXT", null, false))
        _columnsSuggestedItemLink.put("snippet", d5.d_2.a_2(0, 1, "snippet", "TEXT", null, false))
        _columnsSuggestedItemLink.put("snapshot_type", d5.d_2.a_2(0, 1, "snapshot_type", "TEXT", null, false))
        _columnsSuggestedItemLink.put("method", d5.d_2.a_2(0, 1, "method", "TEXT", null, false))
        _columnsSuggestedItemLink.put("content_type", d5.d_2.a_2(0, 1, "content_type", "TEXT", null, false))
        _columnsSuggestedItemLink.put("suggestion_type", d5.d_2.a_2(0, 1, "suggestion_type", "TEXT", null, false))
        _columnsSuggestedItemLink.put("published_at", d5.d_2.a_2(0, 1, "published_at", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("suggestion_highlights", d5.d_2.a_2(0, 1, "suggestion_highlights", "TEXT", null, false))
        _columnsSuggestedItemLink.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        _columnsSuggestedItemLink.put("updated_at", d5.d_2.a_2(0, 1, "updated_at", "TEXT", null, false))
        _columnsSuggestedItemLink.put("create_at", d5.d_2.a_2(0, 1, "create_at", "TEXT", null, false))
        _columnsSuggestedItemLink.put("name", d5.d_2.a_2(0, 1, "name", "TEXT", null, false))
        _columnsSuggestedItemLink.put("description", d5.d_2.a_2(0, 1, "description", "TEXT", null, false))
        _columnsSuggestedItemLink.put("folder_token", d5.d_2.a_2(0, 1, "folder_token", "TEXT", null, false))
        _columnsSuggestedItemLink.put("source", d5.d_2.a_2(0, 1, "source", "TEXT", null, false))
        _columnsSuggestedItemLink.put("location_label", d5.d_2.a_2(0, 1, "location_label", "TEXT", null, false))
        _columnsSuggestedItemLink.put("image_info_token", d5.d_2.a_2(0, 1, "image_info_token", "TEXT", null, false))
        _columnsSuggestedItemLink.put("video_embedded_url", d5.d_2.a_2(0, 1, "video_embedded_url", "TEXT", null, false))
        _columnsSuggestedItemLink.put("in_trash", d5.d_2.a_2(0, 1, "in_trash", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("visual_completion_status", d5.d_2.a_2(0, 1, "visual_completion_status", "TEXT", null, false))
        _columnsSuggestedItemLink.put("loading_message", d5.d_2.a_2(0, 1, "loading_message", "TEXT", null, false))
        _columnsSuggestedItemLink.put("reactions", d5.d_2.a_2(0, 1, "reactions", "TEXT", null, false))
        _columnsSuggestedItemLink.put("data_storage_used", d5.d_2.a_2(0, 1, "data_storage_used", "REAL", null, true))
        _columnsSuggestedItemLink.put("preview_session_token", d5.d_2.a_2(0, 1, "preview_session_token", "TEXT", null, false))
        _columnsSuggestedItemLink.put("landing_page_url", d5.d_2.a_2(0, 1, "landing_page_url", "TEXT", null, false))
        _columnsSuggestedItemLink.put("video_info", d5.d_2.a_2(0, 1, "video_info", "TEXT", null, false))
        _columnsSuggestedItemLink.put("item_comment_count", d5.d_2.a_2(0, 1, "item_comment_count", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("permission", d5.d_2.a_2(0, 1, "permission", "TEXT", null, false))
        _columnsSuggestedItemLink.put("nth_save", d5.d_2.a_2(0, 1, "nth_save", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("nth_save_gamed", d5.d_2.a_2(0, 1, "nth_save_gamed", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("is_favorite", d5.d_2.a_2(0, 1, "is_favorite", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("creator_token", d5.d_2.a_2(0, 1, "creator_token", "TEXT", null, false))
        _columnsSuggestedItemLink.put("tags", d5.d_2.a_2(0, 1, "tags", "TEXT", null, false))
        _columnsSuggestedItemLink.put("article_status", d5.d_2.a_2(0, 1, "article_status", "TEXT", null, false))
        _columnsSuggestedItemLink.put("system_updated_at", d5.d_2.a_2(0, 1, "system_updated_at", "TEXT", null, false))
        _columnsSuggestedItemLink.put("local_link_url", d5.d_2.a_2(0, 1, "local_link_url", "TEXT", null, false))
        _columnsSuggestedItemLink.put("item_type", d5.d_2.a_2(0, 1, "item_type", "INTEGER", null, false))
        _columnsSuggestedItemLink.put("random_int", d5.d_2.a_2(0, 1, "random_int", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("offline_direct", d5.d_2.a_2(0, 1, "offline_direct", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("device_item_token", d5.d_2.a_2(0, 1, "device_item_token", "TEXT", null, false))
        _columnsSuggestedItemLink.put("offline_status", d5.d_2.a_2(0, 1, "offline_status", "TEXT", null, false))
        _columnsSuggestedItemLink.put("offline_last_sync", d5.d_2.a_2(0, 1, "offline_last_sync", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("offline_storage_used", d5.d_2.a_2(0, 1, "offline_storage_used", "INTEGER", null, true))
        _columnsSuggestedItemLink.put("offline_error", d5.d_2.a_2(0, 1, "offline_error", "TEXT", null, false))
        _columnsSuggestedItemLink.put("creator_info_user_name", d5.d_2.a_2(0, 1, "creator_info_user_name", "TEXT", null, false))
        _columnsSuggestedItemLink.put("creator_info_thumb_url", d5.d_2.a_2(0, 1, "creator_info_thumb_url", "TEXT", null, false))
        _columnsSuggestedItemLink.put("creator_info_avatar_token", d5.d_2.a_2(0, 1, "creator_info_avatar_token", "TEXT", null, false))
        _columnsSuggestedItemLink.put("creator_info_updater_token", d5.d_2.a_2(0, 1, "creator_info_updater_token", "TEXT", null, false))
        _columnsSuggestedItemLink.put("creator_info_local_thumb_url", d5.d_2.a_2(0, 1, "creator_info_local_thumb_url", "TEXT", null, false))
        val _foreignKeysSuggestedItemLink: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesSuggestedItemLink: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoSuggestedItemLink: d5.d_2 = d5.d_2("suggested_item_link", _columnsSuggestedItemLink,
            _foreignKeysSuggestedItemLink, _indicesSuggestedItemLink)
        val _existingSuggestedItemLink: d5.d_2 = d5.d_2.a(db, "suggested_item_link")
        if (!_infoSuggestedItemLink.equals(_existingSuggestedItemLink)) {
          return e0_2.b_2("suggested_item_link(com.tallatia.tallatia.mystuff.data.SuggestedItemLink).\n Expected:\n" +
              _infoSuggestedItemLink + "\n Found:\n" + _existingSuggestedItemLink, false)
        }
        // 55 = 14 own columns + 41 shared columns.
        val _columnsRolls: HashMap<String, d5.d_2.a_2> = HashMap<String, d5.d_2.a_2>(55)
        _columnsRolls.put("sub_title", d5.d_2.a_2(0, 1, "sub_title", "TEXT", null, false))
        _columnsRolls.put("roll_status", d5.d_2.a_2(0, 1, "roll_status", "TEXT", null, false))
        _columnsRolls.put("authored_roll_type", d5.d_2.a_2(0, 1, "authored_roll_type", "TEXT", null, false))
        _columnsRolls.put("author_token", d5.d_2.a_2(0, 1, "author_token", "TEXT", null, false))
        _columnsRolls.put("source_folder_token", d5.d_2.a_2(0, 1, "source_folder_token", "TEXT", null, false))
        _columnsRolls.put("my_stuff_display_token", d5.d_2.a_2(0, 1, "my_stuff_display_token", "TEXT", null, false))
        _columnsRolls.put("root_content_section_token", d5.d_2.a_2(0, 1, "root_content_section_token", "TEXT", null, false))
        _columnsRolls.put("author", d5.d_2.a_2(0, 1, "author", "TEXT", null, false))
        _columnsRolls.put("authored_roll_url", d5.d_2.a_2(0, 1, "authored_roll_url", "TEXT", null, false))
        _columnsRolls.put("domain", d5.d_2.a_2(0, 1, "domain", "TEXT", null, false))
        _columnsRolls.put("id", d5.d_2.a_2(0, 1, "id", "TEXT", null, false))
        _columnsRolls.put("storage", d5.d_2.a_2(0, 1, "storage", "REAL", null, true))
        _columnsRolls.put("is_protected", d5.d_2.a_2(0, 1, "is_protected", "INTEGER", null, true))
        _columnsRolls.put("clone_data", d5.d_2.a_2(0, 1, "clone_data", "TEXT", null, false))
        _columnsRolls.put("token", d5.d_2.a_2(1, 1, "token", "TEXT", null, true))
        _columnsRolls.put("updated_at", d5.d_2.a_2(0, 1, "updated_at", "TEXT", null, false))
        _columnsRolls.put("create_at", d5.d_2.a_2(0, 1, "create_at", "TEXT", null, false))
        _columnsRolls.put("name", d5.d_2.a_2(0, 1, "name", "TEXT", null, false))
        _columnsRolls.put("description", d5.d_2.a_2(0, 1, "description", "TEXT", null, false))
        _columnsRolls.put("folder_token", d5.d_2.a_2(0, 1, "folder_token", "TEXT", null, false))
        _columnsRolls.put("source", d5.d_2.a_2(0, 1, "source", "TEXT", null, false))
        _columnsRolls.put("location_label", d5.d_2.a_2(0, 1, "location_label", "TEXT", null, false))
        _columnsRolls.put("image_info_token", d5.d_2.a_2(0, 1, "image_info_token", "TEXT", null, false))
        _columnsRolls.put("video_embedded_url", d5.d_2.a_2(0, 1, "video_embedded_url", "TEXT", null, false))
        _columnsRolls.put("in_trash", d5.d_2.a_2(0, 1, "in_trash", "INTEGER", null, true))
        _columnsRolls.put("visual_completion_status", d5.d_2.a_2(0, 1, "visual_completion_status", "TEXT", null, false))
        _columnsRolls.put("loading_message", d5.d_2.a_2(0, 1, "loading_message", "TEXT", null, false))
        _columnsRolls.put("reactions", d5.d_2.a_2(0, 1, "reactions", "TEXT", null, false))
        _columnsRolls.put("data_storage_used", d5.d_2.a_2(0, 1, "data_storage_used", "REAL", null, true))
        _columnsRolls.put("preview_session_token", d5.d_2.a_2(0, 1, "preview_session_token", "TEXT", null, false))
        _columnsRolls.put("landing_page_url", d5.d_2.a_2(0, 1, "landing_page_url", "TEXT", null, false))
        _columnsRolls.put("video_info", d5.d_2.a_2(0, 1, "video_info", "TEXT", null, false))
        _columnsRolls.put("item_comment_count", d5.d_2.a_2(0, 1, "item_comment_count", "INTEGER", null, true))
        _columnsRolls.put("permission", d5.d_2.a_2(0, 1, "permission", "TEXT", null, false))
        _columnsRolls.put("nth_save", d5.d_2.a_2(0, 1, "nth_save", "INTEGER", null, true))
        _columnsRolls.put("nth_save_gamed", d5.d_2.a_2(0, 1, "nth_save_gamed", "INTEGER", null, true))
        _columnsRolls.put("is_favorite", d5.d_2.a_2(0, 1, "is_favorite", "INTEGER", null, true))
        _columnsRolls.put("creator_token", d5.d_2.a_2(0, 1, "creator_token", "TEXT", null, false))
        _columnsRolls.put("tags", d5.d_2.a_2(0, 1, "tags", "TEXT", null, false))
        _columnsRolls.put("article_status", d5.d_2.a_2(0, 1, "article_status", "TEXT", null, false))
        _columnsRolls.put("system_updated_at", d5.d_2.a_2(0, 1, "system_updated_at", "TEXT", null, false))
        _columnsRolls.put("local_link_url", d5.d_2.a_2(0, 1, "local_link_url", "TEXT", null, false))
        _columnsRolls.put("item_type", d5.d_2.a_2(0, 1, "item_type", "INTEGER", null, false))
        _columnsRolls.put("random_int", d5.d_2.a_2(0, 1, "random_int", "INTEGER", null, true))
        _columnsRolls.put("offline_direct", d5.d_2.a_2(0, 1, "offline_direct", "INTEGER", null, true))
        _columnsRolls.put("device_item_token", d5.d_2.a_2(0, 1, "device_item_token", "TEXT", null, false))
        _columnsRolls.put("offline_status", d5.d_2.a_2(0, 1, "offline_status", "TEXT", null, false))
        _columnsRolls.put("offline_last_sync", d5.d_2.a_2(0, 1, "offline_last_sync", "INTEGER", null, true))
        _columnsRolls.put("offline_storage_used", d5.d_2.a_2(0, 1, "offline_storage_used", "INTEGER", null, true))
        _columnsRolls.put("offline_error", d5.d_2.a_2(0, 1, "offline_error", "TEXT", null, false))
        _columnsRolls.put("creator_info_user_name", d5.d_2.a_2(0, 1, "creator_info_user_name", "TEXT", null, false))
        _columnsRolls.put("creator_info_thumb_url", d5.d_2.a_2(0, 1, "creator_info_thumb_url", "TEXT", null, false))
        _columnsRolls.put("creator_info_avatar_token", d5.d_2.a_2(0, 1, "creator_info_avatar_token", "TEXT", null, false))
        _columnsRolls.put("creator_info_updater_token", d5.d_2.a_2(0, 1, "creator_info_updater_token", "TEXT", null, false))
        _columnsRolls.put("creator_info_local_thumb_url", d5.d_2.a_2(0, 1, "creator_info_local_thumb_url", "TEXT", null, false))
        val _foreignKeysRolls: HashSet<Nothing> = HashSet<Nothing>(0)
        val _indicesRolls: HashSet<Nothing> = HashSet<Nothing>(0)
        val _infoRolls: d5.d_2 = d5.d_2("rolls", _columnsRolls, _foreignKeysRolls, _indicesRolls)
        val _existingRolls: d5.d_2 = d5.d_2.a(db, "rolls")
        if (!_infoRolls.equals(_existingRolls)) {
          return e0_2.b_2("rolls(com.tallatia.tallatia.app.data.models.AuthoredRoll).\n Expected:\n" + _infoRolls +
              "\n Found:\n" + _existingRolls, false)
        }
        // Reached only after all six tables match. The null message signals that there is nothing
        // to report.
        return e0_2.b_2(null, true)
      }
    }, "8abfa1addbf35b92169621a2b3881992", "b1852f352c1cab4e5bd8e894b4c558d7")
    // Fields a and b of config are forwarded unchanged, and the two false flags are fixed. The
    // only part this class supplies is the open callback.
    val _sqliteConfig: f5.c_2.b_2 = f5.c_2.b_2(config.a, config.b, _openCallback, false, false)
    // The helper comes from config.c, so its concrete type depends on the caller's configuration,
    // not on this class.
    val _helper: f5.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the six table names with no shadow tables and no views, so both maps are empty with
   * capacity 0. A table added to a must also be named here.
   */
  override fun e(): n_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return n_2(this, _shadowTablesMap, _viewTables, "members", "ImageInfo", "items",
        "bubbling_up", "suggested_item_link", "rolls")
  }

  /**
   * Registers each DAO or repository type with an empty list, so none of them declares required
   * converters. A new accessor needs its own entry here.
   */
  override fun j(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ImageInfoDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BubblingUpDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FolderDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FolderRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(SuggestedItemDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns a new empty set on each call, so no auto-migration spec types are declared.
   */
  override fun i(): Set<Class<out fq.a0_2>> {
    val _autoMigrationSpecsSet: HashSet<Class<out fq.a0_2>> = HashSet<Class<out fq.a0_2>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Always returns an empty list and ignores the specs map passed in, so no migrations come from
   * here.
   */
  override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<a5.a_2> {
    val _autoMigrations: List<a5.a_2> = Arrays.asList(*arrayOf<a5.a_2>())
    return _autoMigrations
  }

  /**
   * All six accessors return the lazily built instance, so repeated reads on this object give the
   * same DAO.
   */
  override val itemDao: ItemDao
    get() {
      return _itemDao.value
    }

  override val imageInfoDao: ImageInfoDao
    get() {
      return _imageInfoDao.value
    }

  override val galleNexDao: BubblingUpDao
    get() {
      return _galleNexDao.value
    }

  override val folderDao: FolderDao
    get() {
      return _folderDao.value
    }

  override val folderRepository: FolderRepository
    get() {
      return _folderRepository.value
    }

  override val suggestedItemDao: SuggestedItemDao
    get() {
      return _suggestedItemDao.value
    }
}
