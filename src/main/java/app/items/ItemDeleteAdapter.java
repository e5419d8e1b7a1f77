package app.items;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import f5.f_2;
import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i_2;

/**
 * Binds the key of a MyStuffItem to the delete-by-token statement.
 */
public final class ItemDeleteAdapter extends i_2 {
   public ItemDeleteAdapter(a0_2 database) {
      super(database);
   }

   @Override
   public final String c() {
      // A single placeholder, so only index 1 is bound.
      return "DELETE FROM `items` WHERE `token` = ?";
   }

   @Override
   public final void e(f_2 sqlStatement, Object entity) {
      MyStuffItem myStuffItem = (MyStuffItem) entity;
      // A null token takes the null branch. In SQL, `token = NULL` never matches, so such an item
      // deletes no rows.
      if (myStuffItem.getToken() == null) {
         sqlStatement.L0(1);
      } else {
         sqlStatement.j0(1, myStuffItem.getToken());
      }

   }
}
