package app.folderview.ui

/**
 * Fires a click only if the row is still pressed when the delay completes.
 */
class DelayedPressObserver(
    val handler: RollSelectionHandler,
) : k00.k_2<Long> {

    override fun b(d: n00.b_2) {
    }

    override fun e(value: Long) {
    }

    override fun c(e: Throwable) {
    }

    /**
     * Values and errors are ignored; only completion matters.
     */
    override fun a() {
        if (handler.pressed) {
            handler.listener.onItemClicked()
        }
    }
}
