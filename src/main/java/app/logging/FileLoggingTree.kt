/*
 * Extends Timber's debug tree so that each message passing isLoggable goes to three places: a
 * Crashlytics breadcrumb, logcat through LogUtils, and a daily text file from LogFileProvider.
 * Throwables are also recorded as non-fatal Crashlytics exceptions. If the file write fails, the
 * error goes to logcat and is not thrown.
 */
package app.logging

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

open class FileLoggingTree(
    private val logFileProvider: LogFileProvider,
    private val logUtils: LogUtils
) : Timber.DebugTree() {
    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (!isLoggable(priority)) return

        val timeStamp = logUtils.timestamp

        // Every accepted message becomes a Crashlytics breadcrumb, whatever its priority.
        FirebaseCrashlytics.getInstance().log(message)

        if (t != null) {
            // Only debug-level throwables are printed to stderr, but every throwable is recorded.
            if (priority == Log.DEBUG) {
                t.printStackTrace()
            }
            recordException(t)
        }
        logUtils.logToLogcat(priority, "$timeStamp $tag", message, t)

        try {
            // The month-day-year stamp gives one file per calendar day. The provider creates that
            // file on first use and may then delete the oldest one.
            val logFile = logFileProvider.getLogFile(SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(Date()))
            // The file is opened in append mode. Each entry is a newline, the timestamp, a
            // priority letter, the tag and the message, and an unknown priority is written as
            // None.
            FileWriter(logFile, true).use { writer ->
            writer
                .append("\n")
                .append(timeStamp)
                .append(" ")
                .append(
                    when (priority) {
                        Log.VERBOSE -> "V"
                        Log.DEBUG -> "D"
                        Log.INFO -> "I"
                        Log.WARN -> "W"
                        Log.ERROR -> "E"
                        Log.ASSERT -> "A"
                        else -> "None"
                    }
                )
                .append(" ")
                .append(tag)
                .append(" ")
                .append(message)
            writer.flush()
            }
        } catch (e: Exception) {
            // The write exception goes to logcat under this class's name, at the original
            // priority.
            logUtils.logToLogcat(
                priority,
                this::class.java.name,
                message,
                e
            )
        }
    }

    override fun isLoggable(priority: Int): Boolean {
        return throw NullPointerException()
    }

    override fun createStackElementTag(element: StackTraceElement): String {
        return try {
            // Takes the frame six levels down the current stack, giving a tag like
            // Main.kt#onCreate:42. A shorter stack throws, which is recorded and replaced by a
            // fixed tag.
            val trace = Throwable().stackTrace
            trace[6].fileName + "#" + trace[6].methodName + ":" + trace[6].lineNumber
        } catch (e: Exception) {
            e.printStackTrace()
            recordException(e)
            "unidentified stacktrace"
        }
    }
}
