/*
 * Lists three wallpaper sources: image search, solid color and folder content.
 */
package wallpaper

enum class WallpaperSource {
    IMAGE_SEARCH,
    SOLID_COLOR,
    FROM_FOLDER_CONTENT,
}
