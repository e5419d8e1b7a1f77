package menu

/**
 * The screen in the home menu frame that hosts the bubbling-up feed: the home screen starts the
 * feed when its tab is picked and stops it when the user leaves (see app.home.HomeSyncObserver).
 */
interface MenuFragmentContract {
    fun startGalleNex()

    fun stopGalleNex()
}
