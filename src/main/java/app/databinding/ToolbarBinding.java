/*
 * Wraps a single MaterialToolbar, handing the root and binding component to ViewDataBinding. It
 * declares no model setter, so it carries only the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;

    public ToolbarBinding(Object _bindingComponent, View _root, MaterialToolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.toolbar = toolbar;
    }
}
