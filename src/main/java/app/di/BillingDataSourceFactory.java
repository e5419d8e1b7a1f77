/*
 * Builds one object per get(), chosen by the id fixed at construction, from the single value
 * upstream supplies: Retrofit service proxies (ids 5, 6, 8, 11, 13), wrappers around a service or
 * store (1, 3, 4, 7), and objects built from a context (0, 12). Case 13 also reaches the
 * application's component for the shared REST client. Each call resolves upstream again and
 * returns a new instance.
 */
package app.di;

import android.content.Context;

import app.contacts2.ContactsApi;
import app.event.EventApi;
import app.event.EventApiClient;
import app.data.folder.FolderApi;
import app.security.biometriclock.BiometricLockPreferences;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import forgotpassword.ForgotPasswordApi;
import forgotpassword.ForgotPasswordApiHolder;
import javax.inject.Provider;
import retrofit2.Retrofit;
import shading.api.ShadingApi;
import tracking.AppsFlyerTracker;
import util.AppDataStore;

/**
 * Provider that builds one of several bindings, picked by the fixed id given at construction.
 */
public final class BillingDataSourceFactory implements Provider {
  public final int id;

  public final Object module;

  /**
   * Supplies the one input of each case; its type must match the id, e.g. a Context for 0 and 12,
   * a Retrofit for 5, 6, 8 and 11, an OkHttpClient for 13.
   */
  public final Provider upstream;

  public BillingDataSourceFactory(Object module, Provider upstream, int id) {
    this.id = id;this.module = module;
    this.upstream = upstream;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final AppModule tempModule = (AppModule) module;
        final Context context = (Context) upstream.get();
        return new AppsFlyerTracker(context);
      }
      case 1: {
        final wiring.ServiceModule tempModule = (wiring.ServiceModule) module;
        final AppDataStore preferences = (AppDataStore) upstream.get();
        return new BiometricLockPreferences(preferences);
      }
      case 3: {
        final ServerUrlModule tempModule = (ServerUrlModule) module;
        final EventApi api = (EventApi) upstream.get();
        // Wraps the EventApi type that AccountStoreFactory creates from Retrofit for its id 4.
        return new EventApiClient(api);
      }
      case 4: {
        final setup.ProviderBox tempModule = (setup.ProviderBox) module;
        final app.data.tasks.ChecklistApi api = (app.data.tasks.ChecklistApi) upstream.get();
        return new app.data.tasks.ChecklistApiProvider(api);
      }
      case 5: {
        final setup.ProviderBox tempModule = (setup.ProviderBox) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final ContactsApi api = retrofit.create(ContactsApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 6: {
        final NetworkModule tempModule = (NetworkModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final FolderApi api = retrofit.create(FolderApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 7: {
        final wiring.ServiceModule tempModule = (wiring.ServiceModule) module;
        final ForgotPasswordApi api = (ForgotPasswordApi) upstream.get();
        // The holder gets its service as a field after no-arg construction, like the holders built
        // in AccountStoreFactory.
        final ForgotPasswordApiHolder holder = new ForgotPasswordApiHolder();
        holder.api = api;
        return holder;
      }
      case 8: {
        final wiring.ServiceModule tempModule = (wiring.ServiceModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final app.zentavo.ZentaVoApi api = retrofit.create(app.zentavo.ZentaVoApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 11: {
        final setup.ProviderBox tempModule = (setup.ProviderBox) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final ShadingApi api = retrofit.create(ShadingApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 12: {
        final wiring.ServiceModule tempModule = (wiring.ServiceModule) module;
        final Context context = (Context) upstream.get();
        // A new SpecialFoldersInfo on every call, built from the context alone.
        return new SpecialFoldersInfo(context);
      }
      case 13: {
        final DownloaderModule tempModule = (DownloaderModule) module;
        final okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) upstream.get();
        // The synchronous upload calls use the app's REST setup (base URL, converters, call
        // adapters) over the raw HTTP client given here.
        final Retrofit retrofit = com.tallatia.tallatia.Tallatia.instance.appComponent.restClientProvider.get()
            .newBuilder().client(client).build();
        final app.upload2.UploadApi api = retrofit.create(app.upload2.UploadApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      default:
        // Any other id, e.g. 2, 9 or 10, throws here when get() runs.
        throw new AssertionError(id);
    }
  }
}
