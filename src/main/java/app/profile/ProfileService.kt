package app.profile

import com.tallatia.tallatia.user.SessionState
import app.models.User
import io.reactivex.Observable
/**
 * Profile operations for the signed-in user; Observable methods return streams, suspend methods run
 * inside coroutines.
 */
interface ProfileService {

    fun observeUser(userToken: String, sessionToken: String): Observable<User?>

    suspend fun removeUser(userToken: String, opId: String): Any?

    fun observeProfile(opId: String, opName: String): Observable<User>

    suspend fun saveTemplates(
        defaultTemplates: ArrayList<PersonalTemplate>,
        opId: String
    )
    suspend fun deleteTemplates(templatesForDeletion: ArrayList<PersonalTemplate>, opId: String)

    /**
     * All parameters nullable, matching the nullable arguments of the ProfileApi calls.
     */
    suspend fun updateUserFields(userToken: String?, email: String?, currentPassword: String?, opId: String?): User

    fun updateProfileFields(
        userToken: String,
        opId: String?,
        opName: String,
        other: String,
        other2: String
    ): Observable<User?>

    /**
     * clear is a nullable Boolean so callers can leave the flag unsent instead of forcing false.
     */
    suspend fun updateSecondaryEmailFields(
        userToken: String?,
        email: String?,
        clear: Boolean?,
        currentPassword: String?,
        opId: String?
    ): User

    fun observeUserByToken(userToken: String): Observable<User?>

    fun observeSettings(sessionToken: String): Observable<SessionState?>

    /**
     * Takes the avatar token directly; fetchAvatar and deleteAvatar pair with it on the same
     * session.
     */
    suspend fun updateAvatarToken(userToken: String, opId: String): Any?

    fun fetchAvatar(sessionToken: String, opId: String, locale: String): Observable<User?>

    suspend fun deleteAvatar(sessionToken: String)

    suspend fun renameUser(userToken: String, opId: String): Any?

    suspend fun deleteUser(userToken: String)

    suspend fun saveUserHandle(userToken: String, opId: String): Any?
}
