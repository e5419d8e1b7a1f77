/*
 * Deferred selection write: when run, it sets the owner's selection at index once a FolderDbClient
 * exists, and otherwise re-queues an identical copy on the owner's pending list.
 */
package app.pending;

public final class PendingSetAction implements SelectionConsumer.PendingAction {
    public final SelectionConsumer owner;
    public final int index, offset;

    public PendingSetAction(final SelectionConsumer owner, final int index, final int offset) {
        this.owner = owner;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final void run() {
        final FolderDbClient db = owner.folderDbClient;
        if (db == null) {
            // Not ready yet: queue a copy to run later
            owner.pendingActions.add(new PendingSetAction(owner, index, offset));
        } else {
            // An offset of 3 is stored as 3.99f.
            owner.selection.set(index, offset + 0.99f);
        }
    }
}
