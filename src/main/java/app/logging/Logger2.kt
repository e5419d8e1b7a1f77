/*
 * Wrappers that forward messages to Timber at a fixed priority, so they reach whatever trees are
 * planted, plus a helper that logs the device's current connection type. The JvmName annotation
 * exposes them to Java as static methods of Logger2.
 */
@file:JvmName("Logger2")

package app.logging

import android.content.Context
import android.net.ConnectivityManager
import app.util.NetworkUtils
import com.tallatia.tallatia.Tallatia
import timber.log.Timber

fun logVerbose(s: String?, vararg args: Any?) {
    Timber.v(s, *args)
}

fun logThrowable(msg: String?, t: Throwable) {
    Timber.e(t, msg, null)
}

fun logDebug(message: String?, vararg args: Any?) {
    Timber.d(message, *args)
}

fun logException(exception: Throwable?) {
    Timber.e(exception)
}

fun logInfo(s: String?, vararg args: Any?) {
    Timber.i(s, *args)
}

fun logWithDetails(message: String, msgForLogCat: String?) {
    // The message is logged twice: alone at info, then at verbose with msgForLogCat appended,
    // which shows as null when it is absent.
    logInfo(message)
    logVerbose(message + " " + msgForLogCat)
}

/**
 * Uses the Application context object to verify using a utility, the current wifi-state.
 *
 * @param optionalInfoToAppend - Any additional text to append to the output string being this print
 */
internal fun logNetworkState(optionalInfoToAppend: String) {
    val application = Tallatia.instance.applicationContext
    // Wifi is checked before mobile, so a device with both connections reports wifi.
    when {
        NetworkUtils.isWifiConnected(application) -> logInfo("is connected to wifi network, $optionalInfoToAppend")
        NetworkUtils.isMobileConnected(application) -> {
            val sb = StringBuilder()
            val cm = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetwork = cm?.activeNetworkInfo
            sb.append("is connected to mobile network, type of connection: ")
            // Subtype details are added only when the active network is mobile and connected, for
            // example Sub-Type:<number> - <name>.
            if (activeNetwork != null
                && activeNetwork.type == ConnectivityManager.TYPE_MOBILE
                && activeNetwork.isConnected
            ) {
                sb.append("Sub-Type:")
                    .append(activeNetwork.subtype)
                    .append(" - ")
                    .append(activeNetwork.subtypeName)
            }
            // The closing brace and separator are appended in every mobile case.
            sb.append("}, ").append(optionalInfoToAppend)
            logInfo(sb.toString())
        }
        else -> logInfo("is NOT connected to network, $optionalInfoToAppend")
    }
}
