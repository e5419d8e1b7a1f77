package app.groupfolder.members

import app.sync.callbacks2.CallOutInfo

class RoleComparator(reverse: Boolean, groupsFirst: Boolean) :
  ItemComparator(reverse, groupsFirst) {

  /**
   * Items that are not both CallOutInfo always compare as 1, whatever their order.
   */
  override fun compareItems(lhs: Any, rhs: Any): Int {
    if (lhs !is CallOutInfo || rhs !is CallOutInfo) {
      return 1
    }

    // Example: an admin (1) against an editor (4) gives -3, so the admin sorts first.
    var delta = roleRank(lhs.role) - roleRank(rhs.role)
    if (delta == 0) {
      delta = NameComparator2.compareNames(lhs, rhs, groupsFirst, reversed, collator)
    } else if (reversed) {
      delta *= -1
    }
    return delta
  }

  companion object {
    // Lower rank sorts first; unknown roles go last.
    @JvmStatic
    fun roleRank(role: String?): Int =
      when (role) {
        "contributor" -> 3
        "invite_other_contributors" -> 3
        "editor" -> 4
        "viewer" -> 2
        "invite_other_viewers" -> 2
        "admin" -> 1
        "invite_other_editors" -> 4
        else -> 5
      }
  }
}
