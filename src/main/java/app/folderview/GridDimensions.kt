/*
 * Computes all layout sizes once, in the constructor, from the window width and the spacing
 * inputs. It finds how many item columns fit in the tile and gallery layouts, the item width that
 * results, and the size of a folder tile. Each column count grows until the next column would
 * overflow the window, and it never drops below one. Results stay in public fields, with alias
 * getters for the trending feed, and init logs the whole set through toString.
 */
package app.folderview

import logging.Logger2

class GridDimensions constructor(
    val windowWidth //Device Width
    : Int, val edgeSpacing: Int, var tileFolderColumnCount //Folder Column Count on Device
    : Int, val folderPadding: Int, val minFolderWidth: Int, val columnSpacing: Int, val reactionLayoutWidth:  //Reaction Width
    Int, val minTouchTargetSize //Default Touch target
    : Int, val cardTypeIconWidth: Int, private var minItemWidth: Int
) {
    var numberOfColumnsForGallery = 1
    var numberOfColumnsForTile = 1
    var itemWidth = 0
    val folderTileWidth: Int
    val folderTileHeight: Int
    var folderDescriptionWidth = 0

    /** Tile columns (numberOfColumnsForTile), as the trending feed names them. */
    val columnCount: Int
        get() = numberOfColumnsForTile

    /** The window width (windowWidth), as the trending feed names it. */
    val width: Int
        get() = windowWidth

    /** The outer margin (edgeSpacing), as the trending feed names it. */
    val layoutMargin: Int
        get() = edgeSpacing

    /** The space between columns (columnSpacing), as the trending feed names it. */
    val itemMargin: Int
        get() = columnSpacing

    init {
        // A zero minItemWidth means it is derived here, so a touch target of 48 and an icon of 56
        // give 200. Any nonzero value is used unchanged for both the tile and the gallery column
        // counts.
        val derivedMinItemWidth = minItemWidth == 0
        if (derivedMinItemWidth) {
            // Item width is three minimum touch targets plus the type icon width
            minItemWidth = minTouchTargetSize * 3 + cardTypeIconWidth
        }
        numberOfColumnsForTile = columnsFor(minItemWidth)
        // Usable width after both outer margins, so a window of 1080 with an edge of 16 leaves
        // 1048.
        val workingWindowWidth = windowWidth - edgeSpacing * 2
        itemWidth =
            (workingWindowWidth - (numberOfColumnsForTile - 1) * columnSpacing) / numberOfColumnsForTile
        if (derivedMinItemWidth) {
            // Item width is three minimum touch targets plus the reaction layout width
            minItemWidth = minTouchTargetSize * 3 + reactionLayoutWidth
        }
        numberOfColumnsForGallery = columnsFor(minItemWidth)
        // The usable width minus the gutters, split evenly: 5 columns at a spacing of 8 give (1048
        // - 32) / 5 = 203. This replaces the tile value above, so itemWidth keeps the gallery
        // width.
        itemWidth =
            (workingWindowWidth - (numberOfColumnsForGallery - 1) * columnSpacing) / numberOfColumnsForGallery
        // A value of -1 asks for the folder column count to be computed and written back. Any
        // other value must be positive, or the division in the else branch throws.
        if (tileFolderColumnCount == -1) {
            var columns = 1
            var index = 1
            var width = 0
            while (windowWidth > width) {
                // Each folder column takes minFolderWidth plus padding on both sides. With a
                // window of 1080, an edge of 16, padding of 8 and a width of 300, the totals are
                // 348, 664, 980 and then 1296, so 3 columns fit. The loop ends only once this
                // total reaches windowWidth.
                width = index * 2 * folderPadding + edgeSpacing * 2 + minFolderWidth * index
                if (width <= windowWidth) {
                    columns = index
                }
                index++
            }
            tileFolderColumnCount = columns
            val tileWidth = (windowWidth - edgeSpacing * 2) / tileFolderColumnCount
            this.folderTileWidth =
                tileWidth
            // Tiles are 90% as tall as they are wide: 1048 / 3 = 349 wide gives 314 high.
            folderTileHeight = (tileWidth * .9).toInt()
            folderDescriptionWidth =
                (tileFolderColumnCount - 1) * tileWidth
        } else {
            folderTileWidth = workingWindowWidth / tileFolderColumnCount
            folderTileHeight = (folderTileWidth * .9).toInt()
        }
        Logger2.info("Dimensions: $this")
    }

    /**
     * Returns the largest count whose items, gutters and both margins fit in windowWidth, with a
     * minimum of 1. With an item of 200, a spacing of 8 and an edge of 16 in 1080, 5 items need
     * 1064 and 6 need 1272, so the result is 5.
     */
    private fun columnsFor(minItemWidth: Int): Int {
        var columns = 1
        var index = 1
        var width = 0
        while (windowWidth > width) {
            width = index * minItemWidth + (index - 1) * columnSpacing + edgeSpacing * 2
            if (width <= windowWidth) {
                columns = index
            }
            index++
        }
        return columns
    }

    override fun toString(): String {
        return "windowWidth=" + windowWidth +
                ", edgeSpacing=" + edgeSpacing +
                ", folderPadding=" + folderPadding +
                ", minFolderWidth=" + minFolderWidth +
                ", columnSpacing=" + columnSpacing +
                ", reactionLayoutWidth=" + reactionLayoutWidth +
                ", minTouchTargetSize=" + minTouchTargetSize +
                ", cardTypeIconWidth=" + cardTypeIconWidth +
                ", minItemWidth=" + minItemWidth +
                ", numberOfColumnsForGallery=" + numberOfColumnsForGallery +
                ", numberOfColumnsForTile=" + numberOfColumnsForTile +
                ", tileFolderColumnCount=" + tileFolderColumnCount +
                ", folderTileWidth=" + folderTileWidth +
                ", folderTileHeight=" + folderTileHeight +
                ", folderDescriptionWidth=" + folderDescriptionWidth
    }
}
