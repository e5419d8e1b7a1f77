/*
 * Row holder whose SyncToRollBinding is not set by the constructor, so it stays null until
 * assigned.
 */
package app.calbenia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SyncToRollBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public SyncToRollBinding binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
