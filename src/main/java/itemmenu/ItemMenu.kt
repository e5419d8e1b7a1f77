/*
 * Builds the context menu for a single stored item. ItemMenu keeps the item, its folder, the user
 * and the flags given at construction, and buildMenu combines them with two call-time switches to
 * produce a Menu2 titled with the item's name. Control splits first on editMode and then on
 * showCompactMenu. Within each of the four arms, the item's runtime type and its state flags
 * decide which entries are appended, and in what order. Most entries come from a MenuOptions
 * created for each call, while a few are built inline from resource ids and attach no per-user
 * premium flag.
 */
package itemmenu

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FeedItem
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.SuggestedLink
import app.models.User
import menu.Menu2
import menu.MenuListItem
import menuoptions.MenuOptions

/**
 * Every property is a val, so the inputs to a menu are fixed for the life of the instance. Only
 * buildMenu's two arguments vary between calls. The uiStyle parameter is not stored as a property.
 */
class ItemMenu(
    val isShared: Boolean,
    val item: MyStuffItem,
    val folder: Folder2?,
    val user: User,
    uiStyle: UiStyle,
    val specialFoldersInfo: SpecialFoldersInfo,
    val offlineAllowed: Boolean
) {

    /**
     * The returned entries are in exactly the order they are appended below. In edit mode, only
     * FeedItem instances get entries, so any other item type gets a Menu2 with its name and an
     * empty list. Outside edit mode, the checks are tried in a fixed order: Wrap, then
     * SuggestedLink, then downloaded-or-pinned, then the general case. Because of this, an item
     * matching an earlier check never reaches a later one.
     */
    fun buildMenu(editMode: Boolean, showCompactMenu: Boolean): Menu2 {
        val menue = MenuOptions()
        // Copying the property into a local val lets the `is` checks below smart-cast item to
        // FeedItem, Wrap or SuggestedLink, so their members can be read without explicit casts.
        val item = item
        if (editMode) {
            // The full edit menu differs from the compact edit menu that follows. It adds
            // favorite/unfavorite, edit and preview entries, and it drops copy-to-folder and
            // details.
            if (!showCompactMenu) {
                val list1 = ArrayList<MenuListItem>()
                if (item is FeedItem) {
                    // Trending and suggested feed entries get only the read-only actions, with no
                    // editing, favoriting or duplication. A FeedItem that is neither of these nor
                    // isItem falls through both branches and yields an empty list.
                    if (item.isTrending || item.isSuggestionTrending || item.isSuggestion) {
                        list1.add(menue.openOption())
                        list1.add(menue.copyLinkOption())
                        list1.add(menue.shareOption())
                        list1.add(menue.previewOption())
                    } else if (item.isItem) {
                        // Exactly one of unfavorite or favorite is offered, chosen by the current
                        // isFavorite state, so the entry always toggles.
                        if (item.isFavorite) {
                            list1.add(menue.unfavoriteOption())
                        } else {
                            list1.add(menue.favoriteOption())
                        }

                        list1.add(MenuListItem(R.id.item_option_action_edit, R.drawable.pencil_standard, R.string.menu_edit, contentDescription = R.string.content_description_edit))
                        list1.add(menue.openOption())
                        list1.add(menue.copyLinkOption())
                        list1.add(menue.shareOption())
                        list1.add(menue.sendOption())
                        list1.add(menue.duplicateOption())

                        // Preview is offered only when the item reports image info, and download
                        // only for uploads. For example, an uploaded item with image info ends the
                        // list with preview and then download.
                        if (item.hasImageInfo()) {
                            list1.add(menue.previewOption())
                        }

                        if (item.isUpload) {
                            list1.add(menue.downloadOption())
                        }
                    }
                }

                // This return ends the full edit menu, so the compact edit code below runs only
                // when showCompactMenu is true.
                return Menu2(item.name, list1)
            }
            var listitem2 = ArrayList<MenuListItem>()
            if (item is FeedItem) {
                // In the compact edit menu, trending and suggested items get open, copy link and
                // share, with no preview, unlike the full edit menu.
                if (item.isTrending || item.isSuggestionTrending || item.isSuggestion) {
                    listitem2.add(menue.openOption())
                    listitem2.add(menue.copyLinkOption())
                    listitem2.add(menue.shareOption())
                } else  if (item.isItem) {
                    listitem2.add(menue.openOption())
                    listitem2.add(menue.copyLinkOption())
                    listitem2.add(menue.shareOption())
                    listitem2.add(menue.sendOption())
                    listitem2.add(menue.copyToFolderOption())
                    listitem2.add(menue.duplicateOption())

                    if (item.isUpload) {
                        listitem2.add(menue.downloadOption())
                    }
                    listitem2.add(menue.detailsOption())
                }
            }
            return Menu2(item.name, listitem2)
        } else {

            //--- normal menu start here

            val offlineAllowed = offlineAllowed
            val goodFolders = specialFoldersInfo
            val folder = folder
            val user = user
            var list1: ArrayList<MenuListItem>
            // The compact normal menu comes first. Every path inside it returns, so the full
            // normal menu after it runs only when showCompactMenu is false.
            if (showCompactMenu) {
                if (item is Wrap) {
                    list1 = ArrayList()
                    // A Wrap in the trash keeps only details and, when it can be trashed here,
                    // restore. Open, share, send, duplicate and cover are all skipped.
                    if (!item.isInTrash) {
                        if (item.isGoogleDoc() || item.isGoogleSheet()) {
                            val googleDocItem: MenuListItem = menue.googleDocOption()
                            // The Google Docs entry is still shown when the user lacks the
                            // capability, but it is flagged premium so the UI can treat it
                            // differently.
                            googleDocItem.premiumForUser = user != null && !user.canCreateGoogleDocs()
                            list1.add(googleDocItem)
                        }
                        list1.add(menue.openOption())
                        list1.add(menue.copyLinkOption())
                        list1.add(menue.shareOption())
                        val first = menue.sendOption()
                        var b: Boolean
                        // The send entry is flagged premium exactly when the user cannot email to
                        // Tallatia, so it is listed for every user either way.
                        if (!user.canEmailToTallatia()) {
                            b = true
                        } else {
                            b = false
                        }
                        first.premiumForUser = b
                        list1.add(first)
                        list1.add(menue.duplicateOption())

                        if (item.hasImageInfo()) {
                            // Set-cover needs image info and a folder that is either not special
                            // or is the email folder. For example, an image in an ordinary folder
                            // gets the entry, while an image in any other special folder does not.
                            if (!goodFolders.isSpecialFolder(folder) || goodFolders.isEmailFolder(folder)) {
                                list1.add(menue.setCoverOption())
                            }

                        }
                    }

                    list1.add(menue.detailsOption())

                    // Trash or restore appears only when the item allows trashing and there is a
                    // real folder that is neither the recent view nor the favorites view. With a
                    // null folder, neither entry is offered.
                    if (item.canTrash() && folder != null && !folder!!.isRecentFolder && !folder!!.isFavoritesFolder) {
                        if (item.isInTrash) {
                            list1.add(menue.restoreOption())
                        } else {
                            list1.add(menue.trashOption())
                        }
                    }
                    return Menu2(item.name, list1)
                }
                // A compact SuggestedLink menu has only open, copy link and share, with no details
                // or trash.
                if (item is SuggestedLink) {
                    list1 = ArrayList()
                    list1.add(menue.openOption())
                    list1.add(menue.copyLinkOption())
                    list1.add(menue.shareOption())
                    return Menu2(item.name, list1)
                }
                // Downloaded or pinned items get a short fixed menu. Remove-offline appears only
                // when pinned, so an item that is downloaded but not pinned starts at share.
                if (item.isDownloaded || item.isPinned) {
                    val list = ArrayList<MenuListItem>()
                    if (item.isPinned) {
                        list.add(menue.removeOfflineOption())
                    }
                    list.add(menue.shareOption())
                    val b = menue.sendOption()
                    var b2 = false
                    if (user != null && !user!!.canEmailToTallatia()) {
                        b2 = true
                    }
                    b.premiumForUser = b2
                    list.add(b)

                    list.add(menue.detailsOption())
                    return Menu2(item.name, list)
                }
                // This is the general compact case, reached by any item that is not a Wrap or
                // SuggestedLink and is neither downloaded nor pinned.
                val list = ArrayList<MenuListItem>()
                if (!item.isInTrash) {
                    var menuListItem: MenuListItem
                    // Here isPinned is always false, because pinned items returned earlier. So
                    // mark-offline shows only when offline is not allowed and the item is neither
                    // a roll nor a YouTube link, and remove-offline shows whenever offlineAllowed
                    // is true.
                    if (!offlineAllowed && !item.isPinned) {
                        if (!item.isRoll && !item.isYoutubeLink) {
                            menuListItem = MenuListItem(R.id.item_option_action_mark_offline, R.drawable.circle_check_line_standard, R.string.menu_mark_item_offline, contentDescription = R.string.content_description_set_offline)
                            list.add(menuListItem)
                        }
                    } else {
                        list.add(menue.removeOfflineOption())
                    }
                    if (item.isGoogleDoc() || item.isGoogleSheet()) {
                        val menuListItem2: MenuListItem = menue.googleDocOption()
                        menuListItem2.premiumForUser = user != null && !user!!.canCreateGoogleDocs()
                        list.add(menuListItem2)
                    }
                    list.add(menue.openOption())
                    list.add(menue.copyLinkOption())
                    list.add(menue.shareOption())
                    // Rename is gated by the item's edit permission, but send, share and the other
                    // entries are not.
                    if (item.canEdit()) {
                        list.add(menue.renameOption())
                    }
                    val b3 = menue.sendOption()
                    var b4 = false
                    if (user != null && !user!!.canEmailToTallatia()) {
                        b4 = true
                    }
                    b3.premiumForUser = b4
                    list.add(b3)
                    // Copy-to-folder is hidden in the home folder and in any special folder.
                    if (!goodFolders.isHomeFolder(folder) && !goodFolders.isSpecialFolder(folder)) {
                        list.add(menue.copyToFolderOption())
                    }
                    // Move uses the same gate as trash: the item must be trashable and the folder
                    // must be real, not recent and not favorites.
                    if (item.canTrash() && folder != null && !folder!!.isRecentFolder && !folder!!.isFavoritesFolder) {
                        list.add(menue.moveOption())
                    }
                    list.add(menue.duplicateOption())
                    if (item.isUpload) {
                        list.add(menue.downloadOption())
                    }

                    if (item.hasImageInfo() && ((!goodFolders.isSpecialFolder(folder)) || (goodFolders.isEmailFolder(folder)))) { list.add(menue.setCoverOption()) }

                } else {
                    // A trashed item in the compact menu gets move in place of the regular
                    // actions, followed by details and then restore when the trash gate allows it.
                    list.add(menue.moveOption())
                }
                list.add(menue.detailsOption())
                if (item.canTrash() && folder != null && !folder.isRecentFolder() && !folder.isFavoritesFolder()) {
                    if (item.isInTrash()) {
                        list.add(menue.restoreOption())
                    } else {
                        list.add(menue.trashOption())
                    }
                }
                return Menu2(item.name, list)
            }

            // From here on is the full normal menu. It reuses list1 for Wrap and SuggestedLink
            // items and builds separate lists for the other branches.
            list1 = ArrayList()
            if (item is Wrap) {
                if (!item.isInTrash()) {
                    // Highlight-in-folder appears only when viewing through the recent or
                    // favorites folder, where the item's own folder is not the one on screen.
                    if (folder != null && folder!!.isRecentFolder || folder != null && folder!!.isFavoritesFolder) {
                        list1.add(
                            MenuListItem(
                                R.id.item_option_action_highlight_in_folder,
                                R.drawable.folder_go_to_standard,
                                R.string.menu_highlight_in_folder,
                                contentDescription = R.string.content_description_go_to_folder
                            )
                        )
                    }
                    if (item.isFavorite()) {
                        list1.add(menue.unfavoriteOption())
                    } else {
                        list1.add(menue.favoriteOption())
                    }
                    list1.add(menue.openOption())
                    list1.add(menue.copyLinkOption())
                    list1.add(menue.shareOption())
                    val b = menue.sendOption()
                    var b2 = false
                    if (user != null && !user.canEmailToTallatia()) {
                        b2 = true
                    }
                    b.premiumForUser = b2
                    list1.add(b)
                    // Copy-roll is limited to real folders other than recent and favorites, the
                    // opposite of the highlight-in-folder condition above.
                    if (folder != null && !folder!!.isRecentFolder && !folder!!.isFavoritesFolder) {
                        list1.add(
                            MenuListItem(
                                R.id.item_option_action_copy_roll,
                                R.drawable.copy_standard,
                                R.string.menu_copy_roll,
                                contentDescription = R.string.content_description_duplicate_roll
                            )
                        )
                    }
                }
                // For a Wrap, the only trash action in the full menu is a permanent delete entry
                // shown in red-orange. It is added whether or not the item is already in the
                // trash, and no restore entry is offered.
                if (item.canTrash()) {
                    list1.add(
                        MenuListItem(
                            R.id.item_option_action_trash,
                            R.drawable.circle_xmark_standard,
                            R.string.menu_delete_permanently,
                            R.color.red_orange_color,
                            R.color.red_orange_color,
                            contentDescription = R.string.content_description_delete
                        )
                    )
                }
                return Menu2(item.name, list1)
            } else if (item is SuggestedLink) {
                // When isShared is true, a SuggestedLink loses add-to-folder, save, review-later,
                // hide and remove. Only open, copy link, share and preview remain.
                if (!isShared) {
                    // Add-to-folder also requires a non-null folder that reports viewer
                    // permission.
                    if (folder != null && folder!!.hasViewerPermission()) {
                        list1.add(
                            MenuListItem(
                                R.id.item_option_action_add_to_folder,
                                R.drawable.folder_open_standard,
                                R.string.menu_add_to_folder,
                                contentDescription = R.string.content_description_add_to_folder
                            )
                        )
                    }
                    list1.add(
                        MenuListItem(
                            R.id.item_option_action_save,
                            R.drawable.circle_plus_standard,
                            R.string.menu_save,
                            contentDescription = R.string.content_description_save
                        )
                    )
                    list1.add(
                        MenuListItem(
                            R.id.item_option_action_review_later,
                            R.drawable.review_later_standard,
                            R.string.menu_review_later,
                            contentDescription = R.string.content_description_review_later
                        )
                    )
                }
                list1.add(menue.openOption())
                list1.add(menue.copyLinkOption())
                list1.add(menue.shareOption())
                list1.add(menue.previewOption())
                if (!isShared) {
                    list1.add(menue.hideOption())
                    list1.add(
                        MenuListItem(
                            R.id.item_option_action_remove,
                            R.drawable.circle_xmark_standard,
                            R.string.menu_remove,
                            contentDescription = R.string.content_description_remove
                        )
                    )
                }
                return Menu2(item.name, list1)
            } else if (item.isDownloaded || item.isPinned) {
                if (item.isPinned) {
                    list1.add(menue.removeOfflineOption())
                }
                list1.add(menue.shareOption())
                val b = menue.sendOption()
                var b2 = false
                if (user != null && !user.canEmailToTallatia()) {
                    b2 = true
                }
                b.premiumForUser = b2
                list1.add(b)
                if (item.hasImageInfo()) {
                    list1.add(menue.previewOption())
                }
                if (!isShared) {
                    list1.add(menue.hideOption())
                }
                return Menu2(item.name, list1)
            } else {
                // This is the general full-menu case for items that are not Wrap or SuggestedLink
                // and are neither downloaded nor pinned. The final item.isPinned() check therefore
                // takes its else branch only if the item's pinned state reads differently from the
                // isPinned check used above.
                val listitem = ArrayList<MenuListItem>()
                if (!item.isInTrash) {
                    if (folder != null && folder!!.isRecentFolder || folder != null && folder!!.isFavoritesFolder) {
                        listitem.add(
                            MenuListItem(
                                R.id.item_option_action_highlight_in_folder,
                                R.drawable.folder_go_to_standard,
                                R.string.menu_highlight_in_folder,
                                contentDescription = R.string.content_description_go_to_folder
                            )
                        )
                    }
                    if (item.isFavorite) {
                        listitem.add(menue.unfavoriteOption())
                    } else {
                        listitem.add(menue.favoriteOption())
                    }
                    if (item.canEdit()) {
                        listitem.add(
                            MenuListItem(
                                R.id.item_option_action_edit,
                                R.drawable.pencil_standard,
                                R.string.menu_edit,
                                contentDescription = R.string.content_description_edit
                            )
                        )
                    }
                    if (!item.isPinned()) {
                        // The folder's offline status decides between offering "mark offline" and the removal option
                        if (!folder?.offlineStatus.isNullOrEmpty() || !offlineAllowed) {
                            if (folder?.offlineStatus.isNullOrEmpty() && !item.isRoll && !item.isYoutubeLink) {
                                listitem.add(
                                    MenuListItem(
                                        R.id.item_option_action_mark_offline,
                                        R.drawable.circle_check_line_standard,
                                        R.string.menu_mark_item_offline,
                                        contentDescription = R.string.content_description_set_offline
                                    )
                                )
                            }
                        } else {
                            listitem.add(menue.removeOfflineOption())
                        }
                    } else {
                        listitem.add(menue.removeOfflineOption())
                    }

                    if (item.isGoogleDoc() || item.isGoogleSheet()) {
                        val menuListItem3: MenuListItem = menue.googleDocOption()
                        menuListItem3.premiumForUser = user != null && !user!!.canCreateGoogleDocs()
                        listitem.add(menuListItem3)
                    }
                    listitem.add(menue.openOption())
                    listitem.add(menue.copyLinkOption())
                    listitem.add(menue.shareOption())
                    if (item.canEdit()) {
                        listitem.add(menue.renameOption())
                    }
                    val b5 = menue.sendOption()
                    var b6 = false
                    if (user != null && !user!!.canEmailToTallatia()) {
                        b6 = true
                    }
                    b5.premiumForUser = b6
                    listitem.add(b5)
                    // Unlike the compact menu, the full menu also hides copy-to-folder inside
                    // shared folders.
                    if (!goodFolders.isHomeFolder(folder) && !goodFolders.isSpecialFolder(folder) && !goodFolders.isSharedFolder(
                            folder
                        )
                    ) {
                        listitem.add(menue.copyToFolderOption())
                    }
                    if (item.canTrash() && folder != null && !folder!!.isRecentFolder && !folder!!.isFavoritesFolder) {
                        listitem.add(menue.moveOption())
                    }
                    listitem.add(menue.duplicateOption())
                    // An item with image info gets preview here and, when the folder passes the
                    // special-folder test, set-cover later. Download, when the item is an upload,
                    // is placed between them.
                    if (item.hasImageInfo()) {
                        listitem.add(menue.previewOption())
                    }
                    if (item.isUpload) {
                        listitem.add(menue.downloadOption())
                    }
                    if (item.hasImageInfo() && (!goodFolders.isSpecialFolder(folder) || goodFolders.isEmailFolder(
                            folder
                        ))
                    ) {
                        listitem.add(menue.setCoverOption())
                    }
                } else {
                    // A trashed item skips all regular actions and gets move, then hide if not
                    // shared, then restore if the trash gate allows it.
                    listitem.add(menue.moveOption())
                }
                if (!isShared) {
                    listitem.add(menue.hideOption())
                }
                // Restore and trash are mutually exclusive and follow the item's trash state. Both
                // need the same gate used for move: a trashable item in a real folder that is not
                // the recent or favorites view.
                if (item.canTrash() && folder != null && !folder!!.isRecentFolder && !folder!!.isFavoritesFolder) {
                    if (item.isInTrash()) {
                        listitem.add(menue.restoreOption())
                    } else {
                        listitem.add(menue.trashOption())
                    }
                }
                return Menu2(item.name, listitem)
            }
        }
    }
}
