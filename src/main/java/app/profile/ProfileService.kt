/*
 * Declares the profile operations as a contract. Apart from getUserProfile, every method is
 * abstract, so their behavior comes entirely from the implementing class.
 */
package app.profile

import user.SessionState
import com.tallatia.tallatia.app.data.models.TemplateList
import app.storage.StorageQuota
import app.models.User
import io.reactivex.Observable
/**
 * Profile operations for the signed-in user; Observable methods return streams, suspend methods run
 * inside coroutines.
 */
interface ProfileService {

    fun observeUser(userName: String, opId: String): Observable<User>

    /**
     * The Any? result gives callers no type to rely on, so they must cast it.
     */
    suspend fun removeUser(userToken: String, opId: String): Any?

    fun observeProfile(opId: String, opName: String): Observable<User>

    /**
     * Takes ArrayList parameters rather than List, so callers must pass that concrete type.
     */
    suspend fun saveTemplates(
        templateFolders: ArrayList<String>,
        token: String
    ): User
    suspend fun deleteTemplates(templateIds: ArrayList<String>, token: String)

    suspend fun updateUserFields(userToken: String?, email: String?, currentPassword: String?, opId: String?): User

    /**
     * Only avatarToken is nullable; imageUri, userToken, fullName and opId are required.
     */
    fun updateProfileFields(
        imageUri: String,
        avatarToken: String?,
        userToken: String,
        fullName: String,
        opId: String
    ): Observable<User>

    suspend fun updateSecondaryEmailFields(
        userToken: String?,
        email: String?,
        clear: Boolean?,
        currentPassword: String?,
        opId: String?
    ): User

    fun observeUserByToken(opId: String): Observable<StorageQuota>

    fun observeSettings(opId: String): Observable<SessionState>

    /**
     * Like removeUser, it returns Any?, which callers must cast.
     */
    suspend fun updateAvatarToken(userToken: String, opId: String): Any?

    fun fetchAvatar(firstName: String, lastName: String, opId: String): Observable<User>

    /**
     * getUserProfile delegates here, so whatever an implementation returns also becomes
     * getUserProfile's result.
     */
    suspend fun deleteAvatar(opId: String): User

    /** The signed-in user's profile (the same call as deleteAvatar, GET profile). */
    suspend fun getUserProfile(opId: String): User = deleteAvatar(opId)

    /**
     * Also returns an untyped Any?.
     */
    suspend fun renameUser(userToken: String, opId: String): Any?

    suspend fun deleteUser(token: String): TemplateList

    suspend fun saveUserHandle(userToken: String, opId: String): Any?
}
