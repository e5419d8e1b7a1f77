package app.di;

import android.content.Context;
import android.content.pm.ShortcutManager;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;
import com.google.android.gms.internal.play_billing.k2_2;

import androidx.compose.ui.platform.k0_2;
import app.biometric.BiometricState;
import app.calendar.CalendarIntents;
import app.fensatix.DomainApi;
import app.dao.DaoModule;
import app.data.tasks.ChecklistDao;
import app.device.DeviceRegistrationApi;
import app.event.EventApiClient;
import app.event.EventServiceImpl;
import app.invitation.InvitationApi;
import app.invitation.InvitationApiClient;
import app.items.ItemService;
import app.modules.AppModule;
import app.session.SessionApiClient;
import app.session.SessionAuthenticatorImpl;
import app.share.SnapshotApi;
import app.ralvevex.RalveVexApi;
import app.ralvevex.RalveVexApiClient;
import app.tags.TagApi;
import app.callbacks3.UserDbClient;
import app.webhistory2.WebHistoryRepositoryImpl;
import forgotpassword.ForgotPasswordApiHolder;
import forgotpassword.ForgotPasswordRepositoryImpl;
import media.MediaApiClient;
import media.MediaImageUploader;
import sessions.SessionApi;
import sessions.SessionsApiHolder;
import util.AppDataStore;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provider that builds one of several bindings, picked by the fixed id given at construction; ids
 * 16 and up all fall to the default branch, so an unknown id never fails here.
 */
public final class SwitchFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider contextProvider;

  /**
   * The meaning and runtime type of contextProvider depend on id: a Context, a component, a
   * database or an API client.
   */
  public SwitchFactory(Object module, Provider contextProvider, int id) {
    this.id = id;this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        // The module is cast only as a type check; no branch in this class reads it afterwards.
        final ChecklistDbClient tempModule = (ChecklistDbClient) module;
        final Context context = (Context) contextProvider.get();
        return new AppDataStore(context);
      }
      case 1: {
        final CalendarIntents tempModule = (CalendarIntents) module;
        final Context context = (Context) contextProvider.get();
        // getSystemService can return null, and this case passes that null on unchanged.
        return (ShortcutManager) context.getSystemService(ShortcutManager.class);
      }
      case 2: {
        final AppModule tempModule = (AppModule) module;
        // Each call resolves a new API through the component; whether the result is shared is up
        // to whoever wraps this provider.
        final Retrofit component = (Retrofit) contextProvider.get();
        final TagApi api = component.b(TagApi.class);
        // Called on the result before returning; if this is a null check, a component without the
        // binding fails here rather than later.
        nz.d_2.c(api);
        return api;
      }
      case 3: {
        final InvitationRequestBuilder tempModule = (InvitationRequestBuilder) module;
        final EventApiClient apiClient = (EventApiClient) contextProvider.get();
        return new EventServiceImpl(apiClient);
      }
      case 4: {
        final DaoModule tempModule = (DaoModule) module;
        final TallatiaDatabase db = (TallatiaDatabase) contextProvider.get();
        return new ChecklistDao(db.taskDao());
      }
      case 5: {
        final CalendarIntents tempModule = (CalendarIntents) module;
        final ForgotPasswordApiHolder holder = (ForgotPasswordApiHolder) contextProvider.get();
        final ForgotPasswordRepositoryImpl repository = new ForgotPasswordRepositoryImpl();
        // The repository is built with no arguments and gets its API by field assignment, so it
        // holds no API until this line runs.
        repository.api = holder;
        return repository;
      }
      case 6: {
        final k2_2 tempModule = (k2_2) module;
        final InvitationApi api = (InvitationApi) contextProvider.get();
        return new InvitationApiClient(api);
      }
      case 7: {
        final BiometricState tempModule = (BiometricState) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        final SnapshotApi api = component.b(SnapshotApi.class);
        nz.d_2.c(api);
        return api;
      }
      case 8: {
        final CalendarIntents tempModule = (CalendarIntents) module;
        final MediaApiClient client = (MediaApiClient) contextProvider.get();
        return new MediaImageUploader(client);
      }
      case 9: {
        final k0_2 tempModule = (k0_2) module;
        final TallatiaDatabase database = (TallatiaDatabase) contextProvider.get();
        return new UserDbClient(database.userDao());
      }
      case 10: {
        final BiometricState tempModule = (BiometricState) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        final ItemService service = component.b(ItemService.class);
        nz.d_2.c(service);
        return service;
      }
      case 11: {
        final ContentBinding tempModule = (ContentBinding) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        final DeviceRegistrationApi api = component.b(DeviceRegistrationApi.class);
        nz.d_2.c(api);
        return api;
      }
      case 12: {
        final BiometricState tempModule = (BiometricState) module;
        final Retrofit component = (Retrofit) contextProvider.get();
        final DomainApi api = component.b(DomainApi.class);
        nz.d_2.c(api);
        return api;
      }
      case 13: {
        final BiometricState tempModule = (BiometricState) module;
        final SessionApi sessionApi = (SessionApi) contextProvider.get();
        return new SessionsApiHolder(sessionApi);
      }
      case 14: {
        final k2_2 tempModule = (k2_2) module;
        final RalveVexApi slotsApi = (RalveVexApi) contextProvider.get();
        return new RalveVexApiClient(slotsApi);
      }
      case 15: {
        final UpgradeWorkflow tempModule = (UpgradeWorkflow) module;
        final SessionApiClient apiClient = (SessionApiClient) contextProvider.get();
        return new SessionAuthenticatorImpl(apiClient);
      }
      // The default branch covers id 16 and every larger or negative id.
      default: {
        final BiometricState tempModule = (BiometricState) module;
        final TallatiaDatabase db = (TallatiaDatabase) contextProvider.get();
        return new WebHistoryRepositoryImpl(db.webHistoryDao());
      }
    }
  }
}
