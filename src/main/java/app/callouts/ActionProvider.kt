/*
 * Builds the list of callouts (ItemGroup entries) to show for the current folder and a numbered
 * screen section, filtering the catalog held in the constructor. The caller sets the mutable
 * folder (and hasSuggestions for section 7) before calling getActions, because every rule reads
 * it. Sections 1 and 3 walk every catalog entry and keep each one whose identifier-specific test
 * passes against the folder, the special-folder rules, stored preferences or the device item
 * counter, then reorder the result with ItemList.sortByPriority. The other handled sections look
 * up one or two fixed identifiers with findItem. An item counts as recent per isRecent, and
 * several rules build on it through hasRecentItem.
 */
package app.callouts

import android.content.Context
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import config.FeatureFlags
import app.permissions.PermissionLetters
import app.mystuff.folder2.FolderUtils
import app.review.DeviceItemCounter
import app.callbacks3.SettingsStore
import util.AppUtils
import util.ItemType
import java.util.concurrent.TimeUnit

/**
 * Holds the callout catalog, the special-folder rules, a settings store read for the pizza menu
 * flag, and a device counter whose userRepo supplies the review-prompt values; none of these is
 * changed here, only read.
 */
class ActionProvider(@JvmField val catalog: ItemList, @JvmField val rules: SpecialFoldersInfo, @JvmField val prefs: SettingsStore, @JvmField val tracker: DeviceItemCounter) {

    /**
     * Folder whose state drives every rule; while it is null, getActions returns an empty list for
     * every section. Setting it is the caller's job, and it is read again on each call.
     */
    @JvmField
    var folder: Folder2? = null

    /** The regular callouts this provider picks from. */
    val callOutList: ItemList
        get() = catalog
    /**
     * Only consulted by section 7: true selects the "suggestions" callout, false selects
     * "suggestions_not_present".
     */
    @JvmField
    var hasSuggestions: Boolean = false


