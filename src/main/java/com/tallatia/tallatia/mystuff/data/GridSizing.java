/*
 * Computes square tile sizes for the folder grid from resource dimensions and a width. The
 * constructors read the margins and column counts, then setScreenWidth derives a per-column
 * itemWidth and calls updateTileSize, which subtracts every margin and divides the remaining width
 * by itemColumnCount. updateSelectFolderTileSize overwrites the same tile fields using the dialog
 * width instead. The fields are public and mutable, so a change made through setShowDivider only
 * reaches the tiles on the next updateTileSize or setScreenWidth call.
 */
package com.tallatia.tallatia.mystuff.data;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;

import app.util.DialogWindowUtils;

/**
 * Computes item tile sizes from the screen width, column counts and margins.
 */
@Deprecated
public final class GridSizing {
    public final double layoutMargin;
    public float tileWidth;  // item tile width
    public float tileHeight;  // item tile height
    public double folderColumnCount;
    public final double itemColumnCount;
    public double screenWidth;
    public float itemWidth;  // width of one column, without the layout margins.
    public final double itemMargin;
    public boolean hasItemCardMargin;

    /**
     * itemWidth is passed to setScreenWidth as the full width in pixels, not as a column width.
     */
    public GridSizing(int itemWidth, int columns) {
        this.layoutMargin = Tallatia.instance.getApplicationContext().getResources().getDimension(R.dimen.my_stuff_view_layout_margin);
        Tallatia.instance.getApplicationContext().getResources().getDimension(R.dimen.my_stuff_view_folder_margin);
        this.itemMargin = Tallatia.instance.getApplicationContext().getResources().getDimension(R.dimen.my_stuff_view_item_margin);
        this.folderColumnCount = Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.my_stuff_folder_column_count);
        this.itemColumnCount = Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.my_stuff_item_column_count);
        screenWidth = Tallatia.instance.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        // Replaces the folder column count read from resources just above, so this constructor
        // uses only columns.
        this.folderColumnCount = columns;
        setScreenWidth(itemWidth);
    }

    /**
     * Uses the display's pixel width and the folder column count from resources.
     */
    public GridSizing() {
        this.layoutMargin = Tallatia.instance.getApplicationContext().getResources().getDimension(R.dimen.my_stuff_view_layout_margin);
        Tallatia.instance.getApplicationContext().getResources().getDimension(R.dimen.my_stuff_view_folder_margin);
        this.itemMargin = Tallatia.instance.getApplicationContext().getResources().getDimension(R.dimen.my_stuff_view_item_margin);
        this.folderColumnCount = Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.my_stuff_folder_column_count);
        this.itemColumnCount = Tallatia.instance.getApplicationContext().getResources().getInteger(R.integer.my_stuff_item_column_count);
        screenWidth = Tallatia.instance.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        setScreenWidth(screenWidth);
    }

    /**
     * Recomputes the sizes from the current display width (after a rotation or a resize).
     */
    /**
     * The folder list's name for hasItemCardMargin: while selecting, the tiles show their card
     * margin (the divider around each card), and updateTileSize then subtracts it.
     */
    public final boolean getShowDivider() {
        return hasItemCardMargin;
    }

    public final void setShowDivider(boolean showDivider) {
        this.hasItemCardMargin = showDivider;
    }

    /**
     * Reads widthPixels again from the current display metrics, so the sizes follow the present
     * orientation.
     */
    public final void recalculate() {
        setScreenWidth(Tallatia.instance.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
    }

    public final void setScreenWidth(double screenWidth) {
        this.screenWidth = screenWidth;
        // Example: width 1080, layoutMargin 16 and folderColumnCount 3 give (1080 - 32) / 3 =
        // 349.33, truncated to 349.
        itemWidth = (int) ((screenWidth - (layoutMargin * 2)) / folderColumnCount);
        // Tile sizes depend on screenWidth, so they are recomputed only after the new width is
        // stored.
        updateTileSize();
        int tryOrientation = Tallatia.instance.getApplicationContext().getResources().getConfiguration().orientation;

        if (itemWidth > 0) {
            Tallatia.instance.getApplicationContext().getResources().getBoolean(R.bool.is_tablet_device);
        }
    }

    public final void updateTileSize() {

        double sizeDueToLayoutMargin = 2 * layoutMargin;
        // Each item column has an item margin on both sides, so 3 columns with 4px margins take
        // 24px.
        double sizeDueToItemMargin = 2 * itemColumnCount * itemMargin;
        double totalMargin = 0;
        // Card margins add one pair per item column.
        if (hasItemCardMargin) {
            // The card margin is read from resources on each call rather than kept in a field.
            double margin = Tallatia.instance.getApplicationContext().getResources().getDimension(R.dimen.my_stuff_item_card_view_margin);
            double sizeDueToItemCardMargin = 2 * itemColumnCount * margin;
            totalMargin = sizeDueToLayoutMargin + sizeDueToItemMargin + sizeDueToItemCardMargin;
        } else {
            totalMargin = sizeDueToLayoutMargin + sizeDueToItemMargin;
        }
        double itemAmountWithoutMargin = screenWidth - totalMargin;
        // Example: width 1080, layoutMargin 16, itemColumnCount 3, itemMargin 4 and no card margin
        // give a total margin of 32 + 24 = 56, and (1080 - 56) / 3 = 341.33.
        double sizeWithoutMargin = itemAmountWithoutMargin / itemColumnCount;

        // Both sides are truncated to the same int, so tiles stay square.
        tileWidth = (int) sizeWithoutMargin;
        tileHeight = (int) sizeWithoutMargin;
    }

    // Tile size inside the select-folder dialog
    public final void updateSelectFolderTileSize() {
        // The dialog's recycler margins take the place of layoutMargin, and card margins are not
        // subtracted here even when hasItemCardMargin is set.
        double sizeDueToLayoutMargin = 2 * Tallatia.instance.getApplicationContext().getResources().getDimension(R.dimen.fragment_select_folder_recycler_view_left_right_margin);
        double sizeDueToItemMargin = 2 * itemColumnCount * itemMargin;
        double totalMargin = sizeDueToLayoutMargin + sizeDueToItemMargin;
        // Width comes from DialogWindowUtils and screenWidth is left unchanged, so a later
        // setScreenWidth or recalculate brings back the screen-based tile size.
        double dialogWidth = DialogWindowUtils.getDialogWidth(Tallatia.instance.getApplicationContext());
        double itemAmountWithoutMargin = dialogWidth - totalMargin;
        double sizeWithoutMargin = itemAmountWithoutMargin / itemColumnCount;
        tileWidth = (int) sizeWithoutMargin;
        tileHeight = (int) sizeWithoutMargin;
    }

}
