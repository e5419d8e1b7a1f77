package app.data.dao

import android.database.Cursor
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.SuggestedItemLink
import app.data.convert.JsonUtils
import d5.a_2
import d5.b_2
import f5.f_2
import app.invalidation.ipc.a0_2
import app.invalidation.ipc.f0_2
import app.invalidation.ipc.i0_2
import app.invalidation.ipc.i_2

/**
 * Persistence for suggested_item_link rows. Every SQL string here names columns by their
 * snake_case table names, and the Kotlin property names differ in several places (createdAt is
 * stored in create_at, dataStorageUsage in data_storage_used, recursiveCommentCount in
 * item_comment_count, saveNum in nth_save, favorite in is_favorite, previewSessionTokens in
 * preview_session_token), so a rename must change both sides together.
 */
class SuggestedItemDao(public val `__db`: a0_2) : FolderRepository() {
  public val `__insertAdapterOfSuggestedItemLink`: i_2

  public val `__updateAdapterOfSuggestedItemLink`: i_2

  public val `__deleteAdapterOfSuggestedItemLink`: i_2

  public val `__preparedStmtOfDeleteByToken`: i0_2

  init {
    // Each adapter's c() returns the SQL and e() binds one entity into it. The bind index passed
    // to j0, L0, s0 or H0 must match the column's position in the SQL text, counting from 1, so
    // adding, removing or reordering a column means renumbering every later bind in both the
    // insert and the update adapter.
    this.`__insertAdapterOfSuggestedItemLink` = object : i_2(__db) {
      // INSERT OR REPLACE means a row that clashes on a unique key is deleted and written again
      // rather than rejected, so inserting an item that already exists overwrites every column,
      // including any left null on the entity. The statement lists 49 columns and 49 placeholders,
      // and the binds below use exactly indexes 1 through 49.
      override fun c(): String = "INSERT OR REPLACE INTO `suggested_item_link` (`url`,`snippet`,`snapshot_type`,`method`,`content_type`,`suggestion_type`,`published_at`,`suggestion_highlights`,`token`,`updated_at`,`create_at`,`name`,`description`,`folder_token`,`source`,`location_label`,`image_info_token`,`video_embedded_url`,`in_trash`,`visual_completion_status`,`loading_message`,`reactions`,`data_storage_used`,`preview_session_token`,`landing_page_url`,`video_info`,`item_comment_count`,`permission`,`nth_save`,`nth_save_gamed`,`is_favorite`,`creator_token`,`tags`,`article_status`,`system_updated_at`,`local_link_url`,`item_type`,`random_int`,`offline_direct`,`device_item_token`,`offline_status`,`offline_last_sync`,`offline_storage_used`,`offline_error`,`creator_info_user_name`,`creator_info_thumb_url`,`creator_info_avatar_token`,`creator_info_updater_token`,`creator_info_local_thumb_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // entity is cast straight to SuggestedItemLink, so passing any other type throws
      // ClassCastException before anything is bound.
      override fun e(statement: f_2, entity: Any) {
        val item = entity as SuggestedItemLink
        // Every nullable string follows the same rule: a null property binds SQL NULL through L0,
        // and any other value binds as text through j0. An empty string is stored as an empty
        // string, not as NULL.
        if (item.url == null) {
          statement.L0(1)
        } else {
          statement.j0(1, item.url)
        }
        if (item.snippet == null) {
          statement.L0(2)
        } else {
          statement.j0(2, item.snippet)
        }
        if (item.snapshotType == null) {
          statement.L0(3)
        } else {
          statement.j0(3, item.snapshotType)
        }
        if (item.method == null) {
          statement.L0(4)
        } else {
          statement.j0(4, item.method)
        }
        if (item.contentType == null) {
          statement.L0(5)
        } else {
          statement.j0(5, item.contentType)
        }
        if (item.suggestionType == null) {
          statement.L0(6)
        } else {
          statement.j0(6, item.suggestionType)
        }
        // publishedAt is bound as a number with no null branch, so it is always written as a
        // value.
        statement.s0(item.publishedAt, 7)
        // suggestion_highlights holds the highlights serialized to a string. When the converter
        // returns null, the column gets NULL. Reads turn it back with JsonUtils.parseHighlights,
        // so the two converters must agree on the format.
        val _tmp: String? = JsonUtils.highlightsToJson(item.suggestionHighlights)
        if (_tmp == null) {
          statement.L0(8)
        } else {
          statement.j0(8, _tmp)
        }
        if (item.token == null) {
          statement.L0(9)
        } else {
          statement.j0(9, item.token)
        }
        if (item.updatedAt == null) {
          statement.L0(10)
        } else {
          statement.j0(10, item.updatedAt)
        }
        if (item.createdAt == null) {
          statement.L0(11)
        } else {
          statement.j0(11, item.createdAt)
        }
        if (item.name == null) {
          statement.L0(12)
        } else {
          statement.j0(12, item.name)
        }
        if (item.description == null) {
          statement.L0(13)
        } else {
          statement.j0(13, item.description)
        }
        if (item.folderToken == null) {
          statement.L0(14)
        } else {
          statement.j0(14, item.folderToken)
        }
        // source is stored as a serialized string in the same way and read back with
        // JsonUtils.parseSource.
        val _tmp_1: String? = JsonUtils.sourceToJson(item.source)
        if (_tmp_1 == null) {
          statement.L0(15)
        } else {
          statement.j0(15, _tmp_1)
        }
        if (item.locationLabel == null) {
          statement.L0(16)
        } else {
          statement.j0(16, item.locationLabel)
        }
        val _tmp_2: String? = item.imageInfoToken
        if (_tmp_2 == null) {
          statement.L0(17)
        } else {
          statement.j0(17, _tmp_2)
        }
        if (item.videoEmbeddedUrl == null) {
          statement.L0(18)
        } else {
          statement.j0(18, item.videoEmbeddedUrl)
        }
        // Booleans are stored as 1 or 0. Reads treat any nonzero int as true, so for example a
        // stored 2 also comes back as true.
        statement.s0(if (item.inTrash) 1L else 0L, 19)
        if (item.visualCompletionStatus == null) {
          statement.L0(20)
        } else {
          statement.j0(20, item.visualCompletionStatus)
        }
        if (item.loadingMessage == null) {
          statement.L0(21)
        } else {
          statement.j0(21, item.loadingMessage)
        }
        // reactions is stored as a serialized string and read back with JsonUtils.parseReactions.
        val _tmp_3: String? = JsonUtils.reactionsToJson(item.reactions)
        if (_tmp_3 == null) {
          statement.L0(22)
        } else {
          statement.j0(22, _tmp_3)
        }
        // dataStorageUsage is bound through H0 and read back with getDouble, so this column
        // carries a floating-point value.
        statement.H0(item.dataStorageUsage, 23)
        // The preview session tokens are joined into one comma-separated string, for example a
        // list of "x" and "y" becomes "x,y". Read back with splitCommaList, a token that itself
        // contains a comma would come back split in two. The LIKE lookups on preview_session_token
        // below search inside this joined text.
        val _tmp_4: String? = JsonUtils.joinWithCommas(item.previewSessionTokens)
        if (_tmp_4 == null) {
          statement.L0(24)
        } else {
          statement.j0(24, _tmp_4)
        }
        if (item.landingPageUrl == null) {
          statement.L0(25)
        } else {
          statement.j0(25, item.landingPageUrl)
        }
        // videoInfo is stored as a serialized string and read back with JsonUtils.parseVideoInfo.
        val _tmp_5: String? = JsonUtils.videoInfoToJson(item.videoInfo)
        if (_tmp_5 == null) {
          statement.L0(26)
        } else {
          statement.j0(26, _tmp_5)
        }
        // Int counters are widened to Long for binding. Reads use getInt, so a stored value
        // outside the Int range would not come back intact.
        statement.s0(item.recursiveCommentCount.toLong(), 27)
        if (item.permission == null) {
          statement.L0(28)
        } else {
          statement.j0(28, item.permission)
        }
        statement.s0(item.saveNum.toLong(), 29)
        statement.s0(if (item.nthSaveGamed) 1L else 0L, 30)
        statement.s0(if (item.favorite) 1L else 0L, 31)
        if (item.creatorToken == null) {
          statement.L0(32)
        } else {
          statement.j0(32, item.creatorToken)
        }
        // tags use the same comma-joined format as the preview session tokens and are read back
        // with splitCommaList.
        val _tmp_6: String? = JsonUtils.joinWithCommas(item.tags)
        if (_tmp_6 == null) {
          statement.L0(33)
        } else {
          statement.j0(33, _tmp_6)
        }
        if (item.articleStatus == null) {
          statement.L0(34)
        } else {
          statement.j0(34, item.articleStatus)
        }
        if (item.systemUpdatedAt == null) {
          statement.L0(35)
        } else {
          statement.j0(35, item.systemUpdatedAt)
        }
        if (item.localLinkUrl == null) {
          statement.L0(36)
        } else {
          statement.j0(36, item.localLinkUrl)
        }
        // item_type stores an int produced by itemTypeOrMinusOne and is read back through
        // JsonUtils.itemTypeAt. The two functions must map values the same way in both directions.
        statement.s0(JsonUtils.itemTypeOrMinusOne(item.itemType).toLong(), 37)
        statement.s0(item.randomInt.toLong(), 38)
        statement.s0(if (item.offlineDirect) 1L else 0L, 39)
        val _tmp_7: String? = item.deviceItemToken
        if (_tmp_7 == null) {
          statement.L0(40)
        } else {
          statement.j0(40, _tmp_7)
        }
        val _tmp_8: String? = item.offlineStatus
        if (_tmp_8 == null) {
          statement.L0(41)
        } else {
          statement.j0(41, _tmp_8)
        }
        // offlineLastSync and offlineStorageUsed are bound as numbers with no null branch, so they
        // are always written.
        statement.s0(item.offlineLastSync, 42)
        statement.s0(item.offlineStorageUsed, 43)
        // offlineError is stored as a serialized string and read back with
        // JsonUtils.parseOfflineError.
        val _tmp_9: String? = JsonUtils.offlineErrorToJson(item.offlineError)
        if (_tmp_9 == null) {
          statement.L0(44)
        } else {
          statement.j0(44, _tmp_9)
        }
        // The embedded creator info takes columns 45 to 49. A null creatorInfo writes NULL into
        // all five, and the readers turn five NULLs back into a null creatorInfo. A Contributor
        // whose five fields are all null therefore also reads back as null rather than as an empty
        // object.
        val creatorInfoResolved: Contributor? = item.creatorInfo
        if (creatorInfoResolved != null) {
          if (creatorInfoResolved.username == null) {
            statement.L0(45)
          } else {
            // The column names do not follow the property names here: avatarThumbUrl goes to
            // creator_info_thumb_url, creatorToken to creator_info_avatar_token, and
            // lastUpdaterToken to creator_info_updater_token. The readers use the same pairing, so
            // change it in both places or not at all.
            statement.j0(45, creatorInfoResolved.username)
          }
          if (creatorInfoResolved.avatarThumbUrl == null) {
            statement.L0(46)
          } else {
            statement.j0(46, creatorInfoResolved.avatarThumbUrl)
          }
          if (creatorInfoResolved.creatorToken == null) {
            statement.L0(47)
          } else {
            statement.j0(47, creatorInfoResolved.creatorToken)
          }
          if (creatorInfoResolved.lastUpdaterToken == null) {
            statement.L0(48)
          } else {
            statement.j0(48, creatorInfoResolved.lastUpdaterToken)
          }
          if (creatorInfoResolved.localThumbUrl == null) {
            statement.L0(49)
          } else {
            statement.j0(49, creatorInfoResolved.localThumbUrl)
          }
        } else {
          statement.L0(45)
          statement.L0(46)
          statement.L0(47)
          statement.L0(48)
          statement.L0(49)
        }
      }
    }
    // The update binds the same 49 columns in the same order as the insert, then binds the token
    // once more at index 50 for the WHERE clause. With OR REPLACE, an update that breaks a unique
    // constraint deletes the clashing row instead of failing.
    this.`__updateAdapterOfSuggestedItemLink` = object : i_2(__db) {
      // Rows are matched on token. If the entity's token is null, `token = NULL` matches nothing
      // in SQL and the update changes no row.
      override fun c(): String = "UPDATE OR REPLACE `suggested_item_link` SET `url` = ?,`snippet` = ?,`snapshot_type` = ?,`method` = ?,`content_type` = ?,`suggestion_type` = ?,`published_at` = ?,`suggestion_highlights` = ?,`token` = ?,`updated_at` = ?,`create_at` = ?,`name` = ?,`description` = ?,`folder_token` = ?,`source` = ?,`location_label` = ?,`image_info_token` = ?,`video_embedded_url` = ?,`in_trash` = ?,`visual_completion_status` = ?,`loading_message` = ?,`reactions` = ?,`data_storage_used` = ?,`preview_session_token` = ?,`landing_page_url` = ?,`video_info` = ?,`item_comment_count` = ?,`permission` = ?,`nth_save` = ?,`nth_save_gamed` = ?,`is_favorite` = ?,`creator_token` = ?,`tags` = ?,`article_status` = ?,`system_updated_at` = ?,`local_link_url` = ?,`item_type` = ?,`random_int` = ?,`offline_direct` = ?,`device_item_token` = ?,`offline_status` = ?,`offline_last_sync` = ?,`offline_storage_used` = ?,`offline_error` = ?,`creator_info_user_name` = ?,`creator_info_thumb_url` = ?,`creator_info_avatar_token` = ?,`creator_info_updater_token` = ?,`creator_info_local_thumb_url` = ? WHERE `token` = ?"

      override fun e(statement: f_2, entity: Any) {
        val item = entity as SuggestedItemLink
        if (item.url == null) {
          statement.L0(1)
        } else {
          statement.j0(1, item.url)
        }
        if (item.snippet == null) {
          statement.L0(2)
        } else {
          statement.j0(2, item.snippet)
        }
        if (item.snapshotType == null) {
          statement.L0(3)
        } else {
          statement.j0(3, item.snapshotType)
        }
        if (item.method == null) {
          statement.L0(4)
        } else {
          statement.j0(4, item.method)
        }
        if (item.contentType == null) {
          statement.L0(5)
        } else {
          statement.j0(5, item.contentType)
        }
        if (item.suggestionType == null) {
          statement.L0(6)
        } else {
          statement.j0(6, item.suggestionType)
        }
        statement.s0(item.publishedAt, 7)
        val _tmp: String? = JsonUtils.highlightsToJson(item.suggestionHighlights)
        if (_tmp == null) {
          statement.L0(8)
        } else {
          statement.j0(8, _tmp)
        }
        if (item.token == null) {
          statement.L0(9)
        } else {
          statement.j0(9, item.token)
        }
        if (item.updatedAt == null) {
          statement.L0(10)
        } else {
          statement.j0(10, item.updatedAt)
        }
        if (item.createdAt == null) {
          statement.L0(11)
        } else {
          statement.j0(11, item.createdAt)
        }
        if (item.name == null) {
          statement.L0(12)
        } else {
          statement.j0(12, item.name)
        }
        if (item.description == null) {
          statement.L0(13)
        } else {
          statement.j0(13, item.description)
        }
        if (item.folderToken == null) {
          statement.L0(14)
        } else {
          statement.j0(14, item.folderToken)
        }
        val _tmp_1: String? = JsonUtils.sourceToJson(item.source)
        if (_tmp_1 == null) {
          statement.L0(15)
        } else {
          statement.j0(15, _tmp_1)
        }
        if (item.locationLabel == null) {
          statement.L0(16)
        } else {
          statement.j0(16, item.locationLabel)
        }
        val _tmp_2: String? = item.imageInfoToken
        if (_tmp_2 == null) {
          statement.L0(17)
        } else {
          statement.j0(17, _tmp_2)
        }
        if (item.videoEmbeddedUrl == null) {
          statement.L0(18)
        } else {
          statement.j0(18, item.videoEmbeddedUrl)
        }
        statement.s0(if (item.inTrash) 1L else 0L, 19)
        if (item.visualCompletionStatus == null) {
          statement.L0(20)
        } else {
          statement.j0(20, item.visualCompletionStatus)
        }
        if (item.loadingMessage == null) {
          statement.L0(21)
        } else {
          statement.j0(21, item.loadingMessage)
        }
        val _tmp_3: String? = JsonUtils.reactionsToJson(item.reactions)
        if (_tmp_3 == null) {
          statement.L0(22)
        } else {
          statement.j0(22, _tmp_3)
        }
        statement.H0(item.dataStorageUsage, 23)
        val _tmp_4: String? = JsonUtils.joinWithCommas(item.previewSessionTokens)
        if (_tmp_4 == null) {
          statement.L0(24)
        } else {
          statement.j0(24, _tmp_4)
        }
        if (item.landingPageUrl == null) {
          statement.L0(25)
        } else {
          statement.j0(25, item.landingPageUrl)
        }
        val _tmp_5: String? = JsonUtils.videoInfoToJson(item.videoInfo)
        if (_tmp_5 == null) {
          statement.L0(26)
        } else {
          statement.j0(26, _tmp_5)
        }
        statement.s0(item.recursiveCommentCount.toLong(), 27)
        if (item.permission == null) {
          statement.L0(28)
        } else {
          statement.j0(28, item.permission)
        }
        statement.s0(item.saveNum.toLong(), 29)
        statement.s0(if (item.nthSaveGamed) 1L else 0L, 30)
        statement.s0(if (item.favorite) 1L else 0L, 31)
        if (item.creatorToken == null) {
          statement.L0(32)
        } else {
          statement.j0(32, item.creatorToken)
        }
        val _tmp_6: String? = JsonUtils.joinWithCommas(item.tags)
        if (_tmp_6 == null) {
          statement.L0(33)
        } else {
          statement.j0(33, _tmp_6)
        }
        if (item.articleStatus == null) {
          statement.L0(34)
        } else {
          statement.j0(34, item.articleStatus)
        }
        if (item.systemUpdatedAt == null) {
          statement.L0(35)
        } else {
          statement.j0(35, item.systemUpdatedAt)
        }
        if (item.localLinkUrl == null) {
          statement.L0(36)
        } else {
          statement.j0(36, item.localLinkUrl)
        }
        statement.s0(JsonUtils.itemTypeOrMinusOne(item.itemType).toLong(), 37)
        statement.s0(item.randomInt.toLong(), 38)
        statement.s0(if (item.offlineDirect) 1L else 0L, 39)
        val _tmp_7: String? = item.deviceItemToken
        if (_tmp_7 == null) {
          statement.L0(40)
        } else {
          statement.j0(40, _tmp_7)
        }
        val _tmp_8: String? = item.offlineStatus
        if (_tmp_8 == null) {
          statement.L0(41)
        } else {
          statement.j0(41, _tmp_8)
        }
        statement.s0(item.offlineLastSync, 42)
        statement.s0(item.offlineStorageUsed, 43)
        val _tmp_9: String? = JsonUtils.offlineErrorToJson(item.offlineError)
        if (_tmp_9 == null) {
          statement.L0(44)
        } else {
          statement.j0(44, _tmp_9)
        }
        val creatorInfoResolved: Contributor? = item.creatorInfo
        if (creatorInfoResolved != null) {
          if (creatorInfoResolved.username == null) {
            statement.L0(45)
          } else {
            statement.j0(45, creatorInfoResolved.username)
          }
          if (creatorInfoResolved.avatarThumbUrl == null) {
            statement.L0(46)
          } else {
            statement.j0(46, creatorInfoResolved.avatarThumbUrl)
          }
          if (creatorInfoResolved.creatorToken == null) {
            statement.L0(47)
          } else {
            statement.j0(47, creatorInfoResolved.creatorToken)
          }
          if (creatorInfoResolved.lastUpdaterToken == null) {
            statement.L0(48)
          } else {
            statement.j0(48, creatorInfoResolved.lastUpdaterToken)
          }
          if (creatorInfoResolved.localThumbUrl == null) {
            statement.L0(49)
          } else {
            statement.j0(49, creatorInfoResolved.localThumbUrl)
          }
        } else {
          statement.L0(45)
          statement.L0(46)
          statement.L0(47)
          statement.L0(48)
          statement.L0(49)
        }
        // The WHERE token is bound last, at index 50, because it follows the 49 SET placeholders.
        if (item.token == null) {
          statement.L0(50)
        } else {
          statement.j0(50, item.token)
        }
      }
    }
    // Deletes match on token, so an entity with a null token deletes nothing.
    this.`__deleteAdapterOfSuggestedItemLink` = object : i_2(__db) {
      override fun c(): String = "DELETE FROM `suggested_item_link` WHERE `token` = ?"

      override fun e(statement: f_2, entity: Any) {
        val item = entity as SuggestedItemLink
        if (item.token == null) {
          statement.L0(1)
        } else {
          statement.j0(1, item.token)
        }
      }
    }
    // Kept for the task that deleteByToken returns. Prepared statements of this kind take their
    // bind values when they run.
    this.`__preparedStmtOfDeleteByToken` = object : i0_2(__db) {
      override fun c(): String = "DELETE from suggested_item_link WHERE token=?"
    }
    // The delete-all statement is created but not kept.
    object : i0_2(__db) {
      override fun c(): String = "DELETE from suggested_item_link"
    }
  }

