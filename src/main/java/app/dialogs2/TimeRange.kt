package app.dialogs2

/**
 * A time range with a status flag.
 */
internal class TimeRange(
    val startMillis: Long,
    val endMillis: Long,
    val isActive: Boolean
)
