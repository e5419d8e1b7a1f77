package adapters;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The binding adapters the app's bindings call for text, spanned text and checked state; each
 * hands off to the data-binding library's own adapter.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Spans are kept: a spanned label is compared with equals, not by its characters only. */
    public static void setSpannedText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    /** The checked-change listener, followed by the two-way listener when there is one. */
    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener checkedAttrChanged) {
        CompoundButtonBindingAdapter.setListeners(view, listener, checkedAttrChanged);
    }

    public static void setOnCheckedChangeListener(CompoundButton view,
            CompoundButton.OnCheckedChangeListener listener, InverseBindingListener checkedAttrChanged) {
        CompoundButtonBindingAdapter.setListeners(view, listener, checkedAttrChanged);
    }

    public static void bindCheckedState(CompoundButton view,
            CompoundButton.OnCheckedChangeListener listener, InverseBindingListener checkedAttrChanged) {
        CompoundButtonBindingAdapter.setListeners(view, listener, checkedAttrChanged);
    }
}
