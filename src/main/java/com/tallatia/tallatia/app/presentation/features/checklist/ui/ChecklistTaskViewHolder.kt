/*
 * Binds one ChecklistTask into a checklist row and turns the row's typing, swipes, drags and color
 * picks into ChecklistViewModel calls. The bound task lives in itemView.tag, which each handler
 * reads back, so a bind must come before the others read it. The init block wires the listener
 * objects to the edit text, checkbox and action button once for the holder's life, and
 * afterTextChanged and getAllowedSwipeDirections both consult isEditing. onItemSelect and
 * onItemClear switch the row between its dragged and resting looks.
 */
package com.tallatia.tallatia.app.presentation.features.checklist.ui

import checklist.TaskActions
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import app.tasks.ChecklistTask
import app.tasks.Range
import app.tasks.TaskEditRequest
import app.swipeactions.CustomSwipeActionButton
import app.swipeactions.SwipeableViewHolder
import app.folderview.drag.ItemTouchViewHolder
import app.checklist.ui2.ChecklistCheckboxLongClickListener
import app.checklist.ui2.HighlightTaskCoroutine
import app.checklist.ui2.TaskDisplayState
import app.checklist.ui2.TaskEditorActionListener
import app.checklist.ui2.TaskFocusChangeListener
import app.checklist.ui2.TaskLongClickListener
import app.checklist.ui2.TaskTouchListener
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat as ColorUtils
import app.databinding.ChecklistTaskBinding
import util.AppUtils
import app.checklist.ui2.SwitchingClickListener

internal class ChecklistTaskViewHolder(binding: ChecklistTaskBinding, viewModel: ChecklistViewModel) : RecyclerView.ViewHolder(binding.getRoot()), ColorPickerPopup.ColorSelectedListener, TaskActions, SwipeableViewHolder, ItemTouchViewHolder, TextWatcher {
    val viewModel: ChecklistViewModel
    val binding: ChecklistTaskBinding
    var colorPickerPopup: ColorPickerPopup? = null
    /** The check-color popup shown by a long press on the checkbox (ChecklistCheckboxLongClickListener). */
    var colorPopup: ColorPickerPopup?
        get() = colorPickerPopup
        set(value) {
            colorPickerPopup = value
        }
    /**
     * While true, afterTextChanged handles edits and getAllowedSwipeDirections returns 0; nothing
     * in this class sets it.
     */
    var isEditing = false
    /**
     * When true, only the drag flags are dropped; the START swipe still works.
     */
    var isDragDisabled = false

    init {
        this.binding = binding

        this.viewModel = viewModel

        val editText = binding.taskEditText
        editText.setHorizontallyScrolling(false)
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // The holder itself watches the text, registered once per holder; text written during any
        // rebind also reaches afterTextChanged, which ignores it unless isEditing is set.
        editText.addTextChangedListener(this)
        val checkbox = binding.taskCheckbox
        editText.setOnLongClickListener(TaskLongClickListener(viewModel))
        editText.onFocusChangeListener = TaskFocusChangeListener(this, viewModel)
        editText.setOnEditorActionListener(TaskEditorActionListener(this, viewModel))
        checkbox.setOnTouchListener(TaskTouchListener(0, this))
        checkbox.setOnLongClickListener(ChecklistCheckboxLongClickListener(this))
        checkbox.setOnClickListener(SwitchingClickListener(3, this))
        editText.setLinkSelectionCallback(ChecklistLinkCallback(viewModel))
        binding.taskActionButton.setOnClickListener(HighlightTaskCoroutine(viewModel, 1, this))
    }

    /** Binds the row to [task] (the same full rebind as [onTaskDismissed]). */
    fun bind(task: ChecklistTask) = onTaskDismissed(task)

    /** Rebinds the row after [task] changed (payload 1 of the checklist adapter). */
    fun refreshDismissTaskUI(task: ChecklistTask) = onTaskDismissed(task)

    /**
     * Marks the row's task as checked and retints the checkbox from the display state already
     * bound.
     */
    override fun onTaskSelected(checklistTask: ChecklistTask?) {
        itemView.tag = checklistTask
        binding.taskCheckbox.buttonTintList = binding.displayState?.checkboxTint()
        binding.taskCheckbox.isChecked = true
    }