    /**
     * Returns a new list on each call, never null; it is empty when the guard fails or the section
     * number matches no branch. Entries are the catalog's own ItemGroup objects, added in catalog
     * order and then reordered where a sortByPriority call follows.
     */
    fun getActions(context: Context, section: Int): ArrayList<ItemGroup> {
        val groups = ArrayList<ItemGroup>()
        // This guard covers every section, including the single-lookup ones, so even section 21
        // yields nothing for a trashed folder or an empty catalog. Because it rejects a null
        // folder, the later folder!! reads in this method rely on folder not being cleared while
        // the call runs.
        if (AppUtils.isEmptyList(catalog.items) || folder == null || folder!!.isTrashedOrInAncestor(rules)) {
            return groups
        }

        // Section numbers without a branch fall through and return the empty list.
        when (section) {
            21 -> {
                findItem(groups, "search_tags")
            }
            1 -> {
                if (folder != null) {
                    // Each catalog entry is tested on its own identifier, so an entry whose
                    // identifier appears in no branch is dropped, and two entries sharing an
                    // identifier would each be judged and could both be added.
                    for (g in catalog.items) {
                        when (g.identifier) {
                            "item_menu" -> {
                                // Shown only when at least one of the folder's items passes
                                // isRecent, so the result depends on the current clock as well as
                                // on folder state.
                                if (folder != null && !folder!!.isRollFolder && hasRecentItem()) {
                                    groups.add(g)
                                }
                            }
                            "enter_initial_joined_group_folder" -> {
                                if (folder!!.isRootOfGroupFolder && !folder!!.isOrganizationRoot) {
                                    groups.add(g)
                                }
                            }
                            "folders_are_private" -> {
                                // Needs an ordinary folder: not a group folder and neither the
                                // home folder nor any special folder.
                                if (!folder!!.isGroupFolder && !rules.isHomeFolder(folder) && !rules.isSpecialFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "offline_mode", "create_folder" -> {
                                // Both identifiers need the home folder and full control of it; a
                                // home folder without full control shows neither.
                                if (rules.isHomeFolder(folder)) {
                                    if (folder!!.hasFullControl()) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "sort_by_date_taken" -> {
                                if (folder != null && !folder!!.isRollFolder
                                        && !folder!!.isZentaVoFolder && !folder!!.isRecentFolder && !folder!!.isFavoritesFolder) {
                                    var mediaItems = 0
                                    var videosWithDateTaken = 0
                                    // Counts images, and separately images that are read-only and
                                    // have a non-blank videoSourceUrl; the second count can never
                                    // exceed the first.
                                    for (i in folder!!.sortedItems) {
                                        if (i.isImage) {
                                            mediaItems++
                                        }
                                        if (i.isImage && i.isReadOnly && AppUtils.isNotBlank(i.videoSourceUrl)) {
                                            videosWithDateTaken++
                                        }
                                    }
                                    // Example: 20 items with 19 images gives 0.95, which passes
                                    // when at least three of them qualify for the second count. An
                                    // empty folder gives 0f/0 = NaN, and any comparison with NaN
                                    // is false, so the callout is skipped rather than failing.
                                    val pctMedia = mediaItems.toFloat() / folder!!.sortedItems.size
                                    if (pctMedia >= .90f && videosWithDateTaken >= 3) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "mobile_upgrade" -> {
                                // The only section-1 identifier with no test of its own; it still
                                // depends on the early guard passing.
                                groups.add(g)
                            }
                            "ways_to_use_tallatia", "group_folder_shared_with_me", "desktop_app" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "suggestions" -> {
                                // Requires an ordinary, non-organization-root folder into which
                                // items can be added.
                                if (folder != null && !rules.isSpecialFolder(folder)
                                        && !rules.isHomeFolder(folder) && !folder!!.isOrganizationRoot && folder!!.canAddItems(rules)) {
                                    groups.add(g)
                                }
                            }
                            "comment_on_items" -> {
                                // Needs a group folder that holds at least one item.
                                if (folder != null && folder!!.isGroupFolder && AppUtils.isNotEmpty(folder!!.sortedItems)) {
                                    groups.add(g)
                                }
                            }
                            "comment_on_folders", "mute_folder_notifications" -> {
                                // Both identifiers share one test: an accessible group folder
                                // whose notifications are not already muted.
                                if (folder!!.isAccessible(rules) && folder!!.isGroupFolder && !folder!!.isNotificationsMuted) {
                                    groups.add(g)
                                }
                            }
                            "plan_sponsorship" -> {
                                // Same shape as the muting rule, but keyed on the folder not yet
                                // being sponsored.
                                if (folder!!.isAccessible(rules) && folder!!.isGroupFolder && !folder!!.isSponsored) {
                                    groups.add(g)
                                }
                            }
                            "group_folder_creation" -> {
                                if (folder != null && !folder!!.isExampleFolder && folder!!.isAccessible(rules) && !folder!!.isGroupFolder) {
                                    // Adds subfolders to the items visible under the rules; for
                                    // example 1 subfolder and 2 items give 3, which is enough.
                                    val childFolderCount = folder!!.sortedChildren.size + folder!!.getSortedItemsFor(rules).size
                                    if (childFolderCount >= 3) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "group_folder_icon" -> {
                                if (folder != null && !folder!!.isExampleFolder && !folder!!.isGroupFolder && folder!!.isAccessible(rules)) {
                                    groups.add(g)
                                }
                            }
                            "pizza_wheel" -> {
                                if (folder!!.canAddItems(rules)) {
                                    // parseBoolean yields true only for the text "true" (any
                                    // case); a missing or other value reads as false, so the
                                    // callout keeps appearing until that stored flag becomes
                                    // "true".
                                    val interacted = java.lang.Boolean.parseBoolean(prefs.getString("opened_pizza_menu"))
                                    if (!interacted) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "self_org_folder" -> {
                                // Requires at least 15 items, a non-root, non-special, non-home,
                                // non-trash folder, and FolderUtils.isFolderEligible to agree.
                                if (folder!!.sortedItems.size >= 15 && !folder!!.isOrganizationRoot
                                        && !rules.isSpecialFolder(folder) && !rules.isHomeFolder(folder) && !rules.isTrashFolder(folder)
                                        && !folder!!.isTrashedOrInAncestor(rules) && FolderUtils.isFolderEligible(folder!!)) {
                                    groups.add(g)
                                }
                            }
                            "favorite_a_folder" -> {
                                // Offered for accessible folders that are not already favorites.
                                if (!folder!!.isFavorite && folder!!.isAccessible(rules)) {
                                    groups.add(g)
                                }
                            }
                            "light_theme_r22" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "email_to_tallatia" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "email_to_tallatia_folder" -> {
                                // Keyed on the email folder rather than the home folder, unlike
                                // the neighbouring email callout.
                                if (rules.isEmailFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "initial_joined_group_folder" -> {
                                // Needs the home folder to have a shared child.
                                if (rules.isHomeFolder(folder) && folder!!.hasSharedChild()) {
                                    groups.add(g)
                                }
                            }
                            "large_uploads" -> {
                                // Decided only by the folder's permission value as read by
                                // PermissionLetters.canContribute.
                                if (PermissionLetters.canContribute(folder!!.permission)) {
                                    groups.add(g)
                                }
                            }
                            "save_items_in_home" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "favorites" -> {
                                // Folders with fewer than three items never get this callout.
                                if (folder != null && folder!!.sortedItems.size >= 3) {
                                    var foundFavorite = false
                                    // When the folder itself is a favorite the item scan is
                                    // skipped, foundFavorite stays false, and the callout is
                                    // added; otherwise it is added only if no item is a favorite.
                                    if (!folder!!.isFavorite) { // the callout is skipped when the folder holds a favorite item
                                        for (i in folder!!.sortedItems) {
                                            if (i.isFavorite) {
                                                foundFavorite = true
                                                break
                                            }
                                        }
                                    }
                                    if (!foundFavorite) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "create_subfolder" -> {
                                // Needs a parent group folder that is the home folder, a
                                // non-special folder with viewer permission, and no children by
                                // both the children list and hasChildren.
                                if (folder!!.parentGroupFolder != null && rules.isHomeFolder(folder!!.parentGroupFolder!!)
                                        && !rules.isSpecialFolder(folder) && folder!!.hasViewerPermission()
                                        && folder!!.children.isEmpty() && !folder!!.hasChildren()) {
                                    groups.add(g)
                                }
                            }
                            "acct_recovery_social" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "tagging" -> {
                                if (folder != null) {
                                    // counts child folders that are not example folders, up to three
                                    var childCount = 0
                                    // Stopping at three keeps the scan short for large folders,
                                    // since only reaching three matters below.
                                    for (child in folder!!.children) {
                                        if (child.isExampleFolder) {
                                            continue
                                        }
                                        childCount++
                                        if (childCount >= 3) {
                                            break
                                        }
                                    }
                                    // Example: four non-example subfolders (counted as 3), 12
                                    // items in allSortedItems and full control pass; two
                                    // subfolders fail whatever the item count.
                                    if (childCount >= 3 && folder!!.allSortedItems.size >= 10 && folder!!.hasFullControl()) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "breadcrumbs" -> {
                                if (folder != null && folder!!.isAccessible(rules)) {
                                    // Counts ancestors other than the home folder and ZentaVo
                                    // folders, and adds the callout as soon as two are found; with
                                    // home plus one other ancestor the count stays at 1 and
                                    // nothing is added.
                                    var safetyQty = 0
                                    for (ancestor in folder!!.ancestors) {
                                        if (rules.isHomeFolder(ancestor) || ancestor.isZentaVoFolder()) {
                                            continue
                                        }
                                        safetyQty++
                                        if (safetyQty >= 2) {
                                            groups.add(g)
                                            break
                                        }
                                    }
                                }
                            }
                            "return_to_home" -> {
                                // Shown in any folder except the trash and home folders.
                                if (!rules.isTrashFolder(folder) && !rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "initial_joined_organization" -> {
                                if (rules.isHomeFolder(folder) && folder!!.hasOrganizationChild()) {
                                    groups.add(g)
                                }
                            }
                            "enter_initial_joined_organization", "tao_make_teams" -> {
                                // Both identifiers need the folder to be an organization root.
                                if (folder!!.isOrganizationRoot) {
                                    groups.add(g)
                                }
                            }
                            "gf_are_private" -> {
                                if (folder!!.isAccessible(rules) && folder!!.isGroupFolder && !folder!!.isOrganizationRoot) {
                                    groups.add(g)
                                }
                            }
                            "download_folder" -> {
                                if (folder != null) {
                                    // counts items that are not link items, up to ten
                                    var countSafety = 0
                                    // Link items are skipped, so a folder of 12 links and 3 files
                                    // counts only 3 and fails the threshold of 10.
                                    for (item in folder!!.sortedItems) {
                                        if (item.isLinkItem) {
                                            continue
                                        }
                                        countSafety++
                                        if (countSafety >= 10) {
                                            break
                                        }
                                    }
                                    // Beyond ten non-link items, the folder must not be empty, an
                                    // organization root, home or special.
                                    if (countSafety >= 10 && !folder!!.isEmptyFolder && !folder!!.isOrganizationRoot
                                            && !rules.isHomeFolder(folder) && !rules.isSpecialFolder(folder)) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "hide_special" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "recents_in_searchbar" -> {
                                // Shown only inside the recent folder.
                                if (folder!!.isRecentFolder) {
                                    groups.add(g)
                                }
                            }
                            "set_profile_picture" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "translations_feedback" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "acct_recovery_secondary" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "undo_organize" -> {
                                // Present only while the folder carries a non-blank undo
                                // timestamp.
                                if (AppUtils.isNotBlank(folder!!.undoTimeStamp)) {
                                    groups.add(g)
                                }
                            }
                            "folder_quick_link" -> {
                                if (folder!!.isGroupFolder) {
                                    groups.add(g)
                                }
                            }
                            "details_view" -> {
                                // Needs at least one item visible under the rules and a folder
                                // other than trash.
                                if (AppUtils.isNotEmpty(folder!!.getSortedItemsFor(rules)) && !rules.isTrashFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "folder_name_on_cards" -> {
                                // Only recent or favorites folders that hold at least one item.
                                if ((folder!!.isRecentFolder || folder!!.isFavoritesFolder) && folder!!.sortedItems.size > 0) {
                                    groups.add(g)
                                }
                            }
                            "show_hide_details" -> {
                                if (folder!!.hasHiddenDetails()) {
                                    groups.add(g)
                                }
                            }
                            "long_press" -> {
                                // Tries three cases in turn: any visible item suffices; otherwise
                                // with several subfolders one qualifying subfolder suffices;
                                // otherwise a lone subfolder must qualify itself.
                                if (folder != null && !folder!!.isRecentFolder && !folder!!.isFavoritesFolder && !folder!!.isRollFolder) {
                                    if (folder!!.getSortedItemsFor(rules).size > 0) {
                                        groups.add(g)
                                    } else if (folder!!.sortedChildren.size > 1) {
                                        for (sub in folder!!.sortedChildren) {
                                            // A qualifying subfolder is not a roll folder, not
                                            // alias-only and not a link item.
                                            if (!sub.isRollFolder && !sub.isAliasOnly() && !sub.isLinkItem()) {
                                                groups.add(g)
                                                break
                                            }
                                        }
                                    } else if (folder!!.sortedChildren.size == 1) { // the folder holds a single subfolder
                                        val sub = folder!!.sortedChildren[0]
                                        if (!sub.isRollFolder && !sub.isAliasOnly() && !sub.isLinkItem()) {
                                            groups.add(g)
                                        }
                                    }
                                }
                            }
                            "biometric_login" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "find_friends_dialog" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "my_info" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "set_app_shortcuts" -> {
                                // Same identifier as section 8's single lookup, but here it is
                                // gated on the recent or favorites folder.
                                if (folder!!.isRecentFolder || folder!!.isFavoritesFolder) {
                                    groups.add(g)
                                }
                            }
                            "ai_creator" -> {
                                // Needs both the global feature flag and permission to add items
                                // to this folder.
                                if (FeatureFlags.areFeaturesEnabled()) {
                                    if (folder!!.canAddItems(rules)) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "import_evernote_mobile" -> {
                                if (rules.isHomeFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "push_notification" -> {
                                if (!rules.isTrashFolder(folder)) {
                                    // Reads the system notification setting through the context,
                                    // so the callout appears only while notifications are off and
                                    // the folder is not trash.
                                    val on = AppUtils.areNotificationsEnabled(context)
                                    if (!on) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "cal_reminders" -> {
                                // Needs the folder to report that it has items.
                                if (folder!!.hasItems()) {
                                    groups.add(g)
                                }
                            }
                            "manual_sort" -> {
                                if (folder != null) {
                                    // Subfolders and visible items are summed; for example 2
                                    // subfolders and 3 items reach the threshold of 5, which must
                                    // also meet canBeDeleted.
                                    val candidates = folder!!.sortedChildren.size + folder!!.getSortedItemsFor(rules).size
                                    if (candidates >= 5 && folder!!.canBeDeleted(rules)) {
                                        groups.add(g)
                                    }
                                }
                            }
                            "create_roll" -> {
                                if (folder != null && folder!!.canAddItems(rules)) {
                                    // Counts read-only items and adds the callout the moment the
                                    // sixth is seen, so a folder with five read-only items never
                                    // gets it.
                                    var count = 0
                                    for (item in folder!!.sortedItems) {
                                        if (item.isReadOnly()) {
                                            count++
                                        }
                                        if (count >= 6) {
                                            groups.add(g)
                                            break
                                        }
                                    }
                                }
                            }
                            "my_tasks" -> {
                                // Excludes recent, favorites and ZentaVo folders, and folders that
                                // are in the trash or are the trash folder.
                                if (!folder!!.isRecentFolder && !folder!!.isFavoritesFolder && !folder!!.isZentaVoFolder && !folder!!.isInTrash && !rules.isTrashFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                        }
                    }
                    // Reorders only the section-1 matches; the catalog order used while adding is
                    // not kept if sortByPriority changes it.
                    ItemList.sortByPriority(groups)
                }
            }
            2 -> {
                findItem(groups, "copy_shareable_link")
            }
            // Same shape as section 1 but with its own identifier set; an identifier present in
            // both, such as "item_menu", is judged here by the same test.
            3 -> {
                if (folder != null) {
                    for (g in catalog.items) {
                        when (g.identifier) {
                            "item_menu" -> {
                                if (folder != null && !folder!!.isRollFolder && hasRecentItem()) {
                                    groups.add(g)
                                }
                            }
                            "create_google_doc" -> {
                                // Shown when any visible item is a Google doc that passes
                                // isRecent; the first such item ends the scan.
                                if (folder != null && AppUtils.isNotEmpty(folder!!.getSortedItemsFor(rules))) {
                                    for (i in folder!!.getSortedItemsFor(rules)) {
                                        if (i.isGoogleDoc && isRecent(i)) {
                                            groups.add(g)
                                            break
                                        }
                                    }
                                }
                            }
                            "sync_google_doc_to_tallatia" -> {
                                if (!rules.isTrashFolder(folder)) {
                                    groups.add(g)
                                }
                            }
                            "create_checklist" -> {
                                // Any note among the visible items is enough; recency is not
                                // checked here.
                                if (folder != null && AppUtils.isNotEmpty(folder!!.getSortedItemsFor(rules))) {
                                    for (i in folder!!.getSortedItemsFor(rules)) {
                                        if (i.isNote) {
                                            groups.add(g)
                                            break
                                        }
                                    }
                                }
                            }
                            "share_to_tallatia_from_other_apps" -> {
                                if (hasRecentItem()) {
                                    groups.add(g)
                                }
                            }
                            "rate_app_android" -> {
                                // Both values come from the device counter's user repository; the
                                // stored version is compared by exact string equality.
                                val lastRequestedVersion = tracker.userRepo.getString("in_app_review_requested_app_version")
                                if (lastRequestedVersion != "18.1.0 (6)") { // skipped once a review was requested for this version
                                    val numberOfItemsCreated = tracker.userRepo.getLongValue("items_created_count_on_device")
                                    // The stored count must reach at least 5 for the callout to be
                                    // added.
                                    if (numberOfItemsCreated.toLong() >= 5) { // only show if they've created at least 5 items
                                        groups.add(g)
                                    }
                                }
                            }
                            "sync_folder_to_roll" -> {
                                // Requires full control, at least one authored wrap, and a folder
                                // that is not trash, home, special or an organization root.
                                if (!rules.isTrashFolder(folder) && !folder!!.isTrashedOrInAncestor(rules)
                                        && !folder!!.isOrganizationRoot && !rules.isHomeFolder(folder) && !rules.isSpecialFolder(folder)
                                        && folder!!.hasFullControl() && folder!!.authoredWrapsCount > 0) {
                                    groups.add(g)
                                }
                            }
                            "save_cloud_docs" -> {
                                if (folder != null && AppUtils.isNotEmpty(folder!!.getSortedItemsFor(rules))) {
                                    for (i in folder!!.getSortedItemsFor(rules)) {
                                        // Excel, PowerPoint and Word item types count as cloud
                                        // docs; one of them must also pass isRecent.
                                        val cloudDocItem = i.itemType == ItemType.EXCEL || i.itemType == ItemType.POWERPOINT || i.itemType == ItemType.WORD
                                        if (cloudDocItem && isRecent(i)) {
                                            groups.add(g)
                                            break
                                        }
                                    }
                                }
                            }
                            "shareable_link" -> {
                                // The folder must be an ordinary one (not roll, ZentaVo, recent,
                                // favorites or home), and one of its visible items must be a
                                // recently added uploaded video.
                                if (folder != null && !folder!!.isRollFolder
                                        && !folder!!.isZentaVoFolder && !folder!!.isRecentFolder && !folder!!.isFavoritesFolder
                                        && !rules.isHomeFolder(folder)) {
                                    for (i in folder!!.getSortedItemsFor(rules)) {
                                        if (i.isUploadedVideo && isRecent(i)) {
                                            groups.add(g)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ItemList.sortByPriority(groups)
                }
            }
            // Can return up to two entries, the only lookup section that does, so it is also the
            // only one that sorts.
            4 -> {
                findItem(groups, "reaction_button")
                findItem(groups, "favorite_an_item")
                ItemList.sortByPriority(groups)
            }
            5 -> {
                findItem(groups, "folder_muted")
            }
            6 -> {
                findItem(groups, "drag_and_drop")
            }
            7 -> {
                // Exactly one of the two identifiers is looked up, chosen by the hasSuggestions
                // field set by the caller.
                if (hasSuggestions) {
                    findItem(groups, "suggestions")
                } else {
                    findItem(groups, "suggestions_not_present")
                }
            }
            8 -> {
                findItem(groups, "set_app_shortcuts")
            }
            9 -> {
                findItem(groups, "customize_folder")
            }
        }
        return groups
    }

    /**
     * Adds the catalog entry with this identifier if findById returns one; a missing identifier
     * leaves the list unchanged rather than failing.
     */
    private fun findItem(groups: ArrayList<ItemGroup>, id: String) {
        val g = catalog.findById(id)
        if (g != null) {
            groups.add(g)
        }
    }

    /**
     * Stops at the first item that passes isRecent; a null folder or an empty item list gives
     * false.
     */
    fun hasRecentItem(): Boolean {
        if (folder != null) {
            for (i in folder!!.sortedItems) {
                if (isRecent(i)) {
                    return true
                }
            }
        }
        return false
    }

    companion object {

        // an item counts as recent when it is uploaded and was created at most two minutes ago
        @JvmStatic
        fun isRecent(i: MyStuffItem): Boolean {
            // toMinutes truncates, so an item created 179,999 ms ago maps to 2 minutes and is
            // recent, while 180,000 ms maps to 3 and is not. A createdAt time later than now gives
            // a negative difference, which also counts as recent. A non-numeric createdAt makes
            // parseLong throw NumberFormatException, which propagates to the caller.
            return !i.isPendingUpload && TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - java.lang.Long.parseLong(i.createdAt)) <= 2
        }
    }

}
