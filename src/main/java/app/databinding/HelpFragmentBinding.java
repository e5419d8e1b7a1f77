/*
 * Drives a help screen's toolbar, overlay, title and bottom bar from a HelpMenuItem. setViewModel
 * stores the item and sets flag 0x1, invalidateAll sets 0x2, and either bit makes executeBindings
 * read the item and push visibility, background and title onto the views. The item's visible flag
 * keeps the overlay and the toolbar opposite, with one shown and the other gone. The views come
 * from the superclass constructor, and VIEW_IDS maps help_compose_barrier and help_compose_view to
 * slots 5 and 6.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BindingAdapters2;
import app.help.HelpMenuItem;
import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class HelpFragmentBinding extends HelpFragmentBinding2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.help_compose_barrier, 5);
        VIEW_IDS.put(R.id.help_compose_view, 6);
    }

    /** The same map under the name the data-binding mapper reads. */
    public static final SparseIntArray sViewsWithIds = VIEW_IDS;

    /**
     * Starts at zero here, so no bit is set until invalidateAll or setViewModel runs.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            int localFieldId,
            int fieldId,
            Object object
    ) {
        return false;
    }

    @Override
    public final void setViewModel(HelpMenuItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HelpMenuItem ViewModel = this.viewModel;
        // The mask 0x3 covers both bits, so a rebind after invalidateAll alone still re-reads the
        // current item.
        long dirtyViewModel = mDirtyFlags & 0x3;
        int bottomBarVisibility;
        int overlayVisibility;
        int titleVisibility;
        Drawable Overlay_getBackground;
        String ViewModelTitle;
        int toolbarVisibility;
        // With a null item every visibility stays 0, which is View.VISIBLE, so all four views
        // show, the overlay background is cleared and the title receives null.
        if (dirtyViewModel != 0 && ViewModel != null) {
            // Example: getVisible() true gives an overlay that is VISIBLE and a toolbar that is
            // GONE, and false gives the reverse.
            overlayVisibility = ViewModel.getVisible()
                    ? View.VISIBLE
                    : View.GONE;
            // The header and divider visibilities are taken as the item's own int values, not
            // mapped from booleans.
            titleVisibility = ViewModel.getHeaderVisibility();
            bottomBarVisibility = ViewModel.getDividerVisibility();
            // The drawable is resolved against the overlay view's context.
            Overlay_getBackground = ViewModel.getBackgroundDrawable(overlayView.getContext());
            ViewModelTitle = ViewModel.getTitle();
            toolbarVisibility = ViewModel.getVisible()
                    ? View.GONE
                    : View.VISIBLE;
        } else {
            Overlay_getBackground = null;
            overlayVisibility = 0;
            toolbarVisibility = 0;
            titleVisibility = 0;
            bottomBarVisibility = 0;
            ViewModelTitle = null;
        }

        if (dirtyViewModel != 0) {

            this.bottomBar
                    .setVisibility(bottomBarVisibility);

            this.overlayView
                    .setBackground(Overlay_getBackground);

            this.overlayView
                    .setVisibility(overlayVisibility);

            BindingAdapters2.bindText(titleView, ViewModelTitle);

            this.titleView
                    .setVisibility(titleVisibility);

            this.toolbar
                    .setVisibility(toolbarVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public HelpFragmentBinding(
            Object bindingComponent,
            View root,
            View Overlay_getVisibility,
            View Overlay_getBackground,
            ComposeView ViewModelTitle,
            ConstraintLayout ViewModelNotVisible,
            AppCompatTextView mboundView0,
            MaterialToolbar mboundView1
    ) {
        super(bindingComponent, root, Overlay_getVisibility, Overlay_getBackground, ViewModelTitle, ViewModelNotVisible, mboundView0, mboundView1);
    }
}
