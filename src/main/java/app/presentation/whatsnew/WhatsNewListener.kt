package app.presentation.whatsnew

/**
 * Implemented by the host activity or parent fragment of WhatsNewFragment.
 */
interface WhatsNewListener {
    /**
     * Called when updates were cleared.
     */
    fun onUpdatesCleared()
}
