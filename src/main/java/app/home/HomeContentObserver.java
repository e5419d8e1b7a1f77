/*
 * LiveData observer for HomeActivity whose eventType, fixed at construction, chooses one behaviour
 * for every change. 0 queues a one-time ClearDocumentsDirWorker, 1 to 3 show fixed notices or the
 * delivered ErrorResponse, and any other value treats the payload as a Boolean and refreshes
 * either My Stuff or the menu tab content. Each case casts the payload to the type its event must
 * carry.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.tallatia.tallatia.R;
import api.errors.ErrorResponse;
import app.myinfo.ui.MyInfoScreenFragment;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.utils.ClearDocumentsDirWorker;
import deeplink.DeepLink;
import menutab.MenuTabFragment;
import util.AppUtils;

public final class HomeContentObserver implements Observer<Object> {
    public final int eventType;
    public final HomeActivity activity;

    public HomeContentObserver(HomeActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        MenuTabFragment tabFragment;
        switch (eventType) {
            default:
                boolean showMyStuff = (Boolean) o;
                // Once content is ready the change is ignored entirely, whatever the Boolean says.
                if (activity.isContentReady()) {
                    break;
                } else if (showMyStuff) {
                    activity.refreshMyStuff();
                } else {
                    activity.refreshMyContentView();
                    // Looked up by the class-name tag it is added with below, so a fragment from
                    // an earlier call can be reused.
                    tabFragment = (MenuTabFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(MenuTabFragment.class.getName());
                    // In the foreground a fresh fragment is always built, even when one was found,
                    // after popping MyInfoScreenFragment and everything above it. The sequence
                    // flag is then always true, because this branch is only entered when
                    // getInForeground is true.
                    if (activity.getInForeground()) {
                        activity.getSupportFragmentManager().popBackStackImmediate(
                                MyInfoScreenFragment.class.getName(),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("key_is_sequence_in_progress",
                                activity.getInForeground());
                        tabFragment = new MenuTabFragment();
                        tabFragment.setArguments(bundle);
                    } else if (tabFragment == null) {
                        DeepLink deepLink = activity.homeViewModel.getParcelDeepLink();
                        tabFragment = new MenuTabFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("MenuTabDeepLink", deepLink);
                        tabFragment.setArguments(bundle);
                    } else {
                        DeepLink deepLink = activity.homeViewModel.getParcelDeepLink();
                        // An existing tab gets the current deep link written into its own
                        // arguments; if it has no arguments, the link is dropped.
                        Bundle bundle = tabFragment.getArguments();
                        if (bundle != null) {
                            bundle.putParcelable("MenuTabDeepLink", deepLink);
                        }
                    }
                    // Reset before the transaction, so a later change takes the foreground path
                    // only after the flag is set true again.
                    activity.setInForeground(false);
                    // Only a fragment not yet attached is added, so a reused tab is not added
                    // twice; the back-stack entry uses the same name as the tag.
                    if (!tabFragment.isAdded()) {
                        FragmentTransaction transaction = activity.getSupportFragmentManager()
                                .beginTransaction();
                        transaction.add(R.id.my_content_frame_layout, tabFragment,
                                MenuTabFragment.class.getName());
                        transaction.addToBackStack(MenuTabFragment.class.getName());
                        transaction.commit();
                    }
                    activity.homeViewModel.selectedTab = 3;
                    activity.updateMenuSelection();
                }
                break;
            case 3:
                activity.showMessage(AppUtils.createLinkItem(
                        activity.getString(R.string.label_subscription_update_success)),
                        NoticeType.SUCCESS, 9);
                break;
            case 2:
                activity.showMessage((ErrorResponse) o, NoticeType.ERROR, 197);
                break;
            case 1:
                activity.showMessage(AppUtils.createLinkItem(
                        activity.getString(R.string.label_my_info_link_notice_dialog)),
                        NoticeType.NOTICE, 0);
                break;
            case 0:
                WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> workRequestBuilder =
                        new OneTimeWorkRequest.Builder(ClearDocumentsDirWorker.class);
                // The tag and the unique work name come from two separate generateUniqueFileName
                // calls; with REPLACE, queuing under a name already in use cancels the earlier
                // work of that name.
                workRequestBuilder.addTag(AppUtils.generateUniqueFileName());
                WorkManagerImpl.getInstance(activity)
                        .enqueueUniqueWork(AppUtils.generateUniqueFileName(),
                                ExistingWorkPolicy.REPLACE, workRequestBuilder.build()).getResult();
                break;
        }
    }
}
