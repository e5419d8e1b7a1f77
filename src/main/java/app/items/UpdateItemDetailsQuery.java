package app.items;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Argument order is name, description, image_info_token, source, then token as the fifth argument.
 */
public final class UpdateItemDetailsQuery extends i0_2 {
    public UpdateItemDetailsQuery(a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "UPDATE items SET name = ?, description = ?, image_info_token =?, source = ? WHERE token =?";
    }
}
