/*
 * Abstract binding that holds a label, two radio buttons, a hint and a footer text view for a
 * two-option radio layout. It has no setters and stores the views exactly as passed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.common.customviews.TallatiaRadioButton;

public abstract class RadioOptionsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final TallatiaRadioButton option1;
    @NonNull
    public final TallatiaRadioButton option2;
    @NonNull
    public final AppCompatTextView optionHint;
    @NonNull
    public final AppCompatTextView optionsFooter;

    public RadioOptionsBinding(Object _bindingComponent, View _root, AppCompatTextView label,
            TallatiaRadioButton option1, TallatiaRadioButton option2, AppCompatTextView hintView,
            AppCompatTextView footerView) {
        super(0, _root, _bindingComponent);
        this.label = label;
        this.option1 = option1;
        this.option2 = option2;
        // The hintView and footerView parameters are stored under the names optionHint and
        // optionsFooter.
        this.optionHint = hintView;
        this.optionsFooter = footerView;
    }

}
