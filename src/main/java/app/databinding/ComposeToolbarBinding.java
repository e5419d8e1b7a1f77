/*
 * Abstract data binding over a layout that holds a ComposeView and a MaterialToolbar. It registers
 * zero observable fields, and toolbar content arrives through setState, whose handling of the
 * ToolbarState is left to the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import cards.ToolbarState;

public abstract class ComposeToolbarBinding extends ViewDataBinding {
    public static final int NONE;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final MaterialToolbar toolbar;

    static {
        NONE = 0;
    }

    public ComposeToolbarBinding(Object _bindingComponent, View _root, ComposeView composeView,
        MaterialToolbar toolbar) {
        super(0, _root, _bindingComponent);
        this.composeView = composeView;
        this.toolbar = toolbar;
    }

    public abstract void setState(ToolbarState state);
}
