package app.roll.view;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/**
 * Ends the short delay after a roll card's check changed: the card's row is redrawn through its
 * adapter, so the checkbox and overlays follow the new selection.
 */
public final class RefreshObserver extends DisposableSingleObserver<Long> {

    private final RollViewHolder holder;

    public RefreshObserver(RollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Long ignored) {
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = holder.getBindingAdapter();
        int position = holder.getBindingAdapterPosition();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
        dispose();
    }

    @Override
    public void onError(Throwable error) {
        dispose();
    }
}
