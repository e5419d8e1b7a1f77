/*
 * Binds a scrolling layout that includes a toolbar layout through plain view binding and an email
 * content layout through data binding; it binds no variables of its own. The public constructor
 * lets mapBindings find four views: index 0 the LinearLayout, 1 the ScrollView, 2 the toolbar root
 * found by id, and 3 the included content binding. invalidateAll, executeBindings and
 * hasPendingBindings each also act on includedFooter, so the included layout is refreshed together
 * with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class EmailLayoutBinding extends ScrollViewBinding {
    /**
     * Describes one include: slot 1, the ScrollView, holds the email_content_layout include stored
     * at binding index 3, and the table is sized for the four mapped views.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] layouts = {"email_content_layout"};
        includes.setIncludes(1, new int[]{3}, new int[]{R.layout.email_content_layout}, layouts);
        viewsWithIds = new SparseIntArray();
        // The toolbar root carries no binding tag, so it is located by view id and stored at index
        // 2.
        viewsWithIds.put(R.id.activity_email_header_toolbar_layout, 2);
    }

    public EmailLayoutBinding(@NonNull View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private EmailLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] object) {
        // The toolbar layout is included without data binding, so its binding is built by hand.
        super(bindingComponent, view,
                object[2] != null
                        ? ToolbarLayoutBinding.bind((View) object[2])
                        : null,
                (ScrollView) object[1], (ContentEditBinding) object[3]);
        // Clears the tags that mapBindings read to locate these views, which leaves the tag slot
        // free for other uses.
        this.scrollView.setTag(null);
        ViewDataBinding footer = this.includedFooter;
        if (footer != null) {
            // Makes this binding the included binding's containing binding, which the data-binding
            // library uses to route the child's rebind requests through this binding.
            footer.mContainingBinding = this;
        }
        ((LinearLayout) object[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this instance for the root view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit, onFieldChange adds bit 1, and executeBindings clears
            // both.
            this.mDirtyFlags = 2L;
        }
        // The included binding must be invalidated as well, because this binding sets nothing on
        // it and relies on it to rebind its own views.
        this.includedFooter.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, int n2, Object object) {
        boolean changed = false;
        // Only local field 0, the included content binding, is watched; any other local field id
        // reports no change.
        if (n != 0) {
            return false;
        }
        ContentEditBinding footerBinding = (ContentEditBinding) object;
        // Property id 0 counts as a change to the whole included binding; any other property id
        // returns false without marking anything dirty.
        if (n2 == 0) {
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
        // Runs the included binding's pending work in the same pass, since this binding has no
        // views of its own to update.
        this.includedFooter.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here, so a caller waiting on
        // this binding waits for the content layout too.
        if (this.includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
