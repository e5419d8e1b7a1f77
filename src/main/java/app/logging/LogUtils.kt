/*
 * Supplies the readable timestamp used in log lines and routes a message to the android.util.Log
 * call that matches its priority.
 */
package app.logging

import android.annotation.SuppressLint
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogUtils {
    val timestamp: String
        get() {
            // A new formatter is built on each read. It uses English day and month names, a
            // 12-hour clock with an AM/PM marker, milliseconds and the time-zone name.
            return SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa z", Locale.ENGLISH)
                .format(Date())
        }

    @SuppressLint("LogNotTimber")
    fun logToLogcat(priority: Int?, tag: String?, message: String, t: Throwable?) {
        // A null priority, or any value outside VERBOSE to ASSERT, matches no branch, so nothing
        // is logged. ASSERT maps to Log.wtf.
        when (priority) {
            Log.VERBOSE -> {
                if (t != null) Log.v(tag, message, t) else Log.v(tag, message)
            }
            Log.DEBUG -> {
                if (t != null) Log.d(tag, message, t) else Log.d(tag, message)
            }
            Log.INFO -> {
                if (t != null) Log.i(tag, message, t) else Log.i(tag, message)
            }
            Log.WARN -> {
                if (t != null) Log.w(tag, message, t) else Log.w(tag, message)
            }
            Log.ERROR -> {
                if (t != null) Log.e(tag, message, t) else Log.e(tag, message)
            }
            Log.ASSERT -> {
                if (t != null) Log.wtf(tag, message, t) else Log.wtf(tag, message)
            }
        }
    }
}
