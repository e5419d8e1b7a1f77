/*
 * Binds an email-composing screen whose layout has three contact_completion_view includes and
 * eleven other views with IDs. The public constructor lets mapBindings fill an 18-slot array from
 * the root view. The private constructor then hands those slots to ContentEditBinding, links each
 * included binding back to this one and marks everything dirty. This binding has no expressions of
 * its own: its dirty bits only record that a pass is due, and each pass just runs the three
 * included bindings. Changes reported by an included binding arrive through onFieldChange and set
 * one bit per include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontEditText;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

public final class ActivityEmailBinding extends ContentEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 leaves every bit set until the constructor's invalidateAll() replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    public ActivityEmailBinding(@NonNull View root,
                                androidx.databinding.DataBindingComponent bindingComponent) {
        // 18 is the number of binding slots. 0–3 are LinearLayouts, of which 1–3 hold the
        // includes; 4–6 are the included bindings; 7–17 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityEmailBinding(
            androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (TallatiaFontTextView) bindings[14]
                , (ContactCompletionBinding) bindings[6]
                , (LinearLayout) bindings[12]
                , (TallatiaFontTextView) bindings[11]
                , (ContactCompletionBinding) bindings[5]
                , (TallatiaFontTextView) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[13]
                , (ContactCompletionBinding) bindings[4]
                , (TallatiaFontEditText) bindings[17]
                , (TallatiaFontEditText) bindings[16]
                , (View) bindings[15]);
        ViewDataBinding startBinding = this.includedStartBinding;
        if (startBinding != null) {
            // Each included binding gets this one as its container, so its own rebind requests go
            // through this binding and run in this binding's pass.
            startBinding.mContainingBinding = this;
        }
        ViewDataBinding endBinding = this.includedEndBinding;
        if (endBinding != null) {
            endBinding.mContainingBinding = this;
        }
        ViewDataBinding actionBinding = this.includedActionBinding;
        if (actionBinding != null) {
            actionBinding.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        // The tags mapBindings used to locate views are cleared above. This tag lets
        // DataBindingUtil.getBinding(root) return this binding.
        _root.setTag(R.id.dataBinding, this);
        // invalidateAll() calls into all three included bindings, so it must run after super() has
        // stored them.
        invalidateAll();
    }

    static {


        // The slot count matches the 18 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        String[] includeLayouts = { "contact_completion_view"};
        // Layout slot 1 holds an include of contact_completion_view whose binding lands in slot 4;
        // slots 2 and 3 below do the same for slots 5 and 6.
        sIncludes.setIncludes(1, new int[]{4},
                new int[]{R.layout.contact_completion_view}, includeLayouts);

        String[] includeLayouts1 = { "contact_completion_view"};
        sIncludes.setIncludes(2, new int[]{5},
                new int[]{R.layout.contact_completion_view}, includeLayouts1);

        String[] includeLayouts2 = { "contact_completion_view"};
        sIncludes.setIncludes(3, new int[]{6},
                new int[]{R.layout.contact_completion_view}, includeLayouts2);

        // Maps each view ID to the binding slot mapBindings puts that view in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_email_items_included_layout, 7);

        sViewsWithIds.put(R.id.activity_email_items_included_left_drawable, 8);

        sViewsWithIds.put(R.id.activity_email_items_included, 9);

        sViewsWithIds.put(R.id.activity_email_items_included_optional_message, 10);

        sViewsWithIds.put(R.id.activity_email_cc_form_header, 11);

        sViewsWithIds.put(R.id.activity_email_cc_bcc_layout, 12);

        sViewsWithIds.put(R.id.activity_email_layout_my_self_left_drawable, 13);

        sViewsWithIds.put(R.id.activity_email_bcc_myself_view, 14);

        sViewsWithIds.put(R.id.bcc_divider, 15);

        sViewsWithIds.put(R.id.activity_email_subject_edit_text, 16);

        sViewsWithIds.put(R.id.activity_email_short_message_edit_text, 17);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit; 0x1, 0x2 and 0x4 come from the included bindings' change
            // callbacks.
            mDirtyFlags = 0x8L;
        }
        includedActionBinding.invalidateAll();
        includedEndBinding.invalidateAll();
        includedStartBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if any included binding still has some, even when this binding's
        // own flags are clear.
        if (includedActionBinding.hasPendingBindings())  return true;
        if (includedEndBinding.hasPendingBindings())  return true;
        if (includedStartBinding.hasPendingBindings())  return true;
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field ids 0, 1 and 2 are the action, end and start includes. Any other id returns
        // false, so the change is not handled here.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedActionBinding((ContactCompletionBinding) object, fieldId);
            case 1 :
                return onChangeIncludedEndBinding((ContactCompletionBinding) object, fieldId);
            case 2 :
                return onChangeIncludedStartBinding((ContactCompletionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedActionBinding(ContactCompletionBinding IncludedActionBinding, int fieldId) {
        // Only field id 0 marks the action include dirty (bit 0x1) and returns true; other ids are
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedEndBinding(ContactCompletionBinding IncludedEndBinding, int fieldId) {
        // Same rule with bit 0x2. For example, a field-0 change from the end include turns flags 0
        // into 0x2, so hasPendingBindings() is true until the next executeBindings().
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedStartBinding(ContactCompletionBinding IncludedStartBinding, int fieldId) {
        // Same rule with bit 0x4 for the start include.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared without being read, because no view here depends on them. The
            // included bindings then run their own pending work in action, end, start order.
            mDirtyFlags = 0;
        }
        includedActionBinding.executeBindingsInternal();
        includedEndBinding.executeBindingsInternal();
        includedStartBinding.executeBindingsInternal();
    }
}
