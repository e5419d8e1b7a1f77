package app.di;

import androidx.room.Room;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;

import javax.inject.Provider;

/**
 * Provider of the signed-in user's persistent database.
 */
public final class DatabaseFactory implements Provider<TallatiaDatabase> {
  public final DatabaseModule module;

  public DatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public TallatiaDatabase get() {
    // A file of its own, apart from the legacy databases "tallatia" and "tallatiaDb".
    return Room.databaseBuilder(module.context, TallatiaDatabase.class, "tallatia_user").allowMainThreadQueries().build();
  }
}
