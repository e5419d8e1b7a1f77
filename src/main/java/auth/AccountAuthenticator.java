/*
 * Android account authenticator that sends add-account requests, and requests with no usable
 * token, to AddAccountActivity. getAuthToken starts from the token cached by the AccountManager
 * and refreshes it through the session authenticator when one is cached. A usable token is stored
 * in AuthTokenStore and returned with the account's name and type. Removal is always allowed and
 * hasFeatures always reports false, while confirming credentials, editing properties and updating
 * credentials all return null.
 */
package auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.authentication.ui.AddAccountActivity;

import app.session.SessionAuthenticator;

import app.models.User;

import java.io.IOException;

import util.AppUtils;

public final class AccountAuthenticator extends AbstractAccountAuthenticator
{
    public final Context context;
    public final SessionAuthenticator tokenRepository;

    public AccountAuthenticator(Context context)
    {
        super(context);
        this.context = context;
        // The session authenticator comes from the application's dependency component, so the
        // given context's application must be the Tallatia application for this cast to succeed.
        tokenRepository = ((Tallatia) context.getApplicationContext()).appComponent.sessionAuthenticatorProvider.get();
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException
    {
        // No account is added here: the returned KEY_INTENT lets the account manager launch
        // AddAccountActivity, which receives the response object so it can report back.
        Intent intent = new Intent(context, AddAccountActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException
    {
        return null;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType)
    {
        return null;
    }

    @Override
    public final Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) throws NetworkErrorException
    {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        return result;
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException
    {
        AccountManager manager = AccountManager.get(context);
        String authToken = manager.peekAuthToken(account, authTokenType);
        // A refresh is tried only when a cached token exists; a blank cached token skips straight
        // to the login intent.
        if (AppUtils.isNotBlank(authToken))
        {
            User user = null;
            try
            {
                final String deviceId = AppUtils.generateUniqueFileName();
                // execute() blocks until the response arrives. If no user comes back, or an
                // IOException is thrown, the peeked token is kept unchanged.
                user = (User) tokenRepository.authenticate(deviceId).execute().body();
            }
            catch(IOException ex)
            {
                // keep the peeked token when the request fails
            }
            if (null != user)
            {
                authToken = user.getToken();
            }
        }
        // A blank token reaches this point only when the cached token was blank or the refreshed
        // user's getToken was blank, because a failed refresh keeps the cached value.
        if (!AppUtils.isNotBlank(authToken))
        {
            Intent intent = new Intent(context, AddAccountActivity.class);
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            final Bundle bundle = new Bundle();
            bundle.putParcelable(AccountManager.KEY_INTENT, intent);
            return bundle;
        }
        else
        {
            final Bundle result = new Bundle();
            // The token is also kept process-wide and persisted, so code that reads AuthTokenStore
            // sees the same value the account manager returns.
            AuthTokenStore.setAuthToken(authToken);
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType)
    {
        // The token type string serves as its own label.
        return authTokenType;
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException
    {
        final Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException
    {
        return null;
    }
}
