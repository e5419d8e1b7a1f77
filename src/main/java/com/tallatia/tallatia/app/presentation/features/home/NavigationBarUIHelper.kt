package com.tallatia.tallatia.app.presentation.features.home

/**
 * Implemented by the home screen that hosts the tabs and their bottom navigation bar: a tab's screen
 * asks it to scroll back to the top when the tab is shown again, and a dialog that hid the bar asks
 * for it back before it closes.
 */
interface NavigationBarUIHelper {
    fun scrollToTop()

    fun showNavigationBar()
}
