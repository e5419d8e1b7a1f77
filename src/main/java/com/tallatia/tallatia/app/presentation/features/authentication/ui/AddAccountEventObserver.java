package com.tallatia.tallatia.app.presentation.features.authentication.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import app.authentication.AuthenticationFragment;
import com.tallatia.tallatia.R;
import deeplink.AddAccountAction;
import deeplink.DeepLink;
import deeplink.EmailVerifyAction;
import deeplink.GroupFolderLink;
import deeplink.ReferralDeepLink;
import deeplink.VerifyEmailDeepLink;

/**
 * Reacts to AddAccountActivity's addAccountEvent events: the kind 1 branch of the
 * merged DialogObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AddAccountEventObserver implements Observer {
    public final AddAccountActivity target;

    public AddAccountEventObserver(AddAccountActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        AddAccountActivity activity = (AddAccountActivity)target;
        DeepLink deepLink = activity.viewModel.deepLink;
        Fragment fragment;
        // Only these deep link types are forwarded to authentication; any other pending link, or
        // none, gives a plain start that carries the first-launch flag.
        if(!(deepLink instanceof AddAccountAction) && !(deepLink instanceof GroupFolderLink) && !(deepLink instanceof ReferralDeepLink) && !(deepLink instanceof EmailVerifyAction) && !(deepLink instanceof VerifyEmailDeepLink)) {
           boolean freshLaunch = activity.appNavigator.getBoolean("DidLaunchFirstTime", true);
           fragment = new AuthenticationFragment();
           Bundle bundle = new Bundle();
           bundle.putBoolean("FreshLaunch", freshLaunch);
           fragment.setArguments(bundle);
        } else {
           fragment = new AuthenticationFragment();
           Bundle bundle = new Bundle();
           bundle.putParcelable("DeepLink", deepLink);
           fragment.setArguments(bundle);
           // The forwarded link is cleared so a later pass does not deliver it again.
           activity.viewModel.deepLink = null;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.add_account_activity_frame_layout, fragment, AuthenticationFragment.class.getName());
        // Added to the back stack so back returns to the previous screen in the frame.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
