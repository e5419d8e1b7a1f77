package app.diskcache

import app.io.NullSink
import app.io.SourceFactory
import app.tasks.Task
import java.io.IOException

class CacheCleanupTask(
    val cache: JournalCache,
    name: String,
) : Task(name, cancelable = true) {

    override fun runOnce(): Long {
        // The whole pass holds the cache's lock, so trimming and journal rebuild never run
        // alongside other code that locks the same cache.
        synchronized(cache) {
            if (!cache.initialized || cache.closed) {
                return -1L
            }

            try {
                cache.trimToSize()
            } catch (e: IOException) {
                cache.mostRecentTrimFailed = true
            }

            try {
                if (cache.journalRebuildRequired()) {
                    cache.rebuildJournal()
                    cache.redundantOpCount = 0
                }
            } catch (e: IOException) {
                cache.mostRecentRebuildFailed = true
                // After a failed rebuild, later journal writes go to a discarding sink rather than
                // to the previous writer.
                cache.journalWriter = SourceFactory.discardingSink(NullSink())
            }
            return -1L
        }
    }
}
