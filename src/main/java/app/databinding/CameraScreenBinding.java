/*
 * Binds the camera screen layout to one listener object. The constructor maps the layout's views
 * into an array, passes them to the base binding, creates seven click handlers numbered 1 to 7 and
 * forces a full rebind. Pending work is kept as bits in dirtyFlags under a lock on this:
 * invalidateAll and setCameraListener set bits and request a rebind, and executeBindings later
 * takes and clears them. Only a full invalidation attaches the click handlers, and the listener is
 * not captured then. Instead onClick reads cameraListener on each click and routes the handler
 * number to one of its methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.CameraOptionMenuView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.otaliastudios.cameraview.CameraView;
import app.mystuff.folder.FolderSettingsView;

public final class CameraScreenBinding extends AbstractCameraScreenBinding implements ClickListener.ClickHandler {

    /**
     * Maps the layout ids of views without binding tags to their slot in the 26-entry array built
     * by mapBindings. Slots 0 to 7 are not listed here and are filled from the views' binding tags
     * instead.
     */
    public static final SparseIntArray ID_TO_INDEX = new SparseIntArray();
    public final ClickListener clickHandler1;
    public final ClickListener clickHandler7;
    public final ClickListener clickHandler5;
    public final ClickListener clickHandler3;
    public final ClickListener clickHandler2;
    public final ClickListener clickHandler6;
    public final ClickListener clickHandler4;
    /**
     * Bit 0x1 marks a new listener and bit 0x2 a full rebind. The constructor's invalidateAll
     * replaces the starting all-ones value with 0x2 alone.
     */
    public long dirtyFlags = -1L;

    static {
        ID_TO_INDEX.put(R.id.upload_indicator_layout, 8);
        ID_TO_INDEX.put(R.id.camera_view, 9);
        ID_TO_INDEX.put(R.id.top_control_gradient_view, 10);
        ID_TO_INDEX.put(R.id.bottom_control_gradient_view, 11);
        ID_TO_INDEX.put(R.id.time_text_view, 12);
        ID_TO_INDEX.put(R.id.size_text_view, 13);
        ID_TO_INDEX.put(R.id.close_button, 14);
        ID_TO_INDEX.put(R.id.flash_button, 15);
        ID_TO_INDEX.put(R.id.timer_button, 16);
        ID_TO_INDEX.put(R.id.preview_image_view, 17);
        ID_TO_INDEX.put(R.id.preview_thumbnail_progress_bar_card_view, 18);
        ID_TO_INDEX.put(R.id.preview_thumbnail_progress_bar, 19);
        ID_TO_INDEX.put(R.id.yellow_selected_highlight, 20);
        ID_TO_INDEX.put(R.id.zoom_layout, 21);
        ID_TO_INDEX.put(R.id.zoom_seekbar, 22);
        ID_TO_INDEX.put(R.id.exposure_layout, 23);
        ID_TO_INDEX.put(R.id.exposure_seekbar, 24);
        ID_TO_INDEX.put(R.id.timer_countdown_text_view, 25);
    }

    public CameraScreenBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Views are looked up once and handed to the constructor below.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, ID_TO_INDEX));
    }

    /**
     * Slots are cast in the order the base constructor takes them. Slot 8 holds the included
     * upload indicator root, which may be absent, so its binding is built only when the slot is
     * non-null.
     */
    private CameraScreenBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
                (View) bindings[11],
                (View) bindings[0],
                (ImageView) bindings[4],
                (CameraView) bindings[9],
                (ImageView) bindings[7],
                (AppCompatImageButton) bindings[14],
                (RotateLayout) bindings[23],
                (AppCompatSeekBar) bindings[24],
                (CameraOptionMenuView) bindings[15],
                (AppCompatImageButton) bindings[1],
                (AppCompatImageButton) bindings[2],
                (Button) bindings[5],
                (ImageDraweeView) bindings[17],
                (CardView) bindings[3],
                (CardView) bindings[18],
                (TallatiaFontTextView) bindings[13],
                (TallatiaFontTextView) bindings[12],
                (CameraOptionMenuView) bindings[16],
                (TextView) bindings[25],
                (View) bindings[10],
                bindings[8] != null ? UploadIndicatorBinding.bind((View) bindings[8]) : null,
                (Button) bindings[6],
                (View) bindings[20],
                (View) bindings[21],
                (AppCompatSeekBar) bindings[22]);
        // These views were mapped through their binding tags, so the tags are cleared once mapping
        // is done. The root is then tagged with this binding so the binding can be found again
        // from the view.
        this.focusView.setTag(null);
        this.switchIcon.setTag(null);
        this.overlayImage.setTag(null);
        this.gridButton.setTag(null);
        this.flashButton.setTag(null);
        this.retakeButton.setTag(null);
        this.topCard.setTag(null);
        this.doneButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each handler carries the number onClick switches on, so the number given here decides
        // which listener method a view's click reaches.
        this.clickHandler1 = new ClickListener(this, 1);
        this.clickHandler7 = new ClickListener(this, 7);
        this.clickHandler5 = new ClickListener(this, 5);
        this.clickHandler3 = new ClickListener(this, 3);
        this.clickHandler2 = new ClickListener(this, 2);
        this.clickHandler6 = new ClickListener(this, 6);
        this.clickHandler4 = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 bit is dropped; executeBindings only
            // acts on 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any bit is set, including 0x1 left by
            // setCameraListener.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void setCameraListener(FolderSettingsView cameraListener) {
        // Stored before the bit is set, so a click after this line already reaches the new
        // listener before any rebind runs.
        this.cameraListener = cameraListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step, so a setter running during binding
        // marks work for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Handlers are attached only on a full invalidation. A listener change alone (0x1) needs
        // no re-attachment, because onClick reads the field at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.switchIcon.setOnClickListener(this.clickHandler4);
            this.overlayImage.setOnClickListener(this.clickHandler7);
            this.gridButton.setOnClickListener(this.clickHandler1);
            this.flashButton.setOnClickListener(this.clickHandler2);
            this.retakeButton.setOnClickListener(this.clickHandler5);
            this.topCard.setOnClickListener(this.clickHandler3);
            this.doneButton.setOnClickListener(this.clickHandler6);
        }
    }

    @Override
    public final void onClick(View view, int viewId) {
        // Handler numbers map to views as attached in executeBindings: 1 gridButton, 2
        // flashButton, 3 topCard, 4 switchIcon, 5 retakeButton, 6 doneButton, 7 overlayImage. Any
        // other number matches no case and does nothing.
        switch (viewId) {
            case 7: {
                // Each case copies the field into a local and skips the call when no listener is
                // set, so clicks before setCameraListener are ignored.
                FolderSettingsView listener = this.cameraListener;
                if (listener != null) {
                    listener.openSettings();
                }
                return;
            }
            case 1: {
                FolderSettingsView listener = this.cameraListener;
                if (listener != null) {
                    listener.showPicker();
                }
                return;
            }
            case 2: {
                FolderSettingsView listener = this.cameraListener;
                if (listener != null) {
                    listener.updateTitle();
                }
                return;
            }
            case 6: {
                FolderSettingsView listener = this.cameraListener;
                if (listener != null) {
                    listener.collapseAll();
                }
                return;
            }
            case 5: {
                FolderSettingsView listener = this.cameraListener;
                if (listener != null) {
                    listener.resetView();
                }
                return;
            }
            case 3: {
                FolderSettingsView listener = this.cameraListener;
                if (listener != null) {
                    listener.showError();
                }
                return;
            }
            case 4: {
                FolderSettingsView listener = this.cameraListener;
                if (listener != null) {
                    listener.showLoading();
                }
                return;
            }
        }
    }
}
