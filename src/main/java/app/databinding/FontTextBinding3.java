/*
 * Wraps a single TallatiaFontTextView that is itself the layout root, so getRoot returns the view
 * given to the constructor.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import androidx.viewbinding.ViewBinding;

public final class FontTextBinding3 implements ViewBinding {

    public FontTextBinding3(@NonNull TallatiaFontTextView view) {
        this.rootView = view;
    }

    @NonNull
    private final TallatiaFontTextView rootView;

    @Override
    @NonNull
    public TallatiaFontTextView getRoot() {
        return rootView;
    }
}
