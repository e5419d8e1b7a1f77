package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import assembly.RepositoryModule;
import app.review.DeviceItemCounter;
import app.roll.RollApi;
import app.roll.RollRepositoryImpl;
import javax.inject.Provider;

/**
 * Builds RollRepositoryImpl from the roll API, the roll cache DAO of the in-memory database, and
 * the item counter.
 */
public final class SearchFactory implements Provider {
  public final RepositoryModule module;

  public final Provider<RollApi> sourceProvider;

  public final Provider<TallatiaInMemoryDataBase> inMemoryDatabaseProvider;

  public final Provider<DeviceItemCounter> settingsProvider;

  public SearchFactory(RepositoryModule module, Provider<RollApi> sourceProvider,
      Provider<TallatiaInMemoryDataBase> inMemoryDatabaseProvider, Provider<DeviceItemCounter> settingsProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.inMemoryDatabaseProvider = inMemoryDatabaseProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    final RollApi source = sourceProvider.get();
    final TallatiaInMemoryDataBase inMemoryDatabase = inMemoryDatabaseProvider.get();
    final DeviceItemCounter settings = settingsProvider.get();
    return new RollRepositoryImpl(source, inMemoryDatabase.rollCacheDao(), settings);
  }
}
