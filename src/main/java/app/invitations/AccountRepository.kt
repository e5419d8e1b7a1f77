/*
 * Defines the account and invitation operations the app calls, taking non-null tokens and an opId,
 * while the implementation supplies operation names and locale. Results come back as RxJava
 * Observables, except verifyEmail, which suspends.
 */
package app.invitations

import com.tallatia.tallatia.app.data.models.EmailStatus
import com.tallatia.tallatia.app.data.models.InvitationResponse
import com.tallatia.tallatia.mystuff.data.Success
import io.reactivex.Observable
import app.models.DeepLinkTarget
import app.models.User
import user.MessageData

interface AccountRepository {
    /**
     * The optional codes and the deep-link target may be null, while consented is a plain Boolean
     * here, unlike in acceptInvitation.
     */
    fun createUser(
        email: String,
        firstName: String,
        lastName: String,
        referralCode: String?,
        gfInvitationCode: String?,
        shareId: String?,
        consented: Boolean,
        deepLinkTarget: DeepLinkTarget?,
        opId: String
    ): Observable<User>

    /**
     * Needs both the group-folder token and the invitation token, and a null consented leaves
     * consent out of the request.
     */
    fun acceptInvitation(
        groupFolderToken: String,
        invitationToken: String,
        consented: Boolean?,
        opId: String
    ): Observable<InvitationResponse>

    fun logout(user: User): Observable<Success>

    suspend fun verifyEmail(
        opId: String,
        emailConfirmationToken: String,
        password: String,
        passwordConfirmation: String
    ): MessageData

    fun resendEmailConfirmation(
        userEmail: String,
        opId: String,
    ): Observable<Success>

    /**
     * Takes non-null strings, so every password field reaches the API with a value.
     */
    fun updatePassword(
        userToken: String,
        currentPassword: String,
        newPassword: String,
        confirmNewPassword: String,
        opId: String
    ): Observable<User>

    fun checkGroupFolderUserExists(
        folderToken: String,
        invitationToken: String,
        opId: String
    ): Observable<EmailStatus>

    fun previewInvitation(invitationToken: String, opId: String): Observable<InvitationResponse>

    fun previewGroupFolderInvitation(
        groupFolderToken: String,
        invitationToken: String,
        opId: String
    ): Observable<InvitationResponse>

    fun checkInvitationUserExists(invitationToken: String, opId: String): Observable<EmailStatus>

    fun verifyEmailChange(confirmationToken: String, opId: String): Observable<Success>
}
