/*
 * Copies the first and last names from a returned user into the stored current user, saves it, and
 * emits the re-read row.
 */
package app.profile

import app.models.User
import io.reactivex.Observable
import logging.Logger2

class UpdateNameLambda(
    private val client: ProfileApiClient
) : (User) -> Observable<User> {
    override fun invoke(user: User): Observable<User> {
        // The !! throws when no user is stored.
        val cu = client.db.userDao().getCurrentUser()!!
        cu.setFirstName(user.getFirstName())
        cu.setLastName(user.getLastName())
        Logger2.e("UpdateUserProfile: ProfileApiClient - Updating user after updateName")
        client.db.userDao().updateUser(cu)
        return Observable.just(client.db.userDao().getCurrentUser())
    }
}
