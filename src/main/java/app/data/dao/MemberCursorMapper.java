/*
 * Turns each page of cursor rows into Member objects for Room's limit/offset paging source. Column
 * positions are looked up once per call. Each row then builds an optional AvatarInfo from seven
 * avatar columns before it fills the Member itself. Nullable text columns are checked with isNull
 * before they are read. Flag columns become booleans by comparing the integer to zero. team_tokens
 * is stored as one string, which is passed to JsonUtils.splitCommaList. The avatar built for a row
 * is attached to that row's Member last.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import app.data.convert.JsonUtils;
import com.tallatia.tallatia.app.data.models.AvatarInfo;
import com.tallatia.tallatia.mystuff.data.Member;

import java.util.ArrayList;

public final class MemberCursorMapper extends LimitOffsetDataSource<Member> {
    /**
     * The tableNames are passed to the paging source so that it knows which tables to watch for
     * invalidation. The false argument is LimitOffsetDataSource's inTransaction flag, so the paged
     * queries are not wrapped in a transaction.
     */
    public MemberCursorMapper(RoomSQLiteQuery query, RoomDatabase database, String... tableNames) {
        super(database, query, false, tableNames);
    }

    /**
     * Called by the paging source for each page. It reads the cursor forward from its current
     * position, builds one Member per row and returns them in cursor order.
     */
    @Override
    public final ArrayList<Member> convertRows(Cursor cursor) {
        int userTokenIndex;
        AvatarInfo avatarInfo;
        // getColumnIndexOrThrow fails at once if the query does not project a column by this name.
        // Each of these 27 columns must therefore be present, even when its value is null.
        int _cursorIndexOfdisplay_name = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
        int _cursorIndexOfis_owner = CursorUtil.getColumnIndexOrThrow(cursor, "is_owner");
        int _cursorIndexOfis_me = CursorUtil.getColumnIndexOrThrow(cursor, "is_me");
        int _cursorIndexOfmember_token = CursorUtil.getColumnIndexOrThrow(cursor, "member_token");
        int _cursorIndexOfuser_token = CursorUtil.getColumnIndexOrThrow(cursor, "user_token");
        int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
        int _cursorIndexOfdisplay_role = CursorUtil.getColumnIndexOrThrow(cursor, "display_role");
        int _cursorIndexOfavatar_url = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
        int _cursorIndexOfhandle = CursorUtil.getColumnIndexOrThrow(cursor, "handle");
        int _cursorIndexOfisMemberOfFolder = CursorUtil.getColumnIndexOrThrow(cursor, "isMemberOfFolder");
        int _cursorIndexOfemail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        int _cursorIndexOfteam_tokens = CursorUtil.getColumnIndexOrThrow(cursor, "team_tokens");
        int _cursorIndexOforg_member_token = CursorUtil.getColumnIndexOrThrow(cursor, "org_member_token");
        int _cursorIndexOffull_name = CursorUtil.getColumnIndexOrThrow(cursor, "full_name");
        int _cursorIndexOfmax_role = CursorUtil.getColumnIndexOrThrow(cursor, "max_role");
        int _cursorIndexOfinvite_role = CursorUtil.getColumnIndexOrThrow(cursor, "invite_role");
        int _cursorIndexOfdirect = CursorUtil.getColumnIndexOrThrow(cursor, "direct");
        int _cursorIndexOfmax_invite_role = CursorUtil.getColumnIndexOrThrow(cursor, "max_invite_role");
        int _cursorIndexOfuser_id = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
        int _cursorIndexOfrestricted = CursorUtil.getColumnIndexOrThrow(cursor, "restricted_from_contributing");
        int _cursorIndexOftoken = CursorUtil.getColumnIndexOrThrow(cursor, "token");
        int _cursorIndexOfthumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
        int _cursorIndexOfthumbWidth = CursorUtil.getColumnIndexOrThrow(cursor, "thumbWidth");
        int _cursorIndexOfthumbHeight = CursorUtil.getColumnIndexOrThrow(cursor, "thumbHeight");
        int _cursorIndexOffullUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fullUrl");
        int _cursorIndexOffullWidth = CursorUtil.getColumnIndexOrThrow(cursor, "fullWidth");
        int _cursorIndexOffullHeight = CursorUtil.getColumnIndexOrThrow(cursor, "fullHeight");
        // Sized to the cursor's row count, so for example a 20-row page needs no regrowth.
        ArrayList<Member> _result = new ArrayList<>(cursor.getCount());
        // moveToNext returns false after the last row. An empty cursor therefore yields an empty
        // list, not null.
        while (cursor.moveToNext()) {
            // the embedded avatar is only created when at least one of its columns is set
            if (cursor.isNull(_cursorIndexOftoken) && cursor.isNull(_cursorIndexOfthumbUrl) && cursor.isNull(_cursorIndexOfthumbWidth) && cursor.isNull(_cursorIndexOfthumbHeight) && cursor.isNull(_cursorIndexOffullUrl) && cursor.isNull(_cursorIndexOffullWidth) && cursor.isNull(_cursorIndexOffullHeight)) {
                // Both branches set userTokenIndex to the same user_token column, so the choice of
                // branch only affects avatarInfo.
                userTokenIndex = _cursorIndexOfuser_token;
                avatarInfo = null;
            } else {
                // The avatar token may be null even here. For example, a row whose only non-null
                // avatar column is thumbUrl still gets an AvatarInfo, with a null token and that
                // thumbUrl.
                String _tmpAvatarToken = cursor.isNull(_cursorIndexOftoken) ? null : cursor.getString(_cursorIndexOftoken);
                AvatarInfo _tmpAvatarInfo = new AvatarInfo(_tmpAvatarToken);
                String _tmpThumbUrl = cursor.isNull(_cursorIndexOfthumbUrl) ? null : cursor.getString(_cursorIndexOfthumbUrl);
                _tmpAvatarInfo.setAvatarThumbUrl(_tmpThumbUrl);
                // The four size columns are read with getInt and no isNull check, unlike the text
                // columns beside them.
                int _tmpThumbWidth = cursor.getInt(_cursorIndexOfthumbWidth);
                _tmpAvatarInfo.setAvatarThumbWidth(_tmpThumbWidth);
                int _tmpThumbHeight = cursor.getInt(_cursorIndexOfthumbHeight);
                _tmpAvatarInfo.setAvatarThumbHeight(_tmpThumbHeight);
                String _tmpFullUrl = cursor.isNull(_cursorIndexOffullUrl) ? null : cursor.getString(_cursorIndexOffullUrl);
                _tmpAvatarInfo.setAvatarFullUrl(_tmpFullUrl);
                int _tmpFullWidth = cursor.getInt(_cursorIndexOffullWidth);
                _tmpAvatarInfo.setAvatarFullWidth(_tmpFullWidth);
                int _tmpFullHeight = cursor.getInt(_cursorIndexOffullHeight);
                _tmpAvatarInfo.setAvatarFullHeight(_tmpFullHeight);
                avatarInfo = _tmpAvatarInfo;
                userTokenIndex = _cursorIndexOfuser_token;
            }
            // A fresh Member is created for every row; nothing is shared between rows except the
            // column indexes.
            Member _item = new Member();
            String _tmpDisplayName = cursor.isNull(_cursorIndexOfdisplay_name) ? null : cursor.getString(_cursorIndexOfdisplay_name);
            _item.setDisplayName(_tmpDisplayName);
            // Flag columns hold integers: 0 becomes false and any other value, such as 1, becomes
            // true.
            boolean _tmpOwner = cursor.getInt(_cursorIndexOfis_owner) != 0;
            _item.setOwner(_tmpOwner);
            boolean _tmpMe = cursor.getInt(_cursorIndexOfis_me) != 0;
            _item.setMe(_tmpMe);
            String _tmpToken = cursor.isNull(_cursorIndexOfmember_token) ? null : cursor.getString(_cursorIndexOfmember_token);
            _item.setToken(_tmpToken);
            // The user token comes through userTokenIndex, which both branches above point at the
            // user_token column.
            String _tmpUserToken = cursor.isNull(userTokenIndex) ? null : cursor.getString(userTokenIndex);
            _item.setUserToken(_tmpUserToken);
            String _tmpRole = cursor.isNull(_cursorIndexOfrole) ? null : cursor.getString(_cursorIndexOfrole);
            _item.setRole(_tmpRole);
            String _tmpDisplayRole = cursor.isNull(_cursorIndexOfdisplay_role) ? null : cursor.getString(_cursorIndexOfdisplay_role);
            _item.setDisplayRole(_tmpDisplayRole);
            String _tmpAvatarUrl = cursor.isNull(_cursorIndexOfavatar_url) ? null : cursor.getString(_cursorIndexOfavatar_url);
            _item.setAvatarUrl(_tmpAvatarUrl);
            String _tmpHandle = cursor.isNull(_cursorIndexOfhandle) ? null : cursor.getString(_cursorIndexOfhandle);
            _item.setHandle(_tmpHandle);
            // The isMemberOfFolder column is written straight into the public isRoot field instead
            // of through a setter.
            boolean _tmpIsRoot = cursor.getInt(_cursorIndexOfisMemberOfFolder) != 0;
            _item.isRoot = _tmpIsRoot;
            String _tmpEmail = cursor.isNull(_cursorIndexOfemail) ? null : cursor.getString(_cursorIndexOfemail);
            _item.setEmail(_tmpEmail);
            // The raw string, possibly null, is handed to JsonUtils.splitCommaList, and its result
            // becomes the member's team tokens.
            String _tmp = cursor.isNull(_cursorIndexOfteam_tokens) ? null : cursor.getString(_cursorIndexOfteam_tokens);
            _item.setTeamTokens(JsonUtils.splitCommaList(_tmp));
            String _tmpOrgMemberToken = cursor.isNull(_cursorIndexOforg_member_token) ? null : cursor.getString(_cursorIndexOforg_member_token);
            _item.setOrgMemberToken(_tmpOrgMemberToken);
            String _tmpFull_name = cursor.isNull(_cursorIndexOffull_name) ? null : cursor.getString(_cursorIndexOffull_name);
            _item.setFullName(_tmpFull_name);
            String _tmpMax_role = cursor.isNull(_cursorIndexOfmax_role) ? null : cursor.getString(_cursorIndexOfmax_role);
            _item.setMaxRole(_tmpMax_role);
            String _tmpInvite_role = cursor.isNull(_cursorIndexOfinvite_role) ? null : cursor.getString(_cursorIndexOfinvite_role);
            _item.setInviteRole(_tmpInvite_role);
            boolean _tmpDirect = cursor.getInt(_cursorIndexOfdirect) != 0;
            _item.setDirect(_tmpDirect);
            String _tmpMax_invite_role = cursor.isNull(_cursorIndexOfmax_invite_role) ? null : cursor.getString(_cursorIndexOfmax_invite_role);
            _item.setMaxInviteRole(_tmpMax_invite_role);
            String _tmpUser_id = cursor.isNull(_cursorIndexOfuser_id) ? null : cursor.getString(_cursorIndexOfuser_id);
            _item.setUserId(_tmpUser_id);
            boolean _tmpRestricted_from_contributing = cursor.getInt(_cursorIndexOfrestricted) != 0;
            _item.setRestrictedFromContributing(_tmpRestricted_from_contributing);
            // This is null when all seven avatar columns were null for this row; otherwise it is
            // the instance built above.
            _item.setAvatarInfo(avatarInfo);
            _result.add(_item);
        }
        return _result;
    }
}
