/*
 * View binding for a layout whose root is a single text view. bind casts that root and stores it
 * in both fields, and getRoot returns it.
 */
package app.databinding;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {

    @NonNull
    public final AppCompatTextView firstTextView;
    @NonNull
    public final AppCompatTextView secondTextView;

    public TextPairBinding2(@NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView) {
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    /**
     * Binds list_item_domain, whose only view is its root text view; both fields hold it.
     */
    @NonNull
    public static TextPairBinding2 bind(@NonNull View rootView) {
        // Throws ClassCastException if the view passed in is not an AppCompatTextView.
        AppCompatTextView textView = (AppCompatTextView) rootView;
        return new TextPairBinding2(textView, textView);
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        // firstTextView serves as the root, because bind passes the same view for both fields.
        return firstTextView;
    }
}
