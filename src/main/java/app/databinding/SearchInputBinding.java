package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import listeners2.StateListener;

/**
 * Base for the search box; the clear button sits beside the edit text inside a frame.
 */
public abstract class SearchInputBinding extends ViewDataBinding {

    public static final int VERSION = 0;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final AppCompatEditText searchEditText;
    @NonNull
    public final FrameLayout container;
    public StateListener viewModel;

    public SearchInputBinding(Object component, View root, AppCompatImageView clearButton, AppCompatEditText searchEditText, FrameLayout container) {
        // No observable fields; the StateListener is a plain field.
        super(0, root, component);
        this.clearButton = clearButton;
        this.searchEditText = searchEditText;
        this.container = container;
    }

    public abstract void setViewModel(StateListener viewModel);
}
