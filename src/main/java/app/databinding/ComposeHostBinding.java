/*
 * Wraps a layout with a ComposeView, two divider views and a footer bar with a label, and exposes
 * each one as a public final field. A RalveToItem model arrives through the abstract setViewModel.
 * The static inflate method builds the view tree for the layout and returns the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.ralveto.RalveToItem;
import com.tallatia.tallatia.R;

public abstract class ComposeHostBinding extends ViewDataBinding {
    public static final int NO_VIEW_ID = 0;

    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final LinearLayoutCompat footerBar;
    @NonNull
    public final AppCompatTextView footerLabel;
    @NonNull
    public final View dividerBottom;

    public RalveToItem viewModel;

    public ComposeHostBinding(Object _bindingComponent, View _root, ComposeView composeView,
                                 View dividerTop, LinearLayoutCompat footerBar, AppCompatTextView footerLabel,
                                 View dividerBottom) {
        super(0, _root, _bindingComponent);
        this.composeView = composeView;
        this.dividerTop = dividerTop;
        this.footerBar = footerBar;
        this.footerLabel = footerLabel;
        this.dividerBottom = dividerBottom;
    }

    public abstract void setViewModel(RalveToItem viewModel);

    /** Inflates fragment_slide_up_sheet and binds it. */
    @NonNull
    public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned view to a parent itself. With true, the inflated view is also added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_slide_up_sheet, root, attachToRoot, null);
    }
}
