package app.groupfolder.members

import app.sync.callbacks2.CallOutInfo

class RoleComparator(reverse: Boolean, groupsFirst: Boolean) :
  ItemComparator(reverse, groupsFirst) {

  /**
   * A CallOutInfo sorts before any other item; two other items compare equal.
   */
  override fun compareItems(lhs: Any, rhs: Any): Int {
    if (lhs !is CallOutInfo || rhs !is CallOutInfo) {
      return (if (lhs is CallOutInfo) 0 else 1) - if (rhs is CallOutInfo) 0 else 1
    }

    // Example: an admin (1) against an editor (4) gives -3, so the admin sorts first.
    var delta = roleRank(lhs.role) - roleRank(rhs.role)
    if (delta == 0) {
      delta = NameComparator.compareNames(lhs, rhs, groupsFirst, reversed, collator)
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
