/*
 * Binds a header text view to a position and a ContextHolder. Each setter stores its value, sets a
 * dirty bit and requests a rebind. executeBindings later turns the pending bits into one title
 * string: position 1 or 3 picks one of two string resources, and any other position clears the
 * text.
 */
package app.databinding;

import android.content.Context;
import android.view.View;

import com.tallatia.tallatia.R;
import app.shortcut.decor.ContextHolder;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AppShortsHeaderBinding extends FontTextBinding {

    /**
     * Bit 1 means the position changed, bit 2 means the item changed and bit 4 means a full
     * refresh. The field is read, written and cleared only under this object's lock.
     */
    public long mDirtyFlags;

    public AppShortsHeaderBinding(Object bindingComponent, View root, TallatiaFontTextView titleText) {
        super(bindingComponent, root, titleText);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits: 4 alone is enough, because executeBindings tests
            // the three bits together.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // app.databinding.FontTextBinding
    public final void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // app.databinding.FontTextBinding
    public final void setItem(ContextHolder item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock that the setters use means a setter running during this
            // pass sets its bit for the next pass, and that bit is not lost.
            this.mDirtyFlags = 0;
        }
        int position = this.position;
        ContextHolder item = this.item;
        // Mask 7 covers bits 1, 2 and 4, so any one change re-derives the title from both the
        // position and the item.
        long changed = dirtyFlags & 7;
        // With a null item, title stays null and is still handed to setText below.
        if (changed != 0 && item != null) {
            Context context = item.context;
            // Example: position 1 gives the current-selected-list label, position 3 the
            // all-shortcuts label, and position 2 gives "". toUpperCase() without arguments
            // follows the default locale.
            if (position == 1) {
                title = context.getResources().getString(R.string.label_app_shorts_current_selected_list).toUpperCase();
            } else if (position == 3) {
                title = context.getResources().getString(R.string.label_app_shorts_all_shortcuts).toUpperCase();
            } else {
                title = "";
            }
        }
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }

}
