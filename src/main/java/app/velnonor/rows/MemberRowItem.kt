/*
 * Adapts FolderActionVisibility for member rows and exposes the context as the public property
 * rowContext.
 */
package app.velnonor.rows

import android.content.Context
import app.groupfolder.viewmodel.FolderActionVisibility
import com.tallatia.tallatia.mystuff.data.Member

class MemberRowItem(
    val rowContext: Context,
    member: Member,
    parentItem: Member?,
    readOnly: Boolean
)
    : FolderActionVisibility(rowContext, member, parentItem, readOnly)
