/*
 * Builds an AssigneeSearchFragment whose arguments hold a fixed assignment context, the given
 * member (which may be null) and, when given, a folder.
 */
package app.assignee

import android.os.Bundle
import com.tallatia.tallatia.mystuff.data.Member

object AssigneeSearchFragments {
@JvmStatic
fun newInstance(member: Member?, folder: String?): AssigneeSearchFragment {
    val args = Bundle()
    args.putString("key_context", "assignment")
    args.putParcelable("key_member", member)
    // A null folder leaves the key out rather than storing null.
    if (folder != null) {
        args.putString("key_parcel_folder", folder)
    }
    return AssigneeSearchFragment().apply { arguments = args }
}
}
