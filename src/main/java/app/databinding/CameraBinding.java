/*
 * Binds the camera screen layout to a FolderSettingsView. The public constructor has mapBindings
 * pull 26 views out of the inflated root and hands them to the AbstractCameraScreenBinding
 * constructor. It then stores this binding on the root and creates seven ClickListener objects
 * numbered 1 to 7. mDirtyFlags is guarded by synchronized(this) and records pending work:
 * invalidateAll sets bit 0x2, and executeBindings attaches the seven listeners when it sees that
 * bit. Taps come back through onClick, which reads cameraListener at that moment, so
 * setCameraListener can be called before or after binding.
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

import callback.ClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.CameraOptionMenuView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.otaliastudios.cameraview.CameraView;
import app.mystuff.folder.FolderSettingsView;

@SuppressWarnings("unchecked")
public final class CameraBinding extends AbstractCameraScreenBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout view ids to slots of the bindings array. The static block at the end of the
     * class fills it; static initializers run in source order during class initialization, so it
     * is full before any constructor calls mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickListener mClickListener7;
    public final ClickListener mClickListener5;
    public final ClickListener mClickListener3;
    public final ClickListener mClickListener2;
    public final ClickListener mClickListener6;
    public final ClickListener mClickListener4;
    public final ClickListener mClickListener1;
    /**
     * Pending work bits, only touched under synchronized(this): 0x2 means the click listeners
     * still need attaching, and 0x1 means a new cameraListener was set.
     */
    public long mDirtyFlags;

    public CameraBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Allocates 26 slots, indexes 0 to 25, with no included layouts. The private constructor
        // then reads views out of that array by index.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private CameraBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot numbers here must agree with sViewsWithIds. Slot 8 is optional: the upload
        // indicator binding is created only when that view was found, and null is passed
        // otherwise.
        super(bindingComponent, root
                , (View) bindings[11]
                , (View) bindings[0]
                , (ImageView) bindings[4]
                , (CameraView) bindings[9]
                , (ImageView) bindings[7]
                , (AppCompatImageButton) bindings[14]
                , (RotateLayout) bindings[23]
                , (AppCompatSeekBar) bindings[24]
                , (CameraOptionMenuView) bindings[16]
                , (AppCompatImageButton) bindings[1]
                , (AppCompatImageButton) bindings[2]
                , (Button) bindings[5]
                , (ImageDraweeView) bindings[17]
                , (CardView) bindings[3]
                , (CardView) bindings[18]
                , (TallatiaFontTextView) bindings[13]
                , (TallatiaFontTextView) bindings[12]
                , (CameraOptionMenuView) bindings[15]
                , (TextView) bindings[25]
                , (View) bindings[10]
                , bindings[8] != null ? UploadIndicatorBinding.bind((View) bindings[8]) : null
                , (Button) bindings[6]
                , (View) bindings[20]
                , (View) bindings[21]
                , (AppCompatSeekBar) bindings[22]);

        // Overwritten by invalidateAll at the end of this constructor, which leaves only bit 0x2
        // pending.
        this.mDirtyFlags = -1L;

        // Resets the tag of these eight located views to null now that each is held in a field.
        this.focusView.setTag(null);
        this.overlayImage.setTag(null);
        this.switchIcon.setTag(null);
        this.gridButton.setTag(null);
        this.flashButton.setTag(null);
        this.retakeButton.setTag(null);
        this.topCard.setTag(null);
        this.doneButton.setTag(null);

        // Stores this binding on the root under R.id.dataBinding so it can be looked up from its
        // root view.
        root.setTag(R.id.dataBinding, this);

        // Listeners
        this.mClickListener7 = new ClickListener(this, 7);
        this.mClickListener5 = new ClickListener(this, 5);
        this.mClickListener3 = new ClickListener(this, 3);
        this.mClickListener2 = new ClickListener(this, 2);
        this.mClickListener6 = new ClickListener(this, 6);
        this.mClickListener4 = new ClickListener(this, 4);
        this.mClickListener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x2 covers all the work executeBindings does, so
            // earlier bits add nothing.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int arg2,
                                 final Object msg) {
        // The layout observes no fields, so no change is ever reported as handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void setCameraListener(FolderSettingsView Listener) {
        // onClick reads this field at tap time, so a new listener takes effect on the next tap
        // without executeBindings doing any view work for bit 0x1.
        this.cameraListener = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setter that runs during the rest of
            // this method sets fresh bits that the next pass picks up.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Listeners are attached only on a full invalidation; they read cameraListener at tap time
        // and never need reattaching when it changes.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.overlayImage.setOnClickListener(this.mClickListener4);

            this.switchIcon.setOnClickListener(this.mClickListener7);
            this.gridButton.setOnClickListener(this.mClickListener1);
            this.flashButton.setOnClickListener(this.mClickListener2);
            this.retakeButton.setOnClickListener(this.mClickListener5);
            this.topCard.setOnClickListener(this.mClickListener3);
            this.doneButton.setOnClickListener(this.mClickListener6);
        }
    }

    @Override
    public final void onClick(View view, int sourceId) {
        FolderSettingsView fragment = null;

        // sourceId values 1 to 7 match the numbers the ClickListener fields were built with. For
        // example, a tap on gridButton, which holds mClickListener1, lands in case 1 and calls
        // showPicker. Every case rereads cameraListener and does nothing while it is null.
        switch (sourceId) {
            case 1:{

                fragment = this.cameraListener;
                if (fragment != null) {
                    fragment.showPicker();
                }
                break;
            }
            case 2:{

                fragment = this.cameraListener;
                if (fragment != null) {
                    fragment.updateTitle();
                }
                break;
            }
            case 3:{

                fragment = this.cameraListener;
                if (fragment != null) {
                    fragment.showError();
                }
                break;
            }
            case 4:{

                fragment = this.cameraListener;
                if (fragment != null) {
                    fragment.showLoading();
                }
                break;
            }
            case 5:{

                fragment = this.cameraListener;
                if (fragment != null) {
                    fragment.resetView();
                }
                break;
            }
            case 6:{

                fragment = this.cameraListener;
                if (fragment != null) {
                    fragment.collapseAll();
                }
                break;
            }
            case 7:{

                fragment = this.cameraListener;
                if (fragment != null) {
                    fragment.openSettings();
                }
                break;
            }
        }
    }
    static {
        // Only slots 8 to 25 are listed; slots 0 to 7 have no entry in this table.
        sViewsWithIds.put(R.id.upload_indicator_layout, 8);
        sViewsWithIds.put(R.id.camera_view, 9);
        sViewsWithIds.put(R.id.top_control_gradient_view, 10);
        sViewsWithIds.put(R.id.bottom_control_gradient_view, 11);
        sViewsWithIds.put(R.id.time_text_view, 12);
        sViewsWithIds.put(R.id.size_text_view, 13);
        sViewsWithIds.put(R.id.close_button, 14);
        sViewsWithIds.put(R.id.timer_button, 15);
        sViewsWithIds.put(R.id.flash_button, 16);
        sViewsWithIds.put(R.id.preview_image_view, 17);
        sViewsWithIds.put(R.id.preview_thumbnail_progress_bar_card_view, 18);
        sViewsWithIds.put(R.id.preview_thumbnail_progress_bar, 19);
        sViewsWithIds.put(R.id.yellow_selected_highlight, 20);
        sViewsWithIds.put(R.id.zoom_layout, 21);
        sViewsWithIds.put(R.id.zoom_seekbar, 22);
        sViewsWithIds.put(R.id.exposure_layout, 23);
        sViewsWithIds.put(R.id.exposure_seekbar, 24);
        sViewsWithIds.put(R.id.timer_countdown_text_view, 25);
    }

}
