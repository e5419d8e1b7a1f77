package app.di;

import android.content.Context;

import app.account2.AccountRepository;
import app.models.User;

/**
 * Module of the per-user graph that carries the context and the signed-in user the layout
 * settings store is built for (see SingletonProvider, default case). The user is read from the
 * account store when the store is first asked for, so a user who signs in after the application
 * started is the one handed on.
 */
public final class LayoutSettingsModule {
    public final Context context;
    public final AccountRepository accounts;

    public LayoutSettingsModule(Context context, AccountRepository accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public User getUser() {
        return accounts.getUser();
    }
}
