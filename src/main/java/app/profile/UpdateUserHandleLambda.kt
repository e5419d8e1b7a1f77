package app.profile

import app.models.User
import io.reactivex.Observable
import logging.Logger2

class UpdateUserHandleLambda(
    private val client: ProfileApiClient
) : (User) -> Any? {
    override fun invoke(user: User): Any? {
        // Throws if no current user is stored; only the handle is copied from the response.
        val cu = client.db.userDao().getCurrentUser()!!
        cu.setHandle(user.getHandle())
        Logger2.e("UpdateUserProfile: ProfileApiClient - Updating user after updateUserHandle")
        client.db.userDao().saveUser(cu)
        return Observable.just(client.db.userDao().getCurrentUser())
    }
}