    override fun getLeftSwipeAction(): CustomSwipeActionButton? {
        return null
    }

    /**
     * Deletes the tagged task through the view model; a row whose tag holds no ChecklistTask does
     * nothing.
     */
    override fun resetSwipeState() {
        if (itemView.tag is ChecklistTask) {
            val checklistTask =
                itemView.tag as ChecklistTask
            viewModel.deleteTask(checklistTask)
        }
    }

    /**
     * The tag must hold a ChecklistTask. Range is reused as a source/destination pair: moving row
     * 2 to row 5 sends offset 2, length 5, and sets pendingTaskIndex to 5.
     */
    override fun onItemMove(oldPosition: Int, newPosition: Int) {
        val checklistTask = itemView.tag as ChecklistTask
        viewModel.selectedTask = checklistTask
        viewModel.pendingTaskIndex = newPosition

        //source, destination
        val selectedIndex = Range()
        selectedIndex.offset = oldPosition
        selectedIndex.length = newPosition
        viewModel.updateEvent.setValue(selectedIndex)
    }

    /**
     * Full rebind used by bind and refreshDismissTaskUI: hasAccess is false when the view model
     * has no folder, and executePendingBindings applies the new state at once instead of on the
     * next frame.
     */
    override fun onTaskDismissed(checklistTask: ChecklistTask?) {
        itemView.tag = checklistTask
        val context = itemView.context
        val displayFlag = viewModel.taskDisplayFlag
        val folder = viewModel.folder
        val hasAccess = folder != null && folder.hasAccess(viewModel.currentUserId())
        val displayState = TaskDisplayState(context, checklistTask, displayFlag, hasAccess, viewModel.isEditAllowed())
        binding.setDisplayState(displayState)
        binding.setIsEditable(viewModel.isEditAllowed())
        binding.setIsChecked(checklistTask?.isCompleted())
        binding.executePendingBindings()
    }

