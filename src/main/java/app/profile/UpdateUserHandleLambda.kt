/*
 * Copies only the handle from a returned user into the stored current user, saves it, and emits
 * the re-read row.
 */
package app.profile

import app.models.User
import io.reactivex.Observable
import logging.Logger2

class UpdateUserHandleLambda(
    private val client: ProfileApiClient
) : (User) -> Observable<User> {
    override fun invoke(user: User): Observable<User> {
        // Throws when no user is stored; every other field keeps its stored value.
        val cu = client.db.userDao().getCurrentUser()!!
        cu.setHandle(user.getHandle())
        Logger2.e("UpdateUserProfile: ProfileApiClient - Updating user after updateUserHandle")
        client.db.userDao().updateUser(cu)
        return Observable.just(client.db.userDao().getCurrentUser())
    }
}
