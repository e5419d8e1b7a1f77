/*
 * Binds one checklist task row. The focus, checked and task setters each store a value, set a
 * dirty bit and request a rebind; executeBindings later turns the pending bits into view updates.
 * The bits select which groups run. Focus and checked state drive the checkbox tint, its enabled
 * state and whether the title can be clicked. The task drives the due-date row, avatar,
 * indicators, paddings, border margin and title text. A full invalidation sets a bit that every
 * group tests, and only that bit installs the 256-character title filter. Every read and reset of
 * the flags happens under a lock on the binding.
 */
package app.databinding

import adapters.BindingAdapters
import androidx.databinding.adapters.CompoundButtonBindingAdapter as CompoundButtonAdapters
import adapters.ViewAdapters
import android.content.res.ColorStateList
import android.text.InputFilter
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.tallatia.tallatia.R
import app.checklist.ui2.TaskDisplayState as TaskState
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskBorder
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskEditText
import app.util.ViewHelper
import com.tallatia.tallatia.checklist.ChecklistTaskLabels
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import util.AppUtils
import compat.ColorCompat
import margin.MarginAdapters

/**
 * Subclass of ChecklistTaskBinding that holds no views of its own; it reads the views and
 * variables the base class keeps and writes them through the private aliases below.
 */
class ChecklistTaskItemBinding : ChecklistTaskBinding {

    /**
     * Pending-change bits: 0x1 focused, 0x2 checked, 0x4 task, 0x8 full rebind; zero means nothing
     * is waiting. Read and written only inside synchronized(this) blocks in this class.
     */
    @JvmField
    var dirtyFlags: Long = 0

    // The base class's views and variables under the names this class reads them by (the
    // constructor order: root, imageView, textView, iconView, checkBox, layout, border, editText,
    // actionIcon, labelText, noteText).
    private val dueDateRow: View get() = root
    private val avatarImageView: ImageDraweeView get() = imageView
    private val dueDateTextView: AppCompatTextView get() = textView
    private val expandedIndicator: AppCompatImageView get() = iconView
    private val taskCheckBox: AppCompatCheckBox get() = checkBox
    @get:JvmName("taskContainerView")
    private val taskContainer: ConstraintLayout get() = layout
    @get:JvmName("taskBorderView")
    private val taskBorder: ChecklistTaskBorder get() = border
    @get:JvmName("taskEditTextView")
    private val taskEditText: ChecklistTaskEditText get() = editText
    private val collapsedIndicator: AppCompatImageView get() = actionIcon
    private val hintTextView: AppCompatTextView get() = noteText
    /**
     * Backed by the base class's focused variable; setFocused writes here and executeBindings
     * reads it back.
     */
    private var focusedState: Boolean?
        get() = focused
        set(value) { focused = value }
    private var checkedState: Boolean?
        get() = checked
        set(value) { checked = value }

    constructor(
        bindingComponent: Any?,
        root: View?,
        dueDateRow: View?,
        avatarImageView: ImageDraweeView?,
        dueDateTextView: AppCompatTextView?,
        expandedIndicator: AppCompatImageView?,
        taskCheckBox: AppCompatCheckBox?,
        taskContainer: ConstraintLayout?,
        taskBorder: ChecklistTaskBorder?,
        taskEditText: ChecklistTaskEditText?,
        collapsedIndicator: AppCompatImageView?,
        infoTextView: AppCompatTextView?,
        hintTextView: AppCompatTextView?
    ) : super(bindingComponent, root, dueDateRow, avatarImageView, dueDateTextView, expandedIndicator, taskCheckBox, taskContainer, taskBorder, taskEditText, collapsedIndicator, infoTextView, hintTextView)

