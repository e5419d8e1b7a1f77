/*
 * Implements AccountRepository by forwarding each call to ApiClient with a fixed op-name label and
 * the device language read at call time. createUser alone builds its own payload: a JSON body from
 * the required fields plus whichever optional codes, consent flag and UTM values are present.
 * logout alone makes no request; it updates stored preferences and the auth token store, then
 * emits success immediately.
 */
package app.invitations

import com.tallatia.tallatia.app.data.models.EmailStatus
import com.tallatia.tallatia.app.data.models.InvitationResponse
import com.tallatia.tallatia.mystuff.data.Success
import auth.AuthTokenStore
import io.reactivex.Observable
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import app.models.DeepLinkTarget
import app.models.User
import user.MessageData
import util.AppDataStore
import util.AppUtils
import java.util.Locale

/**
 * securePreferences is used only by logout, and apiClient by every other method.
 */
class AccountRepositoryImpl constructor(
    private val apiClient: ApiClient,
    private val securePreferences: AppDataStore
) : AccountRepository {
    /**
     * Sends a JSON object body rather than form fields. For example, email E, first name F, last
     * name L, consented true and no codes give
     * {"email":"E","first_name":"F","last_name":"L","consented":"true"}.
     */
    override fun createUser(
        email: String,
        firstName: String,
        lastName: String,
        referralCode: String?,
        gfInvitationCode: String?,
        shareId: String?,
        consented: Boolean,
        deepLinkTarget: DeepLinkTarget?,
        opId: String
    ): Observable<User> {
        val jsonObject = JSONObject()
        // put can throw JSONException, and because one catch covers all the puts, keys added
        // before a failure are still sent.
        try {
            jsonObject.put("email", email)
            jsonObject.put("first_name", firstName)
            jsonObject.put("last_name", lastName)

            val authorizationCode = ""
            if (AppUtils.isNotBlank(authorizationCode)) jsonObject.put("authorization_code", authorizationCode)
            // Each optional code is added only when AppUtils.isNotBlank accepts it, so a rejected
            // value sends no key at all rather than an empty one.
            if (AppUtils.isNotBlank(referralCode)) jsonObject.put("referral_code", referralCode)
            if (AppUtils.isNotBlank(gfInvitationCode)) jsonObject.put("gf_invitation_code", gfInvitationCode)
            if (AppUtils.isNotBlank(shareId)) jsonObject.put("share_id", shareId)
            // Consent is sent as the string "true" only when granted, and false omits the key.
            if (consented) jsonObject.put("consented", "true")
            // attach UTM params
            if (deepLinkTarget != null) {
                // Each UTM key is checked on its own, so a deep link with only a campaign sends
                // just utm_campaign.
                if (AppUtils.isNotBlank(deepLinkTarget.campaign)) jsonObject.put("utm_campaign", deepLinkTarget.campaign)
                if (AppUtils.isNotBlank(deepLinkTarget.content)) jsonObject.put("utm_content", deepLinkTarget.content)
                if (AppUtils.isNotBlank(deepLinkTarget.medium)) jsonObject.put("utm_medium", deepLinkTarget.medium)
                if (AppUtils.isNotBlank(deepLinkTarget.source)) jsonObject.put("utm_source", deepLinkTarget.source)
            }

        } catch (e: JSONException) {
            Logger.error("exception caught while constructing json during creating User " + e.message)
        }

        // Built after the try block, so a request goes out even when JSON construction failed.
        val requestBody = RequestBody.create("application/json".toMediaType(), jsonObject.toString())

        // Passes "Create user" as the op-name and relies on AccountApi's default for locale.
        return apiClient.createUser(requestBody, opId, "Create user")
            .flatMap({ user -> Observable.just<User>(user) })
    }

    override fun acceptInvitation(
        groupFolderToken: String,
        invitationToken: String,
        consented: Boolean?,
        opId: String
    ): Observable<InvitationResponse> {
        // The nullable consent flows through unchanged, so null leaves consented out of the form.
        return apiClient.acceptGroupFolderInvitation(
            groupFolderToken = groupFolderToken,
            invitationToken = invitationToken,
            consented = consented,
            locale = Locale.getDefault().language,
            opId = opId,
            opName = "Accept invitation"
        )
    }

    override fun verifyEmailChange(
        confirmationToken: String,
        opId: String
    ): Observable<Success> {
        // Positional arguments must follow AccountApi's order: token, op-id, op-name, locale.
        return apiClient.verifyEmailChange(
            confirmationToken,
            opId,
            "Verify Email",
            Locale.getDefault().language
        )
    }

    /**
     * No request is made: the DidLaunchFirstTime flag is set to false, the user's token goes to
     * AuthTokenStore, and Success(true) is emitted at once.
     */
    override fun logout(user: User): Observable<Success> {
        // removing saved information
        securePreferences.edit().putBoolean("DidLaunchFirstTime", false).commit()
        AuthTokenStore.setAuthToken(user.token)
        return Observable.just(Success(true))
    }

    override fun updatePassword(
        userToken: String,
        currentPassword: String,
        newPassword: String,
        confirmNewPassword: String,
        opId: String
    ): Observable<User> {
        return apiClient.updatePassword(
            userToken = userToken,
            currentPassword = currentPassword,
            newPassword = newPassword,
            confirmNewPassword = confirmNewPassword,
            opId = opId,
            opName = "Update Password",
            locale = Locale.getDefault().language
        )
    }

    override fun checkGroupFolderUserExists(
        folderToken: String,
        invitationToken: String,
        opId: String
    ): Observable<EmailStatus> {
        return apiClient.checkGroupFolderUserExists(
            groupFolderToken = folderToken,
            invitationToken = invitationToken,
            opId = opId,
            opName = "Check User Exists",
            locale = Locale.getDefault().language
        )
    }

    override fun previewInvitation(
        invitationToken: String,
        opId: String
    ): Observable<InvitationResponse> {
        // Uses the same op-name as previewGroupFolderInvitation, so that header alone does not
        // tell the two previews apart.
        return apiClient.previewInvitation(
            invitationToken,
            opId,
            "Verify a group folder invitation",
            Locale.getDefault().language
        )
    }

    override fun previewGroupFolderInvitation(
        groupFolderToken: String,
        invitationToken: String,
        opId: String
    ): Observable<InvitationResponse> {
        return apiClient.previewGroupFolderInvitation(
            groupFolderToken = groupFolderToken,
            invitationToken = invitationToken,
            opId = opId,
            opName = "Verify a group folder invitation",
            locale = Locale.getDefault().language
        )
    }

    override fun checkInvitationUserExists(
        invitationToken: String,
        opId: String
    ): Observable<EmailStatus> {
        return apiClient.checkInvitationUserExists(
            invitationToken,
            opId,
            "Check User Exists",
            Locale.getDefault().language
        )
    }

    @Throws(Exception::class)
    override suspend fun verifyEmail(
        opId: String,
        emailConfirmationToken: String,
        password: String,
        passwordConfirmation: String
    ): MessageData {
        return apiClient.verifyEmail(
          opId = opId,
          opName = "Verify Email",
          email_confirmation_token = emailConfirmationToken,
          password = password,
          password_confirmation = passwordConfirmation,
          locale = Locale.getDefault().language
      )
    }

    override fun resendEmailConfirmation(
        userEmail: String,
        opId: String
    ): Observable<Success> {
        // Passes the device language explicitly, the same value AccountApi would default to.
        return apiClient.resendEmailConfirmation(
          email = userEmail,
          opId = opId,
          opName = "Resend verification email",
          locale = Locale.getDefault().language
      )
    }
}
