/*
 * Maps SuggestedItemLink objects to and from rows of the suggested_item_link table through a Room
 * database, overriding FolderRepository methods with concrete SQL. Writes go through three entity
 * adapters built once in init: one inserts or replaces a whole row, one updates the row keyed by
 * token, and one deletes by token. Each write method wraps its adapter call in a transaction on
 * __db. The row-reading queries acquire a RoomSQLiteQuery, bind any token, open a cursor and copy
 * each row into a new SuggestedItemLink with its embedded Contributor, then close the cursor and
 * release the statement in finally. Writes rely on the 49 columns keeping the same order in the
 * SQL and in the bind indices, while reads look columns up by name.
 */
package app.data.dao

import android.database.Cursor
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.SuggestedLink as SuggestedItemLink
import app.data.convert.JsonUtils
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import io.reactivex.internal.operators.completable.CompletableFromCallable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * Every adapter, shared statement, transaction and query in this class goes through the one __db
 * passed in. FolderRepository supplies the base implementations that removeTokenFromFolders,
 * mergeFolders and countSameNameFolders reach through super, and this class supplies the concrete
 * SQL for the other overrides.
 */
class SuggestedItemDao(public val `__db`: RoomDatabase) : FolderRepository() {
  /**
   * Writes a full row with INSERT OR REPLACE. Its type argument is Any, so bind casts each entity
   * to SuggestedItemLink, and passing an object of any other type fails with ClassCastException
   * before a parameter is bound.
   */
  public val `__insertAdapterOfSuggestedItemLink`: EntityInsertionAdapter<Any>

  /**
   * Rewrites all 49 columns of the row whose token equals the entity's token, binding 50
   * parameters in all, with the last one as the WHERE key. handle() returns the number of rows
   * changed, so 0 means no row had that token.
   */
  public val `__updateAdapterOfSuggestedItemLink`: EntityDeletionOrUpdateAdapter<Any>

  /**
   * Deletes the rows keyed by the entity's token and binds only that one parameter. The entity's
   * other properties are ignored, so a SuggestedItemLink that carries only the right token is
   * enough to delete a row.
   */
  public val `__deleteAdapterOfSuggestedItemLink`: EntityDeletionOrUpdateAdapter<Any>

  /**
   * Holds a token-keyed DELETE as a shared statement whose one parameter is left unbound. Whoever
   * uses it acquires it, binds position 1, executes it and releases it, so the compiled statement
   * can be reused. Because the test is a plain equality, binding NULL deletes nothing.
   */
  public val `__preparedStmtOfDeleteByToken`: SharedSQLiteStatement

