/*
 * Wraps the image picker screen, whose only bound content is an included toolbar layout; the
 * progress bar, image list and no-alternatives text are mapped for direct access. The binding
 * holds the toolbar binding and forwards invalidation and pending-binding checks to it. It also
 * executes the toolbar's bindings whenever its own bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class PickImageActivityBinding extends LoadingListBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        // Uses five slots: the root (0) includes pick_image_top_toolbar_layout at slot 1, and
        // slots 2 to 4 are id-only views.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new int[]{1}, new int[]{R.layout.pick_image_top_toolbar_layout}, new String[]{"pick_image_top_toolbar_layout"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.activity_pick_an_image_progress_bar, 2);
        sparseIntArray.put(R.id.image_recycler_view, 3);
        sparseIntArray.put(R.id.activity_pick_an_image_no_alternate_images_text_view, 4);
    }

    public PickImageActivityBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private PickImageActivityBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1 holds the included toolbar's binding rather than a view, and it is passed to the
        // superclass, which exposes it as footer.
        super(bindingComponent, view, (TallatiaFontTextView) bindings[4], (ProgressBar) bindings[2], (ToolbarBinding) bindings[1], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.footer;
        if (viewDataBinding != null) {
            // Linking the included binding to this one routes its rebind requests through this
            // binding, so both execute in one pass.
            viewDataBinding.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The included binding is invalidated too, so its views get fresh values on a full
        // refresh.
        this.footer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        boolean changed = false;
        // Local field 0 is the included toolbar; any other id is not tracked and is reported as
        // unchanged.
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding toolbarBinding = (ToolbarBinding) obj;
        // Only the toolbar's fieldId 0 marks this binding dirty (bit 1); other property changes
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // No views are bound here directly, so the work is only running the toolbar's pending
        // bindings.
        this.footer.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