    /**
     * Assigns 0x8 rather than OR-ing it, which discards any other pending bits. Nothing is lost,
     * because 0x8 lies inside every mask executeBindings tests (0xf, 0xc, 0xa, 0x8), so all groups
     * run; for example 0x8 and 0xc gives 0x8, which is non-zero.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Reports true while any dirty bit is set, that is, from a setter or invalidateAll until the
     * next executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * No observable fields are registered, so a field change never marks anything dirty or
     * requests a rebind.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * Stores the value before setting bit 0x1, so the rebind it requests reads the new state;
     * observers of this binding are notified with property id 10.
     */
    override fun setFocused(focused: Boolean?) {
        this.focusedState = focused
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Same pattern as setFocused with bit 0x2 and property id 9. The checked value later decides
     * both the checkbox tint and whether the title can be clicked and focused.
     */
    override fun setChecked(checked: Boolean?) {
        this.checkedState = checked
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Sets bit 0x4, which falls inside mask 0xc. A new task therefore reruns the whole row layout
     * but not the 256-character filter.
     */
    override fun setTask(task: TaskState?) {
        this.task = task
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Snapshots the dirty bits and clears them under the lock, then computes every value before
     * writing any view, each group guarded by its own mask. A value stays at its default (0,
     * false, null) when its group does not run or the task is null; a visibility of 0 equals
     * View.VISIBLE.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val focusedState = this.focusedState
        val checkedState = this.checkedState
        val taskState = this.task
        var colorInt = 0
        var checkBoxEnabled = false
        var editTextClickable = false
        var dueDateRowVisibility = 0
        var avatarVisibility = 0
        var avatarUrl: String? = null
        var initials: String? = null
        var isRealUser = false
        var dueDateText: String? = null
        var dueDateTextColor = 0
        var dueDateTextVisibility = 0
        var expandedIndicatorVisibility = 0
        var isCompleted = false
        var paddingStart = 0
        var paddingEnd = 0
        var borderTopMargin = 0
        var titleText: CharSequence? = null
        var collapsedIndicatorVisibility = 0
        var hintText: String? = null
        var hintVisibility = 0

        // Example: setChecked alone leaves 0x2. 0x2 and 0xf is non-zero, so this block runs; 0x2
        // and 0xc is zero, so the task block is skipped. Only the tint, enabled state and
        // clickability are written.
        if (dirtyFlags and 0xfL != 0L) {
            // safeUnbox turns a null focused or checked value into false.
            val focused = ViewDataBinding.safeUnbox(focusedState)
            editTextClickable = ViewDataBinding.safeUnbox(checkedState)
            if (taskState != null) {
                // shouldShowNote takes the focus and checked values; when it returns false the
                // tint is plain medium grey whatever the check mark.
                val shouldShowNote = taskState.shouldShowNote(focused, editTextClickable)
                val context = taskState.context
                // The checkbox tint follows the task's check mark
                var colorRes = R.color.medium_grey
                if (!shouldShowNote) {
                    colorInt = ColorCompat.Resolver.getColor(context, colorRes)
                } else {
                    // A null check mark, or a string outside these six, keeps medium grey.
                    when (taskState.task?.checkMark) {
                        "unchecked" -> colorRes = R.color.plus_menu_checklist_color
                        "yellow" -> colorRes = R.color.logo_orange
                        "red" -> colorRes = R.color.checklist_checkbox_red
                        "blue" -> colorRes = R.color.checklist_checkbox_blue
                        "black" -> colorRes = R.color.black
                        "green" -> colorRes = R.color.logo_green
                    }
                    colorInt = ColorCompat.Resolver.getColor(context, colorRes)
                }
                // The checkbox is enabled exactly when shouldShowNote is true. With no task it
                // stays false and the tint color stays 0.
                checkBoxEnabled = taskState.shouldShowNote(focused, editTextClickable)
            }

            // Runs for a new task (0x4) or a full rebind (0x8); a focus or checked change alone
            // does not recompute these values. The focus-dependent indicators therefore reflect
            // the edit text's focus at the last task or full rebind.
            if (dirtyFlags and 0xcL != 0L) {
                var resolvedMarginStart: Int? = null
                var resolvedMarginEnd: Int? = null
                var dueDateColor: Int? = null
                if (taskState != null) {
                    hintText = ""
                    val dueAt = taskState.task?.dueAt
                    // A null due date gives an empty label, and an empty or null label hides the
                    // due-date text.
                    val dueDateLabel = if (dueAt != null) ChecklistTaskLabels.getRelativeDueLabel(taskState.context, dueAt) else ""
                    dueDateTextVisibility = if (dueDateLabel != null && dueDateLabel.length != 0) View.VISIBLE else View.GONE
                    val assignee = taskState.task?.assignee
                    // A null assignee, or a placeholder one, counts as not a real user when the
                    // avatar loads.
                    isRealUser = assignee != null && !assignee.isPlaceholder
                    val editTextFocused = this.taskEditText.hasFocus()
                    // The expanded indicator shows only when the task is expanded, not selected,
                    // and the title field lacks focus. The collapsed indicator below uses the same
                    // test inverted, so exactly one of the two is visible.
                    expandedIndicatorVisibility = if (!taskState.isSelected && taskState.isExpanded && !editTextFocused) View.VISIBLE else View.GONE
                    val currentTask = taskState.task
                    isCompleted = currentTask != null && currentTask.isChecked
                    val rowDueAt = taskState.task?.dueAt
                    val rowDueDateLabel = if (rowDueAt != null) ChecklistTaskLabels.getRelativeDueLabel(taskState.context, rowDueAt) else ""
                    // The row shows if there is a due label or the avatar is not GONE; for
                    // example, no due date and an INVISIBLE avatar still show the row.
                    dueDateRowVisibility = if (rowDueDateLabel != null && rowDueDateLabel.length != 0 || taskState.avatarVisibility != View.GONE) View.VISIBLE else View.GONE
                    titleText = taskState.text
                    avatarVisibility = taskState.avatarVisibility
                    resolvedMarginEnd = ViewHelper.resolveDimension(taskState.context, R.dimen.fragment_checklist_title_right_margin)
                    val initialsUser = taskState.task?.assignee
                    val displayName = initialsUser?.displayName
                    // A null or empty display name gives empty initials rather than calling
                    // getInitials.
                    initials = if (initialsUser != null && displayName != null && displayName.length != 0) {
                        AppUtils.getInitials(initialsUser.displayName)
                    } else {
                        ""
                    }
                    val editTextFocusedAgain = this.taskEditText.hasFocus()
                    collapsedIndicatorVisibility = if (!taskState.isSelected && taskState.isExpanded && !editTextFocusedAgain) View.GONE else View.VISIBLE
                    resolvedMarginStart = ViewHelper.resolveDimension(taskState.context, R.dimen.fragment_checklist_title_left_margin)
                    dueDateColor = taskState.dueDateColor
                    val marginDueAt = taskState.task?.dueAt
                    val marginDueDateLabel = if (marginDueAt != null) ChecklistTaskLabels.getRelativeDueLabel(taskState.context, marginDueAt) else ""
                    // The border top margin is 0 only when there is no due label and the avatar is
                    // GONE, which is the same case that hides the due-date row. Otherwise it is 10
                    // dp converted to pixels.
                    if (marginDueDateLabel == null || marginDueDateLabel.length == 0) {
                        val hiddenDueAt = taskState.task?.dueAt
                        val hiddenDueDateLabel = if (hiddenDueAt != null) ChecklistTaskLabels.getRelativeDueLabel(taskState.context, hiddenDueAt) else ""
                        if ((hiddenDueDateLabel == null || hiddenDueDateLabel.length == 0) && taskState.avatarVisibility == View.GONE) {
                            borderTopMargin = 0
                        } else {
                            borderTopMargin = AppUtils.dpToPx(10.0F)
                        }
                    } else {
                        borderTopMargin = AppUtils.dpToPx(10.0F)
                    }
                    val labelDueAt = taskState.task?.dueAt
                    dueDateText = if (labelDueAt != null) ChecklistTaskLabels.getRelativeDueLabel(taskState.context, labelDueAt) else ""
                    val isReadOnly = taskState.isReadOnly
                    val avatarTask = taskState.task
                    // Read-only tasks load the assignee's local thumbnail and all others the
                    // avatar thumbnail; either is null without an assignee.
                    if (isReadOnly) {
                        avatarUrl = avatarTask?.assignee?.localThumbUrl
                    } else {
                        avatarUrl = avatarTask?.assignee?.avatarThumbUrl
                    }
                    hintVisibility = View.GONE
                }
                // With no task, the margins and color stay null and fall back to 0 here.
                paddingEnd = resolvedMarginEnd ?: 0
                paddingStart = resolvedMarginStart ?: 0
                dueDateTextColor = dueDateColor ?: 0
            }
        }

        // Writes every task-derived value. With a null task this sets the row views to VISIBLE,
        // clears the texts and applies zero padding and margin.
        if (dirtyFlags and 0xcL != 0L) {
            this.dueDateRow.visibility = dueDateRowVisibility
            this.avatarImageView.visibility = avatarVisibility
            ImageDraweeView.loadAvatar(this.avatarImageView, avatarUrl, initials, isRealUser)
            BindingAdapters.setText(this.dueDateTextView, dueDateText)
            this.dueDateTextView.setTextColor(dueDateTextColor)
            this.dueDateTextView.visibility = dueDateTextVisibility
            this.expandedIndicator.visibility = expandedIndicatorVisibility
            CompoundButtonAdapters.setChecked(this.taskCheckBox, isCompleted)
            val container: View = this.taskContainer
            // This write changes only the start padding and the next one only the end padding;
            // top, bottom and the other side are kept from the current view.
            container.setPaddingRelative(ViewAdapters.toPixelSize(paddingStart), container.paddingTop, container.paddingEnd, container.paddingBottom)
            val containerEnd: View = this.taskContainer
            val endPadding = ViewAdapters.toPixelSize(paddingEnd)
            containerEnd.setPaddingRelative(containerEnd.paddingStart, containerEnd.paddingTop, endPadding, containerEnd.paddingBottom)
            // The border is made visible on every task or full rebind, whatever the state.
            this.taskBorder.visibility = View.VISIBLE
            MarginAdapters.setMarginTop(this.taskBorder, borderTopMargin)
            BindingAdapters.setText(this.taskEditText, titleText)
            this.collapsedIndicator.visibility = collapsedIndicatorVisibility
            BindingAdapters.setText(this.hintTextView, hintText)
            this.hintTextView.visibility = hintVisibility
        }
        if (dirtyFlags and 0xfL != 0L) {
            // Button tint lists are set only on API 21 and later; older devices keep their default
            // tint.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.taskCheckBox.setButtonTintList(ColorStateList.valueOf(colorInt))
            }
            this.taskCheckBox.isEnabled = checkBoxEnabled
        }
        // Mask 0xa covers checked (0x2) and full rebind (0x8). The title is clickable and
        // focusable only while checked is true; a null checked value leaves it neither.
        if (dirtyFlags and 0xaL != 0L) {
            this.taskEditText.isClickable = editTextClickable
            this.taskEditText.isFocusable = editTextClickable
        }
        // Only a full rebind reaches this block, so the filter is installed after invalidateAll
        // rather than on every task change.
        if (dirtyFlags and 0x8L != 0L) {
            // Limit the task title to 256 characters
            val editText: TextView = this.taskEditText
            var filters: Array<InputFilter?>? = editText.filters
            if (filters != null) {
                val existing = filters
                var index = 0
                // Scans for an existing LengthFilter and replaces the first one found in place if
                // its limit is not 256. If none exists, a copy one slot longer gets a new 256
                // filter appended, keeping the other filters in order.
                while (true) {
                    if (index >= existing.size) {
                        val length = existing.size
                        val extended = arrayOfNulls<InputFilter>(length + 1)
                        System.arraycopy(existing, 0, extended, 0, existing.size)
                        extended[length] = InputFilter.LengthFilter(256)
                        filters = extended
                        break
                    }
                    val filter = existing[index]
                    if (filter is InputFilter.LengthFilter) {
                        if (filter.max != 256) {
                            // Any LengthFilters after the first are left as they are, because the
                            // loop stops here.
                            existing[index] = InputFilter.LengthFilter(256)
                        }
                        break
                    }
                    index++
                }
            } else {
                // With no filter array at all, the title gets a single 256-character LengthFilter.
                filters = arrayOf<InputFilter?>(InputFilter.LengthFilter(256))
            }
            editText.filters = filters
        }
    }

    companion object {
        /** Inflates checklist_task_item, the layout this binding belongs to. */
        @JvmStatic
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean): ChecklistTaskItemBinding =
            androidx.databinding.DataBindingUtil.inflate(inflater, com.tallatia.tallatia.R.layout.checklist_task_item, parent, attachToParent)

        /**
         * Maps three layout view ids to binding slots 10, 11 and 12; filled once when the
         * companion object initializes.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.checklist_title_barrier, 10)
            sViewsWithIds.put(R.id.checklist_task_barrier, 11)
            sViewsWithIds.put(R.id.checklist_task_max_char_limit_textView, 12)
        }
    }
}
