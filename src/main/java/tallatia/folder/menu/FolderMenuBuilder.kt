/*
 * Builds the overflow menu for a folder screen by choosing one fixed item layout from the folder's
 * kind, the viewer's permissions and the display flags given to the constructor. FolderMenuBuilder
 * keeps every input as a read-only property. buildMenu walks one ordered when expression in which
 * the first matching folder kind decides the whole list, with nested when blocks that split
 * ordinary folders by kind and group folders by permission. Items come from FolderMenuItems,
 * partly through class-level calls and partly through an instance that also receives the list
 * being built. The result is a new Menu2 titled with the folder name.
 */
package tallatia.folder.menu

import app.mystuff.folder2.FolderUtils
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import foldermenu.FolderMenuItems
import menu.Menu2
import menu.MenuListItem
import app.models.User
import util.AppUtils

/**
 * All inputs are fixed at construction, so repeated buildMenu calls give the same menu shape;
 * folder and account may be null, and each branch guards them with ?. calls or explicit null
 * checks. canEdit reaches only changeLayout, selectedCount only the media-folder branch,
 * showSpecialFolders only the home branch, and gridView only the grid/list entry in the group and
 * personal branches.
 */
class FolderMenuBuilder(
    private val folder: Folder2?,
    private val specialFoldersInfo: SpecialFoldersInfo,
    private val account: User?,
    private val uiStyle: UiStyle,
    private val canEdit: Boolean,
    private val selectedCount: Int,
    private val showSpecialFolders: Boolean,
    private val gridView: Boolean
) {
    /**
     * Each branch builds its list with chained apply blocks that append in place to the same
     * ArrayList, so the order of the add calls is the order of the menu; moving a block reorders
     * the menu. arrayListOf creates a fresh list on every call, so menus from earlier calls are
     * not shared.
     */
    fun buildMenu(): Menu2 {
        // The instance helpers folderInfo, changeLayout, addToCalendar and addFolderOptions go
        // through this object, while headers, dividers and most fixed entries come from
        // class-level calls on FolderMenuItems.
        val menuItems = FolderMenuItems()

        // Local vals are stable references, so after a check such as currentFolder?.isRollFolder
        // == true the compiler smart-casts currentFolder to non-null, and later lines can read
        // currentFolder.name without ?. .
        val currentFolder = folder
        // currentAccount is read only in the personal-folder branch, where it sets the premium
        // markers on the add-members and undo entries.
        val currentAccount = account
        // currentStyle is read only by the home branch; the theme branches read uiStyle directly,
        // and both names refer to the same object.
        val currentStyle = uiStyle

        // Branches are tested top to bottom and the first true one wins, so a folder that is both
        // Review Later and an offline copy gets the Review Later menu. Review Later, offline root,
        // offline copy and email are all checked before the shared/organization split, so these
        // kinds never get theme, trash or membership entries. For example, an offline root always
        // gets three items, header, more options and offline settings, whatever its permissions.
        // The nested when handles folders that are neither shared nor an organization root. The
        // last two branches handle organization roots and the remaining shared folders.
        return when {
            // Review Later
            specialFoldersInfo.isReviewLaterFolder(currentFolder) -> Menu2(currentFolder?.name ?: "",
                arrayListOf<MenuListItem>(FolderMenuItems.menuHeader(),
                    menuItems.folderInfo(currentFolder),
                    menuItems.changeLayout(currentFolder, canEdit),
                    menuItems.addToCalendar(currentFolder))
            )

            // Offline Folder root
            currentFolder?.isOfflineFolder == true -> Menu2(
                title = currentFolder.name ?: "",
                menuList = arrayListOf<MenuListItem>(
                    FolderMenuItems.menuHeader(),
                    FolderMenuItems.moreOptions(),
                    MenuListItem(
                        id = R.id.menu_folder_offline_settings,
                        imageId = R.drawable.gear_standard,
                        labelId = R.string.menu_offline_settings,
                        contentDescriptionId = R.string.content_description_offline_settings,
                    )
                )
            )

            // Offline Folder
            currentFolder?.isOfflineCopy == true -> Menu2(
                title = currentFolder.name ?: "",
                menuList = arrayListOf<MenuListItem>(
                    FolderMenuItems.menuHeader(),
                    FolderMenuItems.moreOptions(),
                    FolderMenuItems.gridViewOption(),
                    FolderMenuItems.addMembers(),
                    FolderMenuItems.menuDivider()
                )
            )

            // Email
            specialFoldersInfo.isEmailFolder(currentFolder) -> Menu2(currentFolder?.name ?: "",
                arrayListOf<MenuListItem>(FolderMenuItems.menuHeader(),
                    menuItems.folderInfo(currentFolder),
                    menuItems.changeLayout(currentFolder, canEdit),
                    menuItems.addToCalendar(currentFolder),
                    FolderMenuItems.menuDivider())
            )

            // Neither a shared folder nor an Organization Root
            (!specialFoldersInfo.isSharedFolder(currentFolder) && currentFolder?.isOrganizationRoot != true) -> when {
                // Trash
                specialFoldersInfo.isTrashFolder(currentFolder) -> Menu2(currentFolder?.name ?: "",
                    arrayListOf<MenuListItem>(FolderMenuItems.menuHeader(),
                        menuItems.folderInfo(currentFolder),
                        menuItems.changeLayout(currentFolder, canEdit),
                        FolderMenuItems.menuDivider(),
                        MenuListItem(
                            id = R.id.menu_folder_empty_all_trash,
                            imageId = R.drawable.trash_standard,
                            labelId = R.string.menu_empty_trash,
                            contentDescriptionId = R.string.content_description_empty_trash,
                            colorId = R.color.red_orange_color,
                            iconColorId = R.color.red_orange_color
                        ).apply {
                            // Emptying trash is disabled when there is no folder or the folder is
                            // a single roll folder; in every other case the item is enabled.
                            enabled = currentFolder != null && !currentFolder.isSingleRollFolder
                        })
                )

                // Media Folder
                currentFolder?.isRollFolder == true -> Menu2(currentFolder.name ?: "",
                    arrayListOf<MenuListItem>(FolderMenuItems.menuHeader(),
                        FolderMenuItems.moreOptions().apply { enabled = selectedCount > 0 },
                        MenuListItem(
                            id = R.id.menu_folder_select_items,
                            imageId = R.drawable.circle_check_standard,
                            labelId = R.string.menu_select,
                            contentDescriptionId = R.string.content_description_select,
                        ).apply { enabled = selectedCount > 0  }
                    )
                )

                // Recent Folder
                currentFolder?.isRecentFolder == true -> Menu2(currentFolder.name ?: "",
                    arrayListOf<MenuListItem>(FolderMenuItems.menuHeader(),
                        MenuListItem(
                            id = R.id.menu_folder_clear_all,
                            imageId = R.drawable.circle_xmark_standard,
                            labelId = R.string.label_clear_all_upper_case_start,
                            contentDescriptionId = R.string.content_description_clear_all
                        ).apply {
                            // Clear all stays in the recent-folder menu even for an empty folder,
                            // but it is disabled until the folder has content.
                            enabled = !currentFolder.isEmptyFolder
                        })
                )

                // Favorites Folder
                currentFolder?.isFavoritesFolder == true -> Menu2(currentFolder.name ?: "",
                    arrayListOf<MenuListItem>(FolderMenuItems.menuHeader())
                )

                // Deleted Folder or Trashed Folder Ancestor
                currentFolder?.isTrashedOrInAncestor(specialFoldersInfo) == true -> Menu2(currentFolder.name ?: "",
                    arrayListOf<MenuListItem>(FolderMenuItems.menuHeader(),
                        menuItems.folderInfo(currentFolder),
                        menuItems.changeLayout(currentFolder, canEdit),
                        FolderMenuItems.menuDivider()
                    ).apply {
                        // Permanent delete is inserted after the divider only when
                        // canDeletePermanently allows it, so this menu has four or five entries
                        // before the two red items that follow, six or seven in all.
                        if (FolderMenuItems.canDeletePermanently(currentFolder))
                            add(FolderMenuItems.permanentDelete())
                    }.apply {
                        // Delete this folder is always added for a trashed folder or a folder
                        // under a trashed ancestor, with no permission check made here.
                        add(MenuListItem(
                            id = R.id.menu_folder_delete_this_folder,
                            imageId = R.drawable.circle_xmark_standard,
                            labelId = R.string.menu_delete_this_folder,
                            contentDescriptionId = R.string.content_description_delete_this_folder,
                            colorId = R.color.red_orange_color,
                            iconColorId = R.color.red_orange_color
                        ))
                    }.apply {
                        // Empty trash closes this list; unlike the trash-folder branch it sets no
                        // enabled rule, so it keeps the default enabled state of MenuListItem.
                        add(MenuListItem(
                            id = R.id.menu_folder_empty_all_trash,
                            imageId = R.drawable.trash_standard,
                            labelId = R.string.menu_empty_trash,
                            contentDescriptionId = R.string.content_description_empty_trash,
                            colorId = R.color.red_orange_color,
                            iconColorId = R.color.red_orange_color
                        ))
                    }
                )

                // Group Folders
                currentFolder?.isZentaVoFolder == true -> Menu2(currentFolder.name ?: "",
                    arrayListOf<MenuListItem>(FolderMenuItems.menuHeader(),
                        menuItems.folderInfo(currentFolder),
                        menuItems.changeLayout(currentFolder, canEdit)
                    )
                )

                // Home
                specialFoldersInfo.isHomeFolder(currentFolder) -> Menu2(currentFolder?.name ?: "",
                    arrayListOf<MenuListItem>().apply {
                        // The home menu opens with its own top section instead of the theme header
                        // used by other branches; when Less Colorful is on, this first block adds
                        // nothing.
                        if (!currentStyle.isLessColorful) {
                            // Background change is offered only when Less Colorful is off
                            add(MenuListItem(
                                id = R.id.menu_folder_change_image,
                                imageId = R.drawable.folder_image_standard,
                                labelId = R.string.menu_change_home_background_only,
                                contentDescriptionId = R.string.content_description_change_background
                            ))
                        }
                    }.apply {
                        // The toggle offers the opposite of the current state: hide when special
                        // folders are shown, show when they are hidden, so exactly one of the two
                        // entries is present.
                        if (showSpecialFolders) {
                            add(MenuListItem(
                                id = R.id.menu_folder_hide_special_folders,
                                imageId = R.drawable.folder_eye_slash_medium,
                                labelId = R.string.label_hide_special_folders,
                                contentDescriptionId = R.string.content_description_hide_special_folders
                            ))
                        } else {
                            add(MenuListItem(
                                id = R.id.menu_folder_show_special_folders,
                                imageId = R.drawable.folder_eye_medium,
                                labelId = R.string.label_show_special_folders,
                                contentDescriptionId = R.string.content_description_show_special_folders
                            ))
                        }
                    }.apply {
                        // The header comes after the background and toggle entries, so it divides
                        // the top section from the folder section. Worked count: with Less
                        // Colorful off the home menu has 12 entries (background, toggle, header,
                        // four folder entries, five app entries); with it on, 11.
                        add(FolderMenuItems.menuHeader())
                    }.apply {
                        // These four entries are the same, and in the same order, as the
                        // email-folder menu.
                        add(menuItems.folderInfo(currentFolder))
                        add(menuItems.changeLayout(currentFolder, canEdit))
                        add(menuItems.addToCalendar(currentFolder))
                        add(FolderMenuItems.menuDivider())
                    }.apply {
                        // The remaining home entries take no folder argument and set no enabled
                        // rule, so all five are added for every home folder.
                        add(MenuListItem(
                            id = R.id.menu_folder_share_contacts,
                            imageId = R.drawable.address_card_standard,
                            labelId = R.string.label_find_your_friends,
                            contentDescriptionId = R.string.content_description_find_your_friends
                        ))
                    }.apply {
                        add(MenuListItem(
                            id = R.id.menu_folder_import_evernote,
                            imageId = R.drawable.file_import_standard,
                            labelId = R.string.menu_import_evernote,
                            contentDescriptionId = R.string.content_description_import_evernote
                        ))

                    }.apply {
                        add(MenuListItem(
                            id = R.id.menu_folder_ways_to_use_tallatia,
                            imageId = R.drawable.clapperboard_play_standard,
                            labelId = R.string.label_ways_to_use_tallatia,
                            contentDescriptionId = R.string.content_description_ways_to_use_tallatia
                        ))
                    }.apply {
                        add(MenuListItem(
                            id = R.id.menu_folder_refer_a_friend,
                            imageId = R.drawable.user_plus_standard,
                            labelId = R.string.label_rewards,
                            contentDescriptionId = R.string.content_description_refer_a_friend
                        ))
                    }.apply {
                        add(MenuListItem(
                            id = R.id.menu_folder_help,
                            imageId = R.drawable.circle_question_standard,
                            labelId = R.string.label_help_and_support,
                            contentDescriptionId = R.string.content_description_help
                        ))
                    }
                )

                // Group Folder
                currentFolder?.isGroupFolder == true -> when {
                    // Group Folder Admins and Owners
                    currentFolder.hasWritePermission() -> Menu2(currentFolder.name ?: "",
                        arrayListOf<MenuListItem>(
                            FolderMenuItems.themeHeader()).apply {
                            // Only one color entry is added, chosen by isLessColorful:
                            // lessColorful when the style is already Less Colorful, moreColorful
                            // otherwise.
                            if (uiStyle.isLessColorful)
                                add(FolderMenuItems.lessColorful())
                            else
                                add(FolderMenuItems.moreColorful())
                        }.apply {
                            // Likewise exactly one layout entry is added, chosen by the gridView
                            // flag passed in.
                            if (gridView)
                                add(FolderMenuItems.gridViewOption())
                            else
                                add(FolderMenuItems.listViewOption())
                        }.apply {
                            // addFolderOptions receives the list under construction (this inside
                            // apply), so anything it adds lands between the layout entry and the
                            // header; the special-folder info is passed along with the folder.
                            menuItems.addFolderOptions(currentFolder, specialFoldersInfo, this)
                        }.apply {
                            add(FolderMenuItems.menuHeader())
                        }.apply {
                            // For writers the full folder section is added without further
                            // permission checks, unlike the non-writer branch below, which gates
                            // duplicate, export and undo.
                            add(menuItems.folderInfo(currentFolder))
                            add(menuItems.changeLayout(currentFolder, canEdit))
                            add(FolderMenuItems.addMembers())
                            add(FolderMenuItems.duplicateFolder())
                            add(FolderMenuItems.exportFolder())
                            add(menuItems.addToCalendar(currentFolder))
                            add(FolderMenuItems.undoItem().apply {
                                // Undo is enabled if the folder has items or has an undoTimeStamp
                                // that is neither null nor empty; an empty folder that still has a
                                // stored timestamp gets an enabled undo, and an empty folder with
                                // no timestamp gets a disabled one.
                                enabled = currentFolder.hasItems() || !currentFolder.undoTimeStamp.isNullOrEmpty()
                            })
                            add(FolderMenuItems.notificationsToggle().apply {
                                // The notifications toggle stays in the list for an empty folder
                                // but is disabled there.
                                enabled = !currentFolder.isEmptyFolder
                            })
                            add(FolderMenuItems.printFolder())
                            add(FolderMenuItems.menuDivider())
                        }.apply {
                            // Permanent delete sits between the divider and the trash entry and
                            // appears only when canDeletePermanently returns true for this folder.
                            if (FolderMenuItems.canDeletePermanently(currentFolder)) {
                                add(FolderMenuItems.permanentDelete())
                            }
                        }.apply {
                            // Trash this folder is always the last entry for group-folder writers.
                            add(MenuListItem(
                                id = R.id.menu_folder_trash_this_folder,
                                imageId = R.drawable.trash_standard,
                                labelId = R.string.menu_trash_folder,
                                contentDescriptionId = R.string.content_description_trash,
                                colorId = R.color.red_orange_color,
                                iconColorId = R.color.red_orange_color
                            ))
                        }
                    )


                    // Group Folder non-owner non-admin
                    else -> Menu2(currentFolder.name,
                        arrayListOf<MenuListItem>().apply {
                            // Non-writers get the theme header and a color entry only with full
                            // control; without it their list begins with the layout entry.
                            if (currentFolder.hasFullControl()) {
                                add(FolderMenuItems.themeHeader())
                                if (uiStyle.isLessColorful) {
                                    add(FolderMenuItems.lessColorful())
                                } else {
                                    add(FolderMenuItems.moreColorful())
                                }
                            }
                        }.apply {
                            // The layout entry is added for every non-writer, chosen by gridView
                            // as in the writer branch.
                            if (gridView)
                                add(FolderMenuItems.gridViewOption())
                            else
                                add(FolderMenuItems.listViewOption())
                        }.apply {
                            // Folder options again go between the layout entry and the header,
                            // through the same list reference.
                            menuItems.addFolderOptions(currentFolder, specialFoldersInfo, this)
                        }.apply {
                            add(FolderMenuItems.menuHeader())
                        }.apply {
                            add(menuItems.folderInfo(currentFolder))
                            add(menuItems.changeLayout(currentFolder, canEdit))
                            // Add members is listed for every non-writer, while duplicate and
                            // export are added together only with viewer permission.
                            add(FolderMenuItems.addMembers())
                            if (currentFolder.hasViewerPermission()) {
                                add(FolderMenuItems.duplicateFolder())
                                add(FolderMenuItems.exportFolder())
                            }
                            add(menuItems.addToCalendar(currentFolder))
                            // Undo appears only for folders accepted by
                            // FolderUtils.isFolderEligible and then uses the same enabled rule as
                            // the writer branch; otherwise the menu has no undo entry.
                            if (FolderUtils.isFolderEligible(currentFolder)) {
                                add(FolderMenuItems.undoItem().apply {
                                    enabled = currentFolder.hasItems() || !currentFolder.undoTimeStamp.isNullOrEmpty()
                                })
                            }
                            add(FolderMenuItems.notificationsToggle().apply {
                                // The toggle is disabled for an empty folder, as for writers.
                                enabled = !currentFolder.isEmptyFolder
                            })
                            add(FolderMenuItems.printFolder())
                            add(FolderMenuItems.menuDivider())
                        }.apply {
                            // The leave option is considered only for the root of a group folder
                            // whose permission is not shared; every other folder in this branch
                            // ends with the divider.
                            if (currentFolder.isRootOfGroupFolder && !currentFolder.isSharedPermission) {
                                // The checks below run only when an organization token is present;
                                // a group root with a blank token gets the leave entry with no
                                // further checks.
                                if (AppUtils.isNotBlank(currentFolder.organizationToken)) {
                                    if (currentFolder.isManagedByOrganization) {
                                        // return@apply exits only this apply block, not buildMenu,
                                        // so the list built so far is still returned, just without
                                        // the leave entry; folders managed by an organization
                                        // never get it here.
                                        return@apply
                                    }
                                    // A missing ui object also skips the leave entry, through the
                                    // same labelled return.
                                    val ui = currentFolder.ui ?: return@apply
                                    val me = ui.findCurrentMember()
                                    if (me == null || !me.isActive) {
                                        // Only active members get the leave option
                                        return@apply
                                    }
                                }
                                // When present, leave group is the last entry; for example, a
                                // group root with a token, not managed by an organization, whose
                                // current member is found and active, ends with it.
                                add(MenuListItem(
                                    id = R.id.menu_folder_leave_group,
                                    imageId = R.drawable.user_xmark_standard,
                                    labelId = R.string.menu_leave_group,
                                    contentDescriptionId = R.string.content_description_leave_group_folder
                                ))
                            }
                        }

                    )
                }

                // Personal Account root or Personal Folder (neither shared nor Organization root)
                else -> Menu2(currentFolder?.name ?: "",
                    arrayListOf<MenuListItem>()
                        .apply {

                            // The personal branch always opens with the theme header and one color
                            // entry, with no permission check.
                            add(FolderMenuItems.themeHeader())
                            if (uiStyle.isLessColorful) {
                                add(FolderMenuItems.lessColorful())
                            } else {
                                add(FolderMenuItems.moreColorful())
                            }
                        }.apply {
                            // Here addFolderOptions gets null in place of specialFoldersInfo and
                            // runs before the layout entry, so in this menu folder options come
                            // before grid/list, while the group branches put the layout entry
                            // first.
                            menuItems.addFolderOptions(currentFolder, null, this)
                        }.apply {
                            if (gridView)
                                add(FolderMenuItems.gridViewOption())
                            else
                                add(FolderMenuItems.listViewOption())
                        }.apply {
                            add(FolderMenuItems.menuHeader())
                        }.apply {
                            add(menuItems.folderInfo(currentFolder))
                            add(menuItems.changeLayout(currentFolder, canEdit))
                            // Add members is marked premium when an account is known and is not
                            // premium; with a null account the marker is false.
                            add(FolderMenuItems.addMembers().apply {
                                isPremiumForUser = (currentAccount != null && !currentAccount.isPremium())
                            })
                            add(FolderMenuItems.duplicateFolder())
                            add(FolderMenuItems.exportFolder())
                            add(menuItems.addToCalendar(currentFolder))
                            add(FolderMenuItems.undoItem().apply {
                                // The undo marker depends on isTrial, not isPremium: a known
                                // account that is not in a trial gets it set, and a null account
                                // leaves it false.
                                isPremiumForUser = (currentAccount != null && !currentAccount.isTrial())
                                // With a null folder, hasItems() yields null, which is not true,
                                // and undoTimeStamp read through ?. is null, so isNullOrEmpty is
                                // true and undo ends up disabled.
                                enabled = ((currentFolder?.hasItems() == true) || !currentFolder?.undoTimeStamp.isNullOrEmpty())
                            })
                            add(FolderMenuItems.notificationsToggle().apply {
                                // With a null folder the elvis turns isEmptyFolder into false, so
                                // the toggle is enabled; only a non-null empty folder disables it.
                                enabled = !(currentFolder?.isEmptyFolder ?: false)
                            })
                            add(FolderMenuItems.printFolder())
                            add(FolderMenuItems.menuDivider())
                        }.apply {
                            // canDeletePermanently may receive a null folder here, since this
                            // branch does not require one.
                            if (FolderMenuItems.canDeletePermanently(currentFolder)) {
                                add(FolderMenuItems.permanentDelete())
                            }
                        }.apply {
                            // Trash this folder always ends the personal menu.
                            add(MenuListItem(
                                id = R.id.menu_folder_trash_this_folder,
                                imageId = R.drawable.trash_standard,
                                labelId = R.string.menu_trash_folder,
                                contentDescriptionId = R.string.content_description_trash,
                                colorId = R.color.red_orange_color,
                                iconColorId = R.color.red_orange_color
                            ))
                        }
                )
            }

            // Organization Root for Admin or Owner
            (currentFolder != null && currentFolder.isOrganizationRoot && currentFolder.hasWritePermission()) -> Menu2(currentFolder.name ?: "",
                arrayListOf<MenuListItem>()
                    .apply {
                        // Organization-root admins always get the theme header and one color
                        // entry; this branch adds no grid/list entry.
                        add(FolderMenuItems.themeHeader())
                        if (uiStyle.isLessColorful)
                            add(FolderMenuItems.lessColorful())
                        else
                            add(FolderMenuItems.moreColorful())
                    }.apply {
                        // Folder options come straight after the color entry, before the header.
                        menuItems.addFolderOptions(currentFolder, specialFoldersInfo, this)
                    }.apply {
                        add(FolderMenuItems.menuHeader())
                    }.apply {
                        // The folder section here is shorter than for personal folders: only info,
                        // layout, members and print, with no duplicate, export, calendar, undo or
                        // notifications entries.
                        add(menuItems.folderInfo(currentFolder))
                        add(menuItems.changeLayout(currentFolder, canEdit))
                    }.apply {
                        add(FolderMenuItems.addMembers())
                    }.apply {
                        add(FolderMenuItems.printFolder())
                    }.apply {
                        add(FolderMenuItems.menuDivider())
                    }.apply {
                        // isOrganizationRoot already holds from the branch condition, so only
                        // isRootOfGroupFolder decides whether a closing action is added; an
                        // organization root that is not a group-folder root ends at the divider.
                        if (currentFolder.isRootOfGroupFolder && currentFolder.isOrganizationRoot) {
                            // For OrganizationRoot, choose between Delete and Leave
                            if (currentFolder.isSharedPermission) {
                                // With shared permission the closing entry is delete organization,
                                // drawn in red; without it, leave organization.
                                add(MenuListItem(
                                    id = R.id.menu_folder_delete_organization,
                                    imageId = R.drawable.circle_xmark_standard,
                                    labelId = R.string.menu_delete_organization,
                                    contentDescriptionId = R.string.content_description_delete_organization,
                                    colorId = R.color.red_orange_color,
                                    iconColorId = R.color.red_orange_color
                                ))
                            } else {
                                // Leave organization reuses the content description of leave group
                                // folder.
                                add(MenuListItem(
                                    id = R.id.menu_folder_leave_organization,
                                    imageId = R.drawable.user_xmark_standard,
                                    labelId = R.string.menu_leave_organization,
                                    contentDescriptionId = R.string.content_description_leave_group_folder
                                ))
                            }
                        }
                    }
            )

            // Default
            else ->
                Menu2(currentFolder?.name ?: "",
                    arrayListOf<MenuListItem>()
                        .apply {
                            // This branch is reached when the folder is shared or is an
                            // organization root, except an organization root with write
                            // permission; folder options open the list, with no theme header or
                            // layout entry.
                            menuItems.addFolderOptions(currentFolder, specialFoldersInfo, this)
                        }
                        .apply {
                            add(FolderMenuItems.menuHeader())
                        }.apply {
                            // Viewers here get info, layout, add members and print, the same
                            // folder section as organization-root admins.
                            add(menuItems.folderInfo(currentFolder))
                            add(menuItems.changeLayout(currentFolder, canEdit))
                            add(FolderMenuItems.addMembers())
                            add(FolderMenuItems.printFolder())
                            add(FolderMenuItems.menuDivider())
                        }.apply {
                            // All three conditions must hold, so a shared folder that is not an
                            // organization root, or an organization root that is not a
                            // group-folder root, ends at the divider.
                            if (currentFolder?.isRootOfGroupFolder == true
                                && !currentFolder.isSharedPermission
                                && currentFolder.isOrganizationRoot
                            ) {
                                // Leave option for an organization root without shared permission
                                add(MenuListItem(
                                    id = R.id.menu_folder_leave_organization,
                                    imageId = R.drawable.user_xmark_standard,
                                    labelId = R.string.menu_leave_organization,
                                    contentDescriptionId = R.string.content_description_leave_group_folder
                                ))
                            }
                        }
                )
        }
    }
}
