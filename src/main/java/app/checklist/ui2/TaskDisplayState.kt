package app.checklist.ui2

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.View
import androidx.core.content.ContextCompat
import app.tasks.ChecklistTask
import com.tallatia.tallatia.R
import java.util.Calendar

/**
 * How one checklist task row is shown: its text with links, its checkbox and due-date colours and
 * whether it can be used. isReadOnly rows (trashed folder, offline copy) keep every control off.
 */
class TaskDisplayState(
    val context: Context,
    val task: ChecklistTask?,
    val isReadOnly: Boolean,
    val canEdit: Boolean,
    val isExpanded: Boolean,
) {
    /** Set by the row while it is selected (dragged or picked); hides the expand indicator. */
    var isSelected: Boolean = false

    /** The task name with its web links and phone numbers turned into clickable spans. */
    val linkifiedNote: Editable
        get() {
            val note = SpannableStringBuilder(task?.name.orEmpty())
            Linkify.addLinks(note, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS)
            return note
        }

    val text: CharSequence
        get() = linkifiedNote

    /** The assignee avatar is shown only for a real (non-placeholder) assignee. */
    val avatarVisibility: Int
        get() {
            val assignee = task?.assignee
            return if (assignee != null && !assignee.isPlaceholder) View.VISIBLE else View.GONE
        }

    /** Red for a due date before today on an unchecked task, secondary text colour otherwise. */
    val dueDateColor: Int
        get() {
            val dueMillis = task?.dueAt?.toLongOrNull()
            val startOfToday = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            val overdue = dueMillis != null && dueMillis < startOfToday.timeInMillis && task?.isChecked != true
            return ContextCompat.getColor(context, if (overdue) R.color.error_red else R.color.text_secondary)
        }

    /**
     * Whether the checkbox is live (tinted in its mark colour and enabled): never on read-only rows,
     * otherwise when the task can be edited or toggled, and not while its title is being typed
     * unless it is already checked.
     */
    fun shouldShowNote(focused: Boolean, checked: Boolean): Boolean =
        !isReadOnly && (canEdit || task?.canToggle == true) && (!focused || checked)

    /** The checkbox tint for the task's check mark. */
    fun checkboxTint(): ColorStateList {
        val colorRes = when (task?.checkMark) {
            "yellow" -> R.color.logo_orange
            "red" -> R.color.checklist_checkbox_red
            "blue" -> R.color.checklist_checkbox_blue
            "black" -> R.color.black
            "green" -> R.color.logo_green
            "unchecked" -> R.color.plus_menu_checklist_color
            else -> R.color.medium_grey
        }
        return ColorStateList.valueOf(ContextCompat.getColor(context, if (isReadOnly) R.color.medium_grey else colorRes))
    }

    /** Title colour: greyed on read-only rows, normal text otherwise. */
    fun textColor(): Int? =
        ContextCompat.getColor(context, if (isReadOnly) R.color.medium_grey else R.color.text)
}
