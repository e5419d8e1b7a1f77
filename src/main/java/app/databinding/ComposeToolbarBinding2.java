/*
 * Abstract data-binding base for a toolbar screen with a Compose area and a bottom bar. It holds
 * the layout's views in final fields, each set once by the constructor. It leaves setViewModel,
 * and so how viewModel is assigned and applied, to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import app.help.HelpMenuItem;

public abstract class ComposeToolbarBinding2 extends ViewDataBinding {

    public static final int BINDING_VERSION = 0;
    @NonNull
    public final View bottomBar;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final MaterialToolbar toolbar;
    /**
     * Public and not final; the constructor leaves it null.
     */
    public HelpMenuItem viewModel;

    public ComposeToolbarBinding2(Object component, View root, View bottomBar, View overlayView, ComposeView composeView, ConstraintLayout contentLayout, AppCompatTextView titleView, MaterialToolbar toolbar) {
        super(0, root, component);
        this.bottomBar = bottomBar;
        this.overlayView = overlayView;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(HelpMenuItem viewModel);
}
