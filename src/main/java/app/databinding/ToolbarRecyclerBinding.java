/*
 * Declares the abstract data binding for a layout with a toolbar and a recycler view, storing both
 * views once in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {

    public static final int FIRST_BINDING_ID = 0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Takes the root first and the binding component last, unlike the other abstract bindings in
     * this package, and passes them to ViewDataBinding in the same order those bindings use.
     */
    public ToolbarRecyclerBinding(View root, RecyclerView recyclerView, MaterialToolbar toolbar,
                                  Object bindingComponent) {
        super(0, root, bindingComponent);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
