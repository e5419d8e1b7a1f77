/*
 * Reports whether the given item may be edited: only a Member qualifies, and only when its title
 * is an owner or admin role or its user token equals the session's inviter id. A null item or any
 * other CallOutInfo gives false.
 */
package app.groupfolder.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Invitation;
import com.tallatia.tallatia.mystuff.data.Member;

import app.sync.callbacks2.CallOutInfo;
import app.util.RolePermissions;

public class OwnerCheck {
    @NonNull
    public final Context context;
    @NonNull
    public final Invitation session;
    public final CallOutInfo item;

    public OwnerCheck(@NonNull Context context, @NonNull Invitation session, CallOutInfo item) {
        this.context = context;
        this.session = session;
        this.item = item;
    }
    public boolean canEdit() {
        if (item != null) {
            if (item instanceof Member) {
                String role = item.getTitle();
                // The roles are checked first, so an owner or admin never reaches getUserToken;
                // for other members the token must be non-null, or equals throws.
                return RolePermissions.isOwner(role) || RolePermissions.isAdmin(role) || ((Member) item).getUserToken().equals(session.getInviterId());
            }
        }
        return false;
    }
}
