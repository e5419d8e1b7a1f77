package app.logging

import android.util.Log

/**
 * A file logging tree that skips debug level logs
 */
class ReleaseLoggingTree(
    logFileProvider: LogFileProvider,
    logUtils: LogUtils
) : FileLoggingTree(logFileProvider, logUtils) {
    /**
     * Accepts every priority except DEBUG, and that includes VERBOSE.
     */
    override fun isLoggable(priority: Int): Boolean {
        return priority != Log.DEBUG
    }
}
