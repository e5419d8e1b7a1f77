/*
 * Writes a Member into the members table through Room's insertion adapter, replacing any row that
 * conflicts on a key. bind maps Member properties to positions 1 to 20 and the optional AvatarInfo
 * to positions 21 to 27. The order in bind must follow the column list in createQuery exactly.
 */
package app.data.dao;

import app.data.convert.JsonUtils;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.workdb.SqlHelpers;
import com.tallatia.tallatia.app.data.models.AvatarInfo;
import com.tallatia.tallatia.mystuff.data.Member;

public final class MemberInsertAdapter extends EntityInsertionAdapter<Member> {
    @Override
    public final String createQuery() {
        // INSERT OR REPLACE deletes a row that clashes on a primary or unique key and inserts the
        // new one, so inserting an existing member rewrites all 27 columns.
        return "INSERT OR REPLACE INTO `members` (`display_name`,`is_owner`,`is_me`,`member_token`,`user_token`,`role`,`display_role`,`avatar_url`,`handle`,`isMemberOfFolder`,`email`,`team_tokens`,`org_member_token`,`full_name`,`max_role`,`invite_role`,`direct`,`max_invite_role`,`user_id`,`restricted_from_contributing`,`token`,`thumbUrl`,`thumbWidth`,`thumbHeight`,`fullUrl`,`fullWidth`,`fullHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Every position is bound on every path, NULL included, because a reused statement could
     * otherwise keep a value bound for an earlier member.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Member entity) {
        Member member = entity;

    // Nullable strings follow one pattern: NULL when the getter returns null, otherwise the
    // string.
    if (member.getDisplayName() == null) {
        statement.bindNull(1);
    } else {
        statement.bindString(1, member.getDisplayName());
    }
        // Booleans are stored as integers, 1 for true and 0 for false.
        statement.bindLong(2, member.isOwner() ? 1 : 0);
        // The is_me column takes its value from isDismissable().
        statement.bindLong(3, member.isDismissable() ? 1 : 0);

    if (member.getToken() == null) {
        statement.bindNull(4);
    } else {
        statement.bindString(4, member.getToken());
    }
    if (member.getUserToken() == null) {
        statement.bindNull(5);
    } else {
        statement.bindString(5, member.getUserToken());
    }
    // The role column is filled from getTitle().
    if (member.getTitle() == null) {
        statement.bindNull(6);
    } else {
        statement.bindString(6, member.getTitle());
    }

    if (member.getDisplayRole() == null) {
        statement.bindNull(7);
    } else {
        statement.bindString(7, member.getDisplayRole());
    }
    // avatar_url comes from getAvatarUrlOrDefault(), called once for the null test and again for
    // the value.
    if (member.getAvatarUrlOrDefault() == null) {
        statement.bindNull(8);
    } else {
        statement.bindString(8, member.getAvatarUrlOrDefault());
    }
    if (member.getSafeHandle() == null) {
        statement.bindNull(9);
    } else {
        statement.bindString(9, member.getSafeHandle());
    }
        // isMemberOfFolder is read from the public isRoot field, not from a getter.
        statement.bindLong(10, member.isRoot ? 1 : 0);
    if (member.getEmail3() == null) {
        statement.bindNull(11);
    } else {
        statement.bindString(11, member.getEmail3());
    }
    // Team tokens are joined by JsonUtils.joinWithCommas before binding, and a null result becomes
    // NULL.
    String teamTokens = JsonUtils.joinWithCommas(member.getTeamTokens());
    if (teamTokens == null) {
        statement.bindNull(12);
    } else {
        statement.bindString(12, teamTokens);
    }
    if (member.getOrgMemberToken() == null) {
        statement.bindNull(13);
    } else {
        statement.bindString(13, member.getOrgMemberToken());
    }
    if (member.getFullName() == null) {
        statement.bindNull(14);
    } else {
        statement.bindString(14, member.getFullName());
    }
    if (member.getMaxRole() == null) {
        statement.bindNull(15);
    } else {
        statement.bindString(15, member.getMaxRole());
    }
    if (member.getInviteRole() == null) {
        statement.bindNull(16);
    } else {
        statement.bindString(16, member.getInviteRole());
    }
        statement.bindLong(17, member.isDirect() ? 1 : 0);
    if (member.getMaxInviteRole() == null) {
        statement.bindNull(18);
    } else {
        statement.bindString(18, member.getMaxInviteRole());
    }
    if (member.getUserId() == null) {
        statement.bindNull(19);
    } else {
        statement.bindString(19, member.getUserId());
    }
        // restricted_from_contributing takes isVisibleOnScreen().
        statement.bindLong(20, member.isVisibleOnScreen() ? 1 : 0);

        // Positions 21 to 27 hold the embedded avatar; when the member has one, its token, URLs
        // and sizes fill them.
        AvatarInfo avatarInfo = member.getAvatarInfo();
        if (avatarInfo != null) {
            if (avatarInfo.getToken() == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, avatarInfo.getToken());
            }
            if (avatarInfo.getAvatarThumbUrl() == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, avatarInfo.getAvatarThumbUrl());
            }
            // Thumbnail and full dimensions bind as integers with no null case.
            statement.bindLong(23, avatarInfo.getAvatarThumbWidth());
            statement.bindLong(24, avatarInfo.getAvatarThumbHeight());
            if (avatarInfo.getAvatarFullUrl() == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, avatarInfo.getAvatarFullUrl());
            }
            statement.bindLong(26, avatarInfo.getAvatarFullWidth());
            statement.bindLong(27, avatarInfo.getAvatarFullHeight());
            // Returning here skips the block below, which runs only for a member without avatar
            // info.
            return;
        }

        SqlHelpers.bindNulls(statement, 21, 22, 23, 24);     // bind 21, 22, 23, 24
        // Without avatar info, positions 25 to 27 are set to NULL after the helper call, so the
        // full URL and dimension columns hold NULL rather than 0.
        statement.bindNull(25);
        statement.bindNull(26);
        statement.bindNull(27);
    }

    public MemberInsertAdapter(RoomDatabase db) {
        super(db);
    }
}
