package offline.settings

/**
 * The choices offered for the most space offline copies may take, in bytes, smallest first.
 */
object SpaceLimits {
    private const val MB = 1024L * 1024L
    private const val GB = 1024L * MB

    fun getSpaceLimits(): List<Long> =
        listOf(500 * MB, 1 * GB, 2 * GB, 5 * GB, 10 * GB, 20 * GB, Long.MAX_VALUE)
}
