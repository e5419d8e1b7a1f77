/*
 * Abstract data binding that keeps four text views of one layout as final fields, with no
 * variables or setters of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextQuadBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    /**
     * All four arguments share one type, so the compiler cannot catch a swapped order; textOne
     * through textFour follow argument position.
     */
    public TextQuadBinding(Object p_bindingComponent,
                           View p_root,
                           AppCompatTextView p_textOne,
                           AppCompatTextView p_textTwo,
                           AppCompatTextView p_textThree,
                           AppCompatTextView p_textFour) {
        super(0, p_root, p_bindingComponent);
        textOne = p_textOne;
        textTwo = p_textTwo;
        textThree = p_textThree;
        textFour = p_textFour;
    }
}
