/*
 * Applies LiveData values to the HomeActivity's splash dialog, badge, fragment stack and biometric
 * lock, with the constructor's kind choosing the branch and the expected value type. Kind 0 makes
 * sure the splash dialog exists, hands it to a MenuItemClickListener after a short timer, and
 * marks the view model preloaded. Kind 1 shows an Integer count on the notifications badge. Kind 2
 * clears the fragment stack, and any other kind checks the biometric lock against the last fetch
 * time.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.util.concurrent.TimeUnit;

import com.tallatia.tallatia.R;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import logging.Logger2;
import app.callbacks7.MenuItemClickListener;
import ui.splash.SplashScreenDialogFragment;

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
                Logger2.info("trying to show retry on splash screen");
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SplashScreenDialogFragment.class.getName());
                // An existing splash fragment found under its class-name tag is reused; only when
                // none is present is a new one shown under that same tag, so repeated emissions do
                // not stack dialogs.
                if (fragment == null) {
                    SplashScreenDialogFragment retryDialog = SplashScreenDialogFragment.newInstance();
                    fragment = retryDialog;
                    retryDialog.show(activity.getSupportFragmentManager(), SplashScreenDialogFragment.class.getName());
                }
                // short delay before the retry dialog callback runs
                Observable<Long> delayed = Observable.timer(150L, TimeUnit.MILLISECONDS).subscribeOn(activity.subscribeScheduler).observeOn(activity.mainScheduler);
                MenuItemClickListener multiEventCallback = new MenuItemClickListener(3, fragment);
                delayed.subscribe(multiEventCallback, Functions.emptyConsumer());
                // isPreloaded is set immediately, before the delayed callback fires.
                activity.homeViewModel.isPreloaded = true;
                break;
            case 1:
                Integer count = (Integer) obj;
                // A zero count hides the badge entirely; any other count shows it as
                // text, e.g. 3 becomes "3".
                // The badge sits on the notifications tab of the bottom bar.
                TextView notificationBadge = activity.findViewById(R.id.menu_navigation_my_stuff_notifications_badge);
                if (count.intValue() == 0) {
                    notificationBadge.setVisibility(View.GONE);
                    break;
                } else {
                    notificationBadge.setVisibility(View.VISIBLE);
                    notificationBadge.setText(String.valueOf(count));
                    break;
                }
            case 2:
                Void vo2 = (Void) obj;
                activity.clearFragmentStack();
                break;
            default:
                Void vo3 = (Void) obj;
                activity.checkBiometricLock(activity.homeViewModel.lastFetchTime);
                break;
        }
    }
}
