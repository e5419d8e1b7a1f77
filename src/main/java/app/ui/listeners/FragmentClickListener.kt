/*
 * Routes a click to one of three actions picked by kind. Each branch casts host and payload to the
 * types it needs, so a kind paired with other types throws ClassCastException. Kind 0 sends the
 * comment to the presenter's secondary action and then closes the long-press popup. Kind 1
 * dismisses the invite sheet before notifying its listener. Any other kind closes a popup and
 * switches the current folder to image items only.
 */
package app.ui.listeners

import android.view.View
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import android.widget.PopupWindow
import invitemembers.InviteMembersBottomSheet
import invitemembers.InviteMembersListener
import androidx.fragment.app.DialogFragment
import kotlin.jvm.internal.Ref.ObjectRef

// Shared click listener; [kind] selects the action run on [host] with [payload].
class FragmentClickListener(val host: DialogFragment, val payload: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = host as CommentsFragment
                val comment = payload as Comment
                fragment.presenter.onCommentSecondaryAction(comment)
                fragment.longPressPopup.dismiss()
            }
            1 -> {
                val sheet = host as InviteMembersBottomSheet
                val listenerRef = payload as ObjectRef<*>
                sheet.dismiss()
                // The Ref is read at click time, and a null element skips the callback.
                val listener = listenerRef.element as InviteMembersListener?
                if (listener != null) {
                    listener.onShareLinkClicked()
                }
            }
            else -> {
                val fragment = host as FolderViewFragment
                (payload as PopupWindow).dismiss()
                val folder = fragment.viewModel.currentFolder
                if (null != folder) {
                    folder.setImageItemsOnly(true)
                    fragment.refreshLayout()
                    fragment.trackLayoutEvent("view_image_items_only", folder.getDisplayLayout())
                }
            }
        }
    }
}
