/*
 * Maps the visible flag to View.VISIBLE and a hidden flag to View.GONE for invitation row actions,
 * so hidden actions take no layout space.
 */
package app.velnonor.rows

import android.content.Context
import android.view.View
import app.groupfolder.viewmodel.MemberActionVisibility
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation

class ToggleVisibilityRow(
    context: Context,
    session: Invitation,
    item: Folder2?
)
    : MemberActionVisibility(context, session, item)
{
    override fun visibilityFor(visible: Boolean): Int
    {
        return if (visible) View.VISIBLE else View.GONE
    }
}
