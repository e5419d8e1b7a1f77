/*
 * Abstract data binding base for a layout with one description edit text and a ChecklistViewModel
 * variable. The subclass implements setViewModel, and getFragmentChecklistDescriptionEditText
 * returns the same view as editText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistViewModel;

public abstract class ChecklistBinding3 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final AppCompatEditText editText;

    /**
     * Holds whatever the subclass's setViewModel receives, and stays null until then.
     */
    public ChecklistViewModel viewModel;

    public ChecklistBinding3(Object p_bindingComponent,
                             View p_root,
                             AppCompatEditText p_editText) {
        super(0, p_root, p_bindingComponent);
        editText = p_editText;
    }

    public abstract void setViewModel(ChecklistViewModel p_viewModel);


    /** The description field, under its layout id (fragment_checklist_description_edit_text). */
    public final AppCompatEditText getFragmentChecklistDescriptionEditText() {
        return editText;
    }
}
