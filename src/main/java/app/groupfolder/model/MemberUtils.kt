/*
 * Turns loosely typed server maps, as Gson parses them into LinkedTreeMap, into Member lists and
 * reaction counts. It also answers a transfer-eligibility check, and sorts and filters permission
 * rows by the current members paging state. Each function catches or avoids failures on its own,
 * and none keeps state between calls.
 */
package app.groupfolder.model

import com.tallatia.tallatia.mystuff.data.Folder
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.FolderPermissions
import com.tallatia.tallatia.mystuff.data.Member
import com.google.gson.internal.LinkedTreeMap
import logging.Logger
import app.sync.callbacks2.CallOutInfo
import app.members.MembersState
import app.soldabex.InviteStatus
import app.groupfolder.members.InviteComparator
import app.groupfolder.members.ItemComparator
import app.groupfolder.members.NameComparator
import app.groupfolder.members.RoleComparator

/** Member list helpers; called as MemberUtils.x from Kotlin and Java alike. */
object MemberUtils {

/**
 * Counts, per reaction key, how many non-root members appear in that reaction's "reactor_ids".
 * Example: like has [a, b] and love has [a], with members a and b → {like=2, love=1}. Keys appear
 * in first-seen order. Members equal by equals share one entry, so they are counted once.
 */
@JvmStatic
fun countReactorsByType(
    reactionTypes: Map<String, Any?>,
    members: ArrayList<Member>
): LinkedHashMap<String, Int> {
    val typeCount = LinkedHashMap<String, Int>()
    try {
        val itemReactions = LinkedHashMap<Member, ArrayList<String>>()
        for (member in members) {
            // isRoot is set from "is_member" by parseMembers, so members flagged that way are left
            // out of every count.
            if (!member.isRoot) {
                val memberReactions = ArrayList<String>()
                for ((key, value) in reactionTypes.entries) {
                    val profile = value as LinkedTreeMap<*, *>?
                    profile?.let {
                        if (it.containsKey("reactor_ids")) {
                            // The casts are unchecked. A value of another shape throws, and the
                            // catch below then returns an empty map, because counting only starts
                            // after this first loop.
                            val list = it["reactor_ids"] as List<String>
                            if (list.contains(member.getUserToken())) {
                                memberReactions.add(key)
                            }
                        }
                    }
                }
                // A member with no reactions still gets an entry, but an empty one adds nothing to
                // the counts.
                itemReactions[member] = memberReactions
            }
        }
        if (itemReactions.isNotEmpty()) {
            for ((_, value) in itemReactions) {
                for (type in value) {
                    if (typeCount[type] == null) {
                        typeCount[type] = 1
                    } else {
                        val count = typeCount[type]
                        if (count != null) {
                            typeCount[type] = count + 1
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        Logger.logException(e)
    }
    return typeCount
}

/**
 * Each key of userData becomes one Member whose user token and token are both that key. The
 * optional details map fills handle, avatar, full name and isRoot. A key with null details still
 * yields a Member with only its tokens set.
 */
@JvmStatic
fun parseMembers(userData: Map<String, Any>): ArrayList<Member> {
    val members = ArrayList<Member>()
    try {
        for (key in userData.keys) {
            val member = Member()
            member.setUserToken(key)
            member.setToken(key)
            val details = userData[key] as LinkedTreeMap<*, *>?
            details?.let {
                if (it.containsKey("username")) {
                    member.setHandle(it["username"] as String?)
                }
                if (it.containsKey("avatar_url")) {
                    member.setAvatarUrl(it["avatar_url"] as String?)
                }
                if (it.containsKey("full_name")) {
                    member.setFullName(it["full_name"] as String?)
                }
                if (it.containsKey("is_member")) {
                    // A non-Boolean "is_member" throws here. The catch then returns the members
                    // added so far, without the current one or any later ones.
                    member.isRoot = it["is_member"] as Boolean
                }
            }
            members.add(member)
        }
    } catch (e: Exception) {
        Logger.logException(e)
    }
    return members
}

/**
 * True only for a group folder that is not its group's root and where the user has inherited
 * permission but no write permission.
 */
@JvmStatic
fun isTransferable(currentFolder: Folder2) =
    !currentFolder.isRootOfGroupFolder() &&
            currentFolder.isGroupFolder() &&
            !currentFolder.hasWritePermission() &&
            currentFolder.isInheritedPermission()

/**
 * Sorts the rows with a comparator picked from the first tag, then keeps the rows that pass every
 * active filter. A filter is inactive when it is null, its value is 0, or the query is empty. The
 * input list is left as it is, and a new ArrayList is returned.
 */
@JvmStatic
fun filterMembers(
    pagingDataProvider: MembersState,
    list: List<FolderPermissions>
): ArrayList<FolderPermissions> {
    val profile = pagingDataProvider.selectedProfile
    val memberState = pagingDataProvider.filterState
    val memberFilter: InviteStatus? = pagingDataProvider.sortOption
    val queryFilter = pagingDataProvider.filter

    // Descending unless the sort direction is explicitly "asc"
    val token = pagingDataProvider.token
    // Example: token null or "desc" gives true, and only "asc" gives false.
    val isOrderPreserved = if (token != null) token != "asc" else true
    val tags = pagingDataProvider.tags

    // Null or empty tags, unknown tags and "handle" all get NameComparator with true. "full_name"
    // passes false. Only the invite and role comparators receive isActive.
    val comparator: ItemComparator = when (tags?.firstOrNull()) {

        "can_invite" -> InviteComparator(
            isOrderPreserved,
            pagingDataProvider.isActive
        )

        "role" -> RoleComparator(
            isOrderPreserved,
            pagingDataProvider.isActive
        )

        "full_name" -> NameComparator(
            isOrderPreserved,
            false
        )

        "handle" -> NameComparator(
            isOrderPreserved,
            true
        )

        else -> NameComparator(
            isOrderPreserved,
            true
        )
    }

    // Rows that are not member rows are always kept
    return list.sortedWith(comparator)
        .filterTo(ArrayList()) { item ->
            !(item is CallOutInfo &&
                    ((profile != null && profile.value != 0 && item.getAnchorId() != profile.value) ||
                            (memberState != null &&
                                    memberState.value != 0 &&
                                    item.getStep() != memberState.value) ||
                            (memberFilter != null && memberFilter.value != 0 && item.getGravity() != memberFilter.value) ||
                            (queryFilter != null &&
                                    queryFilter.isNotEmpty() &&
                                    !item.matches(queryFilter))))
        }
}
}
