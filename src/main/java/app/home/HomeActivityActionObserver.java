/*
 * Reacts to LiveData emissions on behalf of a HomeActivity, with the kind fixed at construction
 * choosing the action. Kinds 0 to 2 ignore the value and either show the splash retry and mark the
 * view model preloaded, show the info fragment, or send a local dismiss-dialog broadcast. Any
 * other kind treats the value as a Folder2 list and queues an offline sync job for each folder.
 * Each instance must be built with the kind that matches the LiveData it observes, because every
 * branch casts the value to the type it expects.
 */
package app.home;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.impl.WorkManagerImpl;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.util.List;

import com.tallatia.tallatia.mystuff.data.Folder2;
import app.offline.sync.OfflineWorkScheduler;

public final class HomeActivityActionObserver implements Observer {
    // current vars
    public final int kind;
    public final HomeActivity wrapper;

    // constructor
    public HomeActivityActionObserver(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.wrapper = homeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        HomeActivity activity = this.wrapper;
        switch (kind) {
            case 0:
                Void vo = (Void) obj;
                activity.showSplashRetry();
                activity.homeViewModel.isPreloaded = true;
                break;
            case 1:
                Void vo2 = (Void) obj;
                activity.showInfoFragment();
                break;
            case 2:
                Void vo3 = (Void) obj;
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
                Intent intent = new Intent("com.tallatia.tallatia.DISMISS_DIALOG_ACTION");
                broadcastManager.sendBroadcast(intent);
                break;
            default:
                List list = (List) obj;
                // Without a user there is no token to sync with, so the list is dropped and no
                // jobs are queued.
                if (activity.homeViewModel.getParcelUser() != null) {
                    for (Folder2 folder : (List<Folder2>) list) {
                        OfflineWorkScheduler.INSTANCE.enqueueFolderSync(WorkManagerImpl.getInstance(activity), folder, activity.homeViewModel.getParcelUser().getToken());
                    }
                    break;
                }
                break;
        }
    }
}
