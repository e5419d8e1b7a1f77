package session

import android.accounts.AccountManager
import app.account2.AccountManagerSession
import app.models.User
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The signed-in account as the home screen sees it: the account stored in the Android
 * AccountManager (through [AccountManagerSession]) and its auth token.
 */
class SessionManager(@JvmField val accountSession: AccountManagerSession) {

    /** True when an account with a non-blank auth token is stored. */
    fun isLoggedIn(): Boolean = accountSession.isLoggedIn()

    /** Same check as [isLoggedIn]; reads the token so [sessionToken] is current afterwards. */
    fun hasSession(): Boolean = accountSession.isLoggedIn()

    /** The auth token seen by the last [isLoggedIn]/[hasSession] check. */
    val sessionToken: String?
        get() = accountSession.authToken

    /** The user stored with the account, or null when nobody is signed in. */
    fun getAccount(): User? = accountSession.user

    fun getCurrentUser(): User? = accountSession.user

    /**
     * Removes the stored account (and with it the auth token) from the AccountManager.
     */
    fun logout(): Observable<Result> {
        return Observable.fromCallable {
            val account = accountSession.findAccount()
            if (account != null) {
                val manager: AccountManager = accountSession.accountManager
                manager.invalidateAuthToken(account.type, accountSession.authToken)
                manager.removeAccountExplicitly(account)
            }
            accountSession.authToken = null
            Result(true)
        }
    }

    /** Session events such as [LogoutEvent], for screens that react to a sign-out (one stream for every manager). */
    fun events(): Observable<Any> = sessionEvents

    /** Publishes [event] to the subscribers of [events]. */
    fun post(event: Any) {
        sessionEvents.onNext(event)
    }

    companion object {
        private val sessionEvents: PublishSubject<Any> = PublishSubject.create()
    }

    /**
     * Only signing out has an effect here (signing in stores the account through
     * [AccountManagerSession]): false removes the stored account and its auth token.
     */
    fun setLoggedIn(loggedIn: Boolean) {
        if (!loggedIn) {
            logout().blockingFirst()
        }
    }
}
