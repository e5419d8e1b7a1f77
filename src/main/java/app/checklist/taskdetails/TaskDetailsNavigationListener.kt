package app.checklist.taskdetails

/**
 * Implemented by the parent fragment or the activity; the dialog dismisses itself after either
 * call.
 */
interface TaskDetailsNavigationListener {
    // Opens the selected link in a browser
    fun openLinkInBrowser(url: String, title: String, token: String)

    // Attempts to open the selected link in the app
    fun openLinkInApp(url: String, title: String, token: String)
}
