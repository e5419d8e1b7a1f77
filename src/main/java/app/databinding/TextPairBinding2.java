package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views with no root reference and no binding logic.
 */
public final class TextPairBinding2 implements ViewBinding {

    @NonNull
    public final AppCompatTextView firstTextView;
    @NonNull
    public final AppCompatTextView secondTextView;

    public TextPairBinding2(@NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView) {
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return firstTextView;
    }
}
