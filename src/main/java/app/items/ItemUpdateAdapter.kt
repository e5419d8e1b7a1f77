/*
 * Writes every column of one item back over the row with the same token, as a Room update adapter.
 * createQuery gives the SET list and the WHERE clause. bind fills parameters 1 to 41 with the same
 * conversions the insert adapter uses, then parameter 42 with the token. The SET list and the bind
 * indexes match by position only, so a column moved in one must move in the other. Text values use
 * a null-or-text branch, objects and lists go through JsonUtils, flags become 1 or 0, and numbers
 * are widened to Long.
 */
package app.items

import app.data.convert.JsonUtils
import app.workdb.SqlHelpers
import com.tallatia.tallatia.mystuff.data.Contributor as CreatorInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter

/**
 * Same 41 column bindings as ItemInsertAdapter, plus the token again at slot 42 for the WHERE
 * clause; UPDATE OR ABORT rolls back the statement on a constraint conflict.
 */
// The DAOs use the Java ItemUpdateAdapter.java; nothing uses this Kotlin copy.
class RoomItemUpdateAdapter(__db: RoomDatabase) : EntityDeletionOrUpdateAdapter<MyStuffItem?>(__db) {

    /**
     * Unlike INSERT OR REPLACE, this statement only changes an existing row. An item whose token
     * is not in the table matches no row, so nothing is updated and nothing is added.
     */
    public override fun createQuery(): String {
        // The SET order must stay aligned with ItemInsertAdapter's column list, since bind binds
        // the same indexes 1 to 41.
        return "UPDATE OR ABORT `items` SET `token` = ?,`updated_at` = ?,`create_at` = ?,`name` = ?,`description` = ?,`folder_token` = ?,`source` = ?,`location_label` = ?,`image_info_token` = ?,`video_embedded_url` = ?,`in_trash` = ?,`visual_completion_status` = ?,`loading_message` = ?,`reactions` = ?,`data_storage_used` = ?,`preview_session_token` = ?,`landing_page_url` = ?,`video_info` = ?,`item_comment_count` = ?,`permission` = ?,`nth_save` = ?,`nth_save_gamed` = ?,`is_favorite` = ?,`creator_token` = ?,`tags` = ?,`article_status` = ?,`system_updated_at` = ?,`local_link_url` = ?,`item_type` = ?,`random_int` = ?,`offline_direct` = ?,`device_item_token` = ?,`offline_status` = ?,`offline_last_sync` = ?,`offline_storage_used` = ?,`offline_error` = ?,`creator_info_user_name` = ?,`creator_info_thumb_url` = ?,`creator_info_avatar_token` = ?,`creator_info_updater_token` = ?,`creator_info_local_thumb_url` = ? WHERE `token` = ?"
    }