  /**
   * Runs the inherited processToken inside one transaction. q() marks the transaction successful
   * only after the call returns, and k() ends it in every case, so an exception rolls back any
   * writes the base method made.
   */
  public override fun processToken(token: String?): Int {
    __db.c()
    try {
      val _result: Int = super.processToken(token)
      __db.q()
      return _result
    } finally {
      __db.k()
    }
  }

  /**
   * Same transaction wrapping as processToken, so the items are written all together or not at
   * all.
   */
  public override fun processItems(items: List<SuggestedItemLink>): Int {
    __db.c()
    try {
      val _result: Int = super.processItems(items)
      __db.q()
      return _result
    } finally {
      __db.k()
    }
  }

  /**
   * Same transaction wrapping for a single item.
   */
  public override fun processItem(item: SuggestedItemLink): Int {
    __db.c()
    try {
      val _result: Int = super.processItem(item)
      __db.q()
      return _result
    } finally {
      __db.k()
    }
  }

  /**
   * b() runs before the transaction opens, on every write and query in this class, and the order
   * is kept the same throughout. The row is upserted because the insert SQL uses OR REPLACE.
   */
  public override fun insertFolder(folder: SuggestedItemLink) {
    __db.b()
    __db.c()
    try {
      `__insertAdapterOfSuggestedItemLink`.h(folder)
      __db.q()
    } finally {
      __db.k()
    }
  }

