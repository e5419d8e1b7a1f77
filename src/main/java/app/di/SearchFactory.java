/*
 * Creates a roll repository from a roll API, a cache DAO taken from the in-memory database and a
 * device item counter. Each call to get() resolves every dependency through get(), in field order.
 */
package app.di;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import app.modules.AppModule;
import app.review.DeviceItemCounter;
import app.roll.RollApi;
import app.roll.RollRepositoryImpl;

public final class SearchFactory implements f10.a_2 {
  public final AppModule module;

  public final f10.a_2<RollApi> sourceProvider;

  public final f10.a_2<TallatiaInMemoryDataBase> inMemoryDatabaseProvider;

  public final f10.a_2<DeviceItemCounter> settingsProvider;

  public SearchFactory(AppModule module, f10.a_2<RollApi> sourceProvider,
      f10.a_2<TallatiaInMemoryDataBase> inMemoryDatabaseProvider, f10.a_2<DeviceItemCounter> settingsProvider) {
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
    // The database is used only to obtain rollCacheDao(), which is called once per build; the
    // repository receives that DAO, not the database.
    return new RollRepositoryImpl(source, inMemoryDatabase.rollCacheDao(), settings);
  }
}
