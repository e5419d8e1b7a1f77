package app.folderview

import app.alerts2.GenericAlertDialogFragment.GenericAlertDialogBuilder
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2

// The folder screen's names for Folder2's members.

val Folder2.id: String
    get() = token

val Folder2.isRecents: Boolean
    get() = isRecentFolder

val Folder2.isFavorites: Boolean
    get() = isFavoritesFolder

val Folder2.isExample: Boolean
    get() = isExampleFolder

/** A folder shortcut (alias) rather than the folder itself. */
val Folder2.isShortcut: Boolean
    get() = hasAliasToken()

val Folder2.isBranded: Boolean
    get() = hasCustomBranding()

/** The user has no access: no permission on it, or it is trashed. */
val Folder2.isUnavailable: Boolean
    get() = !isAccessible

/** An organization's folder the user can't open. */
val Folder2.isOrgRestricted: Boolean
    get() = isManagedByOrganization && !isAccessible

/** The owner of a folder the user lost access to has not paid. */
val Folder2.isOwnerUnpaid: Boolean
    get() = isMissingAccessOwnerUnpaid

val Folder2.ownerName: String?
    get() = ownerFullname ?: ownerUsername

/** How the owner can be reached: their username. */
val Folder2.ownerEmail: String?
    get() = ownerUsername

val Folder2.isZentaVoRoot: Boolean
    get() = isRootOfGF

/** Inside a group folder. */
val Folder2.isInZentaVo: Boolean
    get() = groupRootFolder != null

/** The folder's layout ("grid", "list", "gallery"...). */
val Folder2.viewType: String?
    get() = displayLayout

val Folder2.folderColor: Int
    get() = solidColor

fun Folder2.hasCustomColor(): Boolean = isColorDisplay

/** A copy to put in a Bundle. */
fun Folder2.copyForParcel(): Folder2 = copy()

/** The copy folder info is given: it keeps the ancestors, which its location row shows. */
fun Folder2.copyForInfo(): Folder2 = copyWithAncestors()

fun Folder2.isInTrash(specialFoldersInfo: SpecialFoldersInfo): Boolean = isTrashedOrInAncestor(specialFoldersInfo)

/** NoticeType ordinal of the alert. */
var GenericAlertDialogBuilder.kind: Int
    get() = type
    set(value) {
        type = value
    }

var GenericAlertDialogBuilder.body: String?
    get() = message
    set(value) {
        message = value
    }

/** The group folders shared with the user ("/mystuff/folders/group_folders"). */
val Folder2.isSharedWithMe: Boolean
    get() = isZentaVoFolder

/** The item to point at when the folder was opened from a search result. */
val Folder2.searchItemToken: String?
    get() = itemHighlightToken

val Folder2.shouldNavigateUpHierarchy: Boolean
    get() = shouldNavigateUpInHierarchy

/** The folder's image (its thumbnail is shown in the hierarchy popup). */
val Folder2.image
    get() = imageInfo

/** The folder's custom background colour as r, g, b (empty or null when it has none). */
val Folder2.customRgb: IntArray?
    get() = bgColorRgb

/** Below My Stuff's own folders (the fixed "/mystuff/..." folders) rather than a user folder. */
fun Folder2.isInsideMyStuff(): Boolean = ancestors?.any { it.isSpecialFolder } ?: false

/** Some folder above this one is one of the special folders (home, trash, email...). */
fun Folder2.isInsideSpecialFolder(specialFoldersInfo: SpecialFoldersInfo): Boolean =
    ancestors?.any { specialFoldersInfo.isSpecialFolder(it) } ?: false

/** The top of the path above this folder is the home (top) folder. */
fun Folder2.isInsideTopFolder(specialFoldersInfo: SpecialFoldersInfo): Boolean =
    ancestors?.firstOrNull()?.let { specialFoldersInfo.isHomeFolder(it) } ?: false

/** Gallery view is offered where the folder's items can be sorted and filtered to images. */
fun Folder2.supportsGallery(specialFoldersInfo: SpecialFoldersInfo): Boolean = canSortItems(specialFoldersInfo)

fun Folder2.canShowGallery(specialFoldersInfo: SpecialFoldersInfo): Boolean = supportsGallery(specialFoldersInfo)

val SpecialFoldersInfo.homeFolder: Folder2
    get() = getHomeFolder()

/**
 * The adapter lays its rows out by the shown folder's layout ("grid", "gallery", "list"), so a
 * switch of the list's layout is handed to the adapter through the folder.
 */
var folderview.LayoutAdapter.layoutMode: String
    get() = model.currentFolder?.displayLayout ?: "grid"
    set(value) {
        model.currentFolder?.setLayoutMode(value)
    }

/** The number of columns the adapter sizes its tiles for. */
var folderview.LayoutAdapter.layoutSpec: Int
    get() = spanCount
    set(value) {
        spanCount = value
    }

/** My Stuff was opened to handle a deep link (one is still pending). */
val com.tallatia.tallatia.home.MyStuffViewModel.openedFromDeepLink: Boolean
    get() = deepLink != null
