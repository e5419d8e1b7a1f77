package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager;

import app.folderview.FolderDimensions;

/**
 * Folder contents list that switches between a grid, a gallery and a list layout, and works out
 * the tile sizes the folder adapters need from its own measured width.
 */
public class DynamicLayoutRecyclerView extends RecyclerView implements FolderDimensions {

    public static final String LAYOUT_GRID = "grid";
    public static final String LAYOUT_GALLERY = "gallery";
    public static final String LAYOUT_LIST = "list";

    /**
     * Told whenever the measured tile sizes change.
     */
    public interface DimensionsNotifier {
        void onDimensionsChanged(@NonNull FolderDimensions dimensionsProvider);
    }

    private String layoutMode = LAYOUT_GRID;
    private DimensionsNotifier dimensionsNotifier;
    private int spanCount = 1;
    private int tileItemWidth;
    private int folderTileWidth;
    private int folderDescriptionWidth;

    public DynamicLayoutRecyclerView(@NonNull Context context) {
        super(context);
    }

    public DynamicLayoutRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicLayoutRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setDimensionsNotifier(DimensionsNotifier notifier) {
        dimensionsNotifier = notifier;
    }

    public final boolean isTablet() {
        return getResources().getBoolean(R.bool.is_tablet_device);
    }

    /** "grid", "gallery" or "list" (ViewGroup already has an int getLayoutMode()). */
    public final String getLayoutStyle() {
        return layoutMode;
    }

    /** The number of columns the current layout shows. */
    public final int getLayoutSpec() {
        return spanCountForLayout();
    }

    public final boolean isGalleryLayout() {
        return LAYOUT_GALLERY.equals(layoutMode);
    }

    public final boolean isListLayout() {
        return LAYOUT_LIST.equals(layoutMode);
    }

    public final boolean isSingleColumn() {
        return spanCountForLayout() == 1;
    }

    public final int getSpanCount() {
        return spanCount;
    }

    /** The width inside the list's padding. */
    private int innerWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * A list has one column; a grid or a gallery fits as many minimum-width tiles as the width
     * allows, at least the resource column count.
     */
    public final int spanCountForLayout() {
        if (isListLayout()) {
            return 1;
        }
        int minColumns = getResources().getInteger(R.integer.my_stuff_item_column_count);
        int minTileWidth = getResources().getDimensionPixelSize(R.dimen.folder_tile_min_width);
        int width = innerWidth();
        if (width <= 0 || minTileWidth <= 0) {
            return minColumns;
        }
        return Math.max(minColumns, width / minTileWidth);
    }

    public final void showGridLayout() {
        layoutMode = LAYOUT_GRID;
        spanCount = spanCountForLayout();
        setLayoutManager(new SmoothStaggeredLayoutManager(spanCount));
        notifyChanged();
    }

    public final void showGalleryLayout() {
        layoutMode = LAYOUT_GALLERY;
        spanCount = spanCountForLayout();
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        // Only the gallery's cards (LayoutAdapter's view types 8, an item, and 9, a roll) take one cell; the
        // headers and the folder rows span the grid, as the holders' fullSpan does in the grid layout.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getAdapter().getItemViewType(position);
                return type == 8 || type == 9 ? 1 : manager.getSpanCount();
            }
        });
        setLayoutManager(manager);
        notifyChanged();
    }

    public final void showListLayout() {
        layoutMode = LAYOUT_LIST;
        spanCount = 1;
        setLayoutManager(new LinearLayoutManager(getContext()));
        notifyChanged();
    }

    /** The least width of a folder tile, set by the binding from its tile content's minWidth. */
    public final void setFolderWidthInTileView(int width) {
        folderTileWidth = width;
    }

    /**
     * Recomputes the tile sizes for the current width and tells the notifier.
     */
    public final void notifyChanged() {
        int columns = spanCountForLayout();
        int spacing = getResources().getDimensionPixelSize(R.dimen.folder_items_column_spacing);
        int width = innerWidth();
        tileItemWidth = width > 0 ? (width - spacing * (columns - 1)) / columns : 0;
        folderDescriptionWidth = tileItemWidth;
        if (dimensionsNotifier != null) {
            dimensionsNotifier.onDimensionsChanged(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            int columns = spanCountForLayout();
            if (columns != spanCount) {
                spanCount = columns;
                LayoutManager manager = getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    ((GridLayoutManager) manager).setSpanCount(columns);
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) manager).setSpanCount(columns);
                }
            }
            notifyChanged();
        }
    }

    @Override
    public int getNoOfFolderColumns() {
        return spanCountForLayout();
    }

    @Override
    public int getFolderTileHeight() {
        return getResources().getDimensionPixelSize(R.dimen.mystuff_tile_card_height_full);
    }

    @Override
    public int getFolderTileWidth() {
        // A folder row puts no gap between its tiles (each tile's margin spaces them), so a tile takes
        // a whole column, as GridDimensions' folderTileWidth does.
        return Math.max(folderTileWidth, Math.max(0, innerWidth()) / spanCountForLayout());
    }

    @Override
    public int getTileItemWidth() {
        return tileItemWidth;
    }

    @Override
    public int getFolderDescriptionWidth() {
        return folderDescriptionWidth;
    }

    /**
     * Adapter position of the first row on screen, or -1 when the list shows nothing.
     */
    public final int getScrollPosition() {
        if (getChildCount() == 0) {
            return -1;
        }
        return getChildAdapterPosition(getChildAt(0));
    }

    /**
     * Whether the list is being dragged or is still settling after a fling.
     */
    public final boolean isScrolling() {
        return getScrollState() != SCROLL_STATE_IDLE;
    }

    /** The gallery layout, a grid of equal cells (the drag handlers' "grid view"). */
    public final boolean isGridView() {
        return isGalleryLayout();
    }

    public final boolean isListView() {
        return isListLayout();
    }

    /**
     * Stops the smooth scroll a drag over the list's top or bottom edge started.
     */
    public final void stopDragScroll() {
        stopScroll();
    }
}
