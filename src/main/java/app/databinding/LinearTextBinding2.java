package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding holding two text views under a linear layout root.
 */
public final class LinearTextBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatTextView primaryText;
    @NonNull
    public final AppCompatTextView secondaryText;
    @NonNull
    public final LinearLayout rootView;

    /**
     * All three views must be non-null; they are stored as given.
     */
    public LinearTextBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatTextView primaryText,
                               @NonNull AppCompatTextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
