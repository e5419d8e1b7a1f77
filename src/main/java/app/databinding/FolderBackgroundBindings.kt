package app.databinding

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo

// Folder background values the folder view binding reads when it lays out the background views.

/** The folder whose colors and image the background views draw: the shown folder itself. */
fun Folder2.backgroundFolder(): Folder2 = this

/** The folder is drawn with its own background colors ("color" or "hybrid" display). */
val Folder2.showsBackground: Boolean
    get() = isColorDisplay || isHybridDisplay

/** The folder's background image, null when it has none with a url. */
fun Folder2.backgroundImage(): ImageInfo? = imageInfo?.takeIf { it.hasAnyUrl() }

/** The list of shared group folders. */
fun Folder2.isSharedRoot(): Boolean = isZentaVoFolder

/** The top of My Stuff, which has no ancestors. */
fun Folder2.isMyStuffRoot(): Boolean = isRootFolder

fun Folder2.isArchive(): Boolean = "archive" == folderType

/** The folder is a special folder or lies in the trash. */
fun Folder2.isInSpecialFolder(specialFoldersInfo: SpecialFoldersInfo): Boolean =
    specialFoldersInfo.isSpecialFolder(this) || isTrashedOrInAncestor(specialFoldersInfo)

/** The less colorful look shows folders without their backgrounds. */
fun UiStyle.isCompact(): Boolean = isLessColorful

fun SpecialFoldersInfo.isFavorites(folder: Folder2?): Boolean = folder?.isFavoritesFolder == true

fun SpecialFoldersInfo.isRecents(folder: Folder2?): Boolean = folder?.isRecentFolder == true

fun SpecialFoldersInfo.isTrash(folder: Folder2?): Boolean = isTrashFolder(folder)

fun ImageInfo.width(): Int = getWidth()

fun ImageInfo.height(): Int = getHeight()

/** The url the background image is loaded from. */
fun ImageInfo.source(): String? = getUrl()
