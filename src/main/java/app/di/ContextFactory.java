/*
 * Returns, by id, the application as a Context, a new DeepLinkParser, or a new Room in-memory
 * database; the module must be an AppModule for 0 and 1 and a DatabaseModule for 2.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import com.tallatia.tallatia.app.data.db.TallatiaInMemoryDataBase;

import javax.inject.Provider;

/**
 * Provider of the bindings built from a module alone, picked by id: the application context (0)
 * and the in-memory database (2).
 */
public final class ContextFactory implements Provider {
  public final int id;

  public final Object module;

  public ContextFactory(int id, Object module) {
    this.id = id;this.module = module;
  }

  @Override
  public Object get() {switch (id) {
      case 0: {
        final AppModule appModule = (AppModule) module;
        final Context context = appModule.application;
        core.CoreModule.checkNotNull(context);
        return context;
      }
      case 1: {
        final AppModule appModule = (AppModule) module;
        return new deeplink.DeepLinkParser();
      }
      case 2: {
        final DatabaseModule databaseModule = (DatabaseModule) module;
        // Each call builds a separate in-memory database, so data written to one is not seen
        // through another and is gone once that database is released.
        return Room.inMemoryDatabaseBuilder(databaseModule.context, TallatiaInMemoryDataBase.class).build();
      }
      default:
        throw new AssertionError(id);
    }
  }
}
