package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import analytics.AnalyticsTracker;
import app.biometric.BiometricState;
import app.items.ItemApiClient;
import app.items.ItemDaoWrapper;
import app.items.ItemRepositoryImpl;
import app.items.SearchData;
import media.MediaApiClient;
import tracking.AppsFlyerTracker;
import tracking.FacebookTracker;

/**
 * Assembles an ItemRepositoryImpl from API, DAO, media, in-memory cache and three trackers.
 */
public final class CacheRepositoryFactory implements f10.a_2 {
  public final BiometricState module;

  public final f10.a_2<ItemApiClient> repositoryProvider;

  public final f10.a_2<SearchData> settingsProvider;

  public final f10.a_2<MediaApiClient> cacheProvider;

  public final f10.a_2<TallatiaInMemoryDataBase> inMemoryDatabaseProvider;

  public final f10.a_2<ItemDaoWrapper> preferencesProvider;

  public final f10.a_2<AnalyticsTracker> syncProvider;

  public final f10.a_2<FacebookTracker> clockProvider;

  public final f10.a_2<AppsFlyerTracker> logProvider;

  public CacheRepositoryFactory(BiometricState module,
      f10.a_2<ItemApiClient> repositoryProvider, f10.a_2<SearchData> settingsProvider,
      f10.a_2<MediaApiClient> cacheProvider,
      f10.a_2<TallatiaInMemoryDataBase> inMemoryDatabaseProvider,
      f10.a_2<ItemDaoWrapper> preferencesProvider,
      f10.a_2<AnalyticsTracker> syncProvider,
      f10.a_2<FacebookTracker> clockProvider, f10.a_2<AppsFlyerTracker> logProvider) {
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
    // All eight providers are resolved in declaration order before construction, even the unused
    // settings one.
    final ItemApiClient repository = repositoryProvider.get();
    // resolved but not passed to the repository
    final SearchData settings = settingsProvider.get();
    final MediaApiClient cache = cacheProvider.get();
    final TallatiaInMemoryDataBase inMemoryDatabase = inMemoryDatabaseProvider.get();
    final ItemDaoWrapper preferences = preferencesProvider.get();
    final AnalyticsTracker sync = syncProvider.get();
    final FacebookTracker clock = clockProvider.get();
    final AppsFlyerTracker log = logProvider.get();
    // The argument order differs from field order: preferences comes second and cache third. Only
    // the item cache DAO from the in-memory database is passed, not the database itself.
    return new ItemRepositoryImpl(repository, preferences, cache, inMemoryDatabase.itemCacheDao(), sync, clock, log);
  }
}
