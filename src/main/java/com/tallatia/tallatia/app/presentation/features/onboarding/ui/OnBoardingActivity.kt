/*
 * Runs the onboarding screen in Compose and connects it to the rest of the app. onCreate takes
 * services from the application's component, hands them and the coroutine dispatchers and Rx
 * schedulers to the view model, then observes the view model's LiveData events to finish, open the
 * media picker, play a full-screen video, show errors or check the seek position. A picked image
 * goes to the cropper, and a cropped content URI is copied to a temporary file and uploaded as the
 * avatar through the profile stream. Video callbacks update the view model's playback state and
 * send analytics events.
 */
package com.tallatia.tallatia.app.presentation.features.onboarding.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import avatar.ImageCropperFragment
import analytics.AnalyticsTracker
import com.appsflyer.AppsFlyerLib
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.presentation.base.BaseActivity
import com.tallatia.tallatia.mystuff.data.Folder2
import app.di.AppComponent
import kotlinx.coroutines.Dispatchers
import app.event.EventService
import app.mystuff.files.PickerCallbacks
import app.fullscreenvideo.FullScreenVideoDialog
import app.fullscreenvideo.OnPlayInfo as PlayInfo
import app.fullscreenvideo.PlayInfoReceiver
import app.util.DialogWindowUtils
import app.util.ImageTypeUtils
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import logging.Logger2
import app.onboarding.ui.AnalyticsListener
import onboarding.AvatarUploadFunction
import app.onboarding.ui.AvatarUpdateCallback as AvatarUploadObserver
import app.onboarding.ui.PlaybackListener
import onboarding.showOnBoardingScreen
import media.picker.MediaPickerOptions
import app.contracts.MediaPickerBottomSheet
import app.profile.ProfileService
import io.reactivex.android.schedulers.AndroidSchedulers
import app.callbacks3.SettingsStore
import io.reactivex.schedulers.Schedulers
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import util.AppUtils
import app.presentation.views.UriHandler

/**
 * Hosts the onboarding flow in a ComposeView. Wires the view model's dependencies,
 * observes its events and keeps the theme state in sync with the user's UI style.
 */
