/*
 * Observer that ignores subscription, values and errors. On completion it reports the card's
 * current item as removed, but only while the card is still bound and has an item listener.
 */
package folderview;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ItemUpdateCallback implements Observer {
    public final ItemCardViewHolder owner;

    public ItemUpdateCallback(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onNext(Object timeStamp) {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onComplete() {
        if (owner.isBound) {
            if (owner.itemListener != null) {
                owner.itemListener.onItemRemoved(owner.currentItem);
            }
        }
    }
}
