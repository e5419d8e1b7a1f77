package host

/**
 * The screen that owns the auto-hiding toolbar. Full-screen content (a spreadsheet) hides it while
 * shown; a delayed refresh of the content can be requested.
 */
interface ToolbarHost {
    fun onSpreadSheetCreated()

    fun onSpreadSheetDestroyed()

    fun onKeyboardHidden()

    fun scheduleDelayedRefresh()
}
