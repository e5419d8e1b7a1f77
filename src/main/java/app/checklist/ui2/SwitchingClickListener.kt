/*
 * One click listener serves several screens, and the method code decides what value and data are
 * cast to and what happens. Codes 0 to 3 dial a phone number, open a task, copy comment text or
 * remove a filter chip. Any other code dismisses an invite sheet and tells its listener. The
 * two-argument constructor with kind 3 skips all of this and toggles a task row's checkbox color
 * instead. Each branch casts value and data to the types it needs, so callers must pair the code
 * with matching objects.
 */
package app.checklist.ui2

import app.tasks.ChecklistTask
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.tallatia.tallatia.R
import api.errors.ErrorItem
import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel
import com.tallatia.tallatia.app.presentation.features.members.SoldaBexChipGroup
import app.ui.listeners.CommentsFragment
import invitemembers.InviteMembersBottomSheet
import invitemembers.InviteMembersListener
import util.AppUtils
import kotlin.jvm.internal.Ref

class SwitchingClickListener(
    val value: Any,
    private val method: Int,
    private val data: Any?
) : View.OnClickListener {

    /** The kind of the two-argument form; -1 when built with value, method and data. */
    private var kind = -1

    /**
     * The two-argument form ChecklistTaskViewHolder calls; its kinds are not
     * methods: 3, a task's checkbox (target the row's holder) toggles the task, a checked task going
     * back to "unchecked" and an open one checked in the default green, as a color chosen in the
     * color popup.
     */
    constructor(kind: Int, target: Any) : this(target, kind, null) {
        this.kind = kind
    }

    companion object {
        private const val METHOD_PHONE = 0
        private const val METHOD_SUBTASK = 1
        private const val METHOD_COPY_TEXT = 2
        private const val METHOD_REMOVE = 3
    }

    override fun onClick(v: View) {
        // Checked before method because the two-argument form also sets method to 3, which would
        // otherwise treat the row holder as a chip group.
        if (kind == 3) {
            val holder = value as ChecklistTaskViewHolder
            // A row whose tag is not a ChecklistTask is ignored.
            val task = holder.itemView.tag as? ChecklistTask ?: return
            holder.onColorSelected(if (task.isChecked) "unchecked" else "green")
            return
        }
        when (method) {
            METHOD_PHONE -> {
                val fragment = value as ChecklistDialogFragment
                val phone = data as String
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // Characters at or below space are trimmed from both ends, so " 12345 " dials
                    // "tel:12345".
                    intent.data = Uri.parse("tel:" + phone.trim { it <= ' ' })
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // With no app to handle the dial intent, a single error item with problem and
                    // resolution text is shown instead.
                    val error = ErrorResponse()
                    val item = ErrorItem()
                    item.showItem()
                    item.setProblem(fragment.getString(R.string.label_launch_phone_problem))
                    item.setResolution(fragment.getString(R.string.label_launch_phone_resolution))
                    error.addErrorItem(item)
                    fragment.showError(error)
                }
            }
            METHOD_SUBTASK -> {
                val viewModel = value as ChecklistViewModel
                val holder = data as ChecklistTaskViewHolder
                // Rows without a ChecklistTask tag send no event.
                val task = holder.itemView.tag as? ChecklistTask
                if (task != null) {
                    viewModel.openTaskEvent.value = task
                }
            }
            METHOD_COPY_TEXT -> {
                val fragment = value as CommentsFragment
                val comment = data as Comment
                // Deleted comments copy a placeholder string instead of their text, chosen by
                // whether the comment is a reply.
                val text = if (comment.isDeleted) {
                    if (comment.isReply) {
                        fragment.getString(R.string.list_item_deleted_reply_text)
                    } else {
                        fragment.getString(R.string.list_item_deleted_comment_text)
                    }
                } else {
                    comment.text
                }
                AppUtils.copyToClipboard(fragment.requireActivity(), text.trim { it <= ' ' })
                fragment.actionsPopup.dismiss()
            }
            METHOD_REMOVE -> {
                val group = value as SoldaBexChipGroup
                // The chip's filter value; the !! throws if data is null.
                val tagFilter = data!!
                // The clicked view is the chip itself, removed before the group is told which
                // filter went away.
                group.removeView(v)
                group.notifyFilterRemoved(tagFilter)
            }
            else -> {
                // close the invite sheet and notify its listener
                val sheet = value as InviteMembersBottomSheet
                // The listener is read from the Ref at click time, so one assigned after
                // construction is still reached; a null element skips the call.
                val listenerRef = data as Ref.ObjectRef<*>
                sheet.dismiss()
                (listenerRef.element as InviteMembersListener?)?.onInviteDismissed()
            }
        }
    }
}
