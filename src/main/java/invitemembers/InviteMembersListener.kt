package invitemembers

/**
 * Callback interface for the invite members bottom sheet.
 */
interface InviteMembersListener  {
    /**
     * Called after the sheet dismisses itself from the done button.
     */
    fun onDoneClicked()

    fun onSelectionChanged(isChecked: Boolean)

    fun  onAddMemberClicked()

    fun onShareLinkClicked()

    fun onInviteDismissed()
}
