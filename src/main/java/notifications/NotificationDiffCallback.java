/*
 * Tells RecyclerView's DiffUtil how an old and a new notification list differ. Callers assign
 * oldList and newList before the diff is calculated; a null list counts as size 0. Items match
 * through Notification2.equals, by token or token list, and contents match when the read flags
 * agree. Only a change in read state makes DiffUtil report an item as changed.
 */
package notifications;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

public final class NotificationDiffCallback extends DiffUtil.Callback {

    public ArrayList<Notification2> oldList;
    public ArrayList<Notification2> newList;

    public NotificationDiffCallback() {

    }

    // Only the read state is compared.
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (this.oldList != null && this.newList != null && this.oldList.get(oldItemPosition) != null && this.newList.get(newItemPosition) != null) {
            Notification2 notification1 = this.oldList.get(oldItemPosition);
            Notification2 notification2 = this.newList.get(newItemPosition);
            if (notification1.isRead() == notification2.isRead()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (this.oldList != null && this.newList != null && this.oldList.get(oldItemPosition) != null && this.newList.get(newItemPosition) != null) {
            return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
        }
        return false;
    }

    /**
     * A null payload gives no partial-update data, so a changed item is rebound in full.
     */
    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return null;
    }

    @Override
    public final int getNewListSize() {
        return this.newList != null ? this.newList.size() : 0;
    }

    @Override
    public final int getOldListSize() {
        return this.oldList != null ? this.oldList.size() : 0;
    }
}
