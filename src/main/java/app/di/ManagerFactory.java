/*
 * Creates one of three repositories, picked by the id fixed at construction: 0 gives a brand
 * repository, 1 a checklist repository backed by an in-memory database DAO, and any other id a
 * folder repository. The three providers are positional slots whose expected types change with the
 * id, so a caller must pair each id with the right module and providers.
 */
package app.di;

import android.content.Context;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import app.di.NetworkModule;
import app.brands.BrandRepositoryImpl;
import app.brands.BrandRequestBuilder;
import setup.ProviderBox;
import app.data.folder.FolderApiHolder;
import app.data.folder.FolderDbClient;
import app.data.folder.FolderRepoImpl;
import app.data.tasks.ChecklistApiProvider;
import app.data.tasks.ChecklistDbClient;
import app.data.tasks.ChecklistRepoImpl;
import media.MediaApiClient;
import javax.inject.Provider;

public final class ManagerFactory implements Provider {
  public final int id;

  public final Object module;

  public final Provider contextProvider;

  public final Provider databaseProvider;

  public final Provider cacheProvider;

  /**
   * The id comes last in the parameters but is assigned first, and it never changes afterwards, so
   * one instance always builds the same kind of repository.
   */
  public ManagerFactory(Object module, Provider contextProvider,
      Provider databaseProvider, Provider cacheProvider, int id) {
    this.id = id;this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final ProfileModule tempModule = (ProfileModule) module;
        // resolved but not passed to the repository
        final Context context = (Context) contextProvider.get();
        final BrandRequestBuilder api = (BrandRequestBuilder) databaseProvider.get();
        final MediaApiClient cache = (MediaApiClient) cacheProvider.get();
        return new BrandRepositoryImpl(api, cache);
      }
      case 1: {
        final ProviderBox tempModule = (ProviderBox) module;
        final ChecklistApiProvider apiClient = (ChecklistApiProvider) contextProvider.get();
        final TallatiaInMemoryDataBase db = (TallatiaInMemoryDataBase) databaseProvider.get();
        final ChecklistDbClient cache = (ChecklistDbClient) cacheProvider.get();
        // Only the DAO returned by getGalleNexDao() reaches the repository, not the database
        // object.
        return new ChecklistRepoImpl(apiClient, db.getGalleNexDao(), cache);
      }
      // Reached for id 2 and also for any other unexpected id, such as -1 or 7.
      default: {
        final NetworkModule tempModule = (NetworkModule) module;
        final FolderApiHolder context = (FolderApiHolder) contextProvider.get();
        final FolderDbClient dbHandler = (FolderDbClient) databaseProvider.get();
        final MediaApiClient cache = (MediaApiClient) cacheProvider.get();
        return new FolderRepoImpl(context, dbHandler, cache);
      }
    }
  }
}
