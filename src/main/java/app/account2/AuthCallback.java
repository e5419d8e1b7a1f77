/*
 * Bridges an AccountManager callback into an RxJava emitter: when the account operation's future
 * finishes, run emits one Result built from isDone() and then completes the stream.
 */
package app.account2;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

import com.tallatia.tallatia.mystuff.data.Result;

import io.reactivex.ObservableEmitter;

public final class AuthCallback implements AccountManagerCallback {
    public final ObservableEmitter emitter;

    public AuthCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void run(AccountManagerFuture accountManagerFuture) {
        boolean bool = accountManagerFuture.isDone();
        Result result = new Result(bool);
        ObservableEmitter it = this.emitter;
        it.onNext(result);
        it.onComplete();
    }
}
