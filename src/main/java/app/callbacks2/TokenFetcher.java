/*
 * Fetches an OAuth access token for one account and one fixed scope with the blocking
 * GoogleAuthUtil.getToken call. A null account or a blank token ends in an exception instead of a
 * returned value.
 */
package app.callbacks2;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.GoogleAuthUtil;

import exceptions.MissingAccountException;

import util.AppUtils;

public final class TokenFetcher {

    /**
     * Keeps the last token fetched by this instance.
     */
    public String token;
    public final String scope;

    public TokenFetcher(String scope) {
        this.scope = scope;
    }

    public final String fetchToken(Context context, Account account) throws Exception {
        if (account == null) {
            throw new MissingAccountException();
        }

        String scope = this.scope;
        // Play services auth does the blocking token lookup for this scope.
        token = GoogleAuthUtil.getToken(context, account, scope);
        if (AppUtils.isBlank(token)) {
            throw new TokenException();
        }
        return token;
    }
}
