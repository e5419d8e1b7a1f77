package app.ui.preferences2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Wraps the given view; it also tells which kind of list lays the row out.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** True when a grid layout manager lays the row out as a tile. */
    public final boolean isGridLayout() {
        return itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams;
    }

    /** True when a staggered grid lays the row out as a wide card. */
    public final boolean isWideLayout() {
        return itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams;
    }

    /** True when the row is a plain list row. */
    public final boolean isListLayout() {
        return !isGridLayout() && !isWideLayout();
    }

}
