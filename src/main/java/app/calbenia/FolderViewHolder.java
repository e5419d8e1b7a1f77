/*
 * RecyclerView row holder for an item view, adding no state of its own.
 */
package app.calbenia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {

    public FolderViewHolder(View itemView) {
        super(itemView);
    }
}
