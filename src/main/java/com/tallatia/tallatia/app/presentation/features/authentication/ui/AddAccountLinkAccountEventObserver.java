package com.tallatia.tallatia.app.presentation.features.authentication.ui;

import androidx.lifecycle.Observer;
import app.authentication.AuthenticationFragment;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.authentication.viewmodels.AuthenticationViewModel;

/**
 * Reacts to AddAccountActivity's linkAccountEvent events: the kind 1 branch of the
 * merged ObserverDispatcher, split out so the observer is typed to the one screen it serves.
 */
public final class AddAccountLinkAccountEventObserver implements Observer {
    public final AddAccountActivity target;

    public AddAccountLinkAccountEventObserver(AddAccountActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        AddAccountActivity activity = (AddAccountActivity) target;
        // The authentication fragment may not be attached yet, so the account info is
        // passed only when it is found.
        AuthenticationFragment fragment = (AuthenticationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.add_account_activity_frame_layout);
        if (fragment != null) {
            AuthenticationViewModel viewModel = fragment.viewModel;
            viewModel.currentAction = activity.viewModel.deepLink;
            viewModel.handleCurrentAction();
        }
    }
}
