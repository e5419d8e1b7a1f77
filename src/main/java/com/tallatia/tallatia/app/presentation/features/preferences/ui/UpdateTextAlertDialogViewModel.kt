/*
 * Backs a text-entry dialog that saves one value either to an organization or to a preference,
 * depending on which of the two arrived in saved state. onResume prefills the organization case by
 * fetching its settings, and onUpdateClick sends the trimmed text through the settings store.
 * Results come back as events, flagStates marks a running request and errors receives failures.
 * When both an organization and a preference are present, the organization branch wins.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.ui

import androidx.lifecycle.SavedStateHandle
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.Preference
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import app.errors.ErrorCallback
import app.organization.OrganizationInfo
import app.callbacks3.SettingsStore
import util.AppUtils

class UpdateTextAlertDialogViewModel(
    savedStateHandle: SavedStateHandle
) : BaseMVVMViewModel() {
    lateinit var userRepo: SettingsStore

    // -------------------------------------------------------------------------
    // State — restored from SavedStateHandle
    // -------------------------------------------------------------------------
    @JvmField
    val preferenceItem: Preference? =
        savedStateHandle["key_preference_item"]
    @JvmField
    val orgInfo: OrganizationInfo? =
        savedStateHandle["parcel_org_info"]

    // -------------------------------------------------------------------------
    // Events
    // -------------------------------------------------------------------------
    @JvmField
    val preferenceEvent = SingleLiveEvent<Preference?>()
    @JvmField
    val accountIdEvent = SingleLiveEvent<String?>()

    override fun onPaused() {}

    /**
     * Saves the entered text: with an organization it becomes the organization's Google Analytics
     * account id (accountIdEvent reports it), otherwise the preference's new value (preferenceEvent
     * hands back the updated preference). flagStates is true while the request runs.
     */
    fun onUpdateClick(text: String?) {
        // Null text becomes an empty string, so a blank entry is still sent; for example "  abc "
        // is saved as "abc".
        val value = text?.trim() ?: ""
        val org = orgInfo
        val item = preferenceItem
        // There is nothing to save without either target. Returning here also guarantees that item
        // is non-null whenever org is null, which the item!! calls below rely on.
        if (org == null && item == null) return
        val observer = object : ErrorCallback<Any>() {
            override fun onComplete() {}
            override fun onNext(result: Any) {
                flagStates.value = false
                if (org != null) {
                    accountIdEvent.setValue(value)
                } else {
                    item!!.setCurrentValue(value)
                }
                // Fires in both branches. In the organization branch it carries whatever
                // preferenceItem was restored, which may be null.
                preferenceEvent.setValue(item)
            }
            override fun onError(error: ErrorResponse) {
                flagStates.value = false
                errors.setValue(error)
            }
        }
        // Raised before subscribing so that the busy flag is already up when a callback clears it.
        flagStates.value = true
        val request = if (org != null) {
            userRepo.fetchCollection(org.token, AppUtils.generateRandomOpId(), value)
        } else {
            userRepo.updatePreference(item!!.key, value)
        }
        request.subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(observer)
        // Registered so the request is disposed when the view model is cleared.
        addClearDisposable(observer)
    }

    /** Leaves the screen without saving: the unchanged preference is handed back. */
    fun onCancelClick() {
        preferenceEvent.setValue(preferenceItem)
    }

    override fun onResume() {
        super.onResume()

        // Only the organization case needs a prefill; for a plain preference nothing is fetched.
        orgInfo?.let { org ->
            val opId = AppUtils.generateRandomOpId()
            val observer = object : ErrorCallback<Any>() {
                override fun onComplete() {}
                override fun onNext(userPreferences: Any) {
                    val response = userPreferences as PreferencesResponse
                    flagStates.value = false
                    (AppUtils.findSettingByKey("google_analytics_account_id", response.groups)
                        ?.currentValue as? String)?.let { value ->
                            accountIdEvent.setValue(value)
                        }
                }
                override fun onError(error: ErrorResponse) {
                    flagStates.value = false
                    errors.setValue(error)
                }
            }
            userRepo.fetchUserSetting(org.token, opId)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(observer)
            addClearDisposable(observer)
        }
    }
}
