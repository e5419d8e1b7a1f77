package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.tallatia.tallatia.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import app.help.HelpMenuItem;

/**
 * Abstract binding of the help screen: two dividers, the compose content, the root layout, the
 * title and the toolbar. The subclass shows the first divider as the overlay and the second as
 * the bottom bar, and reads them under those names.
 */
public abstract class HelpFragmentBinding2 extends ViewDataBinding {
    @NonNull
    public final View textDivider;

    @NonNull
    public final View toolbarDivider;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    /** The subclass's names for the views it binds. */
    @NonNull
    public final View overlayView;

    @NonNull
    public final View bottomBar;

    @NonNull
    public final AppCompatTextView titleView;

    /** Backing value of setViewModel; the subclass reads it on rebind. */
    @Nullable
    public HelpMenuItem viewModel;

    public HelpFragmentBinding2(Object bindingComponent, View root, View textDivider,
            View toolbarDivider, ComposeView composeView, ConstraintLayout rootLayout,
            AppCompatTextView titleText, MaterialToolbar toolbar) {
        super(0, root, bindingComponent);
        this.textDivider = textDivider;
        this.toolbarDivider = toolbarDivider;
        this.composeView = composeView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.overlayView = textDivider;
        this.bottomBar = toolbarDivider;
        this.titleView = titleText;
    }

    public abstract void setViewModel(@Nullable HelpMenuItem viewModel);

    @Nullable
    public HelpMenuItem getViewModel() {
        return viewModel;
    }

    /** Inflates fragment_help and binds it. */
    @NonNull
    public static HelpFragmentBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, null);
    }
}
