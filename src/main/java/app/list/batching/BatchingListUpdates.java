/*
 * Wraps a ListUpdateListener and merges consecutive inserts, removals or changes that touch the
 * same range into one pending event held in the mLast fields. That event is forwarded when an
 * event that cannot merge arrives, on any move, or on an explicit dispatchLastEvent call. Callers
 * must call dispatchLastEvent after their last update, or the final batch is never forwarded.
 */
package app.list.batching;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

public final class BatchingListUpdates implements ListUpdateListener {
    @NonNull
    public final ListUpdateListener mWrapped;
    // 0 = none, 1 = inserted, 2 = removed, 3 = changed
    public int mLastEventType = 0;
    /**
     * Position and count mean something only while mLastEventType is non-zero; a dispatch leaves
     * them stale.
     */
    public int mLastEventPosition = -1;
    public int mLastEventCount = -1;
    public Object mLastEventPayload = null;

    public BatchingListUpdates(@NonNull ListUpdateListener wrapped) {
        mWrapped = wrapped;
    }

    @Override
    public void onInserted(int position, int count) {
        // Merges an insert that starts inside or right after the pending block: pending 5 count 3,
        // then an insert at 8 count 2, gives 5 count 5.
        if (mLastEventType == 1
                && position >= mLastEventPosition
                && position <= mLastEventPosition + mLastEventCount) {
            mLastEventCount += count;
            mLastEventPosition = Math.min(position, mLastEventPosition);
            return;
        }
        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventType = 1;
    }

    @Override
    public void onRemoved(int position, int count) {
        // Merges when the pending start lies within the new removal's range: removing 5 count 2,
        // then 3 count 2, gives 3 count 4.
        if (mLastEventType == 2
                && mLastEventPosition >= position
                && mLastEventPosition <= position + count) {
            mLastEventCount += count;
            mLastEventPosition = position;
            return;
        }
        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventType = 2;
    }

    @Override
    @SuppressLint("UnknownNullness")
    public void onChanged(int position, int count, Object payload) {
        if (mLastEventType == 3) {
            int previousEnd = mLastEventPosition + mLastEventCount;
            // Merges touching or overlapping ranges only when the payload is the identical object
            // (==, not equals): pending 10 count 5 plus 13 count 4 gives 10 count 7.
            if (position <= previousEnd // overlapping
                    && position + count >= mLastEventPosition
                    && mLastEventPayload == payload) {
                int newEnd = Math.max(position + count, mLastEventPosition + mLastEventCount);
                mLastEventPosition = Math.min(position, mLastEventPosition);
                mLastEventCount = newEnd - mLastEventPosition;
                return;
            }
        }
        dispatchLastEvent();
        mLastEventPosition = position;
        mLastEventCount = count;
        mLastEventPayload = payload;
        mLastEventType = 3;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Moves are never batched; flushing first keeps the wrapped listener's events in their
        // original order.
        dispatchLastEvent();
        mWrapped.onMoved(fromPosition, toPosition);
    }

    public void dispatchLastEvent() {
        if (mLastEventType == 0) {
            return;
        }

        switch (mLastEventType) {
            case 1:
                mWrapped.onInserted(mLastEventPosition, mLastEventCount);
                break;
            case 2:
                mWrapped.onRemoved(mLastEventPosition, mLastEventCount);
                break;
            case 3:
                mWrapped.onChanged(mLastEventPosition, mLastEventCount, mLastEventPayload);
                break;
        }
        mLastEventPayload = null;
        mLastEventType = 0;
    }
}
