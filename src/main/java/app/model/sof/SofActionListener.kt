package app.model.sof

/**
 * Implemented by the parent fragment of SofDialogFragment to hear how the dialog ended.
 */
interface SofActionListener {

    /**
     * Called when SOF folder is actioned
     *
     */
    fun onSofApplied()

    /**
     * Called when SOF dialog is dismissed
     */
    fun onSofDismissed()
}
