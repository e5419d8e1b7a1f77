/*
 * Deletes one items row: Room runs the DELETE from createQuery, and bind fills its single
 * placeholder with the MyStuffItem's token.
 */
package app.items;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class ItemDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public ItemDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `items` WHERE `token` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement sqlStatement, Object entity) {
      MyStuffItem myStuffItem = (MyStuffItem) entity;
      // A null token binds NULL, and `token` = NULL is never true in SQL, so no row gets deleted.
      if (myStuffItem.getToken() == null) {
         sqlStatement.bindNull(1);
      } else {
         sqlStatement.bindString(1, myStuffItem.getToken());
      }

   }
}
