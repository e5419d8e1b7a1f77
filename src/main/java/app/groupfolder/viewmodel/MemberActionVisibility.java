/*
 * Returns View.VISIBLE only when editing is allowed and the folder is non-null with write
 * permission; a null folder, no write permission or canEdit false all give View.GONE.
 */
package app.groupfolder.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Invitation;

public class MemberActionVisibility {
    public final Context context;
    public final Invitation session;
    public final Folder2 item;

    public MemberActionVisibility(@NonNull Context context, @NonNull Invitation session, Folder2 item) {
        this.context = context;
        this.session = session;
        this.item = item;
    }

    public int visibilityFor(boolean canEdit) {
        if (canEdit) {
            if (item != null) {
                if (item.hasWritePermission()) {
                    return View.VISIBLE;
                }
            }
        }
        return View.GONE;
    }
}
