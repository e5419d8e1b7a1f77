/*
 * Answers questions about the active network through ConnectivityManager. Each check except the
 * metered one reads capabilities(), which gives null when the service, an active network or its
 * capabilities are missing. Each check turns that null into false, so being offline reads as not
 * connected rather than throwing.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

/**
 * The state of the active network, read from ConnectivityManager.
 */
object NetworkUtils {

    private const val TAG = "NetworkUtils"

    private fun capabilities(context: Context): NetworkCapabilities? {
        // A missing service or no active network ends the lookup with null, the offline case.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        val network = cm.activeNetwork ?: return null
        return cm.getNetworkCapabilities(network)
    }

    /** An active network that reaches the internet. */
    @JvmStatic
    fun isConnected(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** Any active network, wifi, cellular or other. */
    @JvmStatic
    fun isAnyNetworkConnected(context: Context): Boolean = capabilities(context) != null

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    @JvmStatic
    fun isMobileConnected(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    @JvmStatic
    fun isActiveNetworkMetered(context: Context): Boolean {
        // This check asks ConnectivityManager directly, and a missing service counts as not
        // metered.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return cm.isActiveNetworkMetered
    }

    /** Logs the active network's bandwidth estimate (after a timeout). */
    @JvmStatic
    fun logNetworkSpeed(context: Context) {
        val caps = capabilities(context)
        if (caps == null) {
            Log.i(TAG, "no active network")
        } else {
            // Both figures are the link's estimates as NetworkCapabilities reports them.
            Log.i(TAG, "network speed: down ${caps.linkDownstreamBandwidthKbps} kbps, up ${caps.linkUpstreamBandwidthKbps} kbps")
        }
    }
}
