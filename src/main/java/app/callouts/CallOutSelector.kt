/*
 * Picks at most one guided callout to show for the current folder, given a numeric step code
 * passed to selectCallOuts. Each step collects a fixed set of callout identifiers from the shared
 * ItemList catalog and orders them with ItemList.sortByPriority. It then keeps only the leading
 * candidate, and only if that candidate is also the first entry of its own group (isFirstInGroup).
 * isBlocked and isRestricted read the mutable currentFolder and dismissed state together with
 * SpecialFoldersInfo, so callers must set currentFolder before selecting; while it is null, or the
 * catalog is empty, nothing is returned. UiStyle chooses between colorful and less colorful
 * background variants, and OrganizationAccessChecker chooses between organization and personal
 * search variants.
 */
package app.callouts

import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.app.data.models.OrganizationAccessChecker
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils

/**
 * Helps determine which callouts should be displayed at a time,
 * depending on the current folder and its state.
 */
class CallOutSelector constructor(val callOutHelper: ItemList, val specialFoldersInfo: SpecialFoldersInfo,
                                  val orgsHelper: OrganizationAccessChecker, val uiStyle: UiStyle) {

    /**
     * Folder the selection is evaluated against. selectCallOuts returns an empty list while it is
     * null, and the later currentFolder!! dereferences rely on that early check.
     */
    var currentFolder: Folder2? = null

    /** The guided callouts this selector picks from (the shared callout catalog). */
    val callOutList: ItemList
        get() = callOutHelper

    /**
     * Feeds isBlocked. While false, every folder other than the home folder counts as blocked;
     * once true, only the special-folder, example and trash rules in isRestricted still hold
     * callouts back.
     */
    var dismissed: Boolean = false

    /**
     * groupThreshold selects one step of the callout flows: 1 and 10 through 20 each have their
     * own branch, and any other value yields an empty list. Every path returns a list holding zero
     * or one ItemGroup.
     */
    fun selectCallOuts(groupThreshold: Int): ArrayList<ItemGroup> {
        val result = ArrayList<ItemGroup>()

        // The early return guarantees a non-null currentFolder and a non-empty catalog for every
        // branch below.
        if (AppUtils.isEmptyList(callOutHelper.items) ||  currentFolder == null) {
            // call outs not yet loaded
            return result
        }
        when (groupThreshold) {
            1 -> {
                // Collects the entry-point callouts of every flow; after priority sorting, the
                // first one decides which group-specific rule below applies.
                val candidateStartedCallOuts = ArrayList<ItemGroup>()
                for (callOut in callOutHelper.items) {
                    when (callOut.identifier) {
                        "invite_friends_with_link_started_mobile",
                        "folder_background_lesscolor_menu_mobile",
                        "get_started_r32_no_templates_look_inside",
                        "website_creation_get_started",
                        "get_started_r31_templates_getting_organized",
                        "get_started_r25_getting_organized",
                        "get_started_found_friends_intro",
                        "get_started_r32_no_templates_plus_menu",
                        "invite_friends_with_link_invite_button_mobile",
                        "get_started_found_friends_done",
                        "website_creation_subfolder_name",
                        "folder_background_lesscolor_background_mobile",
                        "folder_background_lesscolor_customize_mobile",
                        "get_started_r32_no_templates_getting_organized",
                        "get_started_r32_no_templates_start_adding_things",
                        "website_creation_plus_button",
                        "get_started_r25_pizza_wheel",
                        "get_started_found_friends_enter_group_folder",
                        "referring_friends_select_main_menu_r44_mobile",
                        "website_creation_folder_name",
                        "folder_background_color_customize_mobile",
                        "folder_background_color_background_mobile",
                        "folder_background_color_menu_mobile",
                        "get_started_found_friends_plus_menu",
                        "referring_friends_started_r44_mobile",
                        "get_started_r31_templates_plus_menu",
                        "get_started_r31_templates_first_item",
                        "get_started_r25_first_item",
                        "get_started_r32_no_templates_first_folder",
                        "get_started_r31_templates_enter_folder" -> {
                            // These identifiers become candidates without any extra condition.
                            candidateStartedCallOuts.add(callOut)
                        }
                        "advanced_search_tap_search_mobile",
                        "advanced_search_start_mobile" -> {
                            // Personal search callouts qualify only when the organization list is
                            // null or empty, and the org variants below only when it has at least
                            // one entry, so only one of the two search flows is ever offered.
                            // getOrganizations is called again for each matching callout.
                            val orgs = orgsHelper.getOrganizations()
                            if (orgs.organizationInfoList.isNullOrEmpty()) {
                                candidateStartedCallOuts.add(callOut)
                            }
                        }
                        "advanced_search_org_tap_search_mobile",
                        "advanced_search_org_start_mobile" -> {
                            val orgs = orgsHelper.getOrganizations()
                            if (!orgs.organizationInfoList.isNullOrEmpty()) {
                                candidateStartedCallOuts.add(callOut)
                            }
                        }
                    }
                }
                // After sorting, index 0 is the lead candidate; index 1 is consulted only by the
                // two folder background branches.
                ItemList.sortByPriority(candidateStartedCallOuts)
                if (candidateStartedCallOuts.isEmpty()) {
                    return result
                }
                val callOut = candidateStartedCallOuts[0]
                // get_started_r25 is stopped outside the home folder. In the home folder it
                // reaches the common check, where isBlocked is false, so only isRestricted and
                // isFirstInGroup decide.
                if (callOut.groupName == "get_started_r25") {
                    // in the home folder, fall through to the common checks below
                    if (!specialFoldersInfo.isHomeFolder(currentFolder)) {
                        return result
                    }
                } else if (callOut.groupName == "get_started_r31_templates") {
                    // If the callout is not first in its group, this branch falls through to the
                    // common check, which repeats isFirstInGroup and so also adds nothing.
                    if (candidateStartedCallOuts.isNotEmpty() && isFirstInGroup(callOut)) {
                        result.add(candidateStartedCallOuts[0])
                        return result
                    }
                } else if (callOut.groupName == "get_started_r32_no_templates") {
                    // When not blocked, this group continues to the common check, which
                    // additionally requires the folder not to be restricted.
                    if (isBlocked()) {
                        return result
                    }
                } else if (callOut.groupName == "folder_background_color_mobile") {
                    // Shown only in a non-home folder that the user fully controls, that is not
                    // restricted, and whose backgroundType is non-empty and not "image"; every
                    // other path returns the empty list.
                    if (!specialFoldersInfo.isHomeFolder(currentFolder)) {
                        if (currentFolder!!.hasFullControl()
                            && !isRestricted()) {
                            if (!currentFolder!!.backgroundType.isNullOrEmpty()
                                && currentFolder!!.backgroundType != "image") {

                                // In the normal style the colorful variant shows itself; in the
                                // less colorful style it yields to the second candidate, but only
                                // when that candidate belongs to
                                // folder_background_lesscolor_mobile. For example, candidates
                                // [color menu, lesscolor menu] with isLessColorful true return
                                // [lesscolor menu], and the substitute is not passed through
                                // isFirstInGroup.
                                if (!uiStyle.isLessColorful) {
                                    if (isFirstInGroup(callOut)) {
                                        result.add(callOut)
                                    }
                                    return result
                                } else {
                                    if (candidateStartedCallOuts.getOrNull(1) != null
                                        && candidateStartedCallOuts[1].groupName == "folder_background_lesscolor_mobile") {
                                        result.add(candidateStartedCallOuts[1])
                                    }
                                    return result
                                }
                            }
                        }
                    }
                    return result
                } else if (callOut.groupName == "folder_background_lesscolor_mobile") {
                    // Mirror of the colorful branch: the less colorful variant shows itself only
                    // when uiStyle.isLessColorful is true. Otherwise the second candidate is used
                    // if it belongs to folder_background_color_mobile.
                    if (!specialFoldersInfo.isHomeFolder(currentFolder)) {
                        if (currentFolder!!.hasFullControl()
                            && !isRestricted()) {

                            if (!currentFolder!!.backgroundType.isNullOrEmpty()
                                && currentFolder!!.backgroundType != "image") {

                                if (uiStyle.isLessColorful) {
                                    if (isFirstInGroup(callOut)) {
                                        result.add(callOut)
                                    }
                                    return result
                                } else {
                                    if (candidateStartedCallOuts.getOrNull(1) != null
                                        && candidateStartedCallOuts[1].groupName == "folder_background_color_mobile") {
                                        result.add(candidateStartedCallOuts[1])
                                    }
                                    return result
                                }
                            }
                        }
                    }
                    return result
                } else if (callOut.groupName == "advanced_search_mobile"
                    || callOut.groupName == "advanced_search_org_mobile"
                ) {
                    // Search callouts skip the blocked and restricted checks; the organization
                    // filter above has already chosen which variant is present.
                    if (isFirstInGroup(callOut)) {
                        result.add(callOut)
                    }
                    return result

                } else if (callOut.groupName == "website_creation") {
                    // website_creation requires the folder not to be blocked but, unlike the
                    // common case, ignores isRestricted.
                    if (!isBlocked()) {
                        if (candidateStartedCallOuts.isNotEmpty() && isFirstInGroup(callOut)) {
                            result.add(candidateStartedCallOuts[0])
                        }
                        return result
                    } else {
                        return result
                    }
                } else if (callOut.groupName == "get_started_found_friends") {
                    // In a restricted folder the found-friends callout is added here. In an
                    // unrestricted, unblocked folder it falls through to the common check, which
                    // adds it under the same isFirstInGroup test, so only isBlocked actually
                    // suppresses it.
                    if (!isBlocked()) {
                        if (isRestricted()) {
                            if (candidateStartedCallOuts.isNotEmpty() && isFirstInGroup(callOut)) {
                                result.add(candidateStartedCallOuts[0])
                            }
                            return result
                        }
                    } else {
                        return result
                    }
                }

                // common case: only shown when neither blocked nor restricted
                if (!isBlocked() && !isRestricted()) {
                    // Reached by get_started_r25 in the home folder, get_started_r31_templates
                    // when not first in group, get_started_r32_no_templates when not blocked,
                    // found-friends when unrestricted, and any lead candidate whose group matches
                    // no branch above.
                    if (candidateStartedCallOuts.isNotEmpty() && isFirstInGroup(callOut)) {
                        result.add(candidateStartedCallOuts[0])
                    }
                    return result
                } else {
                    return result
                }
            }

            10 -> {
                if (!isBlocked()) {
                    // Link-related follow-up steps of the get-started and website flows; nothing
                    // is offered while the folder is blocked, but restricted folders are allowed.
                    val candidateFoldersRenamingCallOuts = ArrayList<ItemGroup>()
                    for (callOut in callOutHelper.items) {
                        when (callOut.identifier) {
                            "get_started_r31_templates_with_a_link",
                            "get_started_r25_with_a_link",
                            "get_started_found_friends_done",
                            "get_started_r32_no_templates_with_a_link",
                            "get_started_r32_no_templates_select_folder",
                            "website_creation_roll" -> {
                                candidateFoldersRenamingCallOuts.add(callOut)
                            }
                        }
                    }
                    ItemList.sortByPriority(candidateFoldersRenamingCallOuts)
                    if (candidateFoldersRenamingCallOuts.isNotEmpty() && isFirstInGroup(candidateFoldersRenamingCallOuts[0])) {
                        result.add(candidateFoldersRenamingCallOuts[0])
                    }
                    return result
                } else {
                    return ArrayList()
                }
            }

            11 -> {
                if (!isBlocked() && !isRestricted()) {
                    // Single fixed callout looked up by identifier; a missing entry simply yields
                    // an empty result.
                    val callOut = callOutHelper.findById("get_started_r32_no_templates_name_your_folder")
                    if (callOut != null && isFirstInGroup(callOut)) {
                        result.add(callOut)
                    }

                    return result
                } else {
                    return ArrayList()
                }
            }

            12 -> {
                if (!isBlocked()) {
                    // Link-entry step of the three get-started variants, gated only by isBlocked
                    // like step 10.
                    val candidateFoldersRenamingCallOuts = ArrayList<ItemGroup>()
                    for (callOut in callOutHelper.items) {
                        when (callOut.identifier) {
                            "get_started_r25_enter_or_paste_a_link",
                            "get_started_r32_no_templates_enter_or_paste_a_link",
                            "get_started_r31_templates_enter_or_paste_a_link" -> {
                                candidateFoldersRenamingCallOuts.add(callOut)
                            }
                        }
                    }
                    ItemList.sortByPriority(candidateFoldersRenamingCallOuts)
                    if (candidateFoldersRenamingCallOuts.isNotEmpty() && isFirstInGroup(candidateFoldersRenamingCallOuts[0])) {
                        result.add(candidateFoldersRenamingCallOuts[0])
                    }
                    return result
                } else {
                    return ArrayList()
                }
            }

            13 -> {
                // Home folders are rejected just below, and isBlocked is true for every non-home
                // folder until dismissed is set. So this step can only return a callout after
                // dismissed becomes true.
                if (isBlocked() || isRestricted()) {
                    return ArrayList()
                }
                // Group folders and the home folder never receive the invite-options callout.
                if (currentFolder!!.isGroupFolder
                    || specialFoldersInfo.isHomeFolder(currentFolder)) {
                    return ArrayList()
                }

                val callOut = callOutHelper.findById("invite_friends_with_link_options_mobile")
                if (callOut != null && isFirstInGroup(callOut)) {
                    result.add(callOut)
                }
                return result
            }

            14 -> {
                if (isBlocked() || isRestricted()) {
                    return ArrayList()
                }
                if (currentFolder!!.isGroupFolder
                    || specialFoldersInfo.isHomeFolder(currentFolder)) {
                    return ArrayList()
                }

                // Same gating as step 13; the three invite-intro callouts then compete through
                // priority order.
                val candidateIntroCallouts = ArrayList<ItemGroup>()
                for (callOut in callOutHelper.items) {
                    when (callOut.identifier) {
                        "invite_friends_with_link_permissions_mobile",
                        "invite_friends_with_link_share_with_friends_mobile",
                        "invite_friends_with_link_create_link_mobile" -> {
                            candidateIntroCallouts.add(callOut)
                        }
                    }
                }
                ItemList.sortByPriority(candidateIntroCallouts)
                if (candidateIntroCallouts.isEmpty()) {
                    return ArrayList()
                }
                val callOut = candidateIntroCallouts[0]
                if (isFirstInGroup(callOut)) {
                    result.add(callOut)
                }
                return result
            }
            15 -> {
                // Unlike steps 13 and 14, no folder checks run before collecting; they apply only
                // when the lead candidate is outside the two search groups.
                val candidateIntroCallouts = ArrayList<ItemGroup>()
                for (callOut in callOutHelper.items) {
                    when (callOut.identifier) {
                        "advanced_search_select_advanced_mobile",
                        "advanced_search_org_select_advanced_mobile" -> {
                            candidateIntroCallouts.add(callOut)
                        }
                    }
                }
                ItemList.sortByPriority(candidateIntroCallouts)
                if (candidateIntroCallouts.isEmpty()) {
                    return ArrayList()
                }
                val callOut = candidateIntroCallouts[0]
                // For the search groups, visibility depends only on isFirstInGroup, whatever the
                // folder state.
                if (callOut.groupName == "advanced_search_mobile"
                    || callOut.groupName == "advanced_search_org_mobile") {
                    if (isFirstInGroup(callOut)) {
                        result.add(callOut)
                    }
                    return result
                }

                // Reached only when the lead candidate's group is neither search group; then the
                // usual blocked and restricted rules apply.
                if (!isBlocked() && !isRestricted()) {
                    if (candidateIntroCallouts.isNotEmpty() && isFirstInGroup(candidateIntroCallouts[0])) {
                        result.add(candidateIntroCallouts[0])
                    }
                    return result
                } else {
                    return ArrayList()
                }
            }
            // Final screens of both search flows, following the same group-then-folder rule as
            // step 15.
            16 -> {
                val candidateIntroCallouts = ArrayList<ItemGroup>()
                for (callOut in callOutHelper.items) {
                    when (callOut.identifier) {
                        "advanced_search_org_select_org_mobile",
                        "advanced_search_org_done_mobile",
                        "advanced_search_done_mobile" -> {
                            candidateIntroCallouts.add(callOut)
                        }
                    }
                }
                ItemList.sortByPriority(candidateIntroCallouts)
                if (candidateIntroCallouts.isEmpty()) {
                    return ArrayList()
                }
                val callOut = candidateIntroCallouts[0]
                if (callOut.groupName == "advanced_search_mobile"
                    || callOut.groupName == "advanced_search_org_mobile") {
                    if (isFirstInGroup(callOut)) {
                        result.add(callOut)
                    }
                    return result
                }

                if (!isBlocked() && !isRestricted()) {
                    if (candidateIntroCallouts.isNotEmpty() && isFirstInGroup(candidateIntroCallouts[0])) {
                        result.add(candidateIntroCallouts[0])
                    }
                    return result
                } else {
                    return ArrayList()
                }
            }

            17 -> {
                // Steps 17 to 20 cover later screens of the background flow and apply no blocked,
                // restricted or style check. The colorful and less colorful variants compete only
                // through priority order and isFirstInGroup.
                val candidateIntroCallouts = ArrayList<ItemGroup>()
                for (callOut in callOutHelper.items) {
                    when (callOut.identifier) {
                        "folder_background_color_background_mobile" ,
                        "folder_background_lesscolor_background_mobile" -> {
                            candidateIntroCallouts.add(callOut)
                        }
                    }
                }
                ItemList.sortByPriority(candidateIntroCallouts)

                if (candidateIntroCallouts.isEmpty()) {
                    return ArrayList()
                }
                val callOut = candidateIntroCallouts[0]

                if (isFirstInGroup(callOut)) {
                    result.add(callOut)
                }
                return result
            }
            18 -> {
                val candidateIntroCallouts = ArrayList<ItemGroup>()
                for (callOut in callOutHelper.items) {
                    when (callOut.identifier) {
                        "folder_background_color_select_image_mobile",
                        "folder_background_lesscolor_select_image_mobile",
                        "folder_background_color_use_image_both_mobile",
                        "folder_background_lesscolor_use_image_mobile" -> {
                            // Image-selection callouts of both background styles; the lead one
                            // after sorting must head its group.
                            candidateIntroCallouts.add(callOut)
                        }
                    }
                }
                ItemList.sortByPriority(candidateIntroCallouts)
                if (candidateIntroCallouts.isNotEmpty() && isFirstInGroup(candidateIntroCallouts[0])) {
                    result.add(candidateIntroCallouts[0])
                }
                return result
            }
            19 -> {
                val candidateIntroCallouts = ArrayList<ItemGroup>()
                for (callOut in callOutHelper.items) {
                    when (callOut.identifier) {
                        "folder_background_color_image_search_mobile",
                        "folder_background_lesscolor_image_search_mobile" -> {
                            // Image-search callouts of both background styles, chosen by priority
                            // and group position alone.
                            candidateIntroCallouts.add(callOut)
                        }
                    }
                }
                ItemList.sortByPriority(candidateIntroCallouts)
                if (candidateIntroCallouts.isNotEmpty() && isFirstInGroup(candidateIntroCallouts[0])) {
                    result.add(candidateIntroCallouts[0])
                }
                return result
            }
            20 -> {
                val candidateIntroCallouts = ArrayList<ItemGroup>()
                for (callOut in callOutHelper.items) {
                    when (callOut.identifier) {
                        "folder_background_color_done_mobile",
                        "folder_background_lesscolor_done_mobile" -> {
                            // Closing callouts of both background flows, chosen by the same rule
                            // as steps 18 and 19.
                            candidateIntroCallouts.add(callOut)
                        }
                    }
                }
                ItemList.sortByPriority(candidateIntroCallouts)
                if (candidateIntroCallouts.isNotEmpty() && isFirstInGroup(candidateIntroCallouts[0])) {
                    result.add(candidateIntroCallouts[0])
                }
                return result
            }

            else -> {
                // Covers 0, 2 to 9, negative values and anything above 20.
                return result
            }
        }
    }

    /**
     * The home folder is never blocked; any other folder stays blocked until dismissed becomes
     * true.
     */
    fun isBlocked(): Boolean {
        return !specialFoldersInfo.isHomeFolder(currentFolder) && !dismissed
    }

    /**
     * Restricted when the folder is a special folder, an example folder, or trashed itself or
     * through an ancestor. The == true comparisons make a null currentFolder count as not
     * restricted for the last two checks.
     */
    fun isRestricted(): Boolean {
        return specialFoldersInfo.isSpecialFolder(currentFolder)
                || currentFolder?.isExampleFolder() == true
                || currentFolder?.isTrashedOrInAncestor(specialFoldersInfo) == true
    }

    /**
     * A callout qualifies only if its identifier equals that of the first item getItemsByGroup
     * returns for its groupName, and an empty group gives false. Matching is by identifier, so a
     * different ItemGroup instance with the same identifier still passes.
     */
    fun isFirstInGroup(callOut: ItemGroup): Boolean {
        // This local shadows the callOutList property; both refer to data from callOutHelper.
        val callOutList = callOutHelper.getItemsByGroup(callOut.groupName)
        return if (!callOutList.isEmpty()) {
            (callOutList[0] as ItemGroup).identifier == callOut.identifier
        } else {
            false
        }
    }
}
