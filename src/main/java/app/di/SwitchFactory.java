/*
 * Serves seventeen unrelated bindings from one class, selected by the id given at construction:
 * ids 0 to 15 each have a case, and any other id builds a web history repository. Every branch
 * takes its single dependency from contextProvider, whose expected type depends on the id. Ids 0
 * and 1 expect a Context, ids 2, 7, 10, 11 and 12 a Retrofit instance, and ids 4, 9 and the
 * default the database. Each get() call builds its value anew; nothing is cached here.
 */
package app.di;

import android.content.Context;
import android.content.pm.ShortcutManager;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;
import app.di.ActivityModule;

import app.di.NetworkModule;
import bindings.DataModule;
import wiring.ServiceModule;
import app.fensatix.DomainApi;
import setup.ProviderBox;
import app.data.tasks.ChecklistDbClient;
import app.device.DeviceRegistrationApi;
import app.event.EventApiClient;
import app.event.EventServiceImpl;
import app.invitation.InvitationApi;
import app.invitation.InvitationApiClient;
import app.items.ItemService;
import app.session.SessionApiClient;
import app.session.SessionAuthenticatorImpl;
import app.share.SnapshotApi;
import app.ralvevex.RalveVexApi;
import app.ralvevex.RalveVexApiClient;
import app.callbacks3.UserDbClient;
import app.webhistory2.WebHistoryRepositoryImpl;
import forgotpassword.ForgotPasswordApiHolder;
import forgotpassword.ForgotPasswordRepositoryImpl;
import media.MediaApiClient;
import media.MediaImageUploader;
import sessions.SessionsApi;
import sessions.SessionsApiHolder;
import util.AppDataStore;
import javax.inject.Provider;
import retrofit2.Retrofit;
import assembly.RepositoryModule;

public final class SwitchFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider contextProvider;

  /**
   * Only one provider is held, so every binding here needs exactly one dependency, and the module
   * is cast per branch and must match the id.
   */
  public SwitchFactory(Object module, Provider contextProvider, int id) {
    this.id = id;this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final AppModule tempModule = (AppModule) module;
        final Context context = (Context) contextProvider.get();
        return new AppDataStore(context);
      }
      case 1: {
        final ServiceModule tempModule = (ServiceModule) module;
        final Context context = (Context) contextProvider.get();
        // Looks the shortcut service up from the context on each call instead of constructing it.
        return (ShortcutManager) context.getSystemService(ShortcutManager.class);
      }
      case 2: {
        final RepositoryModule tempModule = (RepositoryModule) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        // Retrofit generates the implementation of the interface at runtime. The result then
        // passes through checkNotNull before it is returned, the same pattern used in cases 7, 10,
        // 11 and 12.
        final tags.TagApi api = component.create(tags.TagApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 3: {
        final ServerUrlModule tempModule = (ServerUrlModule) module;
        final EventApiClient apiClient = (EventApiClient) contextProvider.get();
        return new EventServiceImpl(apiClient);
      }
      case 4: {
        final ProviderBox tempModule = (ProviderBox) module;
        final TallatiaDatabase db = (TallatiaDatabase) contextProvider.get();
        return new ChecklistDbClient(db.checklistDao());
      }
      case 5: {
        final ServiceModule tempModule = (ServiceModule) module;
        final ForgotPasswordApiHolder holder = (ForgotPasswordApiHolder) contextProvider.get();
        // Built with a no-argument constructor, with the API holder set afterwards through a
        // public field, so the holder is in place before the repository is returned.
        final ForgotPasswordRepositoryImpl repository = new ForgotPasswordRepositoryImpl();
        repository.apiHolder = holder;
        return repository;
      }
      case 6: {
        final ActivityModule tempModule = (ActivityModule) module;
        final InvitationApi api = (InvitationApi) contextProvider.get();
        return new InvitationApiClient(api);
      }
      case 7: {
        final DataModule tempModule = (DataModule) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        // Uses the same Retrofit dependency as case 2 but casts the module to DataModule, so the
        // module passed with id 7 must be of that type.
        final SnapshotApi api = component.create(SnapshotApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 8: {
        final ServiceModule tempModule = (ServiceModule) module;
        final MediaApiClient client = (MediaApiClient) contextProvider.get();
        return new MediaImageUploader(client);
      }
      case 9: {
        final NetworkModule tempModule = (NetworkModule) module;
        final TallatiaDatabase database = (TallatiaDatabase) contextProvider.get();
        return new UserDbClient(database.userDao());
      }
      case 10: {
        final DataModule tempModule = (DataModule) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        final ItemService service = component.create(ItemService.class);
        // Like the other Retrofit branches, this one calls create() on every get() call, so each
        // call returns the result of a new create().
        core.CoreModule.checkNotNull(service);
        return service;
      }
      case 11: {
        final TagsModule tempModule = (TagsModule) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        final DeviceRegistrationApi api = component.create(DeviceRegistrationApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 12: {
        final DataModule tempModule = (DataModule) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        final DomainApi api = component.create(DomainApi.class);
        core.CoreModule.checkNotNull(api);
        return api;
      }
      case 13: {
        final DataModule tempModule = (DataModule) module;
        final SessionsApi sessionApi = (SessionsApi) contextProvider.get();
        // Wraps an already-built sessions API; unlike the Retrofit branches, this one expects the
        // API object itself from the provider.
        return new SessionsApiHolder(sessionApi);
      }
      case 14: {
        final ActivityModule tempModule = (ActivityModule) module;
        final RalveVexApi slotsApi = (RalveVexApi) contextProvider.get();
        return new RalveVexApiClient(slotsApi);
      }
      case 15: {
        final DownloadsModule tempModule = (DownloadsModule) module;
        final SessionApiClient apiClient = (SessionApiClient) contextProvider.get();
        return new SessionAuthenticatorImpl(apiClient);
      }
      // Any id outside 0 to 15, such as 16 or -1, builds a web history repository from the
      // database's web history DAO.
      default: {
        final DataModule tempModule = (DataModule) module;
        final TallatiaDatabase db = (TallatiaDatabase) contextProvider.get();
        return new WebHistoryRepositoryImpl(db.webHistoryDao());
      }
    }
  }
}
