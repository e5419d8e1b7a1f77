package app.databinding;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.PreferenceTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the two preference text views of one layout; both are required to be non-null.
 */
public final class PreferenceTextViewsBinding implements ViewBinding {
    @NonNull
    public final PreferenceTextView firstPreferenceTextView;
    @NonNull
    public final PreferenceTextView secondPreferenceTextView;

    public PreferenceTextViewsBinding(@NonNull final PreferenceTextView firstView, @NonNull final PreferenceTextView secondView) {
        firstPreferenceTextView = firstView;
        secondPreferenceTextView = secondView;
    }

    @Override
    @NonNull
    public PreferenceTextView getRoot() {
        return firstPreferenceTextView;
    }
}
