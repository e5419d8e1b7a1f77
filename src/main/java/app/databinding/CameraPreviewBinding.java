/*
 * Wires a camera screen's layout to one listener object. The constructor resolves 24 view slots
 * from the inflated root, passes them to the base binding, then builds seven numbered click
 * callbacks. A full invalidation sets the value-2 flag, and the next executeBindings attaches
 * those callbacks to seven views. Each tap comes back through onClick with its number, which picks
 * one method on the current cameraListener. Setting the listener only stores it and sets the
 * value-1 flag, so taps always use whichever listener is stored when they happen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.CameraOptionMenuView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.otaliastudios.cameraview.CameraView;
import app.mystuff.folder.FolderSettingsView;

public final class CameraPreviewBinding extends AbstractCameraScreenBinding implements ClickCallback.ClickListener
{
    /**
     * Maps view ids found in the layout to slots 8 through 23 of the bindings array that
     * mapBindings fills. The private constructor reads those slots by the same numbers, so
     * changing an entry here means changing the matching cast there.
     */
    public static final SparseIntArray cameraViewIds;

    /**
     * Bit set of pending work: value 1 marks a new camera listener, value 2 marks a full rebind,
     * and zero means nothing is pending.
     */
    public long dirtyFlags;

    /**
     * Each of the seven callbacks carries its own number, 1 to 7, which onClick uses to pick the
     * handler method. One instance per view lets a single onClick serve all of them.
     */
    public final ClickCallback firstClickListener;

    public final ClickCallback secondClickListener;

    public final ClickCallback thirdClickListener;

    public final ClickCallback fourthClickListener;

    public final ClickCallback fifthClickListener;

    public final ClickCallback sixthClickListener;

    public final ClickCallback seventhClickListener;

    static {
        cameraViewIds = new SparseIntArray();
        // Slot 8 holds the root of the included upload indicator, which the private constructor
        // turns into its own nested binding with UploadIndicatorBinding.bind.
        CameraPreviewBinding.cameraViewIds.put(R.id.upload_indicator_layout, 8);
        CameraPreviewBinding.cameraViewIds.put(R.id.camera_view, 9);
        CameraPreviewBinding.cameraViewIds.put(R.id.time_text_view, 10);
        CameraPreviewBinding.cameraViewIds.put(R.id.size_text_view, 11);
        CameraPreviewBinding.cameraViewIds.put(R.id.close_button, 12);
        CameraPreviewBinding.cameraViewIds.put(R.id.flash_button, 13);
        CameraPreviewBinding.cameraViewIds.put(R.id.timer_button, 14);
        CameraPreviewBinding.cameraViewIds.put(R.id.preview_image_view, 15);
        CameraPreviewBinding.cameraViewIds.put(R.id.preview_thumbnail_progress_bar_card_view, 16);
        CameraPreviewBinding.cameraViewIds.put(R.id.preview_thumbnail_progress_bar, 17);
        CameraPreviewBinding.cameraViewIds.put(R.id.yellow_selected_highlight, 18);
        CameraPreviewBinding.cameraViewIds.put(R.id.zoom_layout, 19);
        CameraPreviewBinding.cameraViewIds.put(R.id.zoom_seekbar, 20);
        CameraPreviewBinding.cameraViewIds.put(R.id.exposure_layout, 21);
        CameraPreviewBinding.cameraViewIds.put(R.id.exposure_seekbar, 22);
        CameraPreviewBinding.cameraViewIds.put(R.id.timer_countdown_text_view, 23);
    }

    public CameraPreviewBinding(@NonNull final View root, final DataBindingComponent bindingComponent) {
        // Asks mapBindings for 24 slots, one past the highest index 23 in the id table; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, CameraPreviewBinding.cameraViewIds));
    }

    private CameraPreviewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots come from two sources: ids from cameraViewIds fill 8 to 23, and the layout's own
        // binding tags fill the lower slots. Slot 8 becomes a nested binding only when that view
        // was found; otherwise null is passed.
        super(bindingComponent, root, null, (View) bindings[0], (ImageView) bindings[5], (CameraView) bindings[9], (ImageView) bindings[1], (AppCompatImageButton) bindings[12], (RotateLayout) bindings[21], (AppCompatSeekBar) bindings[22], (CameraOptionMenuView) bindings[13], (AppCompatImageButton) bindings[2], (AppCompatImageButton) bindings[3], (Button) bindings[7], (ImageDraweeView) bindings[15], (CardView) bindings[4], (CardView) bindings[16], (TallatiaFontTextView) bindings[11], (TallatiaFontTextView) bindings[10], (CameraOptionMenuView) bindings[14], (TextView) bindings[23], null, bindings[8] != null ? UploadIndicatorBinding.bind((View) bindings[8]) : null, (Button) bindings[6], (View) bindings[18], (View) bindings[19], (AppCompatSeekBar) bindings[20]);
        // Starts with every bit set; invalidateAll at the end narrows this to the full-rebind bit
        // before any binding pass runs.
        this.dirtyFlags = -1L;
        // Clears the layout tag that mapBindings used to find each of these eight views, so the
        // tag no longer carries binding data.
        this.flashButton.setTag(null);
        this.overlayImage.setTag(null);
        this.topCard.setTag(null);
        this.doneButton.setTag(null);
        this.switchIcon.setTag(null);
        this.focusView.setTag(null);
        this.gridButton.setTag(null);
        this.retakeButton.setTag(null);
        // Stores this binding on the root under the dataBinding key so it can be looked up from
        // the view later.
        root.setTag(R.id.dataBinding, this);
        // The callbacks need this, so they are built after super returns; executeBindings attaches
        // them, not the constructor.
        this.firstClickListener = new ClickCallback(this, 1);
        this.secondClickListener = new ClickCallback(this, 2);
        this.thirdClickListener = new ClickCallback(this, 3);
        this.fourthClickListener = new ClickCallback(this, 4);
        this.fifthClickListener = new ClickCallback(this, 5);
        this.sixthClickListener = new ClickCallback(this, 6);
        this.seventhClickListener = new ClickCallback(this, 7);
        // Schedules the first binding pass, which is the one that attaches the click listeners.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-rebind bit the constructor leaves.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setCameraListener(final FolderSettingsView handler) {
        // The field is written outside the lock. onClick reads it on each tap, so a new listener
        // takes effect even before the rebind runs.
        this.cameraListener = handler;
        synchronized (this) {
            // OR keeps a full-rebind bit that is already pending.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(42);
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags instead of OR-ing into them, so a pending
            // listener bit is dropped. executeBindings only acts on value 2 anyway.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final int n2, final Object o) {
        // Returns false because this binding observes no fields, so no field change ever marks it
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step. Changes that arrive during the pass
            // then set bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind reattaches listeners. A listener change alone (value 1) leaves the
        // views untouched, because each callback reads cameraListener at click time.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // flashButton gets callback 5 and switchIcon gets 7. Through onClick, a tap on
            // flashButton reaches showLoading and one on switchIcon reaches resetView.
            this.flashButton.setOnClickListener(this.fifthClickListener);
            this.overlayImage.setOnClickListener(this.firstClickListener);
            this.topCard.setOnClickListener(this.secondClickListener);
            this.doneButton.setOnClickListener(this.thirdClickListener);
            this.switchIcon.setOnClickListener(this.seventhClickListener);
            this.focusView.setOnClickListener(this.fourthClickListener);
            this.gridButton.setOnClickListener(this.sixthClickListener);
        }
    }

    @Override
    public void onClick(final View view, final int n) {
        // Dispatch by callback number: 1 overlayImage to openSettings, 2 topCard to showPicker, 3
        // doneButton to updateTitle, 4 focusView to showError, 5 flashButton to showLoading, 6
        // gridButton to collapseAll, 7 switchIcon to resetView. Any other number does nothing.
        switch (n) {
            default:
                break;
            case 7: {
                // Each branch reads the field once into a local and skips the call when no
                // listener has been set.
                final FolderSettingsView handler = this.cameraListener;
                if (handler != null) {
                    handler.resetView();
                }
                break;
            }
            case 6: {
                final FolderSettingsView handler = this.cameraListener;
                if (handler != null) {
                    handler.collapseAll();
                }
                break;
            }
            case 5: {
                final FolderSettingsView handler = this.cameraListener;
                if (handler != null) {
                    handler.showLoading();
                }
                break;
            }
            case 4: {
                final FolderSettingsView handler = this.cameraListener;
                if (handler != null) {
                    handler.showError();
                }
                break;
            }
            case 3: {
                final FolderSettingsView handler = this.cameraListener;
                if (handler != null) {
                    handler.updateTitle();
                }
                break;
            }
            case 2: {
                final FolderSettingsView handler = this.cameraListener;
                if (handler != null) {
                    handler.showPicker();
                }
                break;
            }
            case 1: {
                final FolderSettingsView handler = this.cameraListener;
                if (handler != null) {
                    handler.openSettings();
                }
                break;
            }
        }
    }
}