  /**
   * The whole list is inserted in one transaction, and the returned array holds one value per item
   * in input order. An empty list writes nothing.
   */
  public override fun insertFolders(folders: List<SuggestedItemLink>): LongArray {
    __db.b()
    __db.c()
    try {
      val _result: LongArray = `__insertAdapterOfSuggestedItemLink`.j(folders)
      __db.q()
      return _result
    } finally {
      __db.k()
    }
  }

  /**
   * If no row has the entity's token, nothing is written. It does not fall back to inserting the
   * row.
   */
  public override fun updateFolder(folder: SuggestedItemLink) {
    __db.b()
    __db.c()
    try {
      `__updateAdapterOfSuggestedItemLink`.f(folder)
      __db.q()
    } finally {
      __db.k()
    }
  }

  /**
   * Returns the adapter's result for a single entity, which is matched on its token.
   */
  public override fun deleteFolder(folder: SuggestedItemLink): Int? {
    __db.b()
    __db.c()
    try {
      val _result: Int? = `__deleteAdapterOfSuggestedItemLink`.f(folder)
      __db.q()
      return _result
    } finally {
      __db.k()
    }
  }

  /**
   * All deletions happen in one transaction, so a failure partway keeps every row. The result is
   * the value returned by the adapter's g(), which is the total from all deletions.
   */
  public override fun deleteFolders(items: ArrayList<SuggestedItemLink>): Int? {
    __db.b()
    __db.c()
    try {
      val _total: Int? = `__deleteAdapterOfSuggestedItemLink`.g(items)
      __db.q()
      return _total
    } finally {
      __db.k()
    }
  }

