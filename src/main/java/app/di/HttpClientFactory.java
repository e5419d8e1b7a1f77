/*
 * Holds four generic providers whose meaning depends on the id: for 0 a parser and three trackers,
 * for 1 a cache and three interceptors, for 2 a context, an item web service, a Retrofit and an
 * item counter. Each get() resolves all four and builds a new object, so one OkHttpClient is
 * created per call for id 1.
 */
package app.di;

import android.content.Context;

import app.data.folder.ItemRequestBuilder;
import app.data.folder.ItemWebService;
import app.network.HeaderInterceptor;
import analytics.AnalyticsTracker;
import app.review.DeviceItemCounter;
import deeplink.DeepLinkParser;
import deeplink.IntentDeepLinkParser;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;

/**
 * Provider that builds one of several bindings, picked by the fixed id given at construction:
 * 0 the intent deep-link parser, 1 the app's OkHttpClient, 2 the ItemRequestBuilder.
 */
public final class HttpClientFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public final Provider fourthProvider;

  /**
   * The id is the last argument here, while CacheDirectoryFactory and ContextFactory take it
   * first.
   */
  public HttpClientFactory(Object module, Provider firstProvider, Provider secondProvider,
      Provider thirdProvider, Provider fourthProvider, int id) {
    this.id = id;this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        // getClass() on a null module throws NullPointerException, so ids 0 and 1 need a module;
        // id 2 never touches it.
        module.getClass();
        final DeepLinkParser parser = (DeepLinkParser) firstProvider.get();
        final AnalyticsTracker analytics = (AnalyticsTracker) secondProvider.get();
        final FacebookTracker eventLogger = (FacebookTracker) thirdProvider.get();
        final AppsFlyerTracker metricsLogger = (AppsFlyerTracker) fourthProvider.get();
        return new IntentDeepLinkParser(parser, analytics, eventLogger, metricsLogger);
      }
      case 1: {
        module.getClass();
        final Cache cache = (Cache) firstProvider.get();
        final HttpLoggingInterceptor logger = (HttpLoggingInterceptor) secondProvider.get();
        final HeaderInterceptor headers = (HeaderInterceptor) thirdProvider.get();
        final Interceptor userAgent = (Interceptor) fourthProvider.get();
        // OkHttp runs application interceptors in the order added, so the logger, added last, sees
        // the request after the header and user-agent interceptors have handled it; the cache is
        // consulted after all three.
        return new OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(headers)
            .addInterceptor(userAgent)
            .addInterceptor(logger)
            .build();
      }
      case 2: {
        final Context context = (Context) firstProvider.get();
        final ItemWebService itemApi = (ItemWebService) secondProvider.get();
        final Retrofit retrofit = (Retrofit) thirdProvider.get();
        final DeviceItemCounter tracker = (DeviceItemCounter) fourthProvider.get();
        return new ItemRequestBuilder(context, itemApi, retrofit, tracker);
      }
      default:
        // Ids other than 0, 1 and 2 throw here when get() runs.
        throw new AssertionError(id);
    }
  }
}
