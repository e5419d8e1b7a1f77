package app.di;

import app.modules.AppModule;
import app.organization2.OrganizationApiClient;
import app.organization2.OrganizationRepoImpl;
import app.review.DeviceItemCounter;
import app.upload2.UploadApi;
import app.upload2.UploadRepository;
import media.MediaApiClient;

/**
 * Two-way factory: id 0 builds OrganizationRepoImpl and any other id builds UploadRepository. The
 * same two providers change meaning with id.
 */
public final class DaoFactory implements f10.a_2 {
  public final int id;

  public final Object module;

  public final f10.a_2 daoProvider;

  public final f10.a_2 cacheProvider;

  public DaoFactory(Object module, f10.a_2 daoProvider, f10.a_2 cacheProvider, int id) {
    this.id = id;this.module = module;
    this.daoProvider = daoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final AppModule tempModule = (AppModule) module;
        final OrganizationApiClient apiClient = (OrganizationApiClient) daoProvider.get();
        final MediaApiClient cache = (MediaApiClient) cacheProvider.get();
        return new OrganizationRepoImpl(apiClient, cache);
      }
      default: {
        final Preference tempModule = (Preference) module;
        // With a non-zero id, daoProvider must yield an UploadApi and cacheProvider a
        // DeviceItemCounter; the field names do not describe these.
        final UploadApi uploadApi = (UploadApi) daoProvider.get();
        final DeviceItemCounter analytics = (DeviceItemCounter) cacheProvider.get();
        return new UploadRepository(uploadApi, analytics);
      }
    }
  }
}
