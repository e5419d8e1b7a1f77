/*
 * Abstract data-binding base for the group folder members search box. It holds the clear button,
 * the edit text and their container, and it has a StateListener view model whose setter a subclass
 * implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

import listeners2.StateListener;

public abstract class SearchInputBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final AppCompatEditText searchEditText;
    @NonNull
    public final FrameLayout container;
    /**
     * Left null by the constructor.
     */
    public StateListener viewModel;

    public SearchInputBinding(Object component, View root, AppCompatImageView clearButton, AppCompatEditText searchEditText, FrameLayout container) {
        super(0, root, component);
        this.clearButton = clearButton;
        this.searchEditText = searchEditText;
        this.container = container;
    }

    public abstract void setViewModel(StateListener viewModel);

    /** Inflates layout group_folder_members_search (the search box) and returns its binding. */
    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the binding generated for this layout id. With attachToRoot true
        // the inflated view is added to root; otherwise root, when non-null, only supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.group_folder_members_search, root, attachToRoot);
    }
}
