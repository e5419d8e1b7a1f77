/*
 * Concrete binding for an e-mail screen wrapped in a ScrollView, whose only bound content is an
 * included ContentEditBinding. Invalidation, execution and pending checks are each forwarded to
 * that include after this binding handles its own flags. The static IncludedLayouts tells
 * mapBindings where the include sits, so its binding lands in slot 3.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ScrollEmailBinding extends ScrollViewBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] STRING_ARRAY = {"email_content_layout"};
        int[] intArray = {3};
        int[] intArray2 = {R.layout.email_content_layout};
        // The include lives inside the view in slot 1, the ScrollView, and its binding is placed
        // in slot 3.
        ScrollEmailBinding.sIncludes.setIncludes(1, intArray, intArray2, STRING_ARRAY);
    }

    
    public final ContentEditBinding emailContentBinding;
    public long dirtyFlags;

    public ScrollEmailBinding(@NonNull final View view, final DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, ScrollEmailBinding.sIncludes, null));
    }

    private ScrollEmailBinding(final DataBindingComponent component, final View view, final Object[] c) {
        super(component, view, null, (ScrollView) c[1], null);
        this.dirtyFlags = -1;
        ((ScrollView) this.scrollView).setTag((Object) null);
        final Object o = c[2];
        if (o != null) {
            MaterialToolbar materialToolbar = (MaterialToolbar) o;
        }
        ((LinearLayout) c[0]).setTag((Object) null);
        this.emailContentBinding = (ContentEditBinding) c[3];
        if (this.emailContentBinding != null) {
            // Links the included binding back to this one as its container.
            this.emailContentBinding.mContainingBinding = this;
        }
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // This call is unconditional and the constructor reaches it, so the layout must contain
        // the include; without it, this line would throw a NullPointerException.
        this.emailContentBinding.invalidateAll();
        requestRebind();
    }

    
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
        boolean changed = false;
        // Slot 0 is the included binding. A change on it with fieldId 0 sets bit 1 and returns
        // true, which asks the framework to rebind.
        if (localFieldId != 0) {
            return false;
        }
        final ContentEditBinding emailContentBinding = (ContentEditBinding) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The include is executed on every pass, whatever the flags were.
        this.emailContentBinding.executeBindingsInternal();
    }

    
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.emailContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
