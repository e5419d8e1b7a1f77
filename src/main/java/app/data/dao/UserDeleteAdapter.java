package app.data.dao;

import com.tallatia.tallatia.user.User;

/**
 * Deletes by user_user_token, not by the user_token column that the insert adapter binds first.
 */
public final class UserDeleteAdapter extends z4.i_2 {
    @Override
    public final void e(f5.f_2 statement, Object item) {
        User entity = (User) item;
        // A null token binds NULL, and `= NULL` matches no row, so nothing is deleted.
        if (entity.getUserToken() == null) {
            statement.L0(1);
        } else {
            statement.j0(1, entity.getUserToken());
        }
    }

    @Override
    public final String c() {
        return "DELETE FROM `user` WHERE `user_user_token` = ?";
    }

    public UserDeleteAdapter(z4.a0_2 database) {
        super(database);
    }
}
