package members;

/**
 * Receives the choice made on a nested group folder's members screen: keep the parent folder's
 * members, or manage the folder's own members.
 */
public interface MemberOptionListener {

    /** The "same members as the parent folder" option was checked or unchecked. */
    void onSameAsParentChecked(boolean checked);

    /** The "own members" option was checked or unchecked. */
    void onOwnMembersChecked(boolean checked);
}
