/*
 * Keeps the signed-in user in the Android AccountManager as an account of the app's type, with the
 * user as Gson JSON in its user data and the user's token as its auth token. findAccount is the
 * common lookup behind isLoggedIn, getUser and saveUser. isLoggedIn caches the token that
 * getAuthToken later returns, so it has to run first. The accountManager field must be assigned
 * before any lookup or write.
 */
package app.account2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.util.Log;

import app.callbacks3.CallbackAdapter;
import app.models.User;

import com.tallatia.tallatia.mystuff.data.Result;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.internal.operators.observable.ObservableCreate;

import util.AppUtils;

public final class AccountManagerSession implements AccountRepository {
    public AccountManager accountManager;
    public String authToken;

    @Override
    public final Single createAccount(User user) {
        Bundle userData = new Bundle();
        Gson gson = new Gson();
        // getUser reads this key and saveUser writes it, so renaming it leaves users stored
        // earlier unreadable.
        userData.putString("Tallatia_Extra_User_Object", gson.toJson(user));
        String displayName = user.getDisplayName();
        Account account = new Account(displayName, "com.tallatia.tallatia");
        String userToken = user.getToken();
        final AccountManager accountManager = this.accountManager;
        // Both calls run at once, not on subscription, and the returned Single only wraps a fixed
        // Result(true).
        accountManager.addAccountExplicitly(account, "", userData);
        // This token type has to match the one peekAuthToken reads in isLoggedIn.
        accountManager.setAuthToken(account, "tallatia_user", userToken);
        Single result = Single.just(
                new Result(true));
        return result;
    }

    @Override
    public final boolean isLoggedIn() {
        Account account = findAccount();
        String authToken = null;
        if (account != null) {
            // peekAuthToken returns only the locally cached token, or null, without asking the
            // authenticator. The field is written only when an account exists, so otherwise
            // getAuthToken keeps its earlier value.
            authToken = (this.accountManager.peekAuthToken(account, "tallatia_user"));
            this.authToken = authToken;
        }

        return AppUtils.isNotBlank(authToken);
    }

    @Override
    public final Observable observeLogin() {
        // The adapter receives this session, and ObservableCreate runs its subscribe logic once
        // for each subscriber.
        CallbackAdapter adapter = new CallbackAdapter(1, this);
        Observable result = new ObservableCreate<>(adapter);
        return result;
    }

    @Override
    public final String getAuthToken() {
        return authToken;
    }

    @Override
    public final User getUser() {
        Account account = findAccount();
        User user = null;
        if (account != null) {
            String userOBj = this.accountManager.getUserData(account, "Tallatia_Extra_User_Object");
            Gson gson = new Gson();
            user = gson.fromJson(userOBj, User.class);
        }

        return user;
    }

    @Override
    public final void saveUser(User user) {
        try {
            Account account = findAccount();
            if (account != null) {
                AccountManager accountManager = this.accountManager;
                Gson gson = new Gson();
                String json = gson.toJson(user);
                accountManager.setUserData(account, "Tallatia_Extra_User_Object", json);
            }
        } catch (SecurityException securityException) {
            String security = securityException.getMessage();
            Log.e("TAG", "security exception while updating user " + security);
        }
    }

    public final Account findAccount() {
        Account[] account = accountManager.getAccountsByType("com.tallatia.tallatia");
        Account account1 = null;
        // Only the first matching account is used; an empty array yields null, which callers read
        // as no logged-in user.
        if (account.length > 0) {
            account1 = (account[0]);
        }

        return account1;
    }
}
