/*
 * Builds a new GroupFolderRepositoryImpl on each get() from an app.zentavo.ApiClient and the
 * in-memory database; unlike most factories here it is typed, so get() returns
 * GroupFolderRepositoryImpl and callers need no cast.
 */
package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import app.zentavo.ApiClient;
import app.zentavo.GroupFolderRepositoryImpl;
import javax.inject.Provider;
import wiring.ServiceModule;

/**
 * Provider of the group-folder repository (GroupFolderRepositoryImpl).
 */
public final class GroupFolderRepositoryFactory implements Provider<GroupFolderRepositoryImpl> {
  public final ServiceModule module;

  public final Provider collectionsDataSourceProvider;

  public final Provider inMemoryDatabaseProvider;

  public GroupFolderRepositoryFactory(ServiceModule module, Provider collectionsDataSourceProvider,
      Provider inMemoryDatabaseProvider) {
    this.module = module;
    this.collectionsDataSourceProvider = collectionsDataSourceProvider;
    this.inMemoryDatabaseProvider = inMemoryDatabaseProvider;
  }

  @Override
  public GroupFolderRepositoryImpl get() {
    final ApiClient apiClient = (ApiClient) collectionsDataSourceProvider.get();
    final TallatiaInMemoryDataBase inMemoryDatabase = (TallatiaInMemoryDataBase) inMemoryDatabaseProvider.get();
    // The repository receives the whole in-memory database, not a single DAO as
    // ContentRepositoryFactory passes.
    return new GroupFolderRepositoryImpl(apiClient, inMemoryDatabase);
  }
}
