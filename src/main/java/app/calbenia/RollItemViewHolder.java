/*
 * Row holder whose SyncToRollBinding3 is not set by the constructor, so it stays null until
 * assigned.
 */
package app.calbenia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SyncToRollBinding3;

public final class RollItemViewHolder extends RecyclerView.ViewHolder {

    public SyncToRollBinding3 binding;

    public RollItemViewHolder(View itemView) {
        super(itemView);
    }
}
