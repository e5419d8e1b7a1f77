/*
 * Binds the about-app screen, which has no variables. The constructor maps the layout's views into
 * an array once, passes six of them to ToolbarTextsBinding and registers itself on the root. After
 * that only a dirty flag is kept: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without touching any view. So the flag only drives hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.google.android.material.appbar.MaterialToolbar;

public final class AboutAppBinding extends ToolbarTextsBinding {

    /**
     * Gives each layout id its slot in the array mapBindings returns; slot 0 is not listed and
     * holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_info_toolbar, 1);
        sViewsWithIds.put(R.id.my_info_section_devider, 2);
        sViewsWithIds.put(R.id.app_name_text_view, 3);
        sViewsWithIds.put(R.id.app_version_number, 4);
        sViewsWithIds.put(R.id.my_info_about_app_terms_of_service, 5);
        sViewsWithIds.put(R.id.my_info_about_app_privacy_policy, 6);
        sViewsWithIds.put(R.id.my_info_about_app_third_party_licencing, 7);
        sViewsWithIds.put(R.id.my_info_about_app_email_diagnostics, 8);
        sViewsWithIds.put(R.id.my_info_about_app_copy_right, 9);
        sViewsWithIds.put(R.id.fragment_about_app_frame_layout, 10);
    }

    /**
     * With every bit set, the binding counts as pending during construction, until invalidateAll
     * narrows the flags to 1.
     */
    public long mDirtyFlags = -1L;


    public AboutAppBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // the views are mapped once and then handed to the shared base constructor
    private AboutAppBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TallatiaFontTextView) bindings[9], (TallatiaFontTextView) bindings[8], (TallatiaFontTextView) bindings[6], (TallatiaFontTextView) bindings[5], (TallatiaFontTextView) bindings[7], (MaterialToolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
