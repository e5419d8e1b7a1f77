/*
 * Holds the trash API and the database together, so TrashRepository and the DialogDispatcher it
 * builds can reach both through one object.
 */
package app.trash;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.db.TallatiaDatabase;

public final class TrashDataSource {

  public final TrashApi api;
  public final TallatiaDatabase database;

  public TrashDataSource(@NonNull TrashApi api,
                             @NonNull TallatiaDatabase database) {
    this.api = api;
    this.database = database;
  }
}
