/*
 * Implements the member queries and writes on the members table of an in-memory Room database,
 * extending the abstract MemberDao. Each write runs inside a transaction that is marked successful
 * only after its statement or adapter call returns, so an exception makes endTransaction roll it
 * back. Prepared statements are acquired before use and released in finally blocks. getAllMembers
 * resolves every column index once and then rebuilds each Member field by field, adding a nested
 * AvatarInfo only when at least one of its seven columns holds a value. getRelatedDao does not
 * read anything itself: it hands the raw SELECT to a MemberCursorMapper.
 */
package app.data.dao

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase
import com.tallatia.tallatia.app.data.models.AvatarInfo
import com.tallatia.tallatia.mystuff.data.Member
import app.data.convert.JsonUtils
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * The adapters and prepared statements are all built from the one database passed in, and that
 * database is also kept in __db. Transactions begun on __db therefore wrap the adapter and
 * statement work.
 */
class MemberDao2(database: TallatiaInMemoryDataBase) : MemberDao() {
    /**
     * Held as the general RoomDatabase type and used for the transaction calls, the not-suspending
     * checks and the cursor queries.
     */
    val __db: RoomDatabase
    /**
     * Shared by insertAll and insertAndReturnIds, which both call it inside their own transaction.
     */
    val __insertionAdapterOfMember: MemberInsertAdapter
    val __upsertionAdapterOfMember: MemberDeleteAdapter
    /**
     * Pooled statement for deleteAll. acquire and release must be paired, as deleteAll does in its
     * finally block.
     */
    val __preparedStmtOfDeleteAll: DeleteAllMembersQuery
    /**
     * Pooled statement for updateRole, bound with the role as argument 1 and the member token as
     * argument 2.
     */
    val __preparedStmtOfUpdateRole: UpdateMemberRoleStatement

    init {
        this.__db = database
        this.__insertionAdapterOfMember = MemberInsertAdapter(database)
        this.__upsertionAdapterOfMember = MemberDeleteAdapter(database)
        this.__preparedStmtOfDeleteAll = DeleteAllMembersQuery(database)
        this.__preparedStmtOfUpdateRole = UpdateMemberRoleStatement(database)
    }

