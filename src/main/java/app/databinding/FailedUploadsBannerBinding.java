/*
 * Binds the failed-uploads banner, whose message text, when clicked, asks the folder listener to
 * open pending uploads. The constructor maps six slots, creates one click handler and forces a
 * full rebind, during which executeBindings attaches the handler. setFolderListener only stores
 * the listener and marks bit 0x1, because onClick reads the field on each click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.uploads.ui.FailedUploadsBannerCardView;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;
import app.uploads.pending.FolderListener;

public final class FailedUploadsBannerBinding extends AbstractFailedUploadsBannerBinding implements ClickListener.ClickHandler {

    /**
     * These four ids fill slots 2 to 5. Slots 0 and 1, the banner card and the message text, come
     * from binding tags.
     */
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    public final ClickListener clickCallback;
    public long dirtyFlags = -1L;

    static {
        ID_TO_INDEX.put(R.id.failed_uploads_layout_info_icon, 2);
        ID_TO_INDEX.put(R.id.failed_uploads_layout_dismiss_button, 3);
        ID_TO_INDEX.put(R.id.pending_uploads_layout_failed_header_view, 4);
        ID_TO_INDEX.put(R.id.failed_uploads_layout_text_view, 5);
    }

    public FailedUploadsBannerBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Views are looked up once and handed to the constructor below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, ID_TO_INDEX));
    }

    private FailedUploadsBannerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (FailedUploadsBannerCardView) bindings[0],
                (AppCompatTextView) bindings[1]
        );

        this.banner.setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // onClick does not check the number 1; it runs the same action for any id.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 bit, which executeBindings does not act on.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setFolderListener(FolderListener folderListener) {
        this.folderListener = folderListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full rebind (0x2); the banner card itself gets no click handler
            // here.
            messageText.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onClick(View view, int viewId) {
        // A click before setFolderListener, or after the listener is set to null, is ignored.
        FolderListener folderListener = this.folderListener;
        if (folderListener != null) {
            folderListener.openPendingUploads();
        }
    }
}
