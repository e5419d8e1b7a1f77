/*
 * Builds one object on each call to get(), chosen by the id fixed at construction: Retrofit
 * service proxies (ids 0, 4, 5, 8, 10), holders and clients that receive a service through a field
 * or constructor, a session over the system AccountManager, a shortcut label provider, fresh
 * feature flags, and a folder item filter over the in-memory database. Each case casts module to
 * the type its id expects and takes its one input from upstream. Nothing is cached here, so every
 * get() resolves upstream again and returns a new instance.
 */
package app.di;

import android.content.Context;

import app.event.EventApi;
import app.network.session.SessionApi;
import app.network.session.SessionApiHolder;
import app.session.SessionApiClient;
import app.share.SnapshotApi;
import app.share.SnapshotTokenRequester;
import app.shortcut.decor.ShortcutLabelProvider;
import forgotpassword.ForgotPasswordApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provider that builds one of several bindings, picked by the fixed id given at construction.
 */
public final class AccountStoreFactory implements Provider {
  /**
   * Selects the case in get() and never changes, so one instance always yields the same kind of
   * object.
   */
  public final int id;

  public final Object module;

  /**
   * The single dependency read by every case except 11; what it must supply depends on id, e.g. a
   * Retrofit for 0, 4, 5, 8 and 10, a Context for 2, the AccountManager for 1.
   */
  public final Provider upstream;

  public AccountStoreFactory(Object module, Provider upstream, int id) {
    this.id = id;this.module = module;
    this.upstream = upstream;
  }

  @Override
  public Object get() {switch (id) {
      case 1: {
        // For id 1 the module must be an AppModule or this cast throws ClassCastException; each
        // case holds the same rule for its own module type.
        final AppModule tempModule = (AppModule) module;
        // The signed-in account and its token live in the system AccountManager.
        final app.account2.AccountManagerSession session = new app.account2.AccountManagerSession();
        // The manager is set as a field after the no-arg construction, so the session holds no
        // manager until this assignment runs.
        session.accountManager = (android.accounts.AccountManager) upstream.get();
        return session;
      }
      case 0: {
        final setup.ProviderBox tempModule = (setup.ProviderBox) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        // Retrofit.create returns a proxy that turns the interface's annotated methods into HTTP
        // calls against that Retrofit's base URL; a new proxy is made on each get().
        final app.profile.ProfileApi api = retrofit.create(app.profile.ProfileApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 2: {
        final wiring.ServiceModule tempModule = (wiring.ServiceModule) module;
        final Context context = (Context) upstream.get();
        return new ShortcutLabelProvider(context);
      }
      case 4: {
        final ServerUrlModule tempModule = (ServerUrlModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final EventApi api = retrofit.create(EventApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 5: {
        final setup.ProviderBox tempModule = (setup.ProviderBox) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final app.data.tasks.ChecklistApi api = retrofit.create(app.data.tasks.ChecklistApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 8: {
        final wiring.ServiceModule tempModule = (wiring.ServiceModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final ForgotPasswordApi api = retrofit.create(ForgotPasswordApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 9: {
        final bindings.DataModule tempModule = (bindings.DataModule) module;
        final SnapshotApi api = (SnapshotApi) upstream.get();
        final SnapshotTokenRequester requester = new SnapshotTokenRequester();
        requester.api = api;
        return requester;
      }
      case 10: {
        final wiring.ServiceModule tempModule = (wiring.ServiceModule) module;
        final Retrofit retrofit = (Retrofit) upstream.get();
        final media.MediaApi api = retrofit.create(media.MediaApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 11: {
        final bindings.DataModule tempModule = (bindings.DataModule) module;
        // The upstream (link handler) is not needed: the flags start at their defaults and the
        // fetched ones are applied later (HomeViewModelUserCallback).
        return new com.tallatia.tallatia.app.data.models.FeatureFlags();
      }
      case 13: {
        final bindings.DataModule tempModule = (bindings.DataModule) module;
        final com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase database =
            (com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase) upstream.get();
        // The filter receives both the image-info DAO and the database it came from.
        return new app.data.mystuff.FolderItemsFilter(database.getImageInfoDao(), database);
      }
      case 14: {
        final TagsModule tempModule = (TagsModule) module;
        final app.device.DeviceTokenRegistrar registrar = new app.device.DeviceTokenRegistrar();
        registrar.deviceApi = (app.device.DeviceRegistrationApi) upstream.get();
        return registrar;
      }
      case 15: {
        final bindings.DataModule tempModule = (bindings.DataModule) module;
        // This SessionApi is app.network.session's, a different type from the
        // app.session.SessionApi read by case 17.
        final SessionApi api = (SessionApi) upstream.get();
        final SessionApiHolder holder = new SessionApiHolder();
        holder.api = api;
        return holder;
      }
      case 17: {
        final DownloadsModule tempModule = (DownloadsModule) module;
        final app.session.SessionApi api = (app.session.SessionApi) upstream.get();
        return new SessionApiClient(api);
      }
      default:
        // Ids with no case, such as 3, 6, 7, 12 or 16, fail only when get() runs, not at
        // construction; the error's message is the id.
        throw new AssertionError(id);
    }
  }
}
