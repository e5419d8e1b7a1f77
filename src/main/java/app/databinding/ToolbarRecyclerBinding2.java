package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Abstract binding with a toolbar over a recycler view.
 */
public abstract class ToolbarRecyclerBinding2 extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The binding component comes last here, unlike the other bindings, so callers must pass
     * arguments in this order.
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
}
