/*
 * Declares the sizes a folder grid needs: the column count, the tile height and width, and the
 * item and description widths.
 */
package app.folderview

interface FolderDimensions {
    val noOfFolderColumns: Int
    val folderTileHeight: Int
    val folderTileWidth: Int
    val tileItemWidth: Int
    val folderDescriptionWidth: Int
}
