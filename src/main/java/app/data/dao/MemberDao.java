package app.data.dao;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;

import com.tallatia.tallatia.mystuff.data.Member;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

/**
 * Data access for the members table. updateRoles is the only method with a body here.
 */
public abstract class MemberDao {
    public abstract long[] insertAndReturnIds(@NonNull List<Member> members);

    public abstract void insertAll(@NonNull List<Member> members);

    public abstract ArrayList<Member> getAllMembers();

    public abstract void updateRole(String memberToken, String newRole);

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

    /**
     * Paging source over the rows of getRelatedDao; each source reads through a new mapper, so
     * a source invalidated by a change to the members table is replaced by a fresh one.
     */
    public PagingSource<Integer, Member> getMembers() {
        DataSource.Factory<Integer, Member> factory = new DataSource.Factory<Integer, Member>() {
            @Override
            public DataSource<Integer, Member> create() {
                return getRelatedDao();
            }
        };
        return factory.asPagingSourceFactory(Dispatchers.getIO()).invoke();
    }
}
