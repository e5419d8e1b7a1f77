/*
 * Customises the member row formatter for organization member search. The count is a plural member
 * string keyed on searchTotal alone, so maximum and useLabels are ignored. The layout is never
 * compact, and the empty and error texts come from fixed string resources.
 */
package app.velnonor.rows

import android.content.Context
import com.tallatia.tallatia.R
import app.groupfolder.MemberRowFormatter
import com.tallatia.tallatia.mystuff.data.Folder2

class OrgMemberSearchOptions(
    val optionsContext: Context,
    folder: Folder2?

)
    : MemberRowFormatter(optionsContext, folder)
{
    override fun formatCount(searchTotal: Int, maximum: Int,
                             useLabels: Boolean): String
    {
        return optionsContext.resources.getQuantityString(R.plurals.member, searchTotal, searchTotal)
    }

    override fun isCompact(): Boolean
    {
        return false
    }

    override fun getEmptyText(): String
    {
        return optionsContext.getString(R.string.label_teams)
    }

    override fun getErrorText(): String
    {
        return optionsContext.getString(R.string.label_admin)
    }
}
