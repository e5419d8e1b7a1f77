package app.items;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Binds the offline status value first and the item token second.
 */
public final class UpdateOfflineStatusQuery extends i0_2 {
  public UpdateOfflineStatusQuery(a0_2 db) {
    super(db);
  }

  @Override
  public final String c() {
    return "UPDATE items SET offline_status = (?) WHERE token = ?";
  }
}
