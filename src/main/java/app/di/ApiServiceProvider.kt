/*
 * Builds the DocsService Retrofit client for IntegrationsModule on every get(). It creates a new
 * OkHttpClient with the injected cache, the logging interceptor and 20-second connect and read
 * timeouts. That client is wrapped by a Retrofit that decodes with the injected Gson and adapts
 * calls through ResourceCallAdapterFactory, then RxJava2 on Schedulers.io().
 */
package app.di

import app.errors.ResourceCallAdapterFactory
import com.google.gson.Gson
import core.CoreModule
import app.docs.DocsService
import app.network.gson.GsonConverterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ApiServiceProvider(
  val module: IntegrationsModule,
  val gsonProvider: Provider<Gson>,
  val httpClientProvider: Provider<Cache>,
  val httpLoggingInterceptorProvider: Provider<HttpLoggingInterceptor>
) : Provider<Any?> {

  override fun get(): Any? {
    val gson = gsonProvider.get()
    val okHttpClient = httpClientProvider.get()
    val httpLoggingInterceptor = httpLoggingInterceptorProvider.get()
    val okHttpClient2 = OkHttpClient.Builder()
    okHttpClient2.cache(okHttpClient)
    okHttpClient2.addInterceptor(httpLoggingInterceptor)
    val seconds = TimeUnit.SECONDS
    okHttpClient2.connectTimeout(20L, seconds)
    okHttpClient2.readTimeout(20L, seconds)
    val retrofit = Retrofit.Builder()
    retrofit.baseUrl("https://dummy.api.url/")
    retrofit.client(okHttpClient2.build())
    // The check runs after the client is attached but before any converter is made, so a null Gson
    // aborts with "gson == null" and no service is returned.
    if (gson == null) {
      throw NullPointerException("gson == null")
    }
    val instance = GsonConverterFactory(gson)
    retrofit.addConverterFactory(instance)
    val resourceCallAdapterFactory = ResourceCallAdapterFactory()
    // ResourceCallAdapterFactory is added first, so it gets first pick of each return type, the
    // reverse of the order in ApiClientFactory id 3.
    val list = retrofit.callAdapterFactories()
    list.add(resourceCallAdapterFactory)
    val schedulerHandlerCallAdapterFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
    list.add(schedulerHandlerCallAdapterFactory)
    val result = retrofit.build().create(DocsService::class.java)
    CoreModule.checkNotNull(result)
    return result
  }
}
