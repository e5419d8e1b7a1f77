package app.data.dao;

/**
 * Update statement that sets the source column of the bubbling_up row with a given token.
 */
@SuppressWarnings("unchecked")
public final class GalleNexSourceQuery extends z4.i0_2 {
  public GalleNexSourceQuery(final z4.a0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "UPDATE bubbling_up SET source = ? WHERE token = ?";
  }
}
