/*
 * Assembles a FolderRepositoryImpl on each get() from a request builder, resources, a media
 * client, an item repository and the folder DAO of the in-memory database. All six providers are
 * resolved first, in field order, and their results are then passed to the constructor in a
 * different order.
 */
package app.di;

import android.content.res.Resources;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;
import app.items.ItemRepository2;

import app.data.folder.FolderRepositoryImpl;
import app.data.folder.ItemRequestBuilder;
import javax.inject.Provider;
import media.MediaApiClient;

/**
 * Provider of the folder repository (FolderRepositoryImpl).
 */
public final class ContentRepositoryFactory implements Provider {
  public final NetworkModule module;

  public final Provider contentUploaderProvider;

  public final Provider resourcesProvider;

  public final Provider usersRepositoryProvider;

  public final Provider boardCacheProvider;

  public final Provider boardStoreProvider;

  public final Provider inMemoryDatabaseProvider;

  public ContentRepositoryFactory(NetworkModule module, Provider contentUploaderProvider,
      Provider resourcesProvider, Provider usersRepositoryProvider, Provider boardCacheProvider,
      Provider boardStoreProvider, Provider inMemoryDatabaseProvider) {
    this.module = module;
    this.contentUploaderProvider = contentUploaderProvider;
    this.resourcesProvider = resourcesProvider;
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.boardCacheProvider = boardCacheProvider;
    this.boardStoreProvider = boardStoreProvider;
    this.inMemoryDatabaseProvider = inMemoryDatabaseProvider;
  }

  @Override
  public Object get() {
    // contentUploaderProvider must supply an ItemRequestBuilder, the type HttpClientFactory builds
    // for id 2; likewise usersRepositoryProvider must give a MediaApiClient and boardStoreProvider
    // an ItemRepository2.
    final ItemRequestBuilder remoteSource = (ItemRequestBuilder) contentUploaderProvider.get();
    final Resources resources = (Resources) resourcesProvider.get();
    final MediaApiClient apiClient = (MediaApiClient) usersRepositoryProvider.get();
    // resolved but not passed to the repository
    boardCacheProvider.get();
    final ItemRepository2 gateway = (ItemRepository2) boardStoreProvider.get();
    final TallatiaInMemoryDataBase inMemoryDatabase = (TallatiaInMemoryDataBase) inMemoryDatabaseProvider.get();
    // Only the folder DAO of the in-memory database goes in, and the ItemRepository2, resolved
    // before the database, is passed last.
    return new FolderRepositoryImpl(remoteSource, resources, apiClient, inMemoryDatabase.getFolderDao(), gateway);
  }
}