class OnBoardingActivity :
    BaseActivity(),
    PickerCallbacks,
    UriHandler,
    PickerCallbacks.RefreshListener,
    PlayInfoReceiver,
    PlaybackListener,
    AnalyticsListener {

    companion object {
        const val INITIAL_FLAGS = 0
    }

    /**
     * These lateinit services are assigned in onCreate; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileRepo: ProfileService
    lateinit var userRepo: SettingsStore
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var facebookTracker: FacebookTracker
    lateinit var appsFlyerTracker: AppsFlyerTracker
    lateinit var eventRepo: EventService

    lateinit var viewModel: OnBoardingViewModel
    /**
     * Holds "sync_system", "light_mode" or "dark_mode", as written by applyTheme; because it is
     * Compose state, each write recomposes the screen that reads it.
     */
    val themeState = mutableStateOf("sync_system")
    /**
     * True when uiStyle reports a dark theme for this context; it also picks the system bar icon
     * colors in updateSystemUi.
     */
    val darkModeState = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On tablets the activity is shown as a fixed-size window with a rounded background
        // instead of full screen.
        if (isTablet) {
            DialogWindowUtils.setTabletLayout(
                this,
                window,
                resources.getDimensionPixelOffset(R.dimen.on_boarding_window_width),
                resources.getDimensionPixelOffset(R.dimen.on_boarding_window_height),
            )
            window.setBackgroundDrawableResource(R.drawable.rounded_corners_on_boarding)
        }

        // The cast throws ClassCastException if the application's component is not a
        // ScreenComponent.
        val component = (application as Tallatia)
            .component as AppComponent.ScreenComponent

        val appComponent = component.appComponent
        // appPrefs, lppRepository and uiStyle are not declared in this class; uiStyle must be set
        // here before applyTheme reads it below.
        appPrefs = appComponent.sessionManagerProvider.get()
        lppRepository = appComponent.lppRepositoryProvider.get()
        profileRepo = component.profileRepoProvider.get()
        userRepo = component.userRepoProvider.get()
        firebaseTracker = appComponent.accountRepositoryProvider.get()
        facebookTracker = appComponent.pushProvider.get()
        appsFlyerTracker = appComponent.authTokenProvider.get()
        uiStyle = appComponent.userProvider.get()
        eventRepo = appComponent.logProvider.get()

        // ViewModelProvider returns the same view model across configuration changes, so these
        // fields are reassigned with fresh instances on every onCreate.
        viewModel = ViewModelProvider(this).get(OnBoardingViewModel::class.java)
        viewModel.profileRepo = profileRepo
        viewModel.userRepo = userRepo
        viewModel.firebaseTracker = firebaseTracker
        viewModel.facebookTracker = facebookTracker
        viewModel.appsFlyerTracker = appsFlyerTracker
        viewModel.eventRepo = eventRepo
        // Coroutine work uses IO for the background and Main for results; Rx streams get the io,
        // main-thread and computation schedulers.
        viewModel.backgroundDispatcher = Dispatchers.IO
        viewModel.mainDispatcher = Dispatchers.Main
        viewModel.ioScheduler = Schedulers.io()
        viewModel.mainScheduler = AndroidSchedulers.mainThread()
        viewModel.computationScheduler = Schedulers.computation()

        // The view model follows this activity's lifecycle: its onStart loads the templates and
        // the user's theme, its pause hook stops the video.
        lifecycle.addObserver(viewModel)

        // The activity-compose setContent reuses a ComposeView that is already the content view's
        // first child, so the screen is composed into this view.
        setContentView(ComposeView(this))
        setContent {
            showOnBoardingScreen(
                viewModel,
                themeState = themeState,
                darkModeState = darkModeState,
                isMediaToSelectVisible = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P,
                playbackListener = this@OnBoardingActivity,
                analyticsListener = this@OnBoardingActivity,
            )
        }
        applyTheme()

        // Completing onboarding returns RESULT_OK to the caller and closes the activity.
        viewModel.completeEvent.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        // Opens the picker for a single image only: no videos, no upload, no front camera, no
        // folder, and workflow -1. It is tagged with its class name in the fragment manager.
        viewModel.skipEvent.observe(this) {
            val options = MediaPickerOptions()
            val args = Bundle().apply {
                putParcelable("key_image_options", options)
                putString("key_title", null)
                putParcelable("key_parcel_folder", null)
                putBoolean("key_is_upload", false)
                putBoolean("key_can_select_videos", false)
                putBoolean("key_can_select_multiple_items", false)
                putBoolean("key_open_front_camera", false)
                putBoolean("key_change_folder_bg", false)
                putBoolean("key_bypass_ui", false)
                putInt("key_workflow", -1)
            }
            val mediaPickerBottomSheet = MediaPickerBottomSheet()
            mediaPickerBottomSheet.arguments = args
            mediaPickerBottomSheet.show(
                supportFragmentManager, MediaPickerBottomSheet::class.java.name
            )
        }

        // The PlayInfo from the view model is passed to the full-screen dialog under
        // "parcelPlayInfo".
        viewModel.navigationEvent.observe(this) { playInfo ->
            val args = Bundle().apply {
                putParcelable("parcelPlayInfo", playInfo)
            }

            val dialog = FullScreenVideoDialog()
            dialog.arguments = args
            dialog.show(supportFragmentManager, "javaClass")
        }

        viewModel.errors.observe(this) { error ->
            showError(error)
        }

        // Uses the last frame info saved by onFrameChanged, in milliseconds: for example, 45000 ms
        // becomes 45 s, which onSeek counts as a partial view because it is 30 or more.
        viewModel.refreshEvent.observe(this) {
            val playInfo = viewModel.pendingFolder
            if (playInfo != null) {
                onSeek(
                    TimeUnit.MILLISECONDS.toSeconds(playInfo.currentPosition.toLong()),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The theme is checked on each resume because the system dark setting may have changed
        // while the activity was in the background.
        updateSystemUi()
    }

    /**
     * Re-reads the theme (the system one may have changed while the activity was away) and
     * matches the status and navigation bar icons to the colors in effect.
     */
    private fun updateSystemUi() {
        applyTheme()
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // In dark mode these are false, so the bars get light icons on the dark background; in
        // light mode they get dark icons.
        controller.isAppearanceLightStatusBars = !darkModeState.value
        controller.isAppearanceLightNavigationBars = !darkModeState.value
    }

    /**
     * A stored "sync_system" theme is passed through unchanged. Any other theme becomes
     * "dark_mode" when isDarkThemeEnabled is true and "light_mode" otherwise. darkModeState is set
     * on its own from isDarkThemeEnabled, so under "sync_system" it follows what uiStyle reports
     * for this context.
     */
    fun applyTheme() {
        val isSystemTheme = uiStyle.theme == "sync_system"

        if (isSystemTheme) {
            themeState.value = "sync_system"
        } else {
            if (uiStyle.isDarkThemeEnabled(this)) {
                if (uiStyle.theme == "sync_system") {
                    themeState.value = "light_mode"
                } else {
                    themeState.value = "dark_mode"
                }
            } else {
                themeState.value = "light_mode"
            }
        }

        darkModeState.value = uiStyle.isDarkThemeEnabled(this)
    }

    override fun setThemeName(currentSelectedTheme: String) {
        super.setThemeName(currentSelectedTheme)
        // Re-applies the theme after the base class handles the new name, so the Compose state and
        // the bars match it.
        applyTheme()
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling never finishes the activity; the view
        // model decides what back does on each step.
        viewModel.onBackClicked()
    }

    /**
     * Only content URIs are copied to a temporary file. For any other URI the path stays null, so
     * nothing is uploaded, though the set-image event is still logged. The Ref holder is shared
     * with the observer.
     */
    override fun openUri(uri: Uri) {
        val uriStr = uri.toString()
        val file = Ref.ObjectRef<String>()
        if (AppUtils.isContentUri(Uri.parse(uriStr))) {
            file.element = AppUtils.copyToTempFile(Uri.parse(uriStr)).toString()
        }
        viewModel.firebaseTracker.logSimpleEvent("onboard_avatar_set_image")

        val path = file.element
        path?.let {
            // Marks the view model as updating before the profile request starts.
            viewModel.isUpdating.value = true
            Logger2.e("UpdateUserProfile: fetchUser while updating avatar in onboarding")
            val opId = AppUtils.generateRandomOpId()
            // Each upload gets a random operation id. The profile emission is flatMapped into the
            // avatar upload with delayErrors false, so the first error ends the stream. Work runs
            // on io and results arrive on computation.
            val request = viewModel.profileRepo.observeProfile(opId, "Update Profile")
                .flatMap(AvatarUploadFunction(viewModel, it), false)
                .subscribeOn(viewModel.ioScheduler)
                .observeOn(viewModel.computationScheduler)
            val observer = AvatarUploadObserver(viewModel, file)
            request.subscribe(observer)
            // The observer is registered with the view model so that it can dispose of the
            // subscription.
            viewModel.addDisposable(observer)
        }
    }

    override fun onUriPicked(uri: Uri, folder: Folder2?) {
        val mimeType = AppUtils.getMimeType(uri)
        // HEIC images are rejected before Pie with an error that explains the problem and how to
        // resolve it; other images open in the cropper.
        if (mimeType.contains("heic") && !ImageTypeUtils.isPieOrNewer()) {
            val error = AppUtils.createLinkItemWithTitle(
                getString(R.string.label_unsupported_image_format_problem_text),
                getString(R.string.label_unsupported_image_format_resolution),
            )
            showError(error)
            return
        }

        ImageCropperFragment
            .newInstance(uri)
            .show(supportFragmentManager, ImageCropperFragment::class.java.name)
    }

    /**
     * Cancelling or dismissing the picker does nothing here.
     */
    override fun onCancel() {
    }

    override fun onDismiss() {
    }

    /**
     * Logs that the avatar step was cancelled.
     */
    override fun onReload() {
        viewModel.firebaseTracker.logSimpleEvent("onboard_avatar_set_cancel")
    }

    override fun onItemsPicked(folder: Folder2?, uriList: ArrayList<Uri>) {
    }

    override fun setPlayInfo(playInfo: PlayInfo?) {
        // A null PlayInfo is stored as well, clearing the current value.
        viewModel.currentFolder.value = playInfo
    }

    override fun onFrameChanged(playInfo: PlayInfo) {
        // Saved for refreshEvent, which reads the position from it.
        viewModel.pendingFolder = playInfo
    }

    override fun onPositionChanged(position: Int) {
        // Only position 4 reacts: the video counts as completed, auto-advance is logged and the
        // flow moves on from "screen_getting_video". Other positions are ignored.
        if (position == 4) {
            viewModel.skippedVideoKey = "onboard_video_completed"
            firebaseTracker.logSimpleEvent("onboard_video_auto_next")
            viewModel.onNextClicked("screen_getting_video")
        }
    }

    override fun onReset() {}

    override fun onSeek(position: Long) {
        // Positions are seconds; under 30 leaves any earlier skippedVideoKey in place.
        if (position >= 30) {
            viewModel.skippedVideoKey = "onboard_video_partial"
        }
    }

    /**
     * The Firebase event is always logged; the Facebook and AppsFlyer events are sent only when
     * those trackers are not disabled.
     */
    override fun onEvent(action: String) {
        firebaseTracker.logEventWithAction("onboard_video_interaction", action)

        if (!facebookTracker.isDisabled) {
            val bundle = bundleOf("action" to action)
            facebookTracker.logEvent("onboard_video_interaction")
        }

        if (!appsFlyerTracker.isDisabled) {
            val params: MutableMap<String, Any?> = HashMap()
            params["action"] = action
            val appsflyer = AppsFlyerLib.getInstance()
            // AppsFlyer receives the action in its parameter map under "action".
            appsflyer.logEvent(appsFlyerTracker.context, "onboard_video_interaction", params)
        }
    }
}
