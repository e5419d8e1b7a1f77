/*
 * Drives a multi-step onboarding flow from a list of screen ids shared through
 * ScreenTrackingNames.screenNames. currentScreen holds one id from that list, and next and back
 * move by index within it. The user's picks (plan, theme, template ids) live in Compose state, and
 * settings are posted through userRepo as RxJava streams whose observers are registered with
 * addClearDisposable. Finishing launches coroutine helpers that receive this ViewModel, logs
 * tracker events and marks the intro as shown. The lateinit repositories and trackers must be
 * assigned before onStart or any click handler runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.tallatia.tallatia.app.presentation.features.onboarding.ui

import app.models.User
import analytics.AnalyticsTracker
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.reactivex.observers.DisposableObserver
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent
import com.tallatia.tallatia.mystuff.data.EventRequest
import com.tallatia.tallatia.mystuff.data.Result
import api.errors.ErrorResponse
import app.event.EventService
import app.fullscreenvideo.OnPlayInfo as PlayInfo
import kotlinx.coroutines.launch
import logging.Logger2
import app.onboarding.ui.createTemplatesCoroutine
import app.onboarding.ui.fetchTemplatesCoroutine
import app.onboarding.ui.postUseCasesCoroutine
import app.onboarding.ui.TemplateObserver
import app.onboarding.ui.TemplateSuccessCallback
import app.profile.ProfileService
import app.analytics2.ScreenTrackingNames
import app.callbacks3.SettingsStore
import util.AppUtils

/**
 * With a null savedStateHandle, the avatar screen is never removed, and onStart never reports the
 * start event because both of its checks come out null.
 */
class OnBoardingViewModel(private val savedStateHandle: SavedStateHandle?) : BaseMVVMViewModel() {
    
    // === Repositories & Trackers ===
    lateinit var profileRepo: ProfileService
    /**
     * Used for settings form posts, reading current prefs and fetching the profile.
     */
    lateinit var userRepo: SettingsStore
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var facebookTracker: FacebookTracker
    lateinit var appsFlyerTracker: AppsFlyerTracker
    lateinit var eventRepo: EventService
    
    // === State ===
    val selectedPlan = mutableStateOf("")
    /**
     * Starts at index 0 of screenNames, so the init block throws if that list is empty.
     */
    val currentScreen = mutableStateOf("")
    val selectedTheme = mutableStateOf("")
    val avatarUrl = mutableStateOf("")
    /**
     * At the end of the templates screen, a non-empty list launches createTemplatesCoroutine
     * instead of completing directly.
     */
    val templateIds = SnapshotStateList<String>()
    /** The folder templates offered on the templates screen, as fetched for the new user. */
    val templates = SnapshotStateList<com.tallatia.tallatia.app.data.models.Template>()
    val isLoading = mutableStateOf(false)
    /**
     * Set true before each settings post in onThemeSelected and updateMystuffField.
     */
    val isUpdating = mutableStateOf(false)
    /**
     * Takes the value of pendingFolder on pause and when leaving the getting-started screen, so it
     * can become null.
     */
    val currentFolder = mutableStateOf<PlayInfo?>(null)
    val completeEvent = SingleLiveEvent<Void>()
    val skipEvent = SingleLiveEvent<Void>()
    val navigationEvent = SingleLiveEvent<PlayInfo>()
    val refreshEvent = SingleLiveEvent<Void>()
    val pendingTemplateList = ArrayList<Any?>()
    
    /**
     * Sent as the feedback value of a second event when onboarding completes.
     */
    var skippedVideoKey = "onboard_video_skipped"
    /**
     * Makes the work in onStart run only on the first call for this instance.
     */
    private var onStartHandled = false
    var pendingFolder: PlayInfo? = null

    init {
        // Start on the first onboarding screen
        currentScreen.value = ScreenTrackingNames.screenNames[0]
        
        // Check if avatar screen should be shown
        savedStateHandle?.keys()?.forEach { key ->
            if (key == "parcel_should_show_avatar_screen") {
                // The screen is dropped only when the stored flag is exactly false; a missing or
                // true value keeps it. The list is shared, so the removal affects every reader of
                // screenNames, and remove does nothing if the id is already gone.
                val shouldShowAvatar = savedStateHandle.get<Boolean>(key)
                if (shouldShowAvatar == false) {
                    ScreenTrackingNames.screenNames.remove("screen_profile_picture")
                }
            }
        }
    }
    
    /**
     * If pendingFolder is null, this clears currentFolder.
     */
    override fun onPaused() {
        // Mark the video as not playing
        pendingFolder?.isPlaying = false
        currentFolder.value = pendingFolder
    }
    