    /**
     * Runs the prepared delete inside one transaction. The statement is released only after
     * endTransaction, so it goes back to the pool whether the delete succeeds or throws.
     */
    override fun deleteAll() {
        // Room's guard that rejects a blocking DAO call made from inside a coroutine-based
        // transaction. The other blocking methods here make the same call first.
        this.__db.assertNotSuspendingTransaction()
        val stmt = this.__preparedStmtOfDeleteAll.acquire()
        this.__db.beginTransaction()
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            stmt.executeUpdateDelete()
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
            this.__preparedStmtOfDeleteAll.release(stmt)
        }
    }

    /**
     * Inserts the whole list in one transaction, so a failure part way through also discards the
     * rows this call already wrote. An empty list commits a transaction with no writes.
     */
    override fun insertAll(members: List<Member>) {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        try {
            this.__insertionAdapterOfMember.insert(members)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Reads every row of members into a new list in cursor order; an empty table gives an empty
     * list. All 27 column indexes are looked up before the loop. getColumnIndexOrThrow fails the
     * whole call if any column is absent, so a renamed column must be renamed here too.
     */
    override fun getAllMembers(): ArrayList<Member> {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * FROM members", 0)
        this.__db.assertNotSuspendingTransaction()
        val _cursor = query(this.__db, _statement, false, null)

        try {
            val _cursorIndexOfDisplayName =
                getColumnIndexOrThrow(_cursor, "display_name")
            val _cursorIndexOfIsOwner =
                getColumnIndexOrThrow(_cursor, "is_owner")
            val _cursorIndexOfIsMe =
                getColumnIndexOrThrow(_cursor, "is_me")
            val _cursorIndexOfToken = getColumnIndexOrThrow(_cursor, "member_token")
            val _cursorIndexOfUserToken =
                getColumnIndexOrThrow(_cursor, "user_token")
            val _cursorIndexOfRole =
                getColumnIndexOrThrow(_cursor, "role")
            val _cursorIndexOfDisplayRole =
                getColumnIndexOrThrow(_cursor, "display_role")
            val _cursorIndexOfAvatarUrl =
                getColumnIndexOrThrow(_cursor, "avatar_url")
            val _cursorIndexOfHandle =
                getColumnIndexOrThrow(_cursor, "handle")
            // The isRoot field is filled from the isMemberOfFolder column.
            val _cursorIndexOfIsRoot =
                getColumnIndexOrThrow(_cursor, "isMemberOfFolder")
            val _cursorIndexOfEmail =
                getColumnIndexOrThrow(_cursor, "email")
            val _cursorIndexOfTeamTokens =
                getColumnIndexOrThrow(_cursor, "team_tokens")
            val _cursorIndexOfOrgMemberToken =
                getColumnIndexOrThrow(_cursor, "org_member_token")
            val _cursorIndexOfFullName =
                getColumnIndexOrThrow(_cursor, "full_name")
            val _cursorIndexOfMaxRole =
                getColumnIndexOrThrow(_cursor, "max_role")
            val _cursorIndexOfInviteRole =
                getColumnIndexOrThrow(_cursor, "invite_role")
            val _cursorIndexOfDirect =
                getColumnIndexOrThrow(_cursor, "direct")
            val _cursorIndexOfMaxInviteRole =
                getColumnIndexOrThrow(_cursor, "max_invite_role")
            val _cursorIndexOfUserId =
                getColumnIndexOrThrow(_cursor, "user_id")
            val _cursorIndexOfRestrictedFromContributing =
                getColumnIndexOrThrow(_cursor, "restricted_from_contributing")
            // The avatar columns have no prefix, so "token" here is the avatar's token and is
            // separate from member_token.
            val _cursorIndexOfAvatarInfoToken =
                getColumnIndexOrThrow(_cursor, "token")
            val _cursorIndexOfAvatarInfoAvatarThumbUrl =
                getColumnIndexOrThrow(_cursor, "thumbUrl")
            val _cursorIndexOfAvatarInfoAvatarThumbWidth =
                getColumnIndexOrThrow(_cursor, "thumbWidth")
            val _cursorIndexOfAvatarInfoAvatarThumbHeight =
                getColumnIndexOrThrow(_cursor, "thumbHeight")
            val _cursorIndexOfAvatarInfoAvatarFullUrl =
                getColumnIndexOrThrow(_cursor, "fullUrl")
            val _cursorIndexOfAvatarInfoAvatarFullWidth =
                getColumnIndexOrThrow(_cursor, "fullWidth")
            val _cursorIndexOfAvatarInfoAvatarFullHeight =
                getColumnIndexOrThrow(_cursor, "fullHeight")
            // Capacity is preset to the cursor's row count; the list still grows if needed.
            val _result = ArrayList<Member>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: Member
                // AvatarInfo stays null only when all seven avatar columns are NULL. For example,
                // a row with only thumbWidth set to 120 still gets an AvatarInfo, with an empty
                // token and empty URLs.
                val _tmpAvatarInfo: AvatarInfo?
                if (!(_cursor.isNull(_cursorIndexOfAvatarInfoToken) && _cursor.isNull(_cursorIndexOfAvatarInfoAvatarThumbUrl) && _cursor.isNull(
                        _cursorIndexOfAvatarInfoAvatarThumbWidth
                    ) && _cursor.isNull(_cursorIndexOfAvatarInfoAvatarThumbHeight) && _cursor.isNull(
                        _cursorIndexOfAvatarInfoAvatarFullUrl
                    ) && _cursor.isNull(_cursorIndexOfAvatarInfoAvatarFullWidth) && _cursor.isNull(
                        _cursorIndexOfAvatarInfoAvatarFullHeight
                    ))
                ) {
                    val _tmpAvatarInfo_token: String? =
                        if (_cursor.isNull(_cursorIndexOfAvatarInfoToken)) {
                            null
                        } else {
                            _cursor.getString(_cursorIndexOfAvatarInfoToken)
                        }
                    // A NULL token becomes an empty string through orEmpty, so a built AvatarInfo
                    // always has a non-null token.
                    _tmpAvatarInfo = AvatarInfo(_tmpAvatarInfo_token.orEmpty())
                    _tmpAvatarInfo.avatarThumbUrl =
                        if (_cursor.isNull(_cursorIndexOfAvatarInfoAvatarThumbUrl)) {
                            ""
                        } else {
                            _cursor.getString(_cursorIndexOfAvatarInfoAvatarThumbUrl)
                        }
                    // Widths and heights are read with getInt and have no null branch, unlike the
                    // two URLs, which map NULL to an empty string.
                    _tmpAvatarInfo.avatarThumbWidth =
                        _cursor.getInt(_cursorIndexOfAvatarInfoAvatarThumbWidth)
                    _tmpAvatarInfo.avatarThumbHeight =
                        _cursor.getInt(_cursorIndexOfAvatarInfoAvatarThumbHeight)
                    _tmpAvatarInfo.avatarFullUrl =
                        if (_cursor.isNull(_cursorIndexOfAvatarInfoAvatarFullUrl)) {
                            ""
                        } else {
                            _cursor.getString(_cursorIndexOfAvatarInfoAvatarFullUrl)
                        }
                    _tmpAvatarInfo.avatarFullWidth =
                        _cursor.getInt(_cursorIndexOfAvatarInfoAvatarFullWidth)
                    _tmpAvatarInfo.avatarFullHeight =
                        _cursor.getInt(_cursorIndexOfAvatarInfoAvatarFullHeight)
                } else {
                    _tmpAvatarInfo = null
                }
                _item = Member()
                _item.displayName = if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfDisplayName)
                }
                val _tmp: Int =
                    _cursor.getInt(_cursorIndexOfIsOwner)
                // Flags are stored as integers: 0 gives false, and any other value, such as 1 or
                // 2, gives true. is_me, isMemberOfFolder, direct and restricted_from_contributing
                // follow the same rule.
                _item.owner = _tmp != 0
                val _tmp_1: Int =
                    _cursor.getInt(_cursorIndexOfIsMe)
                _item.isMe = _tmp_1 != 0
                // member_token and user_token map NULL to an empty string, whereas the other text
                // columns keep NULL as null.
                _item.token = if (_cursor.isNull(_cursorIndexOfToken)) {
                    ""
                } else {
                    _cursor.getString(_cursorIndexOfToken)
                }
                _item.userToken = if (_cursor.isNull(_cursorIndexOfUserToken)) {
                    ""
                } else {
                    _cursor.getString(_cursorIndexOfUserToken)
                }
                // role and email are passed through setter methods rather than assigned as
                // properties, so whatever those setters do with the value also happens when
                // loading from the database.
                _item.setRole(if (_cursor.isNull(_cursorIndexOfRole)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfRole)
                })
                _item.displayRole = if (_cursor.isNull(_cursorIndexOfDisplayRole)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfDisplayRole)
                }
                _item.avatarUrl = if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfAvatarUrl)
                }
                _item.handle = if (_cursor.isNull(_cursorIndexOfHandle)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfHandle)
                }
                val _tmp_2: Int =
                    _cursor.getInt(_cursorIndexOfIsRoot)
                _item.isRoot = _tmp_2 != 0
                _item.setEmail(if (_cursor.isNull(_cursorIndexOfEmail)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfEmail)
                })
                val _tmpTeamTokens: String? =
                    if (_cursor.isNull(_cursorIndexOfTeamTokens)) {
                        null
                    } else {
                        _cursor.getString(_cursorIndexOfTeamTokens)
                    }
                // team_tokens is read as a single string and turned into the teamTokens value by
                // JsonUtils.splitCommaList. A NULL column is passed to it as null.
                _item.teamTokens = JsonUtils.splitCommaList(_tmpTeamTokens)
                _item.orgMemberToken =
                    if (_cursor.isNull(_cursorIndexOfOrgMemberToken)) {
                        null
                    } else {
                        _cursor.getString(_cursorIndexOfOrgMemberToken)
                    }
                _item.fullName = if (_cursor.isNull(_cursorIndexOfFullName)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfFullName)
                }
                _item.maxRole = if (_cursor.isNull(_cursorIndexOfMaxRole)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfMaxRole)
                }
                _item.inviteRole = if (_cursor.isNull(_cursorIndexOfInviteRole)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfInviteRole)
                }
                val _tmp_3: Int =
                    _cursor.getInt(_cursorIndexOfDirect)
                _item.direct = _tmp_3 != 0
                _item.maxInviteRole = if (_cursor.isNull(_cursorIndexOfMaxInviteRole)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfMaxInviteRole)
                }
                _item.userId = if (_cursor.isNull(_cursorIndexOfUserId)) {
                    null
                } else {
                    _cursor.getString(_cursorIndexOfUserId)
                }
                val _tmp_4: Int =
                    _cursor.getInt(_cursorIndexOfRestrictedFromContributing)
                _item.restrictedFromContributing = _tmp_4 != 0
                // The avatar built earlier in the loop is attached last; it is null when all its
                // columns were NULL.
                _item.avatarInfo = _tmpAvatarInfo
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed and the statement released even when a missing column or a read
            // throws part way through the rows.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * COUNT(member_token) counts only rows whose member_token is not NULL, so it can be lower than
     * the number of rows getAllMembers returns.
     */
    override fun countMembers(): Int {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT COUNT(member_token) FROM members", 0)
        this.__db.assertNotSuspendingTransaction()
        val _cursor = query(this.__db, _statement, false, null)

        return try {
            // An aggregate without GROUP BY yields one row, so the 0 fallback is used only if the
            // cursor has no first row.
            if (_cursor.moveToFirst()) {
                val _result = _cursor.getInt(0)
                return _result
            }
            0
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Builds the SELECT but does not run it. The statement, the database and the table name
     * "members" are passed to MemberCursorMapper, and the statement is not released here, so its
     * lifetime lies with the mapper.
     */
    override fun getRelatedDao(): MemberCursorMapper {
        val _statement =
            RoomSQLiteQuery.acquire("SELECT * FROM members", 0)
        return MemberCursorMapper(_statement, __db, *arrayOf("members"))
    }

    /**
     * Works like insertAll but returns the id array reported by the insert adapter for the whole
     * list. That array is returned only if the adapter call and the commit mark both succeed.
     */
    override fun insertAndReturnIds(members: List<Member>): LongArray {
        this.__db.assertNotSuspendingTransaction()
        this.__db.beginTransaction()
        return try {
            val _result = this.__insertionAdapterOfMember.insertAndReturnIdsArray(members)
            this.__db.setTransactionSuccessful()
            _result
        } finally {
            this.__db.endTransaction()
        }
    }

    /**
     * Sets one member's role by token inside a transaction. Either argument may be null and is
     * then bound as SQL NULL.
     */
    override fun updateRole(memberToken: String?, role: String?) {
        this.__db.assertNotSuspendingTransaction()
        val stmt = this.__preparedStmtOfUpdateRole.acquire()
        // Argument 1 is the role and argument 2 the member token. This order must match the
        // placeholders of UpdateMemberRoleStatement.
        if (role == null) {
            stmt.bindNull(1)
        } else {
            stmt.bindString(1, role)
        }
        if (memberToken == null) {
            stmt.bindNull(2)
        } else {
            stmt.bindString(2, memberToken)
        }
        this.__db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
            this.__preparedStmtOfUpdateRole.release(stmt)
        }
    }

    /**
     * Wraps super.updateRoles in a single transaction, so the writes it makes on this database
     * commit together, or roll back together if it throws.
     */
    override fun updateRoles(members: List<Member>) {
        this.__db.beginTransaction()
        try {
            super.updateRoles(members)
            this.__db.setTransactionSuccessful()
        } finally {
            this.__db.endTransaction()
        }
    }
}
