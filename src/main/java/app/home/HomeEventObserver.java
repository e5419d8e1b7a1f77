/*
 * LiveData observer for HomeActivity whose eventType picks one behaviour for every change. 3 opens
 * the authentication screen, 2 shows a sign-up email verification error, 1 starts or resumes user
 * setup through HomeActivityViewModel, and 0 checks the biometric lock against the last fetch
 * time. Any other value handles the Boolean My Stuff payload or opens the pending deep link. Each
 * case reads or casts its payload to the type its event carries.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.tallatia.tallatia.R;
import app.authentication.AuthenticationFragment;
import app.notice.NoticeType;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import deeplink.InvitationDeepLink;
import deeplink.TallatiaDeepLink;
import deeplink.DeepLink;
import deeplink.EmailVerifyAction;
import deeplink.GroupFolderLink;
import deeplink.ReferralDeepLink;
import deeplink.VerifyEmailChangeDeepLink;
import deeplink.VerifyEmailDeepLink;
import gallenex.NoOpObserver;
import util.AppUtils;



public final class HomeEventObserver implements Observer<Object> {
    public final int eventType;
    public final HomeActivity activity;

    public HomeEventObserver(HomeActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (eventType) {
            case 3:
                // The payload is not used here; the deep link comes from the view model.
                Object deepLink = activity.homeViewModel.getParcelDeepLink();
                // Only these deep-link types are handed to the authentication screen; any other
                // type, or null, takes the fresh-launch path below.
                if (deepLink instanceof InvitationDeepLink
                        || deepLink instanceof GroupFolderLink
                        || deepLink instanceof ReferralDeepLink
                        || deepLink instanceof EmailVerifyAction
                        || deepLink instanceof VerifyEmailDeepLink
                        || deepLink instanceof VerifyEmailChangeDeepLink
                        || deepLink instanceof TallatiaDeepLink) {
                    Fragment sessionFragment = new AuthenticationFragment();
                    Bundle bundle = new Bundle();
                    // The link is cleared from the view model right after it is copied into the
                    // arguments, so a later event cannot deliver it twice.
                    bundle.putParcelable("DeepLink", (DeepLink) deepLink);
                    sessionFragment.setArguments(bundle);
                    activity.homeViewModel.setDeepLink(null);
                    FragmentTransaction transaction = activity.getSupportFragmentManager()
                            .beginTransaction();
                    transaction.add(R.id.my_content_frame_layout, sessionFragment,
                            AuthenticationFragment.class.getName());
                    // A null back-stack name still lets Back pop this transaction and remove the
                    // authentication screen.
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                } else {
                    // A missing preference counts as a first launch, since the default is true.
                    boolean isFirstTime = activity.getPreferences()
                            .getBoolean("DidLaunchFirstTime", true);
                    Fragment sessionFragment = new AuthenticationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("FreshLaunch", isFirstTime);
                    sessionFragment.setArguments(bundle);
                    FragmentTransaction transaction = activity.getSupportFragmentManager()
                            .beginTransaction();
                    transaction.add(R.id.my_content_frame_layout, sessionFragment,
                            AuthenticationFragment.class.getName());
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
                }
            case 2:
                activity.showError(AppUtils.createLinkItemWithTitle(
                        activity.getString(R.string.label_error_verify_sign_up_email_problem),
                        activity.getString(R.string.label_error_verify_sign_up_email_resolution)));
                break;
            case 1: {
                // Unboxing requires a non-null Boolean payload.
                boolean isRefresh = (Boolean) o;
                HomeActivityViewModel model = activity.homeViewModel;
                if (model.storedUserShown) {
                    // The stored user's home load runs already (restoreSession): not a second one
                    model.storedUserShown = false;
                    // The upsert runs on the I/O scheduler, and NoOpObserver discards its result.
                    model.upsertUser(model.user).subscribeOn(model.ioScheduler).subscribe(new NoOpObserver());
                    break;
                }
                // The user refreshed from the server is stored and the setup goes on from it
                // (HomeActivityViewModel.initializeUser -> onUserUpserted); the legacy migration
                // already ran in HomeActivity.injectUserComponents.
                activity.homeViewModel.initializeUser(isRefresh);
                break;
            }
            case 0:
                activity.checkBiometricLock(activity.homeViewModel.lastFetchTime);
                break;
            default: {
                boolean showMyStuff = (Boolean) o;
                // Once content is ready the change is ignored, whatever the Boolean says.
                if (activity.isContentReady()) {
                    break;
                } else if (showMyStuff) {
                    activity.refreshMyStuff();
                } else {
                    HomeActivityViewModel viewModel = activity.homeViewModel;
                    // Example: with isOrgInviteResolved false and hasOrgInviteError true, the
                    // current content fragment is removed and a generic error is shown; any other
                    // combination opens the pending deep link.
                    if (!viewModel.isOrgInviteResolved && viewModel.hasOrgInviteError) {
                        Fragment contentFragment = activity.getSupportFragmentManager()
                                .findFragmentById(R.id.my_content_frame_layout);
                        // Removal is skipped when the frame is empty, but the error and the menu
                        // update still run.
                        if (contentFragment != null) {
                            FragmentTransaction transaction = activity.getSupportFragmentManager()
                                    .beginTransaction();
                            transaction.remove(contentFragment);
                            transaction.commit();
                        }
                        activity.showMessage(AppUtils.createGenericError(), NoticeType.GENERIC, 0);
                        activity.updateMenuSelection();
                    } else {
                        activity.openDeepLink(viewModel.getParcelDeepLink());
                    }
                }
                break;
            }
        }
    }
}
