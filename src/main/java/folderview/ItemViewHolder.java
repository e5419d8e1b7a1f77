package folderview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.handler.HandlerQueue;
import app.databinding.ContentViewBinding;

/**
 * Holder whose bindings are assigned after construction, so both may be null until set.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public static final int DEFAULT_TYPE = 0;

    public ContentViewBinding contentBinding;
    public HandlerQueue itemBinding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /** The sort line's binding (the same as contentBinding). */
    public ContentViewBinding getBinding() {
        return contentBinding;
    }

    public void setBinding(ContentViewBinding binding) {
        this.contentBinding = binding;
    }

    /** The queue of the line's pending highlight tasks (the same as itemBinding). */
    public HandlerQueue getQueue() {
        return itemBinding;
    }

    public void setQueue(HandlerQueue queue) {
        this.itemBinding = queue;
    }
}
