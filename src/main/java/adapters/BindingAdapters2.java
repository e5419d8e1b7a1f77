package adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The binding adapters the app's bindings call for android:text and android:checked; each hands
 * off to the data-binding library's own adapter.
 */
public final class BindingAdapters2 {
    private static final Map<TextView, WeakReference<TextWatcher>> TEXT_WATCHERS = new WeakHashMap<>();

    private BindingAdapters2() {
    }

    /** Sets the text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** Same as {@link #setText}: the view is only touched when the text differs. */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /**
     * Watches the view's text: every change goes to the given watcher (when there is one) and
     * then to the two-way listener that writes the text back to the bound field.
     */
    public static void setTextWatcher(TextView view, TextWatcher watcher,
            InverseBindingListener textAttrChanged) {
        WeakReference<TextWatcher> previous = TEXT_WATCHERS.remove(view);
        if (previous != null) {
            view.removeTextChangedListener(previous.get());
        }
        if (watcher == null && textAttrChanged == null) {
            return;
        }
        TextWatcher newWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watcher != null) {
                    watcher.onTextChanged(s, start, before, count);
                }
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (watcher != null) {
                    watcher.afterTextChanged(s);
                }
            }
        };
        view.addTextChangedListener(newWatcher);
        TEXT_WATCHERS.put(view, new WeakReference<>(newWatcher));
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }
}
