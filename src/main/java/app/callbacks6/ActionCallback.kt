package app.callbacks6

/**
 * Implemented by a parent screen that refreshes what it shows when a child screen has changed the
 * user's data (name, username, email, avatar, plan).
 */
interface ActionCallback {
    fun onAction()
}
