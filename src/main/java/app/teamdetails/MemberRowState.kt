/*
 * Bundles a context, team, folder and selectable flag for the binding; editing needs the folder's
 * write permission.
 */
package app.teamdetails

import android.content.Context
import com.tallatia.tallatia.mystuff.data.Folder2
import workspace.model.Workspace

class MemberRowState(val context: Context, val team: Workspace?, val folder: Folder2?,
                     val selectable: Boolean) {

    val canEdit: Boolean
        get() = folder?.hasWritePermission()?:false
}
