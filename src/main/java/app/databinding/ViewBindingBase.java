/*
 * Abstract base that passes its three arguments straight to the data binding superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public ViewBindingBase(final int n, final View view, final Object bindingComponent) {
        super(n, view, bindingComponent);
    }
}
