package app.di;

import com.google.gson.Gson;

import app.docs.DocsService;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provider of the Google Docs/Drive service, on a client of its own (shared cache and logger,
 * none of the app's headers).
 */
public final class IntegrationsClientFactory implements Provider<DocsService> {
  public final IntegrationsModule module;

  public final Provider gsonProvider;

  public final Provider httpCacheProvider;

  public final Provider requestLoggerProvider;

  public IntegrationsClientFactory(IntegrationsModule module, Provider gsonProvider,
      Provider httpCacheProvider, Provider requestLoggerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.requestLoggerProvider = requestLoggerProvider;
  }

  @Override
  public DocsService get() {
    final Gson gson = (Gson) gsonProvider.get();
    final Cache cache = (Cache) httpCacheProvider.get();
    final HttpLoggingInterceptor logger = (HttpLoggingInterceptor) requestLoggerProvider.get();
    final OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(cache).addInterceptor(logger);
    // The Google APIs' host is the setting tallatia.google_url (the tests point it at the server stand-in): it takes
    // the place of the absolute URLs' scheme, host and port; unset, they stay Google's.
    final okhttp3.HttpUrl google = okhttp3.HttpUrl.parse(System.getProperty("tallatia.google_url", ""));
    if (google != null) builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
        .newBuilder().scheme(google.scheme()).host(google.host()).port(google.port()).build()).build()));
    final OkHttpClient client = builder.build();
    // DocsService calls carry absolute URLs; the base only has to be valid.
    final DocsService result = new Retrofit.Builder()
        .baseUrl("https://www.googleapis.com/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(DocsService.class);
    core.CoreModule.checkNotNull(result);
    return result;
  }
}
