package app.items;

import app.invalidation.ipc.a0_2;
import app.invalidation.ipc.i0_2;

/**
 * Binds the comment count first and the item token second.
 */
public final class UpdateItemCommentCountQuery extends i0_2 {
    public UpdateItemCommentCountQuery(a0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "UPDATE items SET item_comment_count =? WHERE token = ?";
    }
}
