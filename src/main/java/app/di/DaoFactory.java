/*
 * Builds one of two repositories on demand, chosen by the id given at construction: id 0 yields an
 * organization repository from an API client and a media client, and every other id yields an
 * upload repository from an upload API and a device item counter. Both branches read the two
 * providers in the same order, so what each provider must supply depends on the id.
 */
package app.di;

import app.di.AppModule;
import app.organization2.OrganizationApiClient;
import app.organization2.OrganizationRepoImpl;
import app.review.DeviceItemCounter;
import app.upload2.UploadApi;
import app.upload2.UploadRepository;
import media.MediaApiClient;
import javax.inject.Provider;

public final class DaoFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider daoProvider;

  public final Provider cacheProvider;

  public DaoFactory(Object module, Provider daoProvider, Provider cacheProvider, int id) {
    this.id = id;this.module = module;
    this.daoProvider = daoProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final assembly.RepositoryModule tempModule = (assembly.RepositoryModule) module;
        final OrganizationApiClient apiClient = (OrganizationApiClient) daoProvider.get();
        final MediaApiClient cache = (MediaApiClient) cacheProvider.get();
        return new OrganizationRepoImpl(apiClient, cache);
      }
      // Any id other than 0, negative ones included, lands here, so both providers must then
      // supply the upload types or the casts below throw ClassCastException.
      default: {
        final DownloaderModule tempModule = (DownloaderModule) module;
        final UploadApi uploadApi = (UploadApi) daoProvider.get();
        final DeviceItemCounter analytics = (DeviceItemCounter) cacheProvider.get();
        return new UploadRepository(uploadApi, analytics);
      }
    }
  }
}
