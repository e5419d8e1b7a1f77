/*
 * Wraps the token fetch as a Callable, so the blocking GoogleAuthUtil lookup runs on the
 * subscribing scheduler.
 */
package app.callbacks2;

import android.accounts.Account;
import android.content.Context;

import java.util.concurrent.Callable;

public final class TokenCallable implements Callable {
    public final GoogleAuthDialogFragment fragment;
    public final TokenFetcher tokenFetcher;
    public final Account account;

    public TokenCallable(GoogleAuthDialogFragment fragment, TokenFetcher tokenFetcher, Account account) {
        this.fragment = fragment;
        this.tokenFetcher = tokenFetcher;
        this.account = account;
    }

    /**
     * The fragment's context is read at call time on the worker thread, not when the callable is
     * built.
     */
    @Override
    public final Object call() throws Exception {
        Context context = this.fragment.getContext();
        return this.tokenFetcher.fetchToken(context, this.account);
    }
}
