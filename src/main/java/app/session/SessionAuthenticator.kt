package app.session

import user.User

import k30.b_2

/**
 * Turns the current session into a user for the given operation id.
 */
interface SessionAuthenticator {
    fun authenticate(opId: String): b_2<User?>
}