  /**
   * Nothing runs here. The delete by token is wrapped in a task that runs when the returned object
   * is used.
   */
  public override fun deleteByToken(token: String?): u00.c_2 {
    val _task = DeleteByTokenTask(this, token)
    return u00.c_2(_task)
  }

  /**
   * A one-shot read of the whole table. The cursor and statement are released in finally even if
   * mapping a row throws.
   */
  public override fun getAllFolders(): ArrayList<SuggestedItemLink> {
    val _statement: f0_2 = f0_2.a_2.a(0, "SELECT * from suggested_item_link")
    __db.b()
    val _cursor: Cursor = b_2.b(__db, _statement, false)
    try {
      val _cursorIndexOfUrl: Int = a_2.b(_cursor, "url")
      val _cursorIndexOfSnippet: Int = a_2.b(_cursor, "snippet")
      val _cursorIndexOfSnapshotType: Int = a_2.b(_cursor, "snapshot_type")
      val _cursorIndexOfMethod: Int = a_2.b(_cursor, "method")
      val _cursorIndexOfContentType: Int = a_2.b(_cursor, "content_type")
      val _cursorIndexOfSuggestionType: Int = a_2.b(_cursor, "suggestion_type")
      val _cursorIndexOfPublishedAt: Int = a_2.b(_cursor, "published_at")
      val _cursorIndexOfSuggestionHighlights: Int = a_2.b(_cursor, "suggestion_highlights")
      val _cursorIndexOfToken: Int = a_2.b(_cursor, "token")
      val _cursorIndexOfUpdatedAt: Int = a_2.b(_cursor, "updated_at")
      val _cursorIndexOfCreateAt: Int = a_2.b(_cursor, "create_at")
      val _cursorIndexOfName: Int = a_2.b(_cursor, "name")
      val _cursorIndexOfDescription: Int = a_2.b(_cursor, "description")
      val _cursorIndexOfFolderToken: Int = a_2.b(_cursor, "folder_token")
      val _cursorIndexOfSource: Int = a_2.b(_cursor, "source")
      val _cursorIndexOfLocationLabel: Int = a_2.b(_cursor, "location_label")
      val _cursorIndexOfImageInfoToken: Int = a_2.b(_cursor, "image_info_token")
      val _cursorIndexOfVideoEmbeddedUrl: Int = a_2.b(_cursor, "video_embedded_url")
      val _cursorIndexOfInTrash: Int = a_2.b(_cursor, "in_trash")
      val _cursorIndexOfVisualCompletionStatus: Int = a_2.b(_cursor, "visual_completion_status")
      val _cursorIndexOfLoadingMessage: Int = a_2.b(_cursor, "loading_message")
      val _cursorIndexOfReactions: Int = a_2.b(_cursor, "reactions")
      val _cursorIndexOfDataStorageUsage: Int = a_2.b(_cursor, "data_storage_used")
      val _cursorIndexOfPreviewSessionTokens: Int = a_2.b(_cursor, "preview_session_token")
      val _cursorIndexOfLandingPageUrl: Int = a_2.b(_cursor, "landing_page_url")
      val _cursorIndexOfVideoInfo: Int = a_2.b(_cursor, "video_info")
      val _cursorIndexOfRecursiveCommentCount: Int = a_2.b(_cursor, "item_comment_count")
      val _cursorIndexOfPermission: Int = a_2.b(_cursor, "permission")
      val _cursorIndexOfSaveNum: Int = a_2.b(_cursor, "nth_save")
      val _cursorIndexOfNthSaveGamed: Int = a_2.b(_cursor, "nth_save_gamed")
      val _cursorIndexOfFavorite: Int = a_2.b(_cursor, "is_favorite")
      val _cursorIndexOfCreatorToken: Int = a_2.b(_cursor, "creator_token")
      val _cursorIndexOfTags: Int = a_2.b(_cursor, "tags")
      val _cursorIndexOfArticleStatus: Int = a_2.b(_cursor, "article_status")
      val _cursorIndexOfSystemUpdatedAt: Int = a_2.b(_cursor, "system_updated_at")
      val _cursorIndexOfLocalLinkUrl: Int = a_2.b(_cursor, "local_link_url")
      val _cursorIndexOfItemType: Int = a_2.b(_cursor, "item_type")
      val _cursorIndexOfRandomInt: Int = a_2.b(_cursor, "random_int")
      val _cursorIndexOfOfflineDirect: Int = a_2.b(_cursor, "offline_direct")
      val _cursorIndexOfDeviceItemToken: Int = a_2.b(_cursor, "device_item_token")
      val _cursorIndexOfOfflineStatus: Int = a_2.b(_cursor, "offline_status")
      val _cursorIndexOfOfflineLastSync: Int = a_2.b(_cursor, "offline_last_sync")
      val _cursorIndexOfOfflineStorageUsed: Int = a_2.b(_cursor, "offline_storage_used")
      val _cursorIndexOfOfflineError: Int = a_2.b(_cursor, "offline_error")
      val _cursorIndexOfCreatorInfoUsername: Int = a_2.b(_cursor, "creator_info_user_name")
      val _cursorIndexOfCreatorInfoAvatarThumbUrl: Int = a_2.b(_cursor, "creator_info_thumb_url")
      val _cursorIndexOfCreatorInfoCreatorToken: Int = a_2.b(_cursor, "creator_info_avatar_token")
      val _cursorIndexOfCreatorInfoLastUpdaterToken: Int = a_2.b(_cursor, "creator_info_updater_token")
      val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = a_2.b(_cursor, "creator_info_local_thumb_url")
      // Capacity comes from the cursor's row count. An empty table returns an empty list, never
      // null.
      val _result: ArrayList<SuggestedItemLink> = ArrayList<SuggestedItemLink>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _tmpCreatorInfo: Contributor?
        if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername) && _cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl) && _cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
          _tmpCreatorInfo = null
        } else {
          _tmpCreatorInfo = Contributor()
          _tmpCreatorInfo.username = if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername)) null else _cursor.getString(_cursorIndexOfCreatorInfoUsername)
          _tmpCreatorInfo.avatarThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoAvatarThumbUrl)
          _tmpCreatorInfo.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoCreatorToken)
          _tmpCreatorInfo.lastUpdaterToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoLastUpdaterToken)
          _tmpCreatorInfo.localThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
        }
        val _item = SuggestedItemLink()
        _item.url = if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl)
        _item.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
        _item.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
        _item.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
        _item.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
        _item.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
        // Non-null numeric columns are read directly. getLong or getInt returns 0 for a NULL cell,
        // so a missing value comes back as 0, not null.
        _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
        _item.suggestionHighlights = JsonUtils.parseHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights)) null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
        _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
        _item.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
        _item.createdAt = if (_cursor.isNull(_cursorIndexOfCreateAt)) null else _cursor.getString(_cursorIndexOfCreateAt)
        _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
        _item.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
        _item.source = JsonUtils.parseSource(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _item.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
        _item.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
        _item.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
        _item.inTrash = _cursor.getInt(_cursorIndexOfInTrash) != 0
        _item.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
        _item.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
        _item.reactions = JsonUtils.parseReactions(if (_cursor.isNull(_cursorIndexOfReactions)) null else _cursor.getString(_cursorIndexOfReactions))
        _item.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
        _item.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens)) null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
        _item.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
        _item.videoInfo = JsonUtils.parseVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null else _cursor.getString(_cursorIndexOfVideoInfo))
        _item.recursiveCommentCount = _cursor.getInt(_cursorIndexOfRecursiveCommentCount)
        _item.permission = if (_cursor.isNull(_cursorIndexOfPermission)) null else _cursor.getString(_cursorIndexOfPermission)
        _item.saveNum = _cursor.getInt(_cursorIndexOfSaveNum)
        _item.nthSaveGamed = _cursor.getInt(_cursorIndexOfNthSaveGamed) != 0
        _item.favorite = _cursor.getInt(_cursorIndexOfFavorite) != 0
        _item.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorToken)
        _item.tags = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfTags)) null else _cursor.getString(_cursorIndexOfTags))
        _item.articleStatus = if (_cursor.isNull(_cursorIndexOfArticleStatus)) null else _cursor.getString(_cursorIndexOfArticleStatus)
        _item.systemUpdatedAt = if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) null else _cursor.getString(_cursorIndexOfSystemUpdatedAt)
        _item.localLinkUrl = if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) null else _cursor.getString(_cursorIndexOfLocalLinkUrl)
        _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(_cursorIndexOfItemType))
        _item.randomInt = _cursor.getInt(_cursorIndexOfRandomInt)
        _item.offlineDirect = _cursor.getInt(_cursorIndexOfOfflineDirect) != 0
        _item.deviceItemToken = if (_cursor.isNull(_cursorIndexOfDeviceItemToken)) null else _cursor.getString(_cursorIndexOfDeviceItemToken)
        _item.offlineStatus = if (_cursor.isNull(_cursorIndexOfOfflineStatus)) null else _cursor.getString(_cursorIndexOfOfflineStatus)
        _item.offlineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync)
        _item.offlineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed)
        _item.offlineError = JsonUtils.parseOfflineError(if (_cursor.isNull(_cursorIndexOfOfflineError)) null else _cursor.getString(_cursorIndexOfOfflineError))
        _item.creatorInfo = _tmpCreatorInfo
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.g()
    }
  }

  public override fun getFolder(token: String?): SuggestedItemLink? {
    // This is a substring match, not an equality test. A token "ab" matches any row whose token
    // contains "ab", and only the first row the cursor returns is used, so which one comes back
    // when several match is up to the query. The % and _ characters inside the token act as LIKE
    // wildcards. A null token makes the LIKE test null, so no row matches and the method returns
    // null.
    val _statement: f0_2 = f0_2.a_2.a(1, "SELECT * from suggested_item_link WHERE token LIKE '%' || ? || '%'")
    if (token == null) {
      _statement.L0(1)
    } else {
      _statement.j0(1, token)
    }
    __db.b()
    val _cursor: Cursor = b_2.b(__db, _statement, false)
    try {
      val _cursorIndexOfUrl: Int = a_2.b(_cursor, "url")
      val _cursorIndexOfSnippet: Int = a_2.b(_cursor, "snippet")
      val _cursorIndexOfSnapshotType: Int = a_2.b(_cursor, "snapshot_type")
      val _cursorIndexOfMethod: Int = a_2.b(_cursor, "method")
      val _cursorIndexOfContentType: Int = a_2.b(_cursor, "content_type")
      val _cursorIndexOfSuggestionType: Int = a_2.b(_cursor, "suggestion_type")
      val _cursorIndexOfPublishedAt: Int = a_2.b(_cursor, "published_at")
      val _cursorIndexOfSuggestionHighlights: Int = a_2.b(_cursor, "suggestion_highlights")
      val _cursorIndexOfToken: Int = a_2.b(_cursor, "token")
      val _cursorIndexOfUpdatedAt: Int = a_2.b(_cursor, "updated_at")
      val _cursorIndexOfCreateAt: Int = a_2.b(_cursor, "create_at")
      val _cursorIndexOfName: Int = a_2.b(_cursor, "name")
      val _cursorIndexOfDescription: Int = a_2.b(_cursor, "description")
      val _cursorIndexOfFolderToken: Int = a_2.b(_cursor, "folder_token")
      val _cursorIndexOfSource: Int = a_2.b(_cursor, "source")
      val _cursorIndexOfLocationLabel: Int = a_2.b(_cursor, "location_label")
      val _cursorIndexOfImageInfoToken: Int = a_2.b(_cursor, "image_info_token")
      val _cursorIndexOfVideoEmbeddedUrl: Int = a_2.b(_cursor, "video_embedded_url")
      val _cursorIndexOfInTrash: Int = a_2.b(_cursor, "in_trash")
      val _cursorIndexOfVisualCompletionStatus: Int = a_2.b(_cursor, "visual_completion_status")
      val _cursorIndexOfLoadingMessage: Int = a_2.b(_cursor, "loading_message")
      val _cursorIndexOfReactions: Int = a_2.b(_cursor, "reactions")
      val _cursorIndexOfDataStorageUsage: Int = a_2.b(_cursor, "data_storage_used")
      val _cursorIndexOfPreviewSessionTokens: Int = a_2.b(_cursor, "preview_session_token")
      val _cursorIndexOfLandingPageUrl: Int = a_2.b(_cursor, "landing_page_url")
      val _cursorIndexOfVideoInfo: Int = a_2.b(_cursor, "video_info")
      val _cursorIndexOfRecursiveCommentCount: Int = a_2.b(_cursor, "item_comment_count")
      val _cursorIndexOfPermission: Int = a_2.b(_cursor, "permission")
      val _cursorIndexOfSaveNum: Int = a_2.b(_cursor, "nth_save")
      val _cursorIndexOfNthSaveGamed: Int = a_2.b(_cursor, "nth_save_gamed")
      val _cursorIndexOfFavorite: Int = a_2.b(_cursor, "is_favorite")
      val _cursorIndexOfCreatorToken: Int = a_2.b(_cursor, "creator_token")
      val _cursorIndexOfTags: Int = a_2.b(_cursor, "tags")
      val _cursorIndexOfArticleStatus: Int = a_2.b(_cursor, "article_status")
      val _cursorIndexOfSystemUpdatedAt: Int = a_2.b(_cursor, "system_updated_at")
      val _cursorIndexOfLocalLinkUrl: Int = a_2.b(_cursor, "local_link_url")
      val _cursorIndexOfItemType: Int = a_2.b(_cursor, "item_type")
      val _cursorIndexOfRandomInt: Int = a_2.b(_cursor, "random_int")
      val _cursorIndexOfOfflineDirect: Int = a_2.b(_cursor, "offline_direct")
      val _cursorIndexOfDeviceItemToken: Int = a_2.b(_cursor, "device_item_token")
      val _cursorIndexOfOfflineStatus: Int = a_2.b(_cursor, "offline_status")
      val _cursorIndexOfOfflineLastSync: Int = a_2.b(_cursor, "offline_last_sync")
      val _cursorIndexOfOfflineStorageUsed: Int = a_2.b(_cursor, "offline_storage_used")
      val _cursorIndexOfOfflineError: Int = a_2.b(_cursor, "offline_error")
      val _cursorIndexOfCreatorInfoUsername: Int = a_2.b(_cursor, "creator_info_user_name")
      val _cursorIndexOfCreatorInfoAvatarThumbUrl: Int = a_2.b(_cursor, "creator_info_thumb_url")
      val _cursorIndexOfCreatorInfoCreatorToken: Int = a_2.b(_cursor, "creator_info_avatar_token")
      val _cursorIndexOfCreatorInfoLastUpdaterToken: Int = a_2.b(_cursor, "creator_info_updater_token")
      val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = a_2.b(_cursor, "creator_info_local_thumb_url")
      val _result: SuggestedItemLink?
      if (_cursor.moveToFirst()) {
        val _tmpCreatorInfo: Contributor?
        if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername) && _cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl) && _cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
          _tmpCreatorInfo = null
        } else {
          _tmpCreatorInfo = Contributor()
          _tmpCreatorInfo.username = if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername)) null else _cursor.getString(_cursorIndexOfCreatorInfoUsername)
          _tmpCreatorInfo.avatarThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoAvatarThumbUrl)
          _tmpCreatorInfo.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoCreatorToken)
          _tmpCreatorInfo.lastUpdaterToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoLastUpdaterToken)
          _tmpCreatorInfo.localThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
        }
        val _item = SuggestedItemLink()
        _item.url = if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl)
        _item.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
        _item.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
        _item.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
        _item.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
        _item.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
        _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
        _item.suggestionHighlights = JsonUtils.parseHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights)) null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
        _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
        _item.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
        _item.createdAt = if (_cursor.isNull(_cursorIndexOfCreateAt)) null else _cursor.getString(_cursorIndexOfCreateAt)
        _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
        _item.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
        _item.source = JsonUtils.parseSource(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _item.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
        _item.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
        _item.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
        _item.inTrash = _cursor.getInt(_cursorIndexOfInTrash) != 0
        _item.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
        _item.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
        _item.reactions = JsonUtils.parseReactions(if (_cursor.isNull(_cursorIndexOfReactions)) null else _cursor.getString(_cursorIndexOfReactions))
        _item.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
        _item.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens)) null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
        _item.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
        _item.videoInfo = JsonUtils.parseVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null else _cursor.getString(_cursorIndexOfVideoInfo))
        _item.recursiveCommentCount = _cursor.getInt(_cursorIndexOfRecursiveCommentCount)
        _item.permission = if (_cursor.isNull(_cursorIndexOfPermission)) null else _cursor.getString(_cursorIndexOfPermission)
        _item.saveNum = _cursor.getInt(_cursorIndexOfSaveNum)
        _item.nthSaveGamed = _cursor.getInt(_cursorIndexOfNthSaveGamed) != 0
        _item.favorite = _cursor.getInt(_cursorIndexOfFavorite) != 0
        _item.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorToken)
        _item.tags = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfTags)) null else _cursor.getString(_cursorIndexOfTags))
        _item.articleStatus = if (_cursor.isNull(_cursorIndexOfArticleStatus)) null else _cursor.getString(_cursorIndexOfArticleStatus)
        _item.systemUpdatedAt = if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) null else _cursor.getString(_cursorIndexOfSystemUpdatedAt)
        _item.localLinkUrl = if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) null else _cursor.getString(_cursorIndexOfLocalLinkUrl)
        _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(_cursorIndexOfItemType))
        _item.randomInt = _cursor.getInt(_cursorIndexOfRandomInt)
        _item.offlineDirect = _cursor.getInt(_cursorIndexOfOfflineDirect) != 0
        _item.deviceItemToken = if (_cursor.isNull(_cursorIndexOfDeviceItemToken)) null else _cursor.getString(_cursorIndexOfDeviceItemToken)
        _item.offlineStatus = if (_cursor.isNull(_cursorIndexOfOfflineStatus)) null else _cursor.getString(_cursorIndexOfOfflineStatus)
        _item.offlineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync)
        _item.offlineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed)
        _item.offlineError = JsonUtils.parseOfflineError(if (_cursor.isNull(_cursorIndexOfOfflineError)) null else _cursor.getString(_cursorIndexOfOfflineError))
        _item.creatorInfo = _tmpCreatorInfo
        _result = _item
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.g()
    }
  }

  /**
   * The statement is bound now but not executed. The returned factory runs it later, and it owns
   * releasing it.
   */
  public override fun getFolderSummary(token: String?): SuggestedItemFactory {
    // The inner SELECT is only wrapped by the outer one, and both return the same rows. The match
    // is a substring test on the comma-joined preview session tokens, so a token that is part of a
    // longer token also matches, for example "ab" matches a row holding "xab,cd".
    val _statement: f0_2 = f0_2.a_2.a(1, "SELECT * FROM ( SELECT * FROM suggested_item_link WHERE preview_session_token LIKE '%' || ? || '%' )")
    if (token == null) {
      _statement.L0(1)
    } else {
      _statement.j0(1, token)
    }
    return SuggestedItemFactory(this, _statement)
  }

  /**
   * Runs the same substring query at once and maps every matching row. No match gives an empty
   * list.
   */
  public override fun getFoldersContaining(token: String?): ArrayList<SuggestedItemLink> {
    val _statement: f0_2 = f0_2.a_2.a(1, "SELECT * FROM ( SELECT * FROM suggested_item_link WHERE preview_session_token LIKE '%' || ? || '%' )")
    if (token == null) {
      _statement.L0(1)
    } else {
      _statement.j0(1, token)
    }
    __db.b()
    val _cursor: Cursor = b_2.b(__db, _statement, false)
    try {
      val _cursorIndexOfUrl: Int = a_2.b(_cursor, "url")
      val _cursorIndexOfSnippet: Int = a_2.b(_cursor, "snippet")
      val _cursorIndexOfSnapshotType: Int = a_2.b(_cursor, "snapshot_type")
      val _cursorIndexOfMethod: Int = a_2.b(_cursor, "method")
      val _cursorIndexOfContentType: Int = a_2.b(_cursor, "content_type")
      val _cursorIndexOfSuggestionType: Int = a_2.b(_cursor, "suggestion_type")
      val _cursorIndexOfPublishedAt: Int = a_2.b(_cursor, "published_at")
      val _cursorIndexOfSuggestionHighlights: Int = a_2.b(_cursor, "suggestion_highlights")
      val _cursorIndexOfToken: Int = a_2.b(_cursor, "token")
      val _cursorIndexOfUpdatedAt: Int = a_2.b(_cursor, "updated_at")
      val _cursorIndexOfCreateAt: Int = a_2.b(_cursor, "create_at")
      val _cursorIndexOfName: Int = a_2.b(_cursor, "name")
      val _cursorIndexOfDescription: Int = a_2.b(_cursor, "description")
      val _cursorIndexOfFolderToken: Int = a_2.b(_cursor, "folder_token")
      val _cursorIndexOfSource: Int = a_2.b(_cursor, "source")
      val _cursorIndexOfLocationLabel: Int = a_2.b(_cursor, "location_label")
      val _cursorIndexOfImageInfoToken: Int = a_2.b(_cursor, "image_info_token")
      val _cursorIndexOfVideoEmbeddedUrl: Int = a_2.b(_cursor, "video_embedded_url")
      val _cursorIndexOfInTrash: Int = a_2.b(_cursor, "in_trash")
      val _cursorIndexOfVisualCompletionStatus: Int = a_2.b(_cursor, "visual_completion_status")
      val _cursorIndexOfLoadingMessage: Int = a_2.b(_cursor, "loading_message")
      val _cursorIndexOfReactions: Int = a_2.b(_cursor, "reactions")
      val _cursorIndexOfDataStorageUsage: Int = a_2.b(_cursor, "data_storage_used")
      val _cursorIndexOfPreviewSessionTokens: Int = a_2.b(_cursor, "preview_session_token")
      val _cursorIndexOfLandingPageUrl: Int = a_2.b(_cursor, "landing_page_url")
      val _cursorIndexOfVideoInfo: Int = a_2.b(_cursor, "video_info")
      val _cursorIndexOfRecursiveCommentCount: Int = a_2.b(_cursor, "item_comment_count")
      val _cursorIndexOfPermission: Int = a_2.b(_cursor, "permission")
      val _cursorIndexOfSaveNum: Int = a_2.b(_cursor, "nth_save")
      val _cursorIndexOfNthSaveGamed: Int = a_2.b(_cursor, "nth_save_gamed")
      val _cursorIndexOfFavorite: Int = a_2.b(_cursor, "is_favorite")
      val _cursorIndexOfCreatorToken: Int = a_2.b(_cursor, "creator_token")
      val _cursorIndexOfTags: Int = a_2.b(_cursor, "tags")
      val _cursorIndexOfArticleStatus: Int = a_2.b(_cursor, "article_status")
      val _cursorIndexOfSystemUpdatedAt: Int = a_2.b(_cursor, "system_updated_at")
      val _cursorIndexOfLocalLinkUrl: Int = a_2.b(_cursor, "local_link_url")
      val _cursorIndexOfItemType: Int = a_2.b(_cursor, "item_type")
      val _cursorIndexOfRandomInt: Int = a_2.b(_cursor, "random_int")
      val _cursorIndexOfOfflineDirect: Int = a_2.b(_cursor, "offline_direct")
      val _cursorIndexOfDeviceItemToken: Int = a_2.b(_cursor, "device_item_token")
      val _cursorIndexOfOfflineStatus: Int = a_2.b(_cursor, "offline_status")
      val _cursorIndexOfOfflineLastSync: Int = a_2.b(_cursor, "offline_last_sync")
      val _cursorIndexOfOfflineStorageUsed: Int = a_2.b(_cursor, "offline_storage_used")
      val _cursorIndexOfOfflineError: Int = a_2.b(_cursor, "offline_error")
      val _cursorIndexOfCreatorInfoUsername: Int = a_2.b(_cursor, "creator_info_user_name")
      val _cursorIndexOfCreatorInfoAvatarThumbUrl: Int = a_2.b(_cursor, "creator_info_thumb_url")
      val _cursorIndexOfCreatorInfoCreatorToken: Int = a_2.b(_cursor, "creator_info_avatar_token")
      val _cursorIndexOfCreatorInfoLastUpdaterToken: Int = a_2.b(_cursor, "creator_info_updater_token")
      val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = a_2.b(_cursor, "creator_info_local_thumb_url")
      val _result: ArrayList<SuggestedItemLink> = ArrayList<SuggestedItemLink>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _tmpCreatorInfo: Contributor?
        if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername) && _cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl) && _cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
          _tmpCreatorInfo = null
        } else {
          _tmpCreatorInfo = Contributor()
          _tmpCreatorInfo.username = if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername)) null else _cursor.getString(_cursorIndexOfCreatorInfoUsername)
          _tmpCreatorInfo.avatarThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoAvatarThumbUrl)
          _tmpCreatorInfo.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoCreatorToken)
          _tmpCreatorInfo.lastUpdaterToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoLastUpdaterToken)
          _tmpCreatorInfo.localThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
        }
        val _item = SuggestedItemLink()
        _item.url = if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl)
        _item.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
        _item.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
        _item.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
        _item.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
        _item.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
        _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
        _item.suggestionHighlights = JsonUtils.parseHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights)) null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
        _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
        _item.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
        _item.createdAt = if (_cursor.isNull(_cursorIndexOfCreateAt)) null else _cursor.getString(_cursorIndexOfCreateAt)
        _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
        _item.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
        _item.source = JsonUtils.parseSource(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _item.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
        _item.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
        _item.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
        _item.inTrash = _cursor.getInt(_cursorIndexOfInTrash) != 0
        _item.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
        _item.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
        _item.reactions = JsonUtils.parseReactions(if (_cursor.isNull(_cursorIndexOfReactions)) null else _cursor.getString(_cursorIndexOfReactions))
        _item.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
        _item.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens)) null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
        _item.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
        _item.videoInfo = JsonUtils.parseVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null else _cursor.getString(_cursorIndexOfVideoInfo))
        _item.recursiveCommentCount = _cursor.getInt(_cursorIndexOfRecursiveCommentCount)
        _item.permission = if (_cursor.isNull(_cursorIndexOfPermission)) null else _cursor.getString(_cursorIndexOfPermission)
        _item.saveNum = _cursor.getInt(_cursorIndexOfSaveNum)
        _item.nthSaveGamed = _cursor.getInt(_cursorIndexOfNthSaveGamed) != 0
        _item.favorite = _cursor.getInt(_cursorIndexOfFavorite) != 0
        _item.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorToken)
        _item.tags = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfTags)) null else _cursor.getString(_cursorIndexOfTags))
        _item.articleStatus = if (_cursor.isNull(_cursorIndexOfArticleStatus)) null else _cursor.getString(_cursorIndexOfArticleStatus)
        _item.systemUpdatedAt = if (_cursor.isNull(_cursorIndexOfSystemUpdatedAt)) null else _cursor.getString(_cursorIndexOfSystemUpdatedAt)
        _item.localLinkUrl = if (_cursor.isNull(_cursorIndexOfLocalLinkUrl)) null else _cursor.getString(_cursorIndexOfLocalLinkUrl)
        _item.itemType = JsonUtils.itemTypeAt(_cursor.getInt(_cursorIndexOfItemType))
        _item.randomInt = _cursor.getInt(_cursorIndexOfRandomInt)
        _item.offlineDirect = _cursor.getInt(_cursorIndexOfOfflineDirect) != 0
        _item.deviceItemToken = if (_cursor.isNull(_cursorIndexOfDeviceItemToken)) null else _cursor.getString(_cursorIndexOfDeviceItemToken)
        _item.offlineStatus = if (_cursor.isNull(_cursorIndexOfOfflineStatus)) null else _cursor.getString(_cursorIndexOfOfflineStatus)
        _item.offlineLastSync = _cursor.getLong(_cursorIndexOfOfflineLastSync)
        _item.offlineStorageUsed = _cursor.getLong(_cursorIndexOfOfflineStorageUsed)
        _item.offlineError = JsonUtils.parseOfflineError(if (_cursor.isNull(_cursorIndexOfOfflineError)) null else _cursor.getString(_cursorIndexOfOfflineError))
        _item.creatorInfo = _tmpCreatorInfo
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.g()
    }
  }

  public override fun countChildFolders(token: String?): Int {
    // Counts with the same substring rule as getFoldersContaining, so it returns the size that
    // list would have. A null token counts 0.
    val _statement: f0_2 = f0_2.a_2.a(1, "SELECT COUNT(*) FROM suggested_item_link WHERE preview_session_token LIKE '%' || ? || '%'")
    if (token == null) {
      _statement.L0(1)
    } else {
      _statement.j0(1, token)
    }
    __db.b()
    val _cursor: Cursor = b_2.b(__db, _statement, false)
    try {
      val _result: Int
      // COUNT(*) always returns exactly one row. The 0 fallback only applies if the cursor comes
      // back empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.g()
    }
  }
}
