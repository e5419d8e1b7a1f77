/*
 * Abstract data binding over a RecyclerView and a MaterialToolbar, with an IncludeFoldersViewModel
 * supplied through setViewModel. The constructor registers zero observable fields and only stores
 * the two views, so the concrete subclass decides how the view model reaches the list.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.trending.viewmodels.IncludeFoldersViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FoldersListBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    static {
        NONE = 0;
    }

    public FoldersListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
        MaterialToolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(IncludeFoldersViewModel viewModel);
}
