/*
 * Abstract data-binding base for a sort-option row with a title and ascending and descending radio
 * buttons. It stores the views in final fields and declares four variables, checked, sortLabel,
 * selectedValue and sortOption, each with an abstract setter that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.nestedfolder.NestedFolderConfirmationItem;

public abstract class SortOptionsBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatRadioButton ascendingButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatRadioButton descendingButton;
    /**
     * A boxed Boolean, so it can hold null as well as true or false; all four variables start
     * null.
     */
    public Boolean checked;
    public String sortLabel;
    public String selectedValue;
    public NestedFolderConfirmationItem sortOption;

    public SortOptionsBinding2(Object component, View root, AppCompatRadioButton ascendingButton, AppCompatTextView titleText, ConstraintLayout rootLayout, AppCompatRadioButton descendingButton) {
        super(0, root, component);
        this.ascendingButton = ascendingButton;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.descendingButton = descendingButton;
    }

    public abstract void setSelectedValue(String selectedValue);

    public abstract void setChecked(Boolean checked);

    public abstract void setSortLabel(String sortLabel);

    public abstract void setSortOption(NestedFolderConfirmationItem sortOption);
}