    /**
     * Undoes onItemSelect once a drag ends, and also clears the text selection and focus; the text
     * color is restored only when the display state supplies one.
     */
    override fun onItemClear() {
        binding.taskContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.checklist_background))
        val displayState = binding.displayState
        if (displayState != null) {
            val textColor = displayState.textColor()
            if (textColor != null) {
                binding.taskEditText.setTextColor(textColor.toInt())
            }
        }
        binding.taskLabel.setTextColor(ColorUtils.getColor(itemView.context, R.color.text))
        binding.taskEditText.isEnabled = true
        binding.taskContainer.setElevation(0f)
        binding.taskBorder.setVisibility(View.VISIBLE)
        Selection.removeSelection(binding.taskEditText.getText())
        binding.taskEditText.clearFocus()
        binding.taskEditText.invalidate()
        binding.invalidateAll()
    }

    /**
     * Missing edit rights and isEditing both block all gestures; otherwise rows drag up and down,
     * unless isDragDisabled, and swipe toward START.
     */
    override fun getAllowedSwipeDirections(): Int {
        if (!viewModel.isEditAllowed()) {
            //editing is not allowed, disable swipes
            return 0
        }
        //no swipes while editing
        return if (isEditing) {
            0
        } else ItemTouchHelper.Callback.makeMovementFlags(
            if (isDragDisabled) 0 else ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START
        )
    }

    override fun afterTextChanged(s: Editable) {
        //changes are only handled while editing
        if (!isEditing) {
            return
        }
        updateCharCounter(s.toString())
        if (itemView.tag != null) {
            val taskWithNameChanged = itemView.tag as ChecklistTask
            // Only a new task takes the typed name directly; an existing task's name is not
            // changed here, and only the view model's selected task, if any, gets it below.
            if (taskWithNameChanged.isNew()) {
                taskWithNameChanged.name = s.toString()
            }
            val selectedTask = viewModel.selectedTaskState.value as ChecklistTask?
            if (selectedTask != null) {
                selectedTask.name = s.toString()
            }
            // A new task with blank text disables its checkbox and hides the checklist; typing "a"
            // into it instead enables the checkbox when edits are allowed, sets isChecklistVisible
            // to true and keeps the action button gone, since the task is new.
            if (taskWithNameChanged.isNew() && AppUtils.isBlank(s.toString())) {
                binding.taskCheckbox.isEnabled = false
                viewModel.isChecklistVisible.value = false
            } else {
                if (viewModel.isEditAllowed()) {
                    binding.taskCheckbox.isEnabled = true
                    binding.taskCheckbox.buttonTintList = binding.displayState?.checkboxTint()
                    viewModel.isChecklistVisible.value = s.length > 0
                    binding.taskActionButton.visibility = if (s.length > 0 && !taskWithNameChanged.isNew()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Swiping exposes a delete button in the error color.
     */
    override fun getRightSwipeAction(): CustomSwipeActionButton {
        return CustomSwipeActionButton(itemView.context.getString(R.string.menu_delete), R.color.error_red)
    }

    /**
     * Lifted look while dragging: white background, black text, editing off, pressed elevation and
     * hidden border.
     */
    override fun onItemSelect() {
        binding.taskContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        binding.taskEditText.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
        binding.taskLabel.setTextColor(ColorUtils.getColor(itemView.context, R.color.black))
        binding.taskEditText.isEnabled = false
        binding.taskContainer.setElevation(itemView.context.getResources()
            .getDimension(R.dimen.elevation_contained_pressed))
        binding.taskBorder.setVisibility(View.INVISIBLE)
    }

    override fun executeSwipeAction() {
    }

    /**
     * The color is stored on the tagged task first. A new task is created with the current text
     * and this holder in the request; an existing one is retinted, shown checked for every code
     * but "unchecked", and sent to updateChecklistTask.
     */
    override fun onColorSelected(colorCode: String) {
        if (itemView.tag is ChecklistTask) {
            val checklistTask:ChecklistTask = itemView.tag as ChecklistTask
            checklistTask.setColorCode(colorCode)

            if(checklistTask.isNew()) {
                val taskEditDto = TaskEditRequest(binding.taskEditText.text.toString(), checklistTask, colorCode, this)
                viewModel.createTask(taskEditDto)
            } else {
                binding.taskCheckbox.buttonTintList = binding.displayState?.checkboxTint()
                binding.taskCheckbox.isChecked = colorCode != "unchecked"
                val taskEditDto = TaskEditRequest(binding.taskEditText.text.toString(),
                    checklistTask, colorCode, null)

                viewModel.updateChecklistTask(taskEditDto, false)
            }

        }
    }

    /**
     * The counter appears from 206 characters (256 - 50) and shows what is left of 256, the same
     * limit as ChecklistTaskEditText.MAX_LENGTH; at 230 characters it reads 26 with a red border,
     * but only while focused. Below that the border is the active color when focused and the
     * normal one otherwise.
     */
    fun updateCharCounter(newText: String) {
        if (newText.length >= 256 - 50) {
            if (binding.taskEditText.isFocused()) {
                binding.charCounter.visibility = View.VISIBLE
                binding.charCounter.setText((-(newText.length - 256)).toString())
                binding.taskBorder.setBackgroundColor(ContextCompat.getColor(itemView.context,
                    R.color.error_red))
            } else {
                binding.charCounter.visibility = View.GONE
                binding.taskBorder.setBackgroundColor(ContextCompat.getColor(itemView.context,
                    R.color.borders))
            }
        } else {
            binding.charCounter.visibility = View.GONE
            if (binding.taskEditText.isFocused()) {
                binding.taskBorder.setBackgroundColor(ContextCompat.getColor(itemView.context,
                    R.color.primary_active))
            } else {
                binding.taskBorder.setBackgroundColor(ContextCompat.getColor(itemView.context,
                    R.color.borders))
            }
        }
    }

    /**
     * The border shows the highlight color and clearHighlight restores it after HIGHLIGHT_MILLIS
     * in the view's lifecycle scope; with no lifecycle owner found, no job starts and the
     * highlight stays.
     */
    fun startHighlightAnimation() {
        val border = binding.taskBorder
        border.setBackgroundColor(ColorUtils.getColor(border.context,
            R.color.highlight_color))

        val lifecycleOwner = border.findViewTreeLifecycleOwner()
        border.job = lifecycleOwner?.lifecycleScope?.launch { border.clearHighlight() }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
