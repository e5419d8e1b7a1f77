/*
 * Abstract data-binding base for a single radio-button choice. It holds a DomainEntry selection
 * and a ContactPickerView choice, which subclasses set through setSelection and setChoice, and its
 * constructor only stores the button.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import contacts.ContactPickerView;
import app.domains.settings.DomainEntry;

public abstract class RadioChoiceBaseBinding extends ViewDataBinding {
    public DomainEntry selectionModel;
    public ContactPickerView choiceModel;
    @NonNull
    public final RadioButton radioButton;

    public RadioChoiceBaseBinding(final Object o, final View view, final RadioButton radioButton) {
        super(0, view, o);
        this.radioButton = radioButton;
    }

    public abstract void setSelection(final DomainEntry p0);

    public abstract void setChoice(final ContactPickerView p0);
}
