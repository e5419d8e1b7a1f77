package app.data.dao;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the members table. updateRoles is the only method with a body here.
 */
public abstract class MemberDao {
    public abstract long[] insertAndReturnIds(@NonNull List<Member> members);

    public abstract void insertAll(@NonNull List<Member> members);

    public abstract ArrayList getAllMembers();

    public abstract void updateRole(@NonNull String memberToken, @NonNull String newRole);

    public abstract int countMembers();

    /**
     * Calls updateRole once per member, in list order, with getTitle as the new role. An empty
     * list does nothing.
     */
    public void updateRoles(@NonNull List<Member> list) {
        for (Member item : list) {
            MemberDao.this.updateRole(item.getToken(), item.getTitle());
        }
    }

    public abstract void deleteAll();

    public abstract MemberCursorMapper getRelatedDao();
}
