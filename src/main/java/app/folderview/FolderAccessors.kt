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
