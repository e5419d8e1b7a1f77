package app.solvedor

/**
 * Callback interface for handling guided call out popup actions.
 */
interface SolveDorCallback {

    /**
     * Called when the user confirms cancellation of the guided sequence.
     */
    fun onCancelConfirmed()

    /**
     * Called when the user requests to resume the guided sequence.
     */
    fun onResumeRequested()
}
