/*
 * Room invalidation observer for the table names given to the constructor; when any of them
 * changes, it calls invalidate on its owner's invalidation object, whichever tables changed.
 */
package app.data.observer;

import androidx.annotation.NonNull;

import java.util.Set;

import androidx.room.InvalidationTracker;

public final class TableChangeObserver extends InvalidationTracker.Observer {

    public final TrackedQuery owner;

    public TableChangeObserver(TrackedQuery owner, String[] strings) {
        super(strings);
        this.owner = owner;
    }

    @Override
    public final void onInvalidated(@NonNull Set<String> tables) {
        owner.invalidation.invalidate();
    }

}
