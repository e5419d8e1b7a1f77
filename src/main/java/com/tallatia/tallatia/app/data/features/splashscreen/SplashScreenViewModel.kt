package com.tallatia.tallatia.app.data.features.splashscreen

import androidx.lifecycle.SavedStateHandle
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent

/**
 * View model for the splash screen. It keeps the current view mode and fires the event for the
 * screen that should follow.
 */
class SplashScreenViewModel(private val savedState: SavedStateHandle?) :
    BaseMVVMViewModel() {
    /**
     * MainEvent - handle the main case where we launch the next activity
     */
    @JvmField
    internal val mainEvent = SingleLiveEvent<Void>()

    /** The splash is ready to hand over (the main case): the dialog tells its listener. */
    internal val readyEvent: SingleLiveEvent<Void>
        get() = mainEvent

    /** FirstRunEvent - fired while in the first run view mode */
    @JvmField
    internal val firstRunEvent = SingleLiveEvent<Void>()

    /** WelcomeEvent - go to the welcome screen */
    internal val welcomeEvent = SingleLiveEvent<Void>()

    /** SetupEvent - go to the setup screen */
    @JvmField
    internal val setupEvent = SingleLiveEvent<Void>()

    /** LoginEvent - go to the login screen */
    internal val loginEvent = SingleLiveEvent<Void>()

    /** HomeEvent - go to the home screen */
    internal val homeEvent = SingleLiveEvent<Void>()

    /** SkipEvent - skip the splash screen */
    internal val skipEvent = SingleLiveEvent<Void>()

    /** DoneEvent - we are done with the activity */
    internal val doneEvent = SingleLiveEvent<Void>()

    /** view mode handles the different ui states for the view */
    @JvmField
    internal var viewMode: Int = 0

    /**
     * A mode saved by onPaused takes precedence over the default of 0, so a view model rebuilt by
     * the OS resumes in the same mode.
     */
    init {
        // Get the saved state
        val savedMode = savedState?.get<Int>(VIEW_MODE_KEY)
        // A missing key leaves viewMode at its default of 0, which onStart treats as a fresh
        // launch.
        if (savedMode != null) {
            viewMode = savedMode
        }
    }

    /** Called when the viewModel is paused or resigning its active state. */
    override fun onPaused() {
        // Store our state so we can restore if we are paused and then resumed by the OS
        savedState?.set(VIEW_MODE_KEY, viewMode)
    }

    /**
     * Fires the event that matches the current view mode; the first run case is only fully handled once.
     */
    override fun onStart() {
        // The base start runs before any event fires.
        super.onStart()

        // Handle first run
        if (viewMode == 1 && !hasHandledFirstRun) {
            // Set our flag for later...
            hasHandledFirstRun = true

            // Mode 1 is kept, so a later start lands in the repeat branch and fires only
            // firstRunEvent.
            viewMode = 1
            firstRunEvent.call()

            // The prompt (setupEvent) is launched only on the first start in mode 1, because
            // hasHandledFirstRun is set just above.
            setupEvent.call()
        } else if (viewMode == 1) {
            // Remain in the first run state
            viewMode = 1
            firstRunEvent.call()
        } else if (viewMode == 2) {
            // Modes 2 and 3 keep their value and fire their own event on every start.
            viewMode = 2
            welcomeEvent.call()
        } else if (viewMode == 3) {
            viewMode = 3
            setupEvent.call()
        } else {
            // Start at the beginning so go the main event to launch again
            viewMode = 0
            // Any mode other than 1, 2 or 3 resets to 0 and fires mainEvent.
            mainEvent.call()
        }
    }

    /** whether the first run case has already been handled */
    private var hasHandledFirstRun: Boolean = false


    /**
     * The key is shared by init and onPaused.
     */
    companion object {
        /** Key for the view mode in the saved state */
        private const val VIEW_MODE_KEY: String = "view_mode"
    }
}
