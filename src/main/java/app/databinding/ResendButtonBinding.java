/*
 * Concrete binding for a resend button. From a ViewConfig it picks a start drawable and a label
 * for the text view, depending on how many rows are selected. setModel marks bit 1 and
 * invalidateAll bit 2, and executeBindings updates the view when either bit is set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.groupfolder.ViewConfig;

import com.tallatia.tallatia.R;

public final class ResendButtonBinding extends TextItemBinding {
    public long dirtyFlags;

    
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object obj) {
        return false;
    }

    
    
    @Override
    public final void setModel(final ViewConfig Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ViewConfig model = this.model;
        String isEnabledModelC4Str1 = null;
        Drawable drawable = null;
        final long dirtyFlagsAndC3 = dirtyFlags & 3L;
        if (dirtyFlagsAndC3 != 0 && model != null) {
            // Any selected rows (rowCount above 0) choose the check icon; otherwise the plain
            // envelopes icon is used.
            if (model.rowCount > 0) {
                final Context context = model.context;
                drawable = ContextCompat.getDrawable(context, R.drawable.envelope_circle_check_standard);
            } else {
                final Context context2 = model.context;
                drawable = ContextCompat.getDrawable(context2, R.drawable.envelopes_standard);
            }
            final boolean isEnabled = model.enabled;
            final Context context3 = model.context;
            final int isEnabledModelC5Int0 = model.rowCount;
            // For example, rowCount 3 gives the resend-selected label formatted with 3. rowCount 0
            // with enabled true and columnCount 12 gives the resend-all-shown label with 12, and
            // rowCount 0 with enabled false gives the plain resend-all label.
            if (isEnabledModelC5Int0 > 0) {
                isEnabledModelC4Str1 = (String) context3.getString(R.string.label_dialog_resend_invitations_resend_selected, ((Object) (isEnabledModelC5Int0)));
            } else if (isEnabled) {
                isEnabledModelC4Str1 = (String) context3.getString(R.string.label_resend_all_shown, ((Object) (Integer.valueOf(model.columnCount))));
            } else {
                isEnabledModelC4Str1 = (String) context3.getString(R.string.label_resend_all);
            }
        }
        // With a null model, the drawable and text stay null, so the start drawable is removed and
        // null text is passed to the view.
        if (dirtyFlagsAndC3 != 0) {
            if (drawable != null) {
                // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are
                // set to its intrinsic size first; otherwise it would draw with empty bounds.
                drawable.setBounds(0, 0, Integer.valueOf(drawable.getIntrinsicWidth()).intValue(), Integer.valueOf(drawable.getIntrinsicHeight()).intValue());
            }
            final AppCompatTextView textView = this.textView;
            // Only the start slot is replaced; the top, end and bottom drawables are read back
            // from the view and kept.
            final Drawable[] source = (Drawable[]) textView.getCompoundDrawablesRelative();
            final Drawable start = drawable;
            final Drawable top = source[1];
            final Drawable end = source[2];
            final Drawable bottom = source[3];
            textView.setCompoundDrawablesRelative(start, top, end, bottom);
            TextViewBindingAdapter.setText(this.textView, (CharSequence) isEnabledModelC4Str1);
        }
    }

    
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0
;        }
    }

    public ResendButtonBinding(final Object component, final View view, final AppCompatTextView textView) {
        super(component, view, textView);
    }
}