    /**
     * Room calls this once per entity before it runs the shared statement. A null entity throws a
     * NullPointerException at the first !! before anything is bound.
     */
    public override fun bind(
        statement: SupportSQLiteStatement,
        entity: MyStuffItem?
    ) {
        // Slot 1 sets the token column from the same getter that slot 42 matches on, so the row's
        // token is rewritten with its own value. For an item with token A, the statement reads SET
        // token = A ... WHERE token = A.
        val _tmp: String? = entity!!.getToken()
        if (_tmp == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmp)
        }
        val _tmp_1: String? = entity.getUpdatedAt()
        if (_tmp_1 == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmp_1)
        }
        val _tmp_2: String? = entity.getCreatedAt()
        if (_tmp_2 == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmp_2)
        }
        // name and description store what getDisplayTitle and getDescriptionOrEmpty return at
        // update time, replacing the stored values outright.
        val _tmp_3: String? = entity.getDisplayTitle()
        if (_tmp_3 == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmp_3)
        }
        val _tmp_4: String? = entity.getDescriptionOrEmpty()
        if (_tmp_4 == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, _tmp_4)
        }
        val _tmp_5: String? = entity.getFolderToken()
        if (_tmp_5 == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _tmp_5)
        }
        // The source object is turned into text by JsonUtils.toJsonContentItem; a null result
        // writes NULL and clears the stored source.
        val _tmp_6: String? = JsonUtils.toJsonContentItem(entity.getSource())
        if (_tmp_6 == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmp_6)
        }
        val _tmp_7: String? = entity.getLocationLabel()
        if (_tmp_7 == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmp_7)
        }
        val _tmp_8: String? = entity.imageInfoToken
        if (_tmp_8 == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, _tmp_8)
        }
        val _tmp_9: String? = entity.getVideoEmbeddedUrl()
        if (_tmp_9 == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, _tmp_9)
        }
        // in_trash is written as 1 or 0 and never NULL; the flags at 22, 23 and 31 use the same
        // encoding.
        val _tmp_10: Int = if (entity.isInTrash()) 1 else 0
        statement.bindLong(11, _tmp_10.toLong())
        val _tmp_11: String? = entity.getVisualCompletionStatus()
        if (_tmp_11 == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, _tmp_11)
        }
        val _tmp_12: String? = entity.pickLoadingMessage()
        if (_tmp_12 == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, _tmp_12)
        }
        // The whole reaction summary is turned into text and replaces the stored value, with no
        // merge with what the row held.
        val _tmp_13: String? = JsonUtils.toJsonReactionSummary(entity.getReactions())
        if (_tmp_13 == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, _tmp_13)
        }
        // Written through bindDouble, not bindLong, matching the insert adapter.
        statement.bindDouble(15, entity.getDataStorageUsage())
        val _tmp_14: String? = JsonUtils.joinWithCommas(entity.names)
        if (_tmp_14 == null) {
            statement.bindNull(16)
        } else {
            statement.bindString(16, _tmp_14)
        }
        val _tmp_15: String? = entity.getLandingPageUrl()
        if (_tmp_15 == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, _tmp_15)
        }
        val _tmp_16: String? = JsonUtils.toJsonVideoInfo(entity.getVideoInfo())
        if (_tmp_16 == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, _tmp_16)
        }
        // Numeric values are bound with no null branch, widened to Long. A comment count of 12 is
        // written as 12 whatever the row held before.
        statement.bindLong(19, entity.getRecursiveCommentCount().toLong())
        val _tmp_17: String? = entity.getPermissionOrDefault()
        if (_tmp_17 == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, _tmp_17)
        }
        statement.bindLong(21, entity.getSaveNum().toLong())
        val _tmp_18: Int = if (entity.isGm()) 1 else 0
        statement.bindLong(22, _tmp_18.toLong())
        val _tmp_19: Int = if (entity.isFavorite()) 1 else 0
        statement.bindLong(23, _tmp_19.toLong())
        val _tmp_20: String? = entity.getCreatorToken()
        if (_tmp_20 == null) {
            statement.bindNull(24)
        } else {
            statement.bindString(24, _tmp_20)
        }
        // Tags become one text value through JsonUtils.joinWithCommas; a null result clears the
        // column.
        val _tmp_21: String? = JsonUtils.joinWithCommas(entity.getTags())
        if (_tmp_21 == null) {
            statement.bindNull(25)
        } else {
            statement.bindString(25, _tmp_21)
        }
        val _tmp_22: String? = entity.getArticleStatus()
        if (_tmp_22 == null) {
            statement.bindNull(26)
        } else {
            statement.bindString(26, _tmp_22)
        }
        val _tmp_23: String? = entity.getSystemUpdatedAt()
        if (_tmp_23 == null) {
            statement.bindNull(27)
        } else {
            statement.bindString(27, _tmp_23)
        }
        val _tmp_24: String? = entity.getAndLocalLinkUrl()
        if (_tmp_24 == null) {
            statement.bindNull(28)
        } else {
            statement.bindString(28, _tmp_24)
        }
        // item_type gets the integer from JsonUtils.itemTypeOrMinusOne, widened to Long.
        statement.bindLong(29, JsonUtils.itemTypeOrMinusOne(entity.getItemType()).toLong())
        statement.bindLong(30, entity.randomInt.toLong())
        val _tmp_25: Int = if (entity.offlineDirect) 1 else 0
        statement.bindLong(31, _tmp_25.toLong())
        val _tmp_26: String? = entity.deviceItemToken
        if (_tmp_26 == null) {
            statement.bindNull(32)
        } else {
            statement.bindString(32, _tmp_26)
        }
        val _tmp_27: String? = entity.offlineStatus
        if (_tmp_27 == null) {
            statement.bindNull(33)
        } else {
            statement.bindString(33, _tmp_27)
        }
        statement.bindLong(34, entity.offlineLastSync.toLong())
        statement.bindLong(35, entity.offlineStorageUsed.toLong())
        // The offline error object is turned into text; a null result writes NULL.
        val _tmp_28: String? = JsonUtils.toJsonErrorResponse(entity.getOfflineError())
        if (_tmp_28 == null) {
            statement.bindNull(36)
        } else {
            statement.bindString(36, _tmp_28)
        }
        // The creator object is read once, and its presence chooses between binding its five
        // fields at 37 to 41 and the branch below.
        val _tmp_29: CreatorInfo?
        _tmp_29 = entity.getCreatorInfo()
        if (_tmp_29 != null) {
            val _tmp_30: String? = _tmp_29.getUsername()
            if (_tmp_30 == null) {
                statement.bindNull(37)
            } else {
                statement.bindString(37, _tmp_30)
            }
            val _tmp_31: String? = _tmp_29.getAvatarThumbUrl()
            if (_tmp_31 == null) {
                statement.bindNull(38)
            } else {
                statement.bindString(38, _tmp_31)
            }
            val _tmp_32: String? = _tmp_29.getCreatorToken()
            if (_tmp_32 == null) {
                statement.bindNull(39)
            } else {
                statement.bindString(39, _tmp_32)
            }
            val _tmp_33: String? = _tmp_29.getLastUpdaterToken()
            if (_tmp_33 == null) {
                statement.bindNull(40)
            } else {
                statement.bindString(40, _tmp_33)
            }
            val _tmp_34: String? = _tmp_29.getLocalThumbUrl()
            if (_tmp_34 == null) {
                statement.bindNull(41)
            } else {
                statement.bindString(41, _tmp_34)
            }
        } else {
            // Slots 37 to 40 are passed to SqlHelpers.bindNulls and slot 41 is bound NULL. So when
            // the item has no creator object, the update clears the stored local thumb URL.
            SqlHelpers.bindNulls(statement, 37, 38, 39, 40)
            statement.bindNull(41)
        }
        // Slot 42 is the WHERE token, read again from the entity. A null token binds NULL, and
        // since token = NULL is never true in SQL, such an item updates no row.
        val _tmp_35: String? = entity.getToken()
        if (_tmp_35 == null) {
            statement.bindNull(42)
        } else {
            statement.bindString(42, _tmp_35)
        }
    }
}
