/*
 * Orders members by safeHandle with a locale-sensitive Collator at SECONDARY strength, so case is
 * ignored but accents still count. When ascending is true, the collator result is negated.
 */
package app.teamdetails

import com.tallatia.tallatia.mystuff.data.Member
import java.text.Collator

class MemberNameComparator(private val ascending: Boolean) :
    Comparator<Any?> {
    private val collator = Collator.getInstance().apply {
        strength = Collator.SECONDARY
    }

    override fun compare(trInfo1: Any?, trInfo2: Any?): Int {
        val firstName1: String? = (trInfo1 as Member?)?.safeHandle
        val firstName2: String? = (trInfo2 as Member?)?.safeHandle
        val diff = collator.compare(firstName1, firstName2)
        return if (ascending) {
            diff * -1
        } else {
            diff
        }
    }
}
