/*
 * Orders teams by name using locale-aware collation, which at secondary strength ignores case but
 * not accents, and negates the result for descending order.
 */
package app.teams2

import java.text.Collator
import workspace.model.Workspace

internal class TeamNameComparator(private val descending: Boolean) : Comparator<Workspace?> {
    private val collator = Collator.getInstance().apply {
        strength = Collator.SECONDARY
    }

    override fun compare(o1: Workspace?, o2: Workspace?): Int {
        val result = collator.compare(o1?.name, o2?.name)
        return if (descending) result * -1 else result
    }
}
