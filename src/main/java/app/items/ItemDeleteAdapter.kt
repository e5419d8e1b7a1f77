package app.items

import com.tallatia.tallatia.mystuff.data.MyStuffItem
import f5.f_2
import app.invalidation.ipc.a0_2
import app.invalidation.ipc.i_2

/**
 * Deletes a single row, matched by the entity's token.
 */
class ItemDeleteAdapter(__db: a0_2?) : i_2<MyStuffItem?>(__db) {

    public override fun c(): String {
        return "DELETE FROM `items` WHERE `token` = ?"
    }

    public override fun e(
        statement: f_2,
        entity: MyStuffItem?
    ) {
        // A null entity throws; a null token binds NULL, and since equality with NULL is never
        // true, no row is deleted.
        val _tmp: String? = entity!!.getToken()
        if (_tmp == null) {
            statement.L0(1)
        } else {
            statement.j0(1, _tmp)
        }
    }
}