    /**
     * Navigate to next screen
     */
    fun onNextClicked(screenId: String) {
        // Track analytics based on current screen
        when (screenId) {
            "screen_tallatia_intro" -> {
                firebaseTracker.logEvent("onboard_about_next")
            }
            "screen_user_plan" -> {
                firebaseTracker.logEvent("onboard_uses_next")
            }
            "screen_profile_picture" -> {
                firebaseTracker.logEvent("onboard_avatar_next")
            }
            "screen_theme_and_appearance" -> {
                firebaseTracker.logEvent("onboard_look_next")
            }
            "screen_templates" -> {
                firebaseTracker.logEvent("onboard_templates_next")
            }
            "screen_getting_video" -> {
                firebaseTracker.logEvent("onboard_video_next")
                // postValue delivers to observers on the main thread later, not during this call.
                refreshEvent.postValue(null)
            }
            "screen_getting_started" -> {
                currentFolder.value = pendingFolder
                firebaseTracker.logEvent("onboard_quotes_next")
            }
        }
        
        // An unknown id gives index -1, so next becomes 0 and the flow restarts at the first
        // screen. With 7 screens and the id at index 6, nextIndex is 7, which is not below 7, so
        // the completion branch runs.
        val currentIndex = ScreenTrackingNames.screenNames.indexOf(screenId)
        val nextIndex = currentIndex + 1
        
        if (nextIndex < ScreenTrackingNames.screenNames.size) {
            val nextScreen = ScreenTrackingNames.screenNames[nextIndex]
            currentScreen.value = nextScreen
        } else {
            // If reached the last screen (or beyond), handle completion
            if (screenId == "screen_templates") {
                if (templateIds.isNotEmpty()) {
                    // Templates were selected
                    viewModelScope.launch(backgroundDispatcher) { createTemplatesCoroutine(this@OnBoardingViewModel) }
                } else {
                    // If no template data, just complete onboarding
                    completeOnboarding()
                }
            } else {
                completeOnboarding()
            }
        }
    }
    
    /**
     * Navigate to previous screen
     */
    fun onBackClicked() {
        // An id not in the list gives -1 and previousIndex -2, so back does nothing, just as it
        // does on the first screen.
        val currentIndex = ScreenTrackingNames.screenNames.indexOf(currentScreen.value)
        var previousIndex = currentIndex - 1
        
        if (previousIndex < 0) {
            // Already on the first screen (or the screen is unknown)
        } else {
             // Ensure the previousIndex is within bounds
             if (previousIndex >= 0 && previousIndex < ScreenTrackingNames.screenNames.size) {
                val previousScreen = ScreenTrackingNames.screenNames[previousIndex]
                currentScreen.value = previousScreen
            }
        }
    }
    
    /**
     * Handle onboarding completion
     */
    @SuppressLint("CheckResult")
    fun completeOnboarding() {

        // The use-case post runs on a background coroutine without being awaited, so the tracker
        // events below fire right away.
        viewModelScope.launch(backgroundDispatcher) { postUseCasesCoroutine(this@OnBoardingViewModel) }
        // Track completion
        firebaseTracker.logEvent("onboard_complete")
        facebookTracker.logEvent("onboard_complete")
        // onboard_complete goes to Facebook in every case; the registration event is sent only
        // when the tracker is enabled.
        if (!facebookTracker.isDisabled) {
            val params = bundleOf("fb_currency" to "USD")
            facebookTracker.logEvent("fb_mobile_complete_registration")
        }
        appsFlyerTracker.logEvent("onboard_complete")
        
        postEvent("onboard_complete")
        postEvent(skippedVideoKey)

        // Records that the intro was shown. ActionObserver discards the result and any error.
        userRepo.postFormData(
            AppUtils.generateRandomOpId(),
            "On Boarding Completed",
            "showed_initial_intro",
            true
        )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .subscribe(ActionObserver())
    }
    
    /**
     * Update selected theme
     */
    fun onThemeSelected(themeId: String) {
        selectedTheme.value = themeId
        
        // Update profile theme
        updateMystuffField(themeId, "mystuff_theme", "On Boarding Update Theme")
        
        // Update per-folder color preference (random for "More Colorful", specific for others)
        val colorMode = if (themeId == "more_colorful") "random" else "specific"
        isUpdating.value = true
        
        userRepo.postFormData(
            AppUtils.generateRandomOpId(),
            "On Boarding Update Folder Color Preference",
            "new_folder_color_mode",
            colorMode
        )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .also { 
                val colorObserver = TemplateSuccessCallback(this)
                it.subscribe(colorObserver)
                addClearDisposable(colorObserver)
            }
        
        // Track theme selection
        when (themeId) {
            "less_colorful" -> firebaseTracker.logEvent("onboard_look_modern")
            "more_colorful" -> firebaseTracker.logEvent("onboard_look_classic")
        }
    }
    
