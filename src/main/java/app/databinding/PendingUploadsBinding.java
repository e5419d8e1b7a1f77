/*
 * Binds the pending-uploads banner to a listener that opens the pending uploads list.
 * setUploadSummary stores the listener under dirty bit 0x1 without changing any view. A full
 * rebind, bit 0x2, attaches the single click callback to countText. Each click reads the stored
 * listener at that moment and calls openPendingUploads on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.uploads.pending.PendingUploadsListener;
import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsBannerCardView;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

public final class PendingUploadsBinding extends PendingBannerBinding implements callback.ClickListener.ClickHandler {

    /**
     * Slots 2 to 4 are found by id; slots 0 and 1, the banner card and the count text, are the
     * views handed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pending_uploads_layout_info_icon, 2);
        sViewsWithIds.put(R.id.pending_uploads_layout_progress_header_view, 3);
        sViewsWithIds.put(R.id.pending_uploads_layout_text_view, 4);
    }
    // listeners
    public final ClickListener clickCallback;

    public long mDirtyFlags = -1L;


    public PendingUploadsBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Five slots: the two base-class views plus the three id-mapped views, which are mapped
        // but not kept.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // the views are mapped once and then handed to the shared base constructor
    private PendingUploadsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (PendingUploadsBannerCardView) bindings[0], (AppCompatTextView) bindings[1]);
        this.bannerCard.setTag(null);
        this.countText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Source id 1; onClick does not look at the id because this is the only callback.
        clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setUploadSummary(PendingUploadsListener UploadSummary) {
        this.mUploadSummary = UploadSummary;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // uploadSummary
        PendingUploadsListener theUploadSummary = mUploadSummary;
        // uploadSummary != null
        boolean theUploadSummaryJavaLangObjectNull = (theUploadSummary) != (null);
        // The stored listener must be a FolderViewFragment or the cast throws ClassCastException;
        // a null listener makes the click a no-op.
        if (theUploadSummaryJavaLangObjectNull) {
            ((FolderViewFragment) theUploadSummary).openPendingUploads();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 alone does not re-attach the listener, because the click reads mUploadSummary
        // fresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.countText.setOnClickListener(clickCallback);
        }
    }
}
