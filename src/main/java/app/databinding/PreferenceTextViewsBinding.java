/*
 * Holds the views of a preference group row whose root is itself a PreferenceTextView, so that one
 * view serves as the root and as both exposed fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.PreferenceTextView;

import androidx.viewbinding.ViewBinding;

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

    /** Inflates R.layout.list_item_preference_group_row; attachToRoot adds the row to parent right away. */
    @NonNull
    public static PreferenceTextViewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating against the parent with attachToRoot false still gives the root the parent's
        // layout params; the row is added by hand only when asked.
        View root = inflater.inflate(R.layout.list_item_preference_group_row, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views of R.layout.list_item_preference_group_row; a missing one throws with its id name. */
    @NonNull
    public static PreferenceTextViewsBinding bind(@NonNull View rootView) {
        // The root itself is cast to PreferenceTextView and stored in both fields, so a root of
        // another type fails with ClassCastException; no child views are looked up.
        PreferenceTextView textView = (PreferenceTextView) rootView;
        return new PreferenceTextViewsBinding(textView, textView);
    }
}
