package app.account2

import android.accounts.AccountManagerCallback
import android.os.Bundle
import android.util.Log
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Removes the app's account from the system account manager when subscribed; the emitter gets the
 * removal result and completes once the account manager reports back.
 */
class RemoveAccountOnSubscribe(private val session: AccountManagerSession) : ObservableOnSubscribe<Any?> {

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        try {
            val account = session.findAccount()
            if (account != null) {
                // The callback receives the emitter's end of the removal; if there is no current
                // account, nothing is emitted here.
                val onRemoved = AccountManagerCallback<Bundle> { future ->
                    emitter.onNext(future.result)
                    emitter.onComplete()
                }
                session.accountManager.removeAccount(account, null, onRemoved, null)
            }
        } catch (e: SecurityException) {
            // On a SecurityException the error is signalled first and completion second, then the
            // exception is logged.
            emitter.onError(e)
            emitter.onComplete()
            Log.e("TAG", "security exception while logging out " + e.message)
        }
    }
}
