/*
 * Supplies folder tile content for a folder-choosing workflow, overriding the default tile's
 * subtitle, count, progress, width and description according to the pending ActionRequest in
 * moveState. Every property is a getter that is recomputed on each read from the folder,
 * specialFoldersInfo, selectionState and moveState, and nothing is cached. With no request, the
 * subtitle and description are empty, progress is hidden and the count is shown. The label getters
 * test action flags in a fixed order, and each later match overwrites the earlier one. The
 * visibility getters return at the first rule that hides.
 */
package app.folderselect

import android.content.Context
import android.view.View
import folderactions.FolderActionType
import app.folderview.tile.DefaultFolderTileContent
import app.parcel.ActionRequest
import app.shortcuts.ShortcutType
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import app.permissions.PermissionLetters
import app.models.User
import util.AppUtils

class FolderSelectTile(
    context: Context, folder: Folder2?,
    val selectionState: User?,
    val moveState: ActionRequest?,
    specialFoldersInfo: SpecialFoldersInfo?,
    uiStyle: UiStyle,
    highlighted: Boolean
) : DefaultFolderTileContent(context, folder, specialFoldersInfo, uiStyle, null, highlighted) {

    /**
     * The subtitle is hidden for special folders other than the email folder, while folders are
     * being included, and for trash, review-later, recent, favorites, isZentaVoFolder and
     * trashed-or-under-trash folders. A null specialFoldersInfo skips every rule that needs it.
     */
    override val subtitleVisibility: Int get() {
        val specialFolders: SpecialFoldersInfo? = specialFoldersInfo
        if (specialFolders != null && specialFolders.isSpecialFolder(folder) && !specialFolders.isEmailFolder(
                folder
            )
        ) {
            return View.GONE
        }

        // A non-home folder shows the subtitle only if it exists, is owned and has a signed-in
        // user. A null selectionState counts as signed out.
        if (specialFolders != null && !specialFolders.isHomeFolder(folder)) {
            if (folder == null || !folder.isOwner()) {
                return View.GONE
            }
            if (selectionState == null || !selectionState.isLoggedIn) {
                return View.GONE
            }
        }
        val moveState = this.moveState
        if (moveState != null) {
            if (moveState.isIncludeFolders) {
                return View.GONE
            }
        }

        if (specialFolders != null && specialFolders.isTrashFolder(folder)) return View.GONE
        if (folder != null) {
            if (folder.isZentaVoFolder) return View.GONE
        }
        if (specialFolders != null && specialFolders.isReviewLaterFolder(folder)) return View.GONE
        if (folder != null) {
            if (folder.isRecentFolder || folder.isFavoritesFolder) return View.GONE
        }

        if (specialFolders != null && folder != null && folder.isTrashedOrInAncestor(specialFolders)) {
            return View.GONE
        }

        return View.VISIBLE
    }

    /**
     * The subtitle starts from the save-here label, and each later matching flag overwrites it, so
     * later checks win. For example, a request that is both isMove and isCopy shows the copy
     * label. isIncludeFolders outranks everything except a GO_TO_FOLDER select.
     */
    override val subtitle: String get() {
        val moveState = this.moveState
        if (moveState != null) {
            val context: Context = context
            var subtitle: String =
                context.resources.getString(R.string.label_fragment_top_level_folder_save_here)
            if (moveState.isCreateRoll) {
                subtitle =
                    context.resources.getString(R.string.create_roll_here)
            }
            // The plural form follows itemIds.size, so the wording agrees with how many items the
            // request carries.
            if (moveState.isCreateFolderShortcuts()) {
                subtitle =
                    context.resources.getQuantityString(
                        R.plurals.create_shortcuts_here,
                        moveState.itemIds.size
                    )
            }
            if (moveState.isMovingFolder || moveState.isMove) {
                subtitle = context.resources.getString(
                    R.string.label_fragment_top_level_folder_move_here
                )
            }
            if (moveState.isCopy) {
                subtitle = context.resources.getString(
                    R.string.label_fragment_top_level_folder_copy_here
                )
            }
            if (moveState.isSetAsFolderImage) {
                subtitle = context.resources.getString(
                    R.string.label_fragment_top_level_set_folder_image
                )
            }
            if (moveState.isIncludeFolders) {
                subtitle =
                    context.resources.getString(R.string.label_exclude_this_folder)
            }
            // Only a select in GO_TO_FOLDER view mode changes the label; other select modes keep
            // the label set above.
            if (moveState.isSelect) {
                val viewMode = moveState.viewMode
                if (viewMode != null && viewMode === ShortcutType.GO_TO_FOLDER) {
                    subtitle = context.resources.getString(
                        R.string.label_fragment_top_level_folder_open_here
                    )
                }
            }
            return subtitle
        }
        return ""
    }

    /**
     * With no request, the count is always shown. A GO_TO_FOLDER select shows it before any folder
     * check runs. Every other request goes through the folder-kind rules and per-action rules
     * below, returning GONE at the first match.
     */
    override val countVisibility: Int get() {
        var moveState = this.moveState
        if (moveState != null) {
            if (moveState.isSelect) {
                val viewMode = moveState.viewMode
                if (viewMode != null && viewMode === ShortcutType.GO_TO_FOLDER) {
                    return View.VISIBLE
                }
            }
        } else {
            return View.VISIBLE
        }
        // Once a request other than a GO_TO_FOLDER select is present, recent, favorites,
        // isZentaVoFolder and roll folders never show a count.
        if (folder != null) {
            if (folder.isRecentFolder
                || folder.isFavoritesFolder
                || folder.isZentaVoFolder
                || folder.isRollFolder
            ) return View.GONE
        }
        if (specialFoldersInfo != null && specialFoldersInfo.isTrashFolder(folder)) return View.GONE

        if (specialFoldersInfo != null && folder != null && folder.isTrashedOrInAncestor(
                specialFoldersInfo
            )
        ) {
            return View.GONE
        }
        moveState = this.moveState
        if (moveState != null) {
            if (moveState.isIncludeFolders) {
                // Including folders also hides the home and email folders, besides the kinds
                // listed.
                if (specialFoldersInfo != null && specialFoldersInfo.isHomeFolder(folder) ||
                    folder != null && folder.isRecentFolder || folder != null && folder.isFavoritesFolder ||
                    folder != null && folder.isZentaVoFolder
                    || folder != null && folder.isRollFolder
                    || specialFoldersInfo != null && specialFoldersInfo.isEmailFolder(folder) ||
                    specialFoldersInfo != null && specialFoldersInfo.isTrashFolder(folder) ||
                    specialFoldersInfo != null && folder != null && folder.isTrashedOrInAncestor(
                        specialFoldersInfo
                    )
                ) {
                    return View.GONE
                }
            }

            if (moveState.isCreateFolderShortcuts()) {
                // A null folder passes null to canContribute.
                if (!PermissionLetters.canContribute(folder?.permissionOrEmpty)) {
                    return View.GONE
                }
            }
            // A move hides the folder the items come from, the moved items themselves and anything
            // beneath a moved item, so nothing lands inside its own subtree. Moving a folder also
            // hides review-later.
            if (moveState.isMove) {
                // The nullable String equals is case-sensitive and treats two null tokens as
                // equal, so a missing parentFolder with a null folder hides the count.
                if (moveState.parentFolder?.token.equals(folder?.token, false)) {
                    return View.GONE
                }

                if (moveState.isMovingFolder && specialFoldersInfo != null && specialFoldersInfo.isReviewLaterFolder(
                        folder
                    )
                ) {
                    return View.GONE
                }
                if (moveState.itemIds.contains(folder?.token)) {
                    return View.GONE
                }

                // Example: moving folder A hides the tile for A/B/C, because C's ancestors include
                // A. A null folder with non-empty itemIds makes the !! below throw
                // NullPointerException.
                if (moveState.itemIds.isNotEmpty()) {
                    val ancestors: List<Folder2> = folder?.getAncestors()!!
                    for (ancestor in ancestors) {
                        if (moveState.itemIds.contains(ancestor.token)) {
                            return View.GONE
                        }
                    }
                }
            }
            // movingType holds an enum ordinal, so only COPY_FOLDER and COPY_FOLDER_COLLECTION
            // copies hide review-later.
            if (moveState.isCopy && (moveState.movingType == FolderActionType.COPY_FOLDER.ordinal || moveState.movingType == FolderActionType.COPY_FOLDER_COLLECTION.ordinal)) {
                if (specialFoldersInfo != null && specialFoldersInfo.isReviewLaterFolder(folder)) {
                    return View.GONE
                }
            }
            if (moveState.isSetAsFolderImage) {
                // && binds tighter than ||, so this hides a null folder, an isZentaVoFolder folder
                // or one without full control.
                if (folder != null
                    && folder.isZentaVoFolder
                    || folder == null
                    || !folder.hasFullControl()
                ) return View.GONE
            }
            // Here too && binds first: the rule covers any save, or an action of
            // key_create_item_from_home in any letter case. It then hides only existing folders
            // without viewer permission.
            if (moveState.isSave
                || AppUtils.isNotBlank(moveState.action)
                && moveState.action.equals("key_create_item_from_home", ignoreCase = true)
            ) {
                if (folder != null && !folder.hasViewerPermission()) {
                    return View.GONE
                }
            }
        }
        return View.VISIBLE
    }

    override val progressVisibility: Int get() {
        return if (moveState == null) View.GONE else View.VISIBLE
    }

    override val minWidth: Int get() {
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        return context.resources.getDimensionPixelOffset(R.dimen.folder_tile_width_select_workflow)
    }

    /**
     * Later flags overwrite earlier ones. Roll creation and shortcut creation share one label,
     * moving a folder replaces it, and set-as-folder-image replaces everything. An unmatched or
     * absent request gives an empty string.
     */
    override val description: String get() {
        val moveState = this.moveState
        var description: String = ""
        if (moveState != null) {
            val context: Context = context
            if (moveState.isCreateRoll) {
                description =
                    context.resources.getString(R.string.create_shortcuts_optimised_label)
            }
            if (moveState.isCreateFolderShortcuts()) {
                description =
                    context.resources.getString(R.string.create_shortcuts_optimised_label)
            }
            if (moveState.isMovingFolder) {
                description = context.resources.getString(
                    R.string.label_fragment_top_level_folder_move_here
                )
            }
            if (moveState.isSetAsFolderImage) {
                description = context.resources.getString(
                    R.string.label_fragment_top_level_set_folder_image_optimised
                )
            }
            return description
        }
        return description
    }
}

/** A user with a session token is signed in. */
private val User.isLoggedIn: Boolean
    get() = !userToken.isNullOrEmpty()
