/*
 * Orders contact items with folder members first, then by a locale-sensitive comparison of a name
 * key picked for each item.
 */
package app.contacts3

import com.tallatia.tallatia.mystuff.data.UserProfile
import com.tallatia.tallatia.mystuff.data.Member
import workspace.model.Workspace
import java.text.Collator
import java.util.Comparator

class ContactComparator : Comparator<ContactItem> {
	val collator = Collator.getInstance()
	
	init {
		// SECONDARY strength ignores case but still separates accents, so "anna" and "Anna"
		// compare equal.
		collator.strength = Collator.SECONDARY
	}
	
	override fun compare(lhs: ContactItem, rhs: ContactItem): Int {
		// A folder member sorts first; when both are folders they are compared by name below.
		if(lhs is Member && lhs.isFolder && !(rhs is Member && rhs.isFolder)) {
			return -1
		}
		
		if(rhs is Member && rhs.isFolder && !(lhs is Member && lhs.isFolder)) {
			return 1
		}
		
		// Later type checks take precedence over earlier ones
		val lhsSecondary = if (lhs is Member) lhs.secondaryName else ""
		val rhsSecondary = if (rhs is Member) rhs.secondaryName else ""
		val lhsWorkspace = if (lhs is Workspace) lhs.email else lhsSecondary
		val rhsWorkspace = if (rhs is Workspace) rhs.email else rhsSecondary
		val lhsProfile = if (lhs is UserProfile) lhs.secondaryName else lhsWorkspace
		val rhsProfile = if (rhs is UserProfile) rhs.secondaryName else rhsWorkspace
		// For example, a Workspace that is neither a UserProfile nor a Contact is keyed by its
		// email, while an item of none of the four types gets an empty key.
		val lhsName = if (lhs is Contact) lhs.email else lhsProfile
		val rhsName = if (rhs is Contact) rhs.email else rhsProfile
		
		return collator.compare(
			lhsName,
			rhsName,
		)
	}
}
