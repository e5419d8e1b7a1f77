/*
 * Serves many unrelated bindings through one javax.inject Provider, choosing one by the fixed id
 * given at construction. Each get() call casts module to the type the chosen branch expects and
 * reads one dependency from delegate. It then wraps that dependency in a repository, holder or
 * tracker, or asks a Retrofit instance to create an API interface. No state is kept between calls,
 * so every get() builds a fresh object and reads delegate again.
 */
package app.di

import app.di.NetworkModule
import api.billing.GoogleVerifyApi
import app.errors.ResourceCallAdapterFactory
import com.google.gson.Gson
import setup.ProviderBox
import app.contacts2.ContactsApi
import app.contacts2.ApiClient
import assembly.RepositoryModule
import core.CoreModule
import email.data.EmailApiHolder
import email.data.EmailRepositoryImpl
import app.data.folder.ItemWebService
import app.network.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import javax.inject.Provider
import daltevio.DalteVioApiHolder
import daltevio.DalteVioRepositoryImpl
import app.recent.RecentApiClient
import app.recent.RecentRepositoryImpl
import app.referral2.ReferralApiHolder
import app.referral2.ReferralCodeVerifierImpl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.schedulers.Schedulers
import searchapi.SearchApiClientV2
import search3.SearchServiceImpl
import shading.api.ShadingApi
import shading.api.ShadingApiHolder
import app.analytics.SignupTracker
import bindings.DataModule
import app.teams.TeamApi
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.network.redirect.UpdateApi
import java.util.Objects

/** Provides the binding selected by [id], built from [module] and the value of [delegate]. */
class ApiClientFactory(
  val module: Any,
  val delegate: Provider<out Any>,
  val id: Int
) : Provider<Any?> {

  override fun get(): Any? {
    // Each branch assumes the caller paired id with matching module and delegate types; a mismatch
    // throws ClassCastException at the cast instead of returning null.
    return when (id) {

      0 -> {
        // The bare cast produces no value. It only checks that module is an AppModule and throws
        // otherwise.
        module as AppModule
        val analyticsCore = delegate.get() as MixpanelAPI
        val signupTracker = SignupTracker()
        // Both flags are set to false before the tracker receives the Mixpanel instance, so the
        // returned SignupTracker starts with these values whatever its own defaults are.
        signupTracker.optedOut = false
        signupTracker.trackingEnabled = false
        signupTracker.tracker = analyticsCore
        signupTracker
      }

      1 -> {
        module as ProviderBox
        val contactsApi = delegate.get() as ContactsApi
        ApiClient(contactsApi)
      }

      2 -> {
        module as NetworkModule
        val retrofit = delegate.get() as Retrofit
        // Retrofit.create builds a proxy for ItemWebService from the delegate's Retrofit, so the
        // base URL, client and converters come from that shared instance.
        val result = retrofit.create(ItemWebService::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      3 -> {
        module as PreviewsModule
        val okHttpClient = delegate.get() as OkHttpClient
        // This branch builds its own Retrofit with a fixed base URL instead of taking one from
        // delegate; only the OkHttpClient comes from outside.
        val retrofit = Retrofit.Builder()
        retrofit.baseUrl("https://plans.vendor.example/")
        val instance = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
        // callAdapterFactories() returns the builder's own list, so adding to it registers the
        // factories. Retrofit tries them in insertion order, so the RxJava2 factory, which
        // subscribes calls on Schedulers.io(), gets first pick of each return type before
        // ResourceCallAdapterFactory.
        val list = retrofit.callAdapterFactories()
        list.add(instance)
        list.add(ResourceCallAdapterFactory())
        val gson = Gson()
        val instance2 = GsonConverterFactory(gson)
        retrofit.addConverterFactory(instance2)
        Objects.requireNonNull(okHttpClient, "client == null")
        retrofit.client(okHttpClient)
        val result = retrofit.build().create(GoogleVerifyApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      4 -> {
        module as NetworkModule
        val dalteVioApi = delegate.get() as DalteVioApiHolder
        val dalteVioRepositoryImpl = DalteVioRepositoryImpl()
        dalteVioRepositoryImpl.apiHolder = dalteVioApi
        dalteVioRepositoryImpl
      }

      5 -> {
        module as NetworkModule
        val emailApi = delegate.get() as EmailApiHolder
        val emailRepositoryImpl = EmailRepositoryImpl()
        emailRepositoryImpl.api = emailApi
        emailRepositoryImpl
      }

      6 -> {
        module as NetworkModule
        val recentApiClient = delegate.get() as RecentApiClient
        RecentRepositoryImpl(recentApiClient)
      }

      7 -> {
        module as NetworkModule
        val referralApi = delegate.get() as ReferralApiHolder
        val referralCodeVerifierImpl = ReferralCodeVerifierImpl()
        referralCodeVerifierImpl.apiHolder = referralApi
        referralCodeVerifierImpl
      }

      8 -> {
        module as RepositoryModule
        val searchApiClient = delegate.get() as SearchApiClientV2
        val searchServiceImpl = SearchServiceImpl()
        searchServiceImpl.delegate = searchApiClient
        searchServiceImpl
      }

      9 -> {
        module as ProviderBox
        val shadingApi = delegate.get() as ShadingApi
        val shadingApiHolder = ShadingApiHolder()
        shadingApiHolder.api = shadingApi
        shadingApiHolder
      }

      10 -> {
        module as DataModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(TeamApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      else -> {
        // Id 11 and any unmatched id, negative ones included, land here. A wrong id therefore
        // shows up as a ClassCastException unless module happens to be an UploadsModule.
        module as UploadsModule
        val retrofit = delegate.get() as Retrofit
        val result = retrofit.create(UpdateApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }
    }
  }
}
