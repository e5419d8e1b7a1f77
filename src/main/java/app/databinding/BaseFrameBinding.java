/*
 * Abstract binding holder for a layout that keeps a single FrameLayout view; the frame is fixed at
 * construction and subclasses supply the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

    public static final int VIEW_MODE_FLAG = 0;
@NonNull
    public final FrameLayout frame;

    public BaseFrameBinding(Object bindingComponent, View root,
    FrameLayout frame
        ) {
        super(0, root, bindingComponent);
this.frame = frame;
    }

}
