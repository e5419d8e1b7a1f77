/*
 * Deferred zoom change: when run without a FolderDbClient it re-queues an identical copy, and
 * otherwise it maps value through the client's minValue and maxValue range and zooms to that.
 */
package app.pending;

public final class PendingZoomAction implements SelectionConsumer.PendingAction {
    public final SelectionConsumer owner;
    public final float value;

    public PendingZoomAction(final SelectionConsumer owner, final float value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        final FolderDbClient db = owner.folderDbClient;
        if (db == null) {
            // Not ready yet: queue a copy to run later
            owner.pendingActions.add(new PendingZoomAction(owner, value));
        } else {
            // The int cast drops any fraction of the interpolated value.
            owner.setZoom((int) util.MathUtil.lerp(db.minValue, db.maxValue, value));
        }
    }
}
