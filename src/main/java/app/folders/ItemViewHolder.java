/*
 * Holds one RecyclerView row of view type 0; the constructor only passes the row view up, so
 * chooserView and frameBinding stay null until a caller sets them.
 */
package app.folders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mystuff.folder2.ChooserView;
import app.mystuff.folder2.ChooserPresenter;
import app.databinding.FrameImageBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements ChooserPresenter.Option {

    public static final int VIEW_TYPE = 0;
    public ChooserView chooserView;
    public FrameImageBinding frameBinding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
