/*
 * Assembles an item repository from eight injected dependencies each time get() is called. Every
 * provider is resolved in field order. The repository then receives the API client, the DAO
 * wrapper, the media client, a DAO taken from the in-memory database and the three trackers; the
 * database object itself is not passed on.
 */
package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import analytics.AnalyticsTracker;
import bindings.DataModule;
import app.items.ItemApiClient;
import app.items.ItemDaoWrapper;
import app.items.ItemRepositoryImpl;
import app.items.ItemDbClient;
import media.MediaApiClient;
import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;
import javax.inject.Provider;

public final class ItemRepositoryFactory implements Provider {
  public final DataModule module;

  public final Provider<ItemApiClient> repositoryProvider;

  public final Provider<ItemDbClient> settingsProvider;

  public final Provider<MediaApiClient> cacheProvider;

  public final Provider<TallatiaInMemoryDataBase> inMemoryDatabaseProvider;

  public final Provider<ItemDaoWrapper> preferencesProvider;

  public final Provider<AnalyticsTracker> syncProvider;

  public final Provider<FacebookTracker> clockProvider;

  public final Provider<AppsFlyerTracker> logProvider;

  /**
   * All eight providers are stored as given with no null check, so a null provider only fails
   * later, when get() calls it.
   */
  public ItemRepositoryFactory(DataModule module,
      Provider<ItemApiClient> repositoryProvider, Provider<ItemDbClient> settingsProvider,
      Provider<MediaApiClient> cacheProvider,
      Provider<TallatiaInMemoryDataBase> inMemoryDatabaseProvider,
      Provider<ItemDaoWrapper> preferencesProvider,
      Provider<AnalyticsTracker> syncProvider,
      Provider<FacebookTracker> clockProvider, Provider<AppsFlyerTracker> logProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.inMemoryDatabaseProvider = inMemoryDatabaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncProvider = syncProvider;
    this.clockProvider = clockProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Object get() {
    final ItemApiClient repository = repositoryProvider.get();
    // resolved but not passed to the repository
    final ItemDbClient settings = settingsProvider.get();
    final MediaApiClient cache = cacheProvider.get();
    final TallatiaInMemoryDataBase inMemoryDatabase = inMemoryDatabaseProvider.get();
    final ItemDaoWrapper preferences = preferencesProvider.get();
    final AnalyticsTracker sync = syncProvider.get();
    final FacebookTracker clock = clockProvider.get();
    final AppsFlyerTracker log = logProvider.get();
    // Argument order differs from field order: the DAO wrapper goes second, ahead of the media
    // client, so any change to the ItemRepositoryImpl constructor must keep this call in step.
    // getGalleNexDao() is called once per get(), after the database provider has been resolved.
    return new ItemRepositoryImpl(repository, preferences, cache, inMemoryDatabase.getGalleNexDao(), sync, clock, log);
  }
}
