/*
 * Builds one of three objects on demand from injected providers, chosen by an integer selector: a
 * device item counter, a folder API, or an update repository backed by its own HTTP client.
 */
package app.di

import android.content.Context
import app.api.ApiHolder
import app.callbacks3.SettingsStore
import app.folder.api.FolderApiImpl
import app.folderoptions.FolderRemoteApi
import app.network.HeaderInterceptor
import app.network.redirect.UpdateApiHolder
import app.network.redirect.UpdateRepositoryImpl
import app.review.DeviceItemCounter
import analytics.AnalyticsTracker
import com.tallatia.tallatia.app.data.models.FavoriteCandidate
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class RawProvider(val classConstructor: kotlin.Any?, val firstParam: Provider<*>, val secondParam: Provider<*>, val thirdParam: Provider<*>, val toConsturct: Int) : Provider<Any> {
    
	override fun get(): Any {
		// Both providers are resolved before the selector is checked, and each branch casts the
		// results to the types it needs; a provider of the wrong type throws ClassCastException.
		val first = firstParam.get()
		val second = secondParam.get()
		
		
		return when(toConsturct) {
			0 -> {
				DeviceItemCounter(
					userRepo = first as SettingsStore,
					context = second as Context,
					firebaseTracker = thirdParam.get() as AnalyticsTracker,
				)
			}
			
			1 -> {
				FolderApiImpl(
					first as FolderRemoteApi,
					second as ApiHolder,
					thirdParam.get() as FavoriteCandidate,
				)
			}
			
			else -> {
				// 20 second timeouts
				var builder = OkHttpClient.Builder()
					.callTimeout(20, TimeUnit.SECONDS)
					.connectTimeout(20, TimeUnit.SECONDS)
					.addInterceptor(thirdParam.get() as HttpLoggingInterceptor)
					.addInterceptor(second as HeaderInterceptor)
				
				// Any selector other than 0 or 1 lands here, for example 2 or -1. The logging
				// interceptor is added before the header interceptor, so it runs first in the
				// application chain.
				UpdateRepositoryImpl(
					builder.build(),
					first as UpdateApiHolder,
				)
			}
		}
	}
}
