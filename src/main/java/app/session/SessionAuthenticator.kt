/*
 * Authentication contract that takes an operation ID and returns a Retrofit Call of User.
 */
package app.session

import app.models.User

import retrofit2.Call
interface SessionAuthenticator {
    fun authenticate(opId: String): Call<User?>
}
