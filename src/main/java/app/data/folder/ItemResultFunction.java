package app.data.folder;

import static util.AppUtils.generateUniqueFileName;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;
import deeplink.InvitationDeepLink;
/* Used only by the cases commented out below (library internals missing from this app; no caller):
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import fw.b0_2;
import fw.c0_2;

import ss.e0_2;
*/

import io.reactivex.functions.Function;

/**
 * One class serving several callback roles; kind picks the behaviour of apply, and target and
 * payload are cast to a different type in each case.
 */
public final class ItemResultFunction implements Function /* , ht.o_2.a_2, et.f_2.g_2.a_2: an ExoPlayer listener event and a library callback, missing from this app */ {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ItemResultFunction(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /* The ExoPlayer listener event and the library callback (no caller):
    @Override
    public final void invoke(Object listener) {
        // Nothing to notify.
    }
    */

    /**
     * Builds one entry per group element, so idx must hold at least group.a values.
     */
    /*
    @Override
    public final c0_2 a(int scope, e0_2 group, int[] idx) {
        final et.f_2.c_2 self = (et.f_2.c_2) target;
        final String key = (String) payload;
        b0_2<Integer> order = et.f_2.e;
        fw.o_2.b_2 defaultValue = fw.o_2.w;
        fw.o_2.a_2 builder = new fw.o_2.a_2<>();
        for (int index = 0; index < group.a; index++) {
            builder.c(new et.f_2.f_3(scope, group, index, self, idx[index], key));
        }
        return builder.g();
    }
    */

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            /* FolderDao has no updateLocalItem, and FolderRepositoryImpl's fetch writes through ActionCallback 0 (no caller):
            // Copies the server item into local storage and emits the same item, so the chain
            // continues with it.
            case 0: {
                FolderRepositoryImpl repo = (FolderRepositoryImpl) target;
                String folderId = (String) payload;
                MyStuffItem item = (MyStuffItem) input;
                repo.syncManager.updateLocalItem(folderId, item.getDisplayTitle(),
                        item.getDescriptionOrEmpty(), item.getImageInfo().getToken(), item.getSource());
                return k00.g_2.h(item);
            }
            */
            // Any kind other than 0 is treated as the add-account path, so an unknown kind lands
            // here.
            default: {
                final AuthenticationViewModel self = (AuthenticationViewModel) target;
                InvitationDeepLink action = (InvitationDeepLink) payload;
                final InvitationResponse response = (InvitationResponse) input;
                // Store the basic fields.
                action.brandGroup = response;

                return self.authRepo.checkGroupFolderUserExists(action.folderToken, action.invitationToken,
                        generateUniqueFileName());
            }
        }
    }
}
