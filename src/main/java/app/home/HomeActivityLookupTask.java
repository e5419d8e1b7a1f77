/*
 * Runs a lookup as a Callable, with the kind choosing both the type the parent object must have
 * and what is returned. Kind 0 takes a HomeActivityViewModel and returns its folder list with the
 * root folder placed first. Kind 1 takes a GalleNexViewModel and returns the index of the feed
 * item whose token matches a value drawn from its token history, or -1. Any other kind takes a
 * FolderViewFragment and returns the position of the first item that is, or contains, the target
 * token. The parent is cast without checks, so a wrong pairing of kind and object throws.
 */
package app.home;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.ItemList;
import com.tallatia.tallatia.app.data.models.FeedItem;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class HomeActivityLookupTask implements Callable {
    // vars
    public final int kind;
    public final Object parent;

    // constructor
    public HomeActivityLookupTask(int kind, Object obj) {
        this.kind = kind;
        this.parent = obj;
    }

    @Override
    public final Object call() {
        int i = 0;
        // num starts at 0 and is returned only by the default branch, which overwrites it when a
        // match is found.
        Integer num = 0;
        int kind = this.kind;
        Object k = this.parent;
        switch (kind) {
            case 0:
                HomeActivityViewModel homeActivityViewModel = (HomeActivityViewModel) k;
                List<Folder2> folders = homeActivityViewModel.navigationHelper.getFolders();
                Folder2 rootFolder = homeActivityViewModel.navigationHelper.getFolder(null);
                if (folders != null) {
                    // The list object returned by getFolders is changed in place; for example, [A,
                    // B] becomes [root, A, B].
                    folders.add(0, rootFolder);
                    return folders;
                }
                // With no folder list, a new list holding only the root folder is returned.
                ArrayList arrayList = new ArrayList();
                arrayList.add(rootFolder);
                return arrayList;
            case 1:
                GalleNexViewModel galleNexViewModel = (GalleNexViewModel) k;
                if (galleNexViewModel.tokenHistory.size() > 0) {
                    // str is the value s_2.a returns for the token history and 1; an empty history
                    // returns -1 before this point.
                    String str = (String) androidx.fragment.app.s_2.a(galleNexViewModel.tokenHistory, 1);
                    List items = (List) galleNexViewModel.feedItems.getValue();
                    if (AppUtils.isNotEmpty(items)) {
                        // Linear scan for the first non-null item whose token equals str; tokens
                        // [x, null, str] give 2. No match, or items rejected by isNotEmpty, give
                        // -1.
                        while (i < items.size()) {
                            FeedItem feedItem = (FeedItem) items.get(i);
                            if (feedItem == null || !feedItem.getToken().equals(str)) {
                                i++;
                            } else {
                                return Integer.valueOf(i);
                            }
                        }
                        return -1;
                    }
                    return -1;
                }
                return -1;
            default:
                FolderViewFragment folderViewFragment = (FolderViewFragment) k;
                // position of the first entry matching the target token, 0 if none
                outer:
                for (Object item : folderViewFragment.viewModel.items) {
                    // When the target token equals the current user's token the loop stops at once
                    // and 0 is returned; an empty items list also yields 0.
                    if (folderViewFragment.viewModel.targetToken.equals(folderViewFragment.currentUser.token)) {
                        break;
                    }
                    if (item instanceof ItemList) {
                        // An ItemList matches when any of its folders has the target folder token;
                        // running out of folders continues with the next item.
                        Iterator<Folder2> it = ((ItemList) item).folders.iterator();
                        Folder2 folder;
                        do {
                            if (!it.hasNext()) {
                                continue outer;
                            }
                            folder = it.next();
                        } while (!folderViewFragment.viewModel.targetToken.equals(folder.getFolderToken()));
                        // indexOf gives the position of the first entry equal to the item.
                        num = folderViewFragment.viewModel.items.indexOf(item);
                    } else if (item instanceof Folder2) {
                        if (!folderViewFragment.viewModel.targetToken.equals(((Folder2) item).getFolderToken())) {
                            continue;
                        }
                        num = folderViewFragment.viewModel.items.indexOf(item);
                    } else {
                        // Items of other types, and MyStuffItems with a different token, are
                        // skipped.
                        if (!(item instanceof MyStuffItem)
                                || !folderViewFragment.viewModel.targetToken.equals(((MyStuffItem) item).getToken())) {
                            continue;
                        }
                        num = folderViewFragment.viewModel.items.indexOf(item);
                    }
                    break;
                }
                break;
        }
        return num;
    }
}
