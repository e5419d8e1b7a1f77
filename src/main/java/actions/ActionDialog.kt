package actions

/** The owner of ClickDispatcher's last case (no caller in this version): its click runs the action. */
interface ActionDialog {
    fun onActionClick()
}
