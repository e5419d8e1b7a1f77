package app.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.util.concurrent.TimeUnit;

import com.tallatia.tallatia.app.presentation.base.BaseConsumer;
import app.data.folder.MultiEventCallback;
import logging.Logger2;
import splash.SplashRetryDialog;

/**
 * Splash and badge handlers keyed by kind; the emitted value type depends on the case.
 */
public final class HomeActivitySplashObserver implements Observer {
    // current vars
    public final int kind;
    public final HomeActivity wrapper;

    // constructor
    public HomeActivitySplashObserver(HomeActivity homeActivity, int kind) {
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
                int f1 = HomeActivity.DEFAULT_FLAG;
                Logger2.info("trying to show retry on splash screen");
                // Reuses a retry dialog already in the fragment manager so a second emission does
                // not stack another copy.
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SplashRetryDialog.class.getName());
                if (fragment == null) {
                    SplashRetryDialog retryDialog = SplashRetryDialog.newInstance();
                    fragment = retryDialog;
                    retryDialog.Jo(activity.getSupportFragmentManager(), SplashRetryDialog.class.getName());
                }
                // short delay before the retry dialog callback runs
                x00.t_2 timer = k00.g_2.n(150L, TimeUnit.MILLISECONDS).l(activity.subscribeScheduler).i(activity.mainScheduler);
                BaseConsumer baseConsumer = new BaseConsumer(0);
                r00.a_2.c_2 emptyConsumer = r00.a_2.d;
                r00.a_2.b_2 emptyAction = r00.a_2.c;
                k00.g_2 delayed = new x00.g_2<>(timer, emptyConsumer, baseConsumer, emptyAction);
                // The dialog found or created above is the target of the delayed callback.
                MultiEventCallback multiEventCallback = new MultiEventCallback(1, fragment);
                delayed.a(new t00.i_2<>(multiEventCallback));
                activity.homeViewModel.isPreloaded = true;
                break;
            case 1:
                Integer num3 = (Integer) obj;
                int f2 = HomeActivity.DEFAULT_FLAG;
                // A zero count hides the badge entirely (8 is GONE); any other count shows it as
                // text, e.g. 3 becomes "3".
                if (num3.intValue() == 0) {
                    activity.binding.toolbarLayout.notificationBadge.setVisibility(8);
                    break;
                } else {
                    activity.binding.toolbarLayout.notificationBadge.setVisibility(0);
                    activity.binding.toolbarLayout.notificationBadge.setText(String.valueOf(num3));
                    break;
                }
            case 2:
                Void vo2 = (Void) obj;
                int f3 = HomeActivity.DEFAULT_FLAG;
                activity.clearFragmentStack();
                break;
            default:
                Void vo3 = (Void) obj;
                activity.checkBiometricLock(activity.homeViewModel.lockState);
                break;
        }
    }
}
