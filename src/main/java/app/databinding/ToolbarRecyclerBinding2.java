/*
 * Abstract data binding for a screen made of a toolbar and a RecyclerView, both kept as final
 * public fields. A static inflate goes through DataBindingUtil for a layout the caller chooses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarRecyclerBinding2 extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The root view comes first and the binding component last, unlike the argument order of the
     * base constructor.
     */
    public ToolbarRecyclerBinding2(View root, RecyclerView recyclerView, MaterialToolbar toolbar, Object _bindingComponent) {
        super(0, root, _bindingComponent);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public static final int DEFAULT_LAYOUT;

    static {
        DEFAULT_LAYOUT = 0;
    }

    /** Inflates the given layout (fragment_folder_color_picker for this binding) through the data-binding mapper. */
    @NonNull
    public static ToolbarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to ToolbarRecyclerBinding2, so a layout whose binding is
        // another type throws ClassCastException.
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
