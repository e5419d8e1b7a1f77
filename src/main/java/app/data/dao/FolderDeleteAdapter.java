package app.data.dao;

import com.tallatia.tallatia.mystuff.data.Folder2;

/**
 * Deletes a folder row by token. A null token binds NULL, which matches no row under "=".
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FolderDeleteAdapter extends z4.i_2 {
  public FolderDeleteAdapter(final z4.a0_2 database) {
    super(database);
  }

  @Override
  public String c() {
    return "DELETE FROM `Folder` WHERE `token` = ?";
  }

  @Override
  public void e(final f5.f_2 statement, final Object o) {
    final Folder2 entity = (Folder2) o;
    if (entity.getToken() == null) {
      statement.L0(1);
    } else {
      statement.j0(1, entity.getToken());
    }
  }
}
