package app.data.dao;

/**
 * Parameter 1 is the new role; the IN list holds a single placeholder.
 */
public final class UpdateMemberRoleStatement extends z4.i0_2 {
    @Override
    public final String c() {
        return "UPDATE members SET role= ? WHERE member_token IN (?)";
    }

    public UpdateMemberRoleStatement(z4.a0_2 database) {
        super(database);
    }
}
