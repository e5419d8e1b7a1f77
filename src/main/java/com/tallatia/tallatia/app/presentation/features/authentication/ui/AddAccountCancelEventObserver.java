package com.tallatia.tallatia.app.presentation.features.authentication.ui;

import androidx.lifecycle.Observer;
import com.tallatia.tallatia.common.accountmanager.TallatiaAccountAuthenticatorActivity;

/**
 * Reacts to AddAccountActivity's cancelEvent events: the kind 1 branch of the
 * merged ObjectObserver, split out so the observer is typed to the one screen it serves.
 */
public final class AddAccountCancelEventObserver implements Observer {
    public final AddAccountActivity target;

    public AddAccountCancelEventObserver(AddAccountActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object argument) {
        TallatiaAccountAuthenticatorActivity accountActivity = (AddAccountActivity) target;
        int requestCode = AddAccountActivity.REQUEST_CODE;
        accountActivity.finish();
    }
}