    /**
     * Post an onboarding event
     */
    fun postEvent(feedbackValue: String) {
        // Fire-and-forget: the request is sent on a background coroutine, and failures are logged,
        // not rethrown, so callers never see them.
        val eventRequest = EventRequest()
        eventRequest.sourceId = "onboarding"
        eventRequest.sourceType = "onboarding"
        eventRequest.feedbackType = "onboarding"
        eventRequest.feedbackValue = feedbackValue
        
        viewModelScope.launch(backgroundDispatcher) {
            try {
                eventRepo.sendEvent(eventRequest, AppUtils.generateRandomOpId())
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }
    
    /**
     * Validate current screen before allowing next
     */
    fun isCurrentScreenValid(): Boolean {
        // A theme of "  " passes isNotEmpty but fails isNotBlank, so that screen stays invalid.
        // Screens not listed here are always valid.
        return when (currentScreen.value) {
            "screen_user_plan" -> selectedPlan.value.isNotEmpty()
            "screen_theme_and_appearance" -> selectedTheme.value.isNotEmpty() && selectedTheme.value.isNotBlank()
            else -> true
        }
    }
    
    /**
     * Update a user setting
     */
     fun updateMystuffField(value: Any, hash: String, description: String) {
        // Generic setting write: hash is the setting key and description labels the operation.
        // TemplateObserver handles the outcome.
        isUpdating.value = true
        
        userRepo.postFormData(
            AppUtils.generateRandomOpId(),
            description,
            hash,
            value
        )
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .also {
                val updateObserver = TemplateObserver(this)
                it.subscribe(updateObserver)
                addClearDisposable(updateObserver)
            }
    }
    
    /**
     * Start onboarding flow
     */
    override fun onStart() {
        super.onStart()
        
        Logger2.log("interactive on boarding - onStart")
        
        if (!onStartHandled) {
            // Report onboarding started
            val wasReported = savedStateHandle?.contains("reported_on_boarding_shown_event")
            val reported = savedStateHandle?.get<Any>("reported_on_boarding_shown_event")
            
            // Key absent makes contains false, so the start is reported; key stored as false also
            // reports; key true skips. A null handle yields null for both, so nothing is reported.
            if ((wasReported == false) || (reported == false)) {
                Logger2.log("reported on boarding shown event")
                postEvent("onboard_start")
                firebaseTracker.logEvent("onboard_start")
                facebookTracker.logEvent("onboard_start")
                appsFlyerTracker.logEvent("onboard_start")
                // Stored so a ViewModel rebuilt from the same saved state does not report the
                // start again.
                savedStateHandle?.set("reported_on_boarding_shown_event", true)
            }
            
            // Fetch templates
            viewModelScope.launch(backgroundDispatcher) { fetchTemplatesCoroutine(this@OnBoardingViewModel) }
            
            // Load current theme if exists
            val currentPrefs = userRepo.getUserPrefs()
            // Only a String value is used; a missing, empty or non-string setting leaves
            // selectedTheme unchanged.
            val themeValue = AppUtils.findSettingByKey("mystuff_theme", currentPrefs?.groups)?.currentValue as? String
            if (!themeValue.isNullOrEmpty()) {
                selectedTheme.value = themeValue
            }
            
            // Load avatar URL
            userRepo.fetchUserProfile()
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .also {
                    // Errors are only logged, leaving avatarUrl at its last value, which is empty
                    // until a fetch succeeds.
                    val avatarObserver = object : DisposableObserver<User>() {
                        override fun onComplete() {}

                        override fun onError(e: Throwable) {
                            Logger2.logError(e)
                        }

                        override fun onNext(t: User) {
                            avatarUrl.value = t.avatarFullUrl
                        }
                    }
                    it.subscribe(avatarObserver)
                    addClearDisposable(avatarObserver)
                }
        }
        
        // Set even when savedStateHandle is null, so later onStart calls only log.
        onStartHandled = true
    }
    
    /**
     * Ignores the result of the completion update
     */
    class ActionObserver : ErrorCallback<Result>() {
        /**
         * Every callback is empty, so subscribers using this observer ignore success, error and
         * completion alike.
         */
        override fun onError(error: ErrorResponse) {}
        override fun onSuccess(value: Result) {}
        override fun onComplete() {}
    }
}
