/*
 * Marks the cache's writeFailed flag on any IOException, ignoring the exception's details.
 */
package app.diskcache

import java.io.IOException

class FailureHandler(
    val cache: JournalCache,
) : Function1<IOException, Unit> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: IOException) {
        cache.writeFailed = true
    }
}
