/*
 * Binds a reply-entry row whose layout holds an avatar and a text view, and hands both to
 * ToolbarContentBinding. The public constructor maps the root's views once through mapBindings
 * into a three-slot array. The private constructor unpacks that array, wraps the avatar slot in
 * ImageDraweeViewBinding when it is present, and tags the root with this binding. No data flows
 * into the views: invalidateAll sets one dirty bit and requests a rebind, executeBindings only
 * clears that bit, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class AddReplyItemBinding extends ToolbarContentBinding {
    /**
     * Maps each layout id to its slot in the array mapBindings returns; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.list_item_add_reply_avatar, 1);
        viewIdMap.put(R.id.list_item_add_reply_edit_text, 2);
    }

    public AddReplyItemBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // Asks for three slots: 0 is the root, 1 the avatar and 2 the edit text, as viewIdMap
        // assigns them.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Takes the layout's views, mapped once by the public constructor
    private AddReplyItemBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] views) {
        // Slot 1 can be null when no avatar view is found, and then the superclass gets null
        // rather than a wrapped binding.
        super(bindingComponent, root, views[1] != null ? ImageDraweeViewBinding.bind((View) views[1]) : null, (TallatiaFontTextView) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1, so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
