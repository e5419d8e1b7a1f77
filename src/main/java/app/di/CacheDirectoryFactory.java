package app.di;

import android.app.Application;

import javax.inject.Provider;

/**
 * Provider of the application the HTTP cache directory is read from (id 0).
 */
public final class CacheDirectoryFactory implements Provider {
  public final int id;

  public final Object module;

  public CacheDirectoryFactory(int id, Object module) {
    this.id = id;this.module = module;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final AppModule appModule = (AppModule) module;
        final Application application = appModule.application;
        core.CoreModule.checkNotNull(application);
        return application;
      }
      case 1: {
        // The extra interceptor of the app's OkHttpClient (see HttpClientFactory case 1).
        return new app.network.UserAgentInterceptor();
      }
      default:
        throw new AssertionError(id);
    }
  }
}
