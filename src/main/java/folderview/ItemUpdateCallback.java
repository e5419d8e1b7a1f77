package folderview;

/**
 * Only the completion callback acts; next, error and subscribe are ignored.
 */
public final class ItemUpdateCallback implements k00.k_2 {
    public final ItemCardViewHolder owner;

    public ItemUpdateCallback(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void b(n00.b_2 d) {
    }

    @Override
    public final void e(Object timeStamp) {
    }

    @Override
    public final void c(Throwable e) {
    }

    @Override
    public final void a() {
        // A completion that arrives after the holder is unbound is dropped.
        if (owner.isBound) {
            if (owner.itemListener != null) {
                owner.itemListener.onItemRemoved(owner.currentItem);
            }
        }
    }
}
