package app.data.dao;

/**
 * Removes every user row with no condition.
 */
public final class DeleteAllUsersStatement extends z4.i0_2 {
    @Override
    public final String c() {
        return "DELETE from user";
    }

    public DeleteAllUsersStatement(z4.a0_2 database) {
        super(database);
    }
}
