package com.tallatia.tallatia.usersettings.changeemail

import androidx.lifecycle.SavedStateHandle
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.profile.ProfileService
import app.ui.util.hasNonWhitespace
import app.models.User
import util.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.changeemail.CancelChangeAction
import app.changeemail.ClearErrorAction
import app.changeemail.ClearRecoveryEmailAction
import app.changeemail.ResendEmailAction
import app.changeemail.SubmitChangeAction

/**
 * Email and password inputs survive process death through savedStateHandle; the user and the mode
 * come from navigation arguments.
 */
class ChangeEmailViewModel(val savedStateHandle: SavedStateHandle) : BaseMVVMViewModel() {

    lateinit var profileRepo: ProfileService

    // Navigation args
    var user: User? = savedStateHandle.get<User>("key_parcel_user")
    val isRecoveryEmail = savedStateHandle.get<Boolean>("parcel_is_recovery_email") ?: false

    /** read-only current email, or the recovery email in recovery mode */
    val currentEmail = MutableStateFlow("")

    // Inputs
    val newEmail = MutableStateFlow("")
    val confirmNewEmail = MutableStateFlow("")
    val password = MutableStateFlow("")

    val recoveryEmail = MutableStateFlow("")
    val recoveryEmailConfirm = MutableStateFlow("")

    // Events
    val emailChangedEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<ErrorResponse>()
    val verifyEvent = SingleLiveEvent<Void>()
    val conflictEvent = SingleLiveEvent<ErrorResponse>()
    val logoutEvent = SingleLiveEvent<Void>()

    /**
     * Dispatcher the save, resend, clear and cancel requests run on: the main thread, as they set LiveData events
     * (Retrofit's suspend calls do their network work off it).
     */
    var backgroundDispatcher: CoroutineDispatcher = Dispatchers.Main

    /** True while a request to the profile service runs. */
    val isLoading = MutableStateFlow(false)

    /** The user the requests work on; a successful request replaces it with the server's copy. */
    var currentUser: User?
        get() = user
        set(value) {
            user = value
        }

    /** The typed new address: the primary address, or the recovery address in recovery mode. */
    val emailText: MutableStateFlow<String>
        get() = newEmail
    val primaryEmailText: MutableStateFlow<String>
        get() = newEmail
    val recoveryEmailText: MutableStateFlow<String>
        get() = newEmail

    val passwordInput: MutableStateFlow<String>
        get() = password

    /** True when the primary address is edited, false in recovery mode. */
    val isPrimaryEmail: Boolean
        get() = !isRecoveryEmail

    /** A saved change: the screen shows its notice (the new address, to be verified) through errorEvent. */
    val emailSavedEvent: SingleLiveEvent<ErrorResponse>
        get() = errorEvent
    val emailResentEvent = SingleLiveEvent<Void>()
    val emailRemovedEvent = SingleLiveEvent<Void>()
    /** A save rejected for the pending address itself; the address is dropped from the input. */
    val emailErrorEvent = SingleLiveEvent<ErrorResponse>()

    init {
        // Seed current email (read-only)
        val seededCurrent = when {
            // In recovery mode the shown current email is the recovery address, else the account
            // email; null becomes an empty string.
            isRecoveryEmail -> user?.secondaryEmail ?: ""
            else -> user?.email ?: ""
        }
        currentEmail.value = seededCurrent

        // Rehydrate typed values if saved
        newEmail.value = savedStateHandle.get<String>("parcel_new_email") ?: ""
        confirmNewEmail.value = savedStateHandle.get<String>("parcel_confirm_new_email") ?: ""
        password.value = savedStateHandle.get<String>("parcel_password") ?: ""

        // Recovery email
        recoveryEmail.value = user?.requestedNewEmail ?: ""
        recoveryEmailConfirm.value = user?.requestedNewSecondaryEmail ?: ""
    }

    /**
     * Typed inputs are written on pause so that init can restore them.
     */
    override fun onPaused() {
        savedStateHandle["parcel_new_email"] = newEmail.value
        savedStateHandle["parcel_confirm_new_email"] = confirmNewEmail.value
        savedStateHandle["parcel_password"] = password.value
    }

    // Screen input handlers
    fun setCurrentEmail(text: String) {
        currentEmail.value = text
    }

    fun setNewEmail(text: String) {
        newEmail.value = text
    }

    fun setConfirmNewEmail(text: String) {
        confirmNewEmail.value = text
    }

    fun setPassword(text: String) {
        password.value = text
    }

    // Screen actions
    fun clearError() = ClearErrorAction(this).invoke()

    fun submitChange() = SubmitChangeAction(this).invoke()

    fun clearRecoveryEmail() = ClearRecoveryEmailAction(this).invoke()

    fun resendEmail() = ResendEmailAction(this).invoke()

    fun cancelChange() = CancelChangeAction(this).invoke()

    // Button enablement
    fun canSubmit(): Boolean {
        // Both modes require two valid emails and a non-blank password, and the password is waived
        // for passwordless users; only the order of checks differs.
        if (isRecoveryEmail) {
            val hp = user?.isUnsetPassword ?: false
            return (hp || password.value.hasNonWhitespace()) &&
                    AppUtils.isValidEmail(newEmail.value) && AppUtils.isValidEmail(confirmNewEmail.value)
        } else {
            val hp = user?.isUnsetPassword ?: false
            return AppUtils.isValidEmail(newEmail.value) && AppUtils.isValidEmail(confirmNewEmail.value) &&
                    (hp || password.value.hasNonWhitespace())
        }
    }

    /**
     * A mismatch is reported only once both fields hold text, so a half-filled form shows no
     * error.
     */
    fun hasConfirmMismatch(): Boolean =
        newEmail.value.hasNonWhitespace() &&
                confirmNewEmail.value.hasNonWhitespace() &&
                newEmail.value != confirmNewEmail.value

    fun isConfirmEmailInvalid(): Boolean =
        confirmNewEmail.value.hasNonWhitespace() && !AppUtils.isValidEmail(confirmNewEmail.value)

    fun isNewEmailInvalid(): Boolean =
        newEmail.value.hasNonWhitespace() && !AppUtils.isValidEmail(newEmail.value)

    // Need recovery gate
    fun needsRecoveryEmail(): Boolean =
        isRecoveryEmail && user?.secondaryEmail.isNullOrEmpty()

    fun hasAlternateInput(): Boolean =
        (isRecoveryEmail && recoveryEmailConfirm.value.isNotEmpty()) ||
                recoveryEmail.value.isNotEmpty()
}
