/*
 * Abstract member DAO declaring lookups by token, bulk and single inserts and a count, all working
 * on Wrap records.
 */
package app.data.dao;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Wrap;

import java.util.ArrayList;

public abstract class MemberDao3  {
    public abstract ArrayList<Wrap> findByToken(String token);

    public abstract ArrayList<Wrap> findByTokens(String token);

    public abstract long[] insertMembers(@NonNull ArrayList<Wrap> members);

    public abstract void insertMember(@NonNull Wrap member);

    public abstract int countMembers();


}
