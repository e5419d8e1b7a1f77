/*
 * View binding for a checklist row that stores a ConstraintLayout root, five checkboxes and three
 * text views as final fields; getRoot hands back the root.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChecklistRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatCheckBox checkBoxFive;

    @NonNull
    public final AppCompatCheckBox checkBoxFour;

    @NonNull
    public final AppCompatCheckBox checkBoxOne;

    @NonNull
    public final AppCompatCheckBox checkBoxThree;

    @NonNull
    public final AppCompatCheckBox checkBoxTwo;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameters run five, four, one, three, count text, two, subtitle, title, which is
     * neither the field order nor numeric order. The first four checkboxes sit next to each other
     * and share one type, so a swapped argument still compiles and puts the wrong box in a field.
     */
    public ChecklistRowBinding(@NonNull ConstraintLayout rootView,
                               @NonNull AppCompatCheckBox checkBoxFive,
                               @NonNull AppCompatCheckBox checkBoxFour,
                               @NonNull AppCompatCheckBox checkBoxOne,
                               @NonNull AppCompatCheckBox checkBoxThree,
                               @NonNull AppCompatTextView countText,
                               @NonNull AppCompatCheckBox checkBoxTwo,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootView;
        this.checkBoxFive = checkBoxFive;
        this.checkBoxFour = checkBoxFour;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxThree = checkBoxThree;
        this.countText = countText;
        this.checkBoxTwo = checkBoxTwo;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view passed as rootView, which is also stored in the rootLayout field.
        return rootLayout;
    }
}
