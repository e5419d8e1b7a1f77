/*
 * Abstract data binding for a checklist task row. It keeps final references to the row's views and
 * three bindable variables (task, focused, checked), whose setters a concrete subclass implements.
 * Callers can reach the views through the public fields or through the accessors below, which
 * return the same objects under other names. setDisplayState and setIsEditable route into the
 * abstract setters, so the subclass decides how a change reaches the views. getCharCounter is the
 * exception: it looks its view up from getRoot() on every call.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.checklist.ui2.TaskDisplayState;

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskBorder;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskEditText;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;

public abstract class ChecklistTaskBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final ImageDraweeView imageView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final View root;
    /**
     * Bound variables. They hold null until a value is set, and getDisplayState returns task as it
     * stands.
     */
    public TaskDisplayState task;
    public Boolean focused;
    public Boolean checked;
    @NonNull
    public final ChecklistTaskBorder border;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ChecklistTaskEditText editText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView noteText;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * _root goes to the base class and is the view getRoot() returns; the separate root argument
     * is only stored in the root field. The 0 passed to super registers no observable fields.
     */
    public ChecklistTaskBinding(Object _bindingComponent, View _root, View root, ImageDraweeView imageView, AppCompatTextView textView, AppCompatImageView iconView, AppCompatCheckBox checkBox, ConstraintLayout layout,
                                   ChecklistTaskBorder border, ChecklistTaskEditText editText, AppCompatImageView actionIcon, AppCompatTextView labelText, AppCompatTextView noteText) {
        super(0, _root, _bindingComponent);
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.layout = layout;
        this.border = border;
        this.editText = editText;
        this.actionIcon = actionIcon;
        this.labelText = labelText;
        this.noteText = noteText;
    }

    public abstract void setFocused(Boolean focused);

    public abstract void setChecked(Boolean checked);

    public abstract void setTask(TaskDisplayState task);

    // The row's views and variables under the names the row holder (ChecklistTaskViewHolder)
    // reads them by.
    public ChecklistTaskEditText getTaskEditText() {
        return editText;
    }

    public AppCompatCheckBox getTaskCheckbox() {
        return checkBox;
    }

    /**
     * Returns the same check box as getTaskCheckbox, under a second name.
     */
    public AppCompatCheckBox getCheckbox() {
        return checkBox;
    }

    public AppCompatImageView getTaskActionButton() {
        return actionIcon;
    }

    public ConstraintLayout getTaskContainer() {
        return layout;
    }

    public AppCompatTextView getTaskLabel() {
        return labelText;
    }

    public ChecklistTaskBorder getTaskBorder() {
        return border;
    }

    /** The remaining-characters counter (a view with an id but no binding expression). */
    public AppCompatTextView getCharCounter() {
        // The lookup runs from getRoot() on each call, so it returns null when the inflated layout
        // has no view with that id.
        return getRoot().findViewById(com.tallatia.tallatia.R.id.checklist_task_max_char_limit_textView);
    }

    public TaskDisplayState getDisplayState() {
        return task;
    }

    public void setDisplayState(TaskDisplayState displayState) {
        // Delegates to the abstract setTask; the subclass implementation decides how task is
        // stored and applied.
        setTask(displayState);
    }

    /** The check box shows the bound task's own check mark (setTask): nothing more to set. */
    public void setIsChecked(Boolean isChecked) {
    }

    /** Whether the row's text and checkbox take input (the layout's "checked" variable gates the text's focus). */
    public void setIsEditable(boolean isEditable) {
        // With focusable-in-touch-mode off, taps no longer focus the text, and the checkbox is
        // disabled by the same flag.
        editText.setFocusableInTouchMode(isEditable);
        checkBox.setEnabled(isEditable);
        // The flag is also forwarded as the checked variable, so checked is true exactly when the
        // row is editable.
        setChecked(isEditable);
    }

    public static final int DEFAULT_LAYOUT;

    static {
        DEFAULT_LAYOUT = 0;
    }
}
