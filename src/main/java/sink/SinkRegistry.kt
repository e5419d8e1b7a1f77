/*
 * Creates one shared DefaultSink on first use, with double-checked locking. The reset, resetAll
 * and isEnabled methods each call getSink first.
 */
package sink

/**
 * Singleton holding a lazily created [Sink].
 */
object SinkRegistry {
    @Suppress("ObjectPropertyName")
    @JvmField
    @Volatile
    var sink: DefaultSink? = null

    @JvmStatic
    fun getSink(): Sink {
        // Use temporary variable to avoid a second read.
        var tempSink = sink
        // The second read inside the lock means that concurrent first callers create only one
        // instance.
        if (tempSink == null) {
            synchronized(SinkRegistry::class.java) {
                tempSink = sink
                if (tempSink == null) {
                    tempSink = DefaultSink()
                    sink = tempSink
                }
            }
        }
        return tempSink!!
    }

    @JvmStatic
    fun reset(name: String) {
        getSink()
    }

    @JvmStatic
    fun resetAll() {
        getSink()
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        getSink()
        // Returns false no matter what the sink is.
        return false
    }

    interface Sink
}
