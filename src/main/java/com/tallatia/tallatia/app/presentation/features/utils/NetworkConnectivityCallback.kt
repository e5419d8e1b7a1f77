/*
 * Ties a ConnectivityManager callback to a lifecycle: ON_START requests a network with internet
 * capability, and ON_STOP unregisters the same callback object. In between, availability and loss
 * are forwarded to the two abstract hooks. Subclasses are added as lifecycle observers and only
 * supply onNetworkAvailable and onNetworkLost.
 */
package com.tallatia.tallatia.app.presentation.features.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Used to listen for network connectivity changes and lifecycle changes (to dynamically unsubscribe)*/
internal abstract class NetworkConnectivityCallback(context: Context) : LifecycleEventObserver {
	private val connectivityManager = context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager
	/**
	 * A single callback instance lives as long as this object, so the unregister in ON_STOP
	 * removes exactly what ON_START registered.
	 */
	private val networkCallback = object : ConnectivityManager.NetworkCallback() {
		
		// This arrives on a ConnectivityManager thread rather than necessarily the main one, so
		// hooks must switch threads before touching views.
		override fun onAvailable(network: Network) {
			super.onAvailable(network)
			onNetworkAvailable()
		}
		
		override fun onCapabilitiesChanged(
			network: Network,
			networkCapabilities: NetworkCapabilities
		) {
			super.onCapabilitiesChanged(network, networkCapabilities)
			val isConnected =
				networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
		}
		
		override fun onLost(network: Network) {
			super.onLost(network)
			onNetworkLost()
		}
		
	}
	
	final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		when (event) {
			Lifecycle.Event.ON_START -> {

				connectivityManager.requestNetwork(
					NetworkRequest.Builder()
						.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
						.build(),
					networkCallback
				)
			}
			
			Lifecycle.Event.ON_STOP -> {
				connectivityManager.unregisterNetworkCallback(networkCallback)
			}
			else -> {
				//no-op.
			}
		}
	}
	abstract fun onNetworkAvailable()
	
	abstract fun onNetworkLost()
	
}
