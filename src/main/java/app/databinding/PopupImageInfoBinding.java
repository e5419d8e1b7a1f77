/*
 * Binds the popup_image_info layout. Four text views are found by id, passed to the
 * TextQuadBinding base, and exposed through named getters. The binding stores itself on its root,
 * and inflate() creates it through DataBindingUtil. The layout has no binding expressions, so
 * executeBindings() only clears the dirty flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;

public final class PopupImageInfoBinding extends TextQuadBinding {

    /**
     * Maps each view id to its slot in the bindings array: slots 1 to 4 for the four text views,
     * with slot 0 holding the root layout.
     */
    public static final SparseIntArray sIdsMap = new SparseIntArray();
    static {
            sIdsMap.put(R.id.popup_image_info_popup_header_text, 1);
            sIdsMap.put(R.id.popup_image_info_popup_text, 2);
            sIdsMap.put(R.id.popup_image_info_ok_button, 3);
            sIdsMap.put(R.id.popup_image_info_upgrade_button, 4);
    }

    public long mDirtyFlags = -1L;

    public PopupImageInfoBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // Five slots: the root plus the four id-mapped views.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sIdsMap));
    }

    private PopupImageInfoBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base stores bindings[3] as textOne, [1] as textTwo, [2] as textThree and [4] as
        // textFour. The getters below undo this order.
        super(bindingComponent, root, (AppCompatTextView) bindings[3] , (AppCompatTextView) bindings[1] , (AppCompatTextView) bindings[2] , (AppCompatTextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the root later.
        root.setTag(R.id.dataBinding, (PopupImageInfoBinding) this);
        // Sets flag 1 and requests a pass that binds nothing but marks the binding as up to date.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No fields are observed, so nothing can trigger a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only between construction or invalidateAll() and the next
            // executeBindings().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions, clearing the flag is the whole pass.
            mDirtyFlags = 0L;
        }
    }


    /** The popup's text (popup_image_info_popup_text). */
    @NonNull
    public AppCompatTextView getInfoText() {
        return textThree;
    }

    /** The line above the buttons (popup_image_info_popup_header_text), shown with the use button. */
    @NonNull
    public AppCompatTextView getUseDivider() {
        return textTwo;
    }

    /** The button that uses the image (popup_image_info_ok_button). */
    @NonNull
    public AppCompatTextView getUseButton() {
        return textOne;
    }

    /** The button that opens the plans (popup_image_info_upgrade_button). */
    @NonNull
    public AppCompatTextView getUpgradeButton() {
        return textFour;
    }

    /** Inflates popup_image_info, the layout this binding belongs to. */
    @NonNull
    public static PopupImageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns an unattached root, which the caller
        // must place itself.
        return DataBindingUtil.inflate(inflater, R.layout.popup_image_info, null, false);
    }
}
