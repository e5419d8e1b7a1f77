/*
 * Abstract data-binding base whose only view is titleText, stored once by the constructor; it
 * declares no variables or setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;

    public SingleTextBinding3(Object component, View root, AppCompatTextView titleText) {
        super(0, root, component);
        this.titleText = titleText;
    }

}
