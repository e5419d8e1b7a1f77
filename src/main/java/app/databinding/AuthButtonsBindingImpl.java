/*
 * Binds a layout of authentication buttons. The constructor gets a root LinearLayout and three
 * font buttons from mapBindings by slot index, passes the buttons to the parent class, tags the
 * root view with this binding and schedules a first pass. Each pass that finds the single dirty
 * bit set resizes every non-null compound drawable of the Google login button to a square the size
 * of the authentication_google_icon_size dimension.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontButton;

public final class AuthButtonsBindingImpl extends IncludedLayoutBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. The Facebook button goes to slot
     * 2 and the email sign-up button to slot 3. Slot 0, the root, and slot 1, the Google button,
     * are found without an entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authentication_social_buttons_facebook_login_button, 2);
        sViewsWithIds.put(R.id.authentication_sign_up_with_email, 3);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    public AuthButtonsBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        // Asks for 4 slots, one for each index from 0 to 3 that the private constructor reads.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private AuthButtonsBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (TallatiaFontButton) bindings[3], (TallatiaFontButton) bindings[2],
                (TallatiaFontButton) bindings[1]);
        // The order of arguments is sign-up (3), Facebook (2), Google (1), and it must match the
        // parent constructor.
        // Clears the tag the layout stored on the view so the binding tag set below does not clash
        // with it.
        this.socialButtonsGoogleLoginButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag that executeBindings tests. requestRebind then schedules
            // that pass.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
        return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. An invalidateAll that arrives while the
        // pass runs then sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Size the Google button's compound drawables to the icon dimension
            TallatiaFontButton googleButton = this.socialButtonsGoogleLoginButton;
            float iconSize = googleButton.getResources().getDimension(R.dimen.authentication_google_icon_size);
            Drawable[] compoundDrawables = googleButton.getCompoundDrawables();
            for (Drawable drawable : compoundDrawables) {
                if (drawable != null) {
                    // The float dimension is truncated: for example, 24.7 px gives a 24 by 24
                    // bound.
                    int size = (int) iconSize;
                    drawable.setBounds(0, 0, size, size);
                }
            }
            // The array holds the left, top, right and bottom drawables in that order. Passing
            // them back makes the button lay them out again, and setCompoundDrawables uses each
            // drawable's own bounds, which were set just above.
            googleButton.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2],
                    compoundDrawables[3]);
        }
    }
}
