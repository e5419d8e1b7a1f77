package app.di

import app.errors.ResourceCallAdapterFactory
import com.google.gson.Gson
import core.CoreModule
import app.docs.DocsService
import app.network.gson.GsonConverterFactory
import http.HttpCache
import http.HttpClient
import httpinternal.Durations
import inject.Provider
import logging.LoggingInterceptor
import rest.RestClient
import rxadapter.SchedulerCallAdapterFactory
import schedulers.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Builds the DocsService client with its own HTTP client, Gson converter and two call adapters.
 */
class ApiServiceProvider(
  val module: FolderDao,
  val gsonProvider: Provider<Gson>,
  val httpClientProvider: Provider<HttpCache>,
  val httpLoggingInterceptorProvider: Provider<LoggingInterceptor>
) : Provider<Any?> {

  override fun get(): Any? {
    val gson = gsonProvider.get()
    val okHttpClient = httpClientProvider.get()
    val httpLoggingInterceptor = httpLoggingInterceptorProvider.get()
    val okHttpClient2 = HttpClient.Builder()
    // The injected HttpCache becomes this client's cache.
    okHttpClient2.cache = okHttpClient
    okHttpClient2.addInterceptor(httpLoggingInterceptor)
    val seconds = TimeUnit.SECONDS
    // Connect and read timeouts are 20 seconds each. The write timeout keeps the builder's
    // default.
    okHttpClient2.connectTimeoutMillis = Durations.checkDuration("timeout", 20L, seconds)
    okHttpClient2.readTimeoutMillis = Durations.checkDuration("timeout", 20L, seconds)
    val retrofit = RestClient.Builder()
    retrofit.baseUrl("https://dummy.api.url/")
    retrofit.client = HttpClient(okHttpClient2)
    // A null Gson is rejected before it reaches the converter factory.
    if (gson == null) {
      throw NullPointerException("gson == null")
    }
    val instance = GsonConverterFactory(gson)
    retrofit.converterFactories.add(instance)
    val resourceCallAdapterFactory = ResourceCallAdapterFactory()
    val list = retrofit.callAdapterFactories
    // Retrofit uses the first adapter factory that accepts a return type, so
    // ResourceCallAdapterFactory is consulted before the scheduler adapter.
    list.add(resourceCallAdapterFactory)
    val schedulerHandlerCallAdapterFactory = SchedulerCallAdapterFactory.create(Scheduler.instance)
    list.add(schedulerHandlerCallAdapterFactory)
    // The base URL is a placeholder, so DocsService calls need full URLs to reach a real host.
    val result = retrofit.build().create(DocsService::class.java)
    CoreModule.checkNotNull(result)
    return result
  }
}
