/*
 * Builds an InviteUserFragment whose argument bundle holds the group's root folder, a copy of the
 * current folder with its ancestors, and the member, which may be null.
 */
package app.ralrato

import android.os.Bundle
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member

object GroupFolderFragments {
    fun create(currentFolder: Folder2, currentMember: Member?): InviteUserFragment {
        val fragment = InviteUserFragment()
        val args = Bundle()
        args.putParcelable("parcelRootFolder", currentFolder.groupRootFolder)
        args.putParcelable("key_parcel_folder", currentFolder.copyWithAncestors())
        args.putParcelable("key_member", currentMember)
        fragment.arguments = args
        return fragment
    }
}
