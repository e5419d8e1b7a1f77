package app.di

import app.di.NetworkModule
import api.billing.GoogleVerifyApi
import app.errors.ResourceCallAdapterFactory
import com.google.gson.Gson
import setup.ProviderBox
import app.contacts2.ContactsApi
import contacts.ContactsApiClient
import assembly.RepositoryModule
import core.CoreModule
import email.data.EmailApiHolder
import email.data.EmailRepositoryImpl
import app.data.folder.ItemWebService
import app.network.gson.GsonConverterFactory
import http.HttpClient
import inject.Provider
import daltevio.DalteVioApi
import daltevio.DalteVioRepositoryImpl
import app.recent.RecentApiClient
import app.recent.RecentRepositoryImpl
import referralcode.ReferralCodeApiHolder
import app.referral2.ReferralCodeVerifierImpl
import rest.RestClient
import rxadapter.SchedulerCallAdapterFactory
import schedulers.Scheduler
import searchapi.SearchApiClient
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
  val delegate: Provider<Any>,
  val id: Int
) : Provider<Any?> {

  /**
   * Builds a new object on each call. Ids 0..10 select a branch, and any other id takes the else
   * branch.
   */
  override fun get(): Any? {
    return when (id) {

      0 -> {
        module as AppModule
        val analyticsCore = delegate.get() as MixpanelAPI
        val signupTracker = SignupTracker()
        // Both flags are set to false explicitly before the tracker is attached.
        signupTracker.optedOut = false
        signupTracker.trackingEnabled = false
        signupTracker.tracker = analyticsCore
        signupTracker
      }

      1 -> {
        module as ProviderBox
        val contactsApi = delegate.get() as ContactsApi
        ContactsApiClient(contactsApi)
      }

      2 -> {
        module as NetworkModule
        val retrofit = delegate.get() as RestClient
        val result = retrofit.create(ItemWebService::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      3 -> {
        module as PreviewsModule
        val okHttpClient = delegate.get() as HttpClient
        val retrofit = RestClient.Builder()
        // This service has its own fixed host rather than the shared RestClient.
        retrofit.baseUrl("https://plans.vendor.example/")
        // The scheduler adapter is added before ResourceCallAdapterFactory, which is the reverse
        // of the DocsService order, so it is consulted first.
        val instance = SchedulerCallAdapterFactory.create(Scheduler.instance)
        val list = retrofit.callAdapterFactories
        list.add(instance)
        list.add(ResourceCallAdapterFactory())
        val gson = Gson()
        val instance2 = GsonConverterFactory(gson)
        retrofit.converterFactories.add(instance2)
        // Rejects a null client with the message "client == null" before it is assigned.
        Objects.requireNonNull(okHttpClient, "client == null")
        retrofit.client = okHttpClient
        val result = retrofit.build().create(GoogleVerifyApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      4 -> {
        module as NetworkModule
        val dalteVioApi = delegate.get() as DalteVioApi
        val dalteVioRepositoryImpl = DalteVioRepositoryImpl()
        // The repository gets its API through a property after construction.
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
        val referralApi = delegate.get() as ReferralCodeApiHolder
        val referralCodeVerifierImpl = ReferralCodeVerifierImpl()
        referralCodeVerifierImpl.apiHolder = referralApi
        referralCodeVerifierImpl
      }

      8 -> {
        module as RepositoryModule
        val searchApiClient = delegate.get() as SearchApiClient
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
        val retrofit = delegate.get() as RestClient
        val result = retrofit.create(TeamApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }

      else -> {
        module as UploadsModule
        val retrofit = delegate.get() as RestClient
        val result = retrofit.create(UpdateApi::class.java)
        CoreModule.checkNotNull(result)
        result
      }
    }
  }
}
