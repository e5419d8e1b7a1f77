/*
 * Adds dirty-flag bookkeeping on top of RowHeaderBinding, which receives all of its views through
 * the constructor. Nothing here binds data: executeBindings only clears the flags, so
 * invalidateAll followed by a rebind leaves the views as they were.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;

public final class QuickSaveCoverBinding extends RowHeaderBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.quick_save_cover_image_header, 1);
        sViewsWithIds.put(R.id.quick_save_top_layout_images_layout, 2);
        sViewsWithIds.put(R.id.quick_save_top_layout_images_view, 3);
        sViewsWithIds.put(R.id.quick_save_top_layout_will_select_image_message_text, 4);
        sViewsWithIds.put(R.id.quick_save_images_layout_select_relative_layout, 5);
        sViewsWithIds.put(R.id.quick_save_images_layout_select_image_button, 6);
    }
    /**
     * Starts at 0, so hasPendingBindings reports false until invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int _field, final int _index, final Object _var) {
        // No observable fields are tracked, so a reported change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock used by invalidateAll and hasPendingBindings keeps the
            // flag consistent across threads.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public QuickSaveCoverBinding(Object _bindingComponent, View _ui, AppCompatTextView headerTextView,
            RelativeLayout selectImageLayout, TallatiaFontTextView selectImageMessageText,
            RelativeLayout imagesLayout, RelativeLayout containerLayout, EditScaleImageView imagesView) {
        // Passes every view and the binding component straight to RowHeaderBinding, with no checks
        // or casts.
        super(_bindingComponent, _ui, headerTextView, selectImageLayout, selectImageMessageText, imagesLayout,
                containerLayout, imagesView);
    }
}
