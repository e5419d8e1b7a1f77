package app.highlight

/**
 * Receives an event as the action to run; the handler decides whether and when it runs.
 */
interface EventHandler {
    fun onEvent(event: () -> Unit)
}