  /**
   * Each adapter and shared statement is built once per DAO instance and reused by every later
   * write, so their SQL text stays fixed for the life of the object.
   */
  init {
    // Each adapter's createQuery() returns the SQL and bind() binds one entity into it. The bind index
    // passed to bindString, bindNull, bindLong or bindDouble must match the column's position in the SQL text, counting from 1, so
    // adding, removing or reordering a column means renumbering every later bind in both the
    // insert and the update adapter.
    this.`__insertAdapterOfSuggestedItemLink` = object : EntityInsertionAdapter<Any>(__db) {
      // OR REPLACE makes this an upsert. When the new row collides with an existing one on a
      // primary key or unique constraint, SQLite deletes the old row and inserts this one, so
      // every column takes the entity's value and nothing from the old row survives. Several
      // column names differ from their property names, for example createdAt goes to create_at,
      // saveNum to nth_save, favorite to is_favorite and previewSessionTokens to
      // preview_session_token. Match columns to binds by position here, not by name.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `suggested_item_link` (`url`,`snippet`,`snapshot_type`,`method`,`content_type`,`suggestion_type`,`published_at`,`suggestion_highlights`,`token`,`updated_at`,`create_at`,`name`,`description`,`folder_token`,`source`,`location_label`,`image_info_token`,`video_embedded_url`,`in_trash`,`visual_completion_status`,`loading_message`,`reactions`,`data_storage_used`,`preview_session_token`,`landing_page_url`,`video_info`,`item_comment_count`,`permission`,`nth_save`,`nth_save_gamed`,`is_favorite`,`creator_token`,`tags`,`article_status`,`system_updated_at`,`local_link_url`,`item_type`,`random_int`,`offline_direct`,`device_item_token`,`offline_status`,`offline_last_sync`,`offline_storage_used`,`offline_error`,`creator_info_user_name`,`creator_info_thumb_url`,`creator_info_avatar_token`,`creator_info_updater_token`,`creator_info_local_thumb_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills positions 1 through 49 in the column order above. Converted properties are first
      // turned into a String by a JsonUtils call, and the result then follows the same null rule
      // as a plain string property.
      override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val item = entity as SuggestedItemLink
        // Every nullable string follows the same rule: a null property binds SQL NULL through bindNull,
        // and any other value binds as text through bindString. An empty string is stored as an empty
        // string, not as NULL.
        if (item.url == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, item.url)
        }
        if (item.snippet == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, item.snippet)
        }
        if (item.snapshotType == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, item.snapshotType)
        }
        if (item.method == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, item.method)
        }
        if (item.contentType == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, item.contentType)
        }
        if (item.suggestionType == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, item.suggestionType)
        }
        // publishedAt is a non-null Long, so it is bound directly with no NULL branch, and this
        // adapter never writes NULL to the column. The same holds for every other bindLong and
        // bindDouble position, which is why readers fetch those columns with getLong, getInt or
        // getDouble and no isNull test.
        statement.bindLong(7, item.publishedAt)
        // The object and list properties each go through a JsonUtils writer here and a matching
        // reader in every row-reading method. The pairs are toJsonHighlights with
        // parseJsonHighlights, toJsonContentItem with parseJsonContentItem, toJsonReactionSummary
        // with parseJsonReactionSummary, toJsonVideoInfo with parseJsonVideoInfo and
        // toJsonErrorResponse with parseJsonErrorResponse. Changing one half of a pair changes
        // what the other half receives. A null returned by a writer is stored as SQL NULL.
        val _tmp: String? = JsonUtils.toJsonHighlights(item.suggestionHighlights)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp)
        }
        if (item.token == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, item.token)
        }
        if (item.updatedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, item.updatedAt)
        }
        if (item.createdAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, item.createdAt)
        }
        if (item.name == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, item.name)
        }
        if (item.description == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, item.description)
        }
        if (item.folderToken == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, item.folderToken)
        }
        val _tmp_1: String? = JsonUtils.toJsonContentItem(item.source)
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_1)
        }
        if (item.locationLabel == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, item.locationLabel)
        }
        // The property is read once into a local, so the null test and the bind see the same
        // value. deviceItemToken and offlineStatus are handled the same way below.
        val _tmp_2: String? = item.imageInfoToken
        if (_tmp_2 == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmp_2)
        }
        if (item.videoEmbeddedUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, item.videoEmbeddedUrl)
        }
        // Booleans are stored as 1 or 0. Readers turn any nonzero value back into true, so a
        // stored 1 reads as true and a stored 0 as false.
        statement.bindLong(19, if (item.inTrash) 1L else 0L)
        if (item.visualCompletionStatus == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, item.visualCompletionStatus)
        }
        if (item.loadingMessage == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, item.loadingMessage)
        }
        val _tmp_3: String? = JsonUtils.toJsonReactionSummary(item.reactions)
        if (_tmp_3 == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmp_3)
        }
        // dataStorageUsage is bound through bindDouble and read back with getDouble, so this column
        // carries a floating-point value.
        statement.bindDouble(23, item.dataStorageUsage)
        // previewSessionTokens is flattened into one string by JsonUtils.joinWithCommas and split
        // back by splitCommaList on read. getFolderSummary, getFoldersContaining and
        // countChildFolders search this stored text with a substring LIKE, so the text form
        // written here is exactly what those queries match against.
        val _tmp_4: String? = JsonUtils.joinWithCommas(item.previewSessionTokens)
        if (_tmp_4 == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, _tmp_4)
        }
        if (item.landingPageUrl == null) {
          statement.bindNull(25)
        } else {
          statement.bindString(25, item.landingPageUrl)
        }
        val _tmp_5: String? = JsonUtils.toJsonVideoInfo(item.videoInfo)
        if (_tmp_5 == null) {
          statement.bindNull(26)
        } else {
          statement.bindString(26, _tmp_5)
        }
        // recursiveCommentCount and saveNum are Int properties widened to Long for binding, and
        // the readers use getInt. Values written through these adapters therefore always fit back
        // into an Int.
        statement.bindLong(27, item.recursiveCommentCount.toLong())
        if (item.permission == null) {
          statement.bindNull(28)
        } else {
          statement.bindString(28, item.permission)
        }
        statement.bindLong(29, item.saveNum.toLong())
        statement.bindLong(30, if (item.nthSaveGamed) 1L else 0L)
        statement.bindLong(31, if (item.favorite) 1L else 0L)
        if (item.creatorToken == null) {
          statement.bindNull(32)
        } else {
          statement.bindString(32, item.creatorToken)
        }
        // tags use the same joinWithCommas and splitCommaList pair as previewSessionTokens. A tags
        // value read back is whatever splitCommaList makes of the joined text.
        val _tmp_6: String? = JsonUtils.joinWithCommas(item.tags)
        if (_tmp_6 == null) {
          statement.bindNull(33)
        } else {
          statement.bindString(33, _tmp_6)
        }
        if (item.articleStatus == null) {
          statement.bindNull(34)
        } else {
          statement.bindString(34, item.articleStatus)
        }
        if (item.systemUpdatedAt == null) {
          statement.bindNull(35)
        } else {
          statement.bindString(35, item.systemUpdatedAt)
        }
        if (item.localLinkUrl == null) {
          statement.bindNull(36)
        } else {
          statement.bindString(36, item.localLinkUrl)
        }
        // itemType is turned into an Int by JsonUtils.itemTypeOrMinusOne before binding, and
        // readers pass the stored int to JsonUtils.itemTypeAt. The two calls are the write and
        // read halves of this column, so a change to one has to be matched in the other.
        statement.bindLong(37, JsonUtils.itemTypeOrMinusOne(item.itemType).toLong())
        statement.bindLong(38, item.randomInt.toLong())
        statement.bindLong(39, if (item.offlineDirect) 1L else 0L)
        val _tmp_7: String? = item.deviceItemToken
        if (_tmp_7 == null) {
          statement.bindNull(40)
        } else {
          statement.bindString(40, _tmp_7)
        }
        val _tmp_8: String? = item.offlineStatus
        if (_tmp_8 == null) {
          statement.bindNull(41)
        } else {
          statement.bindString(41, _tmp_8)
        }
        statement.bindLong(42, item.offlineLastSync)
        statement.bindLong(43, item.offlineStorageUsed)
        val _tmp_9: String? = JsonUtils.toJsonErrorResponse(item.offlineError)
        if (_tmp_9 == null) {
          statement.bindNull(44)
        } else {
          statement.bindString(44, _tmp_9)
        }
        // creatorInfo is an embedded object spread over the last five columns. With a Contributor
        // present, each of its five fields binds separately; with none, all five become NULL.
        // Readers rebuild creatorInfo as null only when all five columns are NULL, so a
        // Contributor whose five fields are all null is written as five NULLs and reads back as a
        // null creatorInfo, not as an empty Contributor.
        val creatorInfoResolved: Contributor? = item.creatorInfo
        if (creatorInfoResolved != null) {
          if (creatorInfoResolved.username == null) {
            statement.bindNull(45)
          } else {
            statement.bindString(45, creatorInfoResolved.username)
          }
          if (creatorInfoResolved.avatarThumbUrl == null) {
            statement.bindNull(46)
          } else {
            statement.bindString(46, creatorInfoResolved.avatarThumbUrl)
          }
          // Contributor.creatorToken is written to the column named creator_info_avatar_token,
          // avatarThumbUrl above goes to creator_info_thumb_url, and lastUpdaterToken goes to
          // creator_info_updater_token. The readers use the same pairings, so keep them together
          // when renaming either side.
          if (creatorInfoResolved.creatorToken == null) {
            statement.bindNull(47)
          } else {
            statement.bindString(47, creatorInfoResolved.creatorToken)
          }
          if (creatorInfoResolved.lastUpdaterToken == null) {
            statement.bindNull(48)
          } else {
            statement.bindString(48, creatorInfoResolved.lastUpdaterToken)
          }
          if (creatorInfoResolved.localThumbUrl == null) {
            statement.bindNull(49)
          } else {
            statement.bindString(49, creatorInfoResolved.localThumbUrl)
          }
        } else {
          statement.bindNull(45)
          statement.bindNull(46)
          statement.bindNull(47)
          statement.bindNull(48)
          statement.bindNull(49)
        }
      }
    }
    this.`__updateAdapterOfSuggestedItemLink` = object : EntityDeletionOrUpdateAdapter<Any>(__db) {
      // SET positions 1 to 49 follow the insert column order exactly, which lets this bind repeat
      // the insert bind body, and position 50 is the WHERE token. OR REPLACE means that if the new
      // values collide with another row on a primary key or unique constraint, SQLite removes that
      // other row and the update proceeds instead of failing.
      override fun createQuery(): String = "UPDATE OR REPLACE `suggested_item_link` SET `url` = ?,`snippet` = ?,`snapshot_type` = ?,`method` = ?,`content_type` = ?,`suggestion_type` = ?,`published_at` = ?,`suggestion_highlights` = ?,`token` = ?,`updated_at` = ?,`create_at` = ?,`name` = ?,`description` = ?,`folder_token` = ?,`source` = ?,`location_label` = ?,`image_info_token` = ?,`video_embedded_url` = ?,`in_trash` = ?,`visual_completion_status` = ?,`loading_message` = ?,`reactions` = ?,`data_storage_used` = ?,`preview_session_token` = ?,`landing_page_url` = ?,`video_info` = ?,`item_comment_count` = ?,`permission` = ?,`nth_save` = ?,`nth_save_gamed` = ?,`is_favorite` = ?,`creator_token` = ?,`tags` = ?,`article_status` = ?,`system_updated_at` = ?,`local_link_url` = ?,`item_type` = ?,`random_int` = ?,`offline_direct` = ?,`device_item_token` = ?,`offline_status` = ?,`offline_last_sync` = ?,`offline_storage_used` = ?,`offline_error` = ?,`creator_info_user_name` = ?,`creator_info_thumb_url` = ?,`creator_info_avatar_token` = ?,`creator_info_updater_token` = ?,`creator_info_local_thumb_url` = ? WHERE `token` = ?"

      // Positions 1 to 49 are bound exactly as the insert adapter binds them. Because both
      // adapters depend on the shared column order, a change to one bind body has to be made to
      // the other as well.
      override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // The cast works as in the insert adapter: an entity of any other type throws
        // ClassCastException before anything is bound.
        val item = entity as SuggestedItemLink
        if (item.url == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, item.url)
        }
        if (item.snippet == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, item.snippet)
        }
        if (item.snapshotType == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, item.snapshotType)
        }
        if (item.method == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, item.method)
        }
        if (item.contentType == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, item.contentType)
        }
        if (item.suggestionType == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, item.suggestionType)
        }
        statement.bindLong(7, item.publishedAt)
        val _tmp: String? = JsonUtils.toJsonHighlights(item.suggestionHighlights)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindString(8, _tmp)
        }
        // The token is bound twice from the same property: here as a SET value, and again at
        // position 50 as the key. This update therefore cannot change a row's token, because the
        // row it finds is the one whose token already equals the value being written.
        if (item.token == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, item.token)
        }
        if (item.updatedAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, item.updatedAt)
        }
        if (item.createdAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, item.createdAt)
        }
        if (item.name == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, item.name)
        }
        if (item.description == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, item.description)
        }
        if (item.folderToken == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, item.folderToken)
        }
        val _tmp_1: String? = JsonUtils.toJsonContentItem(item.source)
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_1)
        }
        if (item.locationLabel == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, item.locationLabel)
        }
        val _tmp_2: String? = item.imageInfoToken
        if (_tmp_2 == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmp_2)
        }
        if (item.videoEmbeddedUrl == null) {
          statement.bindNull(18)
        } else {
          statement.bindString(18, item.videoEmbeddedUrl)
        }
        statement.bindLong(19, if (item.inTrash) 1L else 0L)
        if (item.visualCompletionStatus == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, item.visualCompletionStatus)
        }
        if (item.loadingMessage == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, item.loadingMessage)
        }
        val _tmp_3: String? = JsonUtils.toJsonReactionSummary(item.reactions)
        if (_tmp_3 == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmp_3)
        }
        statement.bindDouble(23, item.dataStorageUsage)
        val _tmp_4: String? = JsonUtils.joinWithCommas(item.previewSessionTokens)
        if (_tmp_4 == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, _tmp_4)
        }
        if (item.landingPageUrl == null) {
          statement.bindNull(25)
        } else {
          statement.bindString(25, item.landingPageUrl)
        }
        val _tmp_5: String? = JsonUtils.toJsonVideoInfo(item.videoInfo)
        if (_tmp_5 == null) {
          statement.bindNull(26)
        } else {
          statement.bindString(26, _tmp_5)
        }
        statement.bindLong(27, item.recursiveCommentCount.toLong())
        if (item.permission == null) {
          statement.bindNull(28)
        } else {
          statement.bindString(28, item.permission)
        }
        statement.bindLong(29, item.saveNum.toLong())
        statement.bindLong(30, if (item.nthSaveGamed) 1L else 0L)
        statement.bindLong(31, if (item.favorite) 1L else 0L)
        if (item.creatorToken == null) {
          statement.bindNull(32)
        } else {
          statement.bindString(32, item.creatorToken)
        }
        val _tmp_6: String? = JsonUtils.joinWithCommas(item.tags)
        if (_tmp_6 == null) {
          statement.bindNull(33)
        } else {
          statement.bindString(33, _tmp_6)
        }
        if (item.articleStatus == null) {
          statement.bindNull(34)
        } else {
          statement.bindString(34, item.articleStatus)
        }
        if (item.systemUpdatedAt == null) {
          statement.bindNull(35)
        } else {
          statement.bindString(35, item.systemUpdatedAt)
        }
        if (item.localLinkUrl == null) {
          statement.bindNull(36)
        } else {
          statement.bindString(36, item.localLinkUrl)
        }
        statement.bindLong(37, JsonUtils.itemTypeOrMinusOne(item.itemType).toLong())
        statement.bindLong(38, item.randomInt.toLong())
        statement.bindLong(39, if (item.offlineDirect) 1L else 0L)
        val _tmp_7: String? = item.deviceItemToken
        if (_tmp_7 == null) {
          statement.bindNull(40)
        } else {
          statement.bindString(40, _tmp_7)
        }
        val _tmp_8: String? = item.offlineStatus
        if (_tmp_8 == null) {
          statement.bindNull(41)
        } else {
          statement.bindString(41, _tmp_8)
        }
        statement.bindLong(42, item.offlineLastSync)
        statement.bindLong(43, item.offlineStorageUsed)
        val _tmp_9: String? = JsonUtils.toJsonErrorResponse(item.offlineError)
        if (_tmp_9 == null) {
          statement.bindNull(44)
        } else {
          statement.bindString(44, _tmp_9)
        }
        // The Contributor is read into a local once, so all five positions come from the same
        // object. When there is no Contributor, positions 45 to 49 all become NULL, just as in the
        // insert adapter.
        val creatorInfoResolved: Contributor? = item.creatorInfo
        if (creatorInfoResolved != null) {
          if (creatorInfoResolved.username == null) {
            statement.bindNull(45)
          } else {
            statement.bindString(45, creatorInfoResolved.username)
          }
          if (creatorInfoResolved.avatarThumbUrl == null) {
            statement.bindNull(46)
          } else {
            statement.bindString(46, creatorInfoResolved.avatarThumbUrl)
          }
          if (creatorInfoResolved.creatorToken == null) {
            statement.bindNull(47)
          } else {
            statement.bindString(47, creatorInfoResolved.creatorToken)
          }
          if (creatorInfoResolved.lastUpdaterToken == null) {
            statement.bindNull(48)
          } else {
            statement.bindString(48, creatorInfoResolved.lastUpdaterToken)
          }
          if (creatorInfoResolved.localThumbUrl == null) {
            statement.bindNull(49)
          } else {
            statement.bindString(49, creatorInfoResolved.localThumbUrl)
          }
        } else {
          statement.bindNull(45)
          statement.bindNull(46)
          statement.bindNull(47)
          statement.bindNull(48)
          statement.bindNull(49)
        }
        // A null token binds NULL at position 50, and token = NULL is never true in SQL. No row is
        // updated in that case, and handle() reports 0.
        if (item.token == null) {
          statement.bindNull(50)
        } else {
          statement.bindString(50, item.token)
        }
      }
    }
    this.`__deleteAdapterOfSuggestedItemLink` = object : EntityDeletionOrUpdateAdapter<Any>(__db) {
      // The SQL holds exactly one placeholder, and bind fills only that position.
      override fun createQuery(): String = "DELETE FROM `suggested_item_link` WHERE `token` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        val item = entity as SuggestedItemLink
        // A null token binds NULL, and equality with NULL never matches. A row whose token column
        // is NULL can never be deleted through this adapter, and the call reports 0.
        if (item.token == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, item.token)
        }
      }
    }
    this.`__preparedStmtOfDeleteByToken` = object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE from suggested_item_link WHERE token=?"
    }
    // The delete-all statement is created but not kept.
    object : SharedSQLiteStatement(__db) {
      override fun createQuery(): String = "DELETE from suggested_item_link"
    }
  }

  /**
   * Runs the inherited processToken inside one transaction. setTransactionSuccessful() marks it
   * successful only after the call returns, and endTransaction() ends it in every case, so an exception rolls back any
   * writes the base method made.
   */
  public override fun removeTokenFromFolders(token: String): Int {
    __db.beginTransaction()
    try {
      // Calls that the base method makes to this DAO's write methods each open a nested
      // beginTransaction inside this one. On Android all of those writes commit together at this
      // outermost endTransaction, or roll back together if any step fails before
      // setTransactionSuccessful.
      val _result: Int = super.removeTokenFromFolders(token)
      __db.setTransactionSuccessful()
      // The result is computed before the commit. The finally block runs endTransaction after the
      // return expression is evaluated but before control leaves the method, so the caller never
      // receives a result whose writes are still uncommitted.
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Uses the same transaction wrapper as removeTokenFromFolders. The base mergeFolders runs
   * between beginTransaction and endTransaction, and its Int result is returned only after the
   * transaction is marked successful. An exception skips setTransactionSuccessful, so
   * endTransaction rolls back everything the base method wrote for the list. An empty list still
   * opens a transaction and commits it once the base call returns.
   */
  public override fun mergeFolders(items: List<SuggestedItemLink>): Int {
    __db.beginTransaction()
    try {
      val _result: Int = super.mergeFolders(items)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * The base count runs inside a transaction, so any reads and writes it makes are committed only
   * if it returns normally. The count is passed back unchanged.
   */
  public override fun countSameNameFolders(item: SuggestedItemLink): Int {
    __db.beginTransaction()
    try {
      val _result: Int = super.countSameNameFolders(item)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * assertNotSuspendingTransaction() runs before the transaction opens, on every write and query in this class, and the order
   * is kept the same throughout. The row is upserted because the insert SQL uses OR REPLACE.
   */
  public override fun insertFolder(folder: SuggestedItemLink) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // insert() discards the new rowid. insertFolders uses insertAndReturnIdsArray when the
      // caller needs the rowids back.
      `__insertAdapterOfSuggestedItemLink`.insert(folder)
      __db.setTransactionSuccessful()
    } finally {
      // endTransaction has to run on every path. Without it the connection would stay inside an
      // open transaction and later work on __db would join it.
      __db.endTransaction()
    }
  }

  public override fun insertFolders(folders: List<SuggestedItemLink>): LongArray {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // Every item is inserted inside the one transaction, so a failure on any item leaves none of
      // the list written. The returned array holds one rowid per item in list order, and an empty
      // list gives an empty array. Because of OR REPLACE, an item that replaced an existing row
      // gets the rowid of the new row.
      val _result: LongArray = `__insertAdapterOfSuggestedItemLink`.insertAndReturnIdsArray(folders)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override fun updateFolder(folder: SuggestedItemLink) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // The affected-row count from handle() is not returned. This method completes the same way
      // whether or not a row matched the object's token.
      `__updateAdapterOfSuggestedItemLink`.handle(folder)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteFolder(folder: SuggestedItemLink): Int? {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handle() returns the number of rows whose token equals the object's token. That is 0 when
      // no row matches or when the token is null. The declared return type is nullable, but this
      // path always returns the adapter's count.
      val _result: Int? = `__deleteAdapterOfSuggestedItemLink`.handle(folder)
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * All deletions happen in one transaction, so a failure partway keeps every row. The result is
   * the value returned by the adapter's handleMultiple(), which is the total from all deletions.
   */
  public override fun deleteFolders(items: ArrayList<SuggestedItemLink>): Int? {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // An empty list deletes nothing and returns 0.
      val _total: Int? = `__deleteAdapterOfSuggestedItemLink`.handleMultiple(items)
      __db.setTransactionSuccessful()
      return _total
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * No database work happens here. The token is captured in a DeleteByTokenTask together with this
   * DAO, and CompletableFromCallable invokes that task each time the returned Completable is
   * subscribed, on the subscriber's thread or scheduler. An exception thrown by the task reaches
   * the subscriber through onError instead of being thrown from this method.
   */
  public override fun observeFolder(token: String?): CompletableFromCallable {
    val _task = DeleteByTokenTask(this, token)
    return CompletableFromCallable(_task)
  }

  public override fun getAllFolders(): ArrayList<SuggestedItemLink> {
    // No arguments are bound, so the query is acquired with 0 parameters. There is no ORDER BY, so
    // rows come back in whatever order SQLite produces.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from suggested_item_link", 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      return readRows(_cursor)
    } finally {
      _cursor.close()
      // The cursor is closed first and the RoomSQLiteQuery is then returned to Room's pool. Both
      // happen even when readRows throws, for example on a missing column, and the statement must
      // not be touched after release.
      _statement.release()
    }
  }

  /** Maps every row of a suggested_item_link cursor; getAllFolders and the paged factory both read rows through it. */
  internal fun readRows(_cursor: Cursor): ArrayList<SuggestedItemLink> {
    // Indices are resolved by column name once, before the first row is read.
    // getColumnIndexOrThrow throws if a named column is absent, so a query that omits a column
    // fails before any object is built.
    val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
    val _cursorIndexOfSnippet: Int = getColumnIndexOrThrow(_cursor, "snippet")
    val _cursorIndexOfSnapshotType: Int = getColumnIndexOrThrow(_cursor, "snapshot_type")
    val _cursorIndexOfMethod: Int = getColumnIndexOrThrow(_cursor, "method")
    val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
    val _cursorIndexOfSuggestionType: Int = getColumnIndexOrThrow(_cursor, "suggestion_type")
    val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_cursor, "published_at")
    val _cursorIndexOfSuggestionHighlights: Int = getColumnIndexOrThrow(_cursor, "suggestion_highlights")
    val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
    val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
    val _cursorIndexOfCreateAt: Int = getColumnIndexOrThrow(_cursor, "create_at")
    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
    val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
    val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_cursor, "folder_token")
    val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
    val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_cursor, "location_label")
    val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_cursor, "image_info_token")
    val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_cursor, "video_embedded_url")
    val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_cursor, "in_trash")
    val _cursorIndexOfVisualCompletionStatus: Int = getColumnIndexOrThrow(_cursor, "visual_completion_status")
    val _cursorIndexOfLoadingMessage: Int = getColumnIndexOrThrow(_cursor, "loading_message")
    val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_cursor, "reactions")
    val _cursorIndexOfDataStorageUsage: Int = getColumnIndexOrThrow(_cursor, "data_storage_used")
    val _cursorIndexOfPreviewSessionTokens: Int = getColumnIndexOrThrow(_cursor, "preview_session_token")
    val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_cursor, "landing_page_url")
    val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_cursor, "video_info")
    val _cursorIndexOfRecursiveCommentCount: Int = getColumnIndexOrThrow(_cursor, "item_comment_count")
    val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_cursor, "permission")
    val _cursorIndexOfSaveNum: Int = getColumnIndexOrThrow(_cursor, "nth_save")
    val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_cursor, "nth_save_gamed")
    val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "is_favorite")
    val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_token")
    val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
    val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_cursor, "article_status")
    val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "system_updated_at")
    val _cursorIndexOfLocalLinkUrl: Int = getColumnIndexOrThrow(_cursor, "local_link_url")
    val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_cursor, "item_type")
    val _cursorIndexOfRandomInt: Int = getColumnIndexOrThrow(_cursor, "random_int")
    val _cursorIndexOfOfflineDirect: Int = getColumnIndexOrThrow(_cursor, "offline_direct")
    val _cursorIndexOfDeviceItemToken: Int = getColumnIndexOrThrow(_cursor, "device_item_token")
    val _cursorIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_cursor, "offline_status")
    val _cursorIndexOfOfflineLastSync: Int = getColumnIndexOrThrow(_cursor, "offline_last_sync")
    val _cursorIndexOfOfflineStorageUsed: Int = getColumnIndexOrThrow(_cursor, "offline_storage_used")
    val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_cursor, "offline_error")
    val _cursorIndexOfCreatorInfoUsername: Int = getColumnIndexOrThrow(_cursor, "creator_info_user_name")
    val _cursorIndexOfCreatorInfoAvatarThumbUrl: Int = getColumnIndexOrThrow(_cursor, "creator_info_thumb_url")
    val _cursorIndexOfCreatorInfoCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_info_avatar_token")
    val _cursorIndexOfCreatorInfoLastUpdaterToken: Int = getColumnIndexOrThrow(_cursor, "creator_info_updater_token")
    val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = getColumnIndexOrThrow(_cursor, "creator_info_local_thumb_url")
    // The capacity hint is the cursor's row count. The list ends up with exactly one
    // SuggestedItemLink per row, in cursor order, and is empty rather than null when there are no
    // rows.
    val _result: ArrayList<SuggestedItemLink> = ArrayList<SuggestedItemLink>(_cursor.getCount())
    // A fresh cursor sits before the first row, so the first moveToNext lands on the first row and
    // the loop ends after the last one.
    while (_cursor.moveToNext()) {
      val _tmpCreatorInfo: Contributor?
      if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername) && _cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl) && _cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken) && _cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) {
        // A single non-null creator column is enough to build a Contributor. For example, a row
        // with only creator_info_user_name set gives a Contributor with that username and the
        // other four fields null.
        _tmpCreatorInfo = null
      } else {
        _tmpCreatorInfo = Contributor()
        _tmpCreatorInfo.username = if (_cursor.isNull(_cursorIndexOfCreatorInfoUsername)) null else _cursor.getString(_cursorIndexOfCreatorInfoUsername)
        _tmpCreatorInfo.avatarThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoAvatarThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoAvatarThumbUrl)
        _tmpCreatorInfo.creatorToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoCreatorToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoCreatorToken)
        _tmpCreatorInfo.lastUpdaterToken = if (_cursor.isNull(_cursorIndexOfCreatorInfoLastUpdaterToken)) null else _cursor.getString(_cursorIndexOfCreatorInfoLastUpdaterToken)
        _tmpCreatorInfo.localThumbUrl = if (_cursor.isNull(_cursorIndexOfCreatorInfoLocalThumbUrl)) null else _cursor.getString(_cursorIndexOfCreatorInfoLocalThumbUrl)
      }
      // A new SuggestedItemLink is built for every row, so the items in the returned list share no
      // state with each other or with the cursor.
      val _item = SuggestedItemLink()
      _item.setUrl(if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl))
      _item.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
      _item.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
      _item.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
      _item.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
      _item.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
      _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
      // Converted columns hand the raw text to their JsonUtils parser, or null when the column is
      // SQL NULL. Each parser therefore receives null for a missing value, never an empty string
      // standing in for one.
      _item.suggestionHighlights = JsonUtils.parseJsonHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights)) null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
      _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
      _item.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
      _item.createdAt = if (_cursor.isNull(_cursorIndexOfCreateAt)) null else _cursor.getString(_cursorIndexOfCreateAt)
      _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
      _item.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
      _item.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
      _item.source = JsonUtils.parseJsonContentItem(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
      _item.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
      _item.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
      _item.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
      // Any nonzero stored value reads as true.
      _item.inTrash = _cursor.getInt(_cursorIndexOfInTrash) != 0
      _item.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
      _item.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
      _item.reactions = JsonUtils.parseJsonReactionSummary(if (_cursor.isNull(_cursorIndexOfReactions)) null else _cursor.getString(_cursorIndexOfReactions))
      _item.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
      _item.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens)) null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
      _item.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
      _item.videoInfo = JsonUtils.parseJsonVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null else _cursor.getString(_cursorIndexOfVideoInfo))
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
      _item.offlineError = JsonUtils.parseJsonErrorResponse(if (_cursor.isNull(_cursorIndexOfOfflineError)) null else _cursor.getString(_cursorIndexOfOfflineError))
      _item.creatorInfo = _tmpCreatorInfo
      _result.add(_item)
    }
    return _result
  }

  public override fun getFolder(token: String?): SuggestedItemLink? {
    // This is an equality test, so only a row whose token is exactly the given token matches, and
    // only the first row the cursor returns is used. A null token makes the test null, so no row
    // matches and the method returns null.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * from suggested_item_link WHERE token = ?", 1)
    if (token == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, token)
    }
    __db.assertNotSuspendingTransaction()
    // This method repeats the column lookup and row mapping of readRows instead of calling it. A
    // column added, removed or renamed there has to be changed here and in getFoldersContaining as
    // well.
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfSnippet: Int = getColumnIndexOrThrow(_cursor, "snippet")
      val _cursorIndexOfSnapshotType: Int = getColumnIndexOrThrow(_cursor, "snapshot_type")
      val _cursorIndexOfMethod: Int = getColumnIndexOrThrow(_cursor, "method")
      val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
      val _cursorIndexOfSuggestionType: Int = getColumnIndexOrThrow(_cursor, "suggestion_type")
      val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_cursor, "published_at")
      val _cursorIndexOfSuggestionHighlights: Int = getColumnIndexOrThrow(_cursor, "suggestion_highlights")
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
      val _cursorIndexOfCreateAt: Int = getColumnIndexOrThrow(_cursor, "create_at")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_cursor, "folder_token")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_cursor, "location_label")
      val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_cursor, "image_info_token")
      val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_cursor, "video_embedded_url")
      val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_cursor, "in_trash")
      val _cursorIndexOfVisualCompletionStatus: Int = getColumnIndexOrThrow(_cursor, "visual_completion_status")
      val _cursorIndexOfLoadingMessage: Int = getColumnIndexOrThrow(_cursor, "loading_message")
      val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_cursor, "reactions")
      val _cursorIndexOfDataStorageUsage: Int = getColumnIndexOrThrow(_cursor, "data_storage_used")
      val _cursorIndexOfPreviewSessionTokens: Int = getColumnIndexOrThrow(_cursor, "preview_session_token")
      val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_cursor, "landing_page_url")
      val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_cursor, "video_info")
      val _cursorIndexOfRecursiveCommentCount: Int = getColumnIndexOrThrow(_cursor, "item_comment_count")
      val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_cursor, "permission")
      val _cursorIndexOfSaveNum: Int = getColumnIndexOrThrow(_cursor, "nth_save")
      val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_cursor, "nth_save_gamed")
      val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "is_favorite")
      val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_token")
      val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
      val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_cursor, "article_status")
      val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "system_updated_at")
      val _cursorIndexOfLocalLinkUrl: Int = getColumnIndexOrThrow(_cursor, "local_link_url")
      val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_cursor, "item_type")
      val _cursorIndexOfRandomInt: Int = getColumnIndexOrThrow(_cursor, "random_int")
      val _cursorIndexOfOfflineDirect: Int = getColumnIndexOrThrow(_cursor, "offline_direct")
      val _cursorIndexOfDeviceItemToken: Int = getColumnIndexOrThrow(_cursor, "device_item_token")
      val _cursorIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_cursor, "offline_status")
      val _cursorIndexOfOfflineLastSync: Int = getColumnIndexOrThrow(_cursor, "offline_last_sync")
      val _cursorIndexOfOfflineStorageUsed: Int = getColumnIndexOrThrow(_cursor, "offline_storage_used")
      val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_cursor, "offline_error")
      val _cursorIndexOfCreatorInfoUsername: Int = getColumnIndexOrThrow(_cursor, "creator_info_user_name")
      val _cursorIndexOfCreatorInfoAvatarThumbUrl: Int = getColumnIndexOrThrow(_cursor, "creator_info_thumb_url")
      val _cursorIndexOfCreatorInfoCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_info_avatar_token")
      val _cursorIndexOfCreatorInfoLastUpdaterToken: Int = getColumnIndexOrThrow(_cursor, "creator_info_updater_token")
      val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = getColumnIndexOrThrow(_cursor, "creator_info_local_thumb_url")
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
        _item.setUrl(if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl))
        _item.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
        _item.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
        _item.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
        _item.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
        _item.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
        _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
        _item.suggestionHighlights = JsonUtils.parseJsonHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights)) null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
        _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
        _item.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
        _item.createdAt = if (_cursor.isNull(_cursorIndexOfCreateAt)) null else _cursor.getString(_cursorIndexOfCreateAt)
        _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
        _item.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
        _item.source = JsonUtils.parseJsonContentItem(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _item.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
        _item.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
        _item.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
        _item.inTrash = _cursor.getInt(_cursorIndexOfInTrash) != 0
        _item.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
        _item.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
        _item.reactions = JsonUtils.parseJsonReactionSummary(if (_cursor.isNull(_cursorIndexOfReactions)) null else _cursor.getString(_cursorIndexOfReactions))
        _item.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
        _item.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens)) null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
        _item.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
        _item.videoInfo = JsonUtils.parseJsonVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null else _cursor.getString(_cursorIndexOfVideoInfo))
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
        _item.offlineError = JsonUtils.parseJsonErrorResponse(if (_cursor.isNull(_cursorIndexOfOfflineError)) null else _cursor.getString(_cursorIndexOfOfflineError))
        _item.creatorInfo = _tmpCreatorInfo
        _result = _item
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Only builds the query. The token is bound now, but nothing runs and the statement is not
   * released here. The DAO and the bound statement both go to SuggestedItemFactory, which holds
   * the statement from then on.
   */
  public override fun getFolderSummary(token: String?): SuggestedItemFactory {
    // Concatenating '%' on both sides of the token makes this a substring test on the stored
    // preview_session_token text. For token ab, a row storing x,ab,y matches, and so does one
    // storing xaby, because the match is not bounded by commas. Percent or underscore characters
    // inside the token also act as wildcards, and by default SQLite's LIKE ignores ASCII case, so
    // AB matches ab. A null token makes the pattern NULL, so no row matches, and a row whose
    // column is NULL never matches.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( SELECT * FROM suggested_item_link WHERE preview_session_token LIKE '%' || ? || '%' )", 1)
    if (token == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, token)
    }
    return SuggestedItemFactory(this, _statement)
  }

  /**
   * Runs the same substring query as getFolderSummary, but eagerly. The whole result is mapped
   * into a list, and the cursor and statement are released before the method returns.
   */
  public override fun getFoldersContaining(token: String?): ArrayList<SuggestedItemLink> {
    // The outer SELECT * over the subquery yields the same columns as the table, so the name
    // lookups below find each of them.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( SELECT * FROM suggested_item_link WHERE preview_session_token LIKE '%' || ? || '%' )", 1)
    if (token == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, token)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The lookup and mapping below repeat readRows line for line. Keep them in step with
      // readRows and getFolder whenever the columns change.
      val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
      val _cursorIndexOfSnippet: Int = getColumnIndexOrThrow(_cursor, "snippet")
      val _cursorIndexOfSnapshotType: Int = getColumnIndexOrThrow(_cursor, "snapshot_type")
      val _cursorIndexOfMethod: Int = getColumnIndexOrThrow(_cursor, "method")
      val _cursorIndexOfContentType: Int = getColumnIndexOrThrow(_cursor, "content_type")
      val _cursorIndexOfSuggestionType: Int = getColumnIndexOrThrow(_cursor, "suggestion_type")
      val _cursorIndexOfPublishedAt: Int = getColumnIndexOrThrow(_cursor, "published_at")
      val _cursorIndexOfSuggestionHighlights: Int = getColumnIndexOrThrow(_cursor, "suggestion_highlights")
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
      val _cursorIndexOfCreateAt: Int = getColumnIndexOrThrow(_cursor, "create_at")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfFolderToken: Int = getColumnIndexOrThrow(_cursor, "folder_token")
      val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
      val _cursorIndexOfLocationLabel: Int = getColumnIndexOrThrow(_cursor, "location_label")
      val _cursorIndexOfImageInfoToken: Int = getColumnIndexOrThrow(_cursor, "image_info_token")
      val _cursorIndexOfVideoEmbeddedUrl: Int = getColumnIndexOrThrow(_cursor, "video_embedded_url")
      val _cursorIndexOfInTrash: Int = getColumnIndexOrThrow(_cursor, "in_trash")
      val _cursorIndexOfVisualCompletionStatus: Int = getColumnIndexOrThrow(_cursor, "visual_completion_status")
      val _cursorIndexOfLoadingMessage: Int = getColumnIndexOrThrow(_cursor, "loading_message")
      val _cursorIndexOfReactions: Int = getColumnIndexOrThrow(_cursor, "reactions")
      val _cursorIndexOfDataStorageUsage: Int = getColumnIndexOrThrow(_cursor, "data_storage_used")
      val _cursorIndexOfPreviewSessionTokens: Int = getColumnIndexOrThrow(_cursor, "preview_session_token")
      val _cursorIndexOfLandingPageUrl: Int = getColumnIndexOrThrow(_cursor, "landing_page_url")
      val _cursorIndexOfVideoInfo: Int = getColumnIndexOrThrow(_cursor, "video_info")
      val _cursorIndexOfRecursiveCommentCount: Int = getColumnIndexOrThrow(_cursor, "item_comment_count")
      val _cursorIndexOfPermission: Int = getColumnIndexOrThrow(_cursor, "permission")
      val _cursorIndexOfSaveNum: Int = getColumnIndexOrThrow(_cursor, "nth_save")
      val _cursorIndexOfNthSaveGamed: Int = getColumnIndexOrThrow(_cursor, "nth_save_gamed")
      val _cursorIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "is_favorite")
      val _cursorIndexOfCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_token")
      val _cursorIndexOfTags: Int = getColumnIndexOrThrow(_cursor, "tags")
      val _cursorIndexOfArticleStatus: Int = getColumnIndexOrThrow(_cursor, "article_status")
      val _cursorIndexOfSystemUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "system_updated_at")
      val _cursorIndexOfLocalLinkUrl: Int = getColumnIndexOrThrow(_cursor, "local_link_url")
      val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_cursor, "item_type")
      val _cursorIndexOfRandomInt: Int = getColumnIndexOrThrow(_cursor, "random_int")
      val _cursorIndexOfOfflineDirect: Int = getColumnIndexOrThrow(_cursor, "offline_direct")
      val _cursorIndexOfDeviceItemToken: Int = getColumnIndexOrThrow(_cursor, "device_item_token")
      val _cursorIndexOfOfflineStatus: Int = getColumnIndexOrThrow(_cursor, "offline_status")
      val _cursorIndexOfOfflineLastSync: Int = getColumnIndexOrThrow(_cursor, "offline_last_sync")
      val _cursorIndexOfOfflineStorageUsed: Int = getColumnIndexOrThrow(_cursor, "offline_storage_used")
      val _cursorIndexOfOfflineError: Int = getColumnIndexOrThrow(_cursor, "offline_error")
      val _cursorIndexOfCreatorInfoUsername: Int = getColumnIndexOrThrow(_cursor, "creator_info_user_name")
      val _cursorIndexOfCreatorInfoAvatarThumbUrl: Int = getColumnIndexOrThrow(_cursor, "creator_info_thumb_url")
      val _cursorIndexOfCreatorInfoCreatorToken: Int = getColumnIndexOrThrow(_cursor, "creator_info_avatar_token")
      val _cursorIndexOfCreatorInfoLastUpdaterToken: Int = getColumnIndexOrThrow(_cursor, "creator_info_updater_token")
      val _cursorIndexOfCreatorInfoLocalThumbUrl: Int = getColumnIndexOrThrow(_cursor, "creator_info_local_thumb_url")
      // A token that matches nothing gives an empty list, not null.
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
        _item.setUrl(if (_cursor.isNull(_cursorIndexOfUrl)) null else _cursor.getString(_cursorIndexOfUrl))
        _item.snippet = if (_cursor.isNull(_cursorIndexOfSnippet)) null else _cursor.getString(_cursorIndexOfSnippet)
        _item.snapshotType = if (_cursor.isNull(_cursorIndexOfSnapshotType)) null else _cursor.getString(_cursorIndexOfSnapshotType)
        _item.method = if (_cursor.isNull(_cursorIndexOfMethod)) null else _cursor.getString(_cursorIndexOfMethod)
        _item.contentType = if (_cursor.isNull(_cursorIndexOfContentType)) null else _cursor.getString(_cursorIndexOfContentType)
        _item.suggestionType = if (_cursor.isNull(_cursorIndexOfSuggestionType)) null else _cursor.getString(_cursorIndexOfSuggestionType)
        _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt)
        _item.suggestionHighlights = JsonUtils.parseJsonHighlights(if (_cursor.isNull(_cursorIndexOfSuggestionHighlights)) null else _cursor.getString(_cursorIndexOfSuggestionHighlights))
        _item.token = if (_cursor.isNull(_cursorIndexOfToken)) null else _cursor.getString(_cursorIndexOfToken)
        _item.updatedAt = if (_cursor.isNull(_cursorIndexOfUpdatedAt)) null else _cursor.getString(_cursorIndexOfUpdatedAt)
        _item.createdAt = if (_cursor.isNull(_cursorIndexOfCreateAt)) null else _cursor.getString(_cursorIndexOfCreateAt)
        _item.name = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
        _item.description = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
        _item.folderToken = if (_cursor.isNull(_cursorIndexOfFolderToken)) null else _cursor.getString(_cursorIndexOfFolderToken)
        _item.source = JsonUtils.parseJsonContentItem(if (_cursor.isNull(_cursorIndexOfSource)) null else _cursor.getString(_cursorIndexOfSource))
        _item.locationLabel = if (_cursor.isNull(_cursorIndexOfLocationLabel)) null else _cursor.getString(_cursorIndexOfLocationLabel)
        _item.imageInfoToken = if (_cursor.isNull(_cursorIndexOfImageInfoToken)) null else _cursor.getString(_cursorIndexOfImageInfoToken)
        _item.videoEmbeddedUrl = if (_cursor.isNull(_cursorIndexOfVideoEmbeddedUrl)) null else _cursor.getString(_cursorIndexOfVideoEmbeddedUrl)
        _item.inTrash = _cursor.getInt(_cursorIndexOfInTrash) != 0
        _item.visualCompletionStatus = if (_cursor.isNull(_cursorIndexOfVisualCompletionStatus)) null else _cursor.getString(_cursorIndexOfVisualCompletionStatus)
        _item.loadingMessage = if (_cursor.isNull(_cursorIndexOfLoadingMessage)) null else _cursor.getString(_cursorIndexOfLoadingMessage)
        _item.reactions = JsonUtils.parseJsonReactionSummary(if (_cursor.isNull(_cursorIndexOfReactions)) null else _cursor.getString(_cursorIndexOfReactions))
        _item.dataStorageUsage = _cursor.getDouble(_cursorIndexOfDataStorageUsage)
        _item.previewSessionTokens = JsonUtils.splitCommaList(if (_cursor.isNull(_cursorIndexOfPreviewSessionTokens)) null else _cursor.getString(_cursorIndexOfPreviewSessionTokens))
        _item.landingPageUrl = if (_cursor.isNull(_cursorIndexOfLandingPageUrl)) null else _cursor.getString(_cursorIndexOfLandingPageUrl)
        _item.videoInfo = JsonUtils.parseJsonVideoInfo(if (_cursor.isNull(_cursorIndexOfVideoInfo)) null else _cursor.getString(_cursorIndexOfVideoInfo))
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
        _item.offlineError = JsonUtils.parseJsonErrorResponse(if (_cursor.isNull(_cursorIndexOfOfflineError)) null else _cursor.getString(_cursorIndexOfOfflineError))
        _item.creatorInfo = _tmpCreatorInfo
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Counts the rows that getFoldersContaining would return for the same token, since the WHERE
   * clause is the same, without building any objects.
   */
  public override fun countChildFolders(token: String?): Int {
    // An empty token gives the pattern %%, which matches every row whose preview_session_token is
    // not NULL. A null token gives a NULL pattern, and the count is 0.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM suggested_item_link WHERE preview_session_token LIKE '%' || ? || '%'", 1)
    if (token == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, token)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: Int
      // COUNT(*) with no GROUP BY always produces exactly one row, so moveToFirst succeeds and
      // getInt(0) reads the count. The else branch returning 0 only covers a cursor with no rows
      // at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0)
      } else {
        _result = 0
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
