/*
 * Orders organizations by name using the collator for the default locale, and orders them by token
 * when their names tie.
 */
package sorting

import app.organization.OrganizationInfo
import java.text.Collator

class ByNameComparator() : Comparator<OrganizationInfo> {
    private val collator = Collator.getInstance()

    init {
        // SECONDARY strength ignores differences of case but not of accents. For example, "acme"
        // and "ACME" compare as equal and are then ordered by token.
        collator.strength = Collator.SECONDARY
    }

    override fun compare(lhs: OrganizationInfo, rhs: OrganizationInfo): Int {
        val comparedNames = collator.compare(lhs.name, rhs.name)
        return when (comparedNames == 0) {
            true -> collator.compare(lhs.token, rhs.token)
            else -> comparedNames
        }
    }
}
