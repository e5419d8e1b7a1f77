/*
 * Puts CallOutInfo entries before other items, then orders them by whether their role can invite
 * others, using NameComparator for ties. Here reversed flips only that invite order, and
 * compareNames gets the flag itself.
 */
package app.groupfolder.members

import app.sync.callbacks2.CallOutInfo
import app.util.canInviteOthers as inviteOthers

class InviteComparator(
  reverse: Boolean,
  groupsFirst: Boolean,
) : ItemComparator(reverse, groupsFirst) {

  // Roles that may invite others sort first; ties fall back to name order.
  override fun compareItems(lhs: Any, rhs: Any): Int {
    if (lhs !is CallOutInfo || rhs !is CallOutInfo) {
      return (if (lhs is CallOutInfo) 0 else 1) - if (rhs is CallOutInfo) 0 else 1
    }
    val lhsInviting = lhs.role.inviteOthers()
    val rhsInviting = rhs.role.inviteOthers()
    // An inviting role against a non-inviting one gives -1 - 1 = -2, and two alike give 0.
    val delta = (if (lhsInviting) -1 else 1) - if (rhsInviting) -1 else 1
    return if (delta == 0) {
      NameComparator.compareNames(lhs, rhs, groupsFirst, reversed, collator)
    } else {
      if (reversed) delta * -1 else delta
    }
  }
}
